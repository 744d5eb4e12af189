// Stand-in for the notification library's exception factory.
package me.carda.awesome_notifications.core.exceptions;

public class ExceptionFactory {
    private static final ExceptionFactory INSTANCE = new ExceptionFactory();

    public static ExceptionFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores tag; the library's factory logs with it.
     */
    public AwesomeNotificationsException createNewAwesomeException(String tag, String code, String detail, Exception cause) {
        return new AwesomeNotificationsException(code, detail, cause);
    }
}
