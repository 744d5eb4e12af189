// Stand-in for the notification library's exception: a code, a detail message and a cause.
package me.carda.awesome_notifications.core.exceptions;

public class AwesomeNotificationsException extends Exception {
    public final String code;

    public AwesomeNotificationsException(String code, String detail, Throwable cause) {
        super(detail, cause);
        this.code = code;
    }
}
