/*
 * Two hooks that take arguments; listen also receives the output for events.
 */
package messaging;

public interface EventStreamHandler {
    void listen(Object arguments, EventOutput events);

    void clearCallback(Object arguments);
}
