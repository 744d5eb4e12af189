package loadstate;

/**
 * ready is read and written under LOCK.
 */
public class LoadFlags {
    public static final Object LOCK = new Object();
    /**
     * Static and not volatile, so reads outside LOCK may see stale values.
     */
    public static boolean ready;
}
