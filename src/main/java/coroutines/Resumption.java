/*
 * Marker interface with no methods, used to type the continuation argument of
 * StreamCollector.emit.
 */
package coroutines;

public interface Resumption {
}
