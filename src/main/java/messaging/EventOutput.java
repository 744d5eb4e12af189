/*
 * Takes one event object through success and declares nothing else.
 */
package messaging;

public interface EventOutput {
    void success(Object event);
}
