package editing;

/**
 * Kind 1 is no client, 2 a framework client, 3 a platform view on a virtual display and 4 any
 * other platform view. id is the client or view id.
 */
public class TargetSpec {
    public final int kind;
    public final int id;

    /**
     * Immutable; changing the target needs a new TargetSpec.
     */
    public TargetSpec(int kind, int id) {
        this.kind = kind;
        this.id = id;
    }
}
