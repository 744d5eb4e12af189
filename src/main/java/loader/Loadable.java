/*
 * Marker interface with no methods for units of work passed to LoadCallback.
 */
package loader;

public interface Loadable {
}
