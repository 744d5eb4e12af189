/*
 * Two guards that throw IllegalStateException: ensureWorkerThread unless the caller is the thread
 * given at construction, and ensureActive while hub is null. Since hub is final, ensureActive
 * gives the same outcome on every call to one tracker.
 */
package measurement;

/**
 * Works only on its worker thread.
 */
public class SessionTracker {
    public final MeasurementHub hub;
    private final Thread worker;

    public SessionTracker(MeasurementHub hub, Thread worker) {
        this.hub = hub;
        this.worker = worker;
    }

    public void ensureWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void ensureActive() {
        if (hub == null) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
