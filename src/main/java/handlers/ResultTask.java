package handlers;

import measurement.task.MeasurementTask;

import me.carda.awesome_notifications.core.exceptions.AwesomeNotificationsException;
import me.carda.awesome_notifications.core.threads.NotificationThread;

import work.ResultConsumer;

/**
 * Delivers a result posted to a Handler. Kind 8 hands it to a ResultConsumer; kind 10 completes the
 * NotificationThread held in the MeasurementTask's tertiary slot.
 */
public final class ResultTask implements Runnable {
    private final Object target;
    private final int kind;
    private final Object value;

    public ResultTask(Object consumer, int kind, Object value) {
        this.target = consumer;
        this.kind = kind;
        this.value = value;
    }

    // The boolean only selects this overload.
    public ResultTask(Object task, Object value, int kind, boolean reordered) {
        // Argument order differs from the other constructor; task becomes the target.
        this(task, kind, value);
    }

    @Override
    public void run() {
        // Every kind other than 8 takes the notification path below.
        if (kind == 8) {
            ((ResultConsumer) target).accept(value);
            return;
        }
        // target must be a MeasurementTask whose tertiary is a NotificationThread, or a
        // ClassCastException escapes; a failure to complete is only printed.
        try {
            ((NotificationThread) ((MeasurementTask) target).tertiary).whenComplete(value, null);
        } catch (AwesomeNotificationsException e) {
            e.printStackTrace();
        }
    }
}
