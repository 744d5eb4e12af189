/*
 * A single-constant enum, so INSTANCE is the type's only value.
 */
package units;

public enum UnitValue {
    INSTANCE
}
