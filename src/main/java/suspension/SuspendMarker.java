/*
 * An enum with the single constant COROUTINE_SUSPENDED, compared by identity.
 */
package suspension;

public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
