// Stand-in for the notification library's background job: work done off the main thread, then its completion.
package me.carda.awesome_notifications.core.threads;

import me.carda.awesome_notifications.core.exceptions.AwesomeNotificationsException;

public abstract class NotificationThread<T> {
    public abstract T doInBackground() throws AwesomeNotificationsException;

    public abstract void whenComplete(T result, AwesomeNotificationsException exception) throws AwesomeNotificationsException;
}
