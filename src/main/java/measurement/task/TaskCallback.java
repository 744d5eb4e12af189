package measurement.task;

import me.carda.awesome_notifications.DartBackgroundExecutor;

/**
 * Kind 7, the only kind: the loader is ready, so the executor held by the task may run its engine.
 */
public final class TaskCallback implements Runnable {
    private final Object task;

    public TaskCallback(Object task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        ((DartBackgroundExecutor) ((MeasurementTask) task).tertiary).engineReady = true;
    }
}
