/*
 * A task that returns an Object and may throw any exception.
 */
package work;

public interface BackgroundCall {
    Object call() throws Exception;
}
