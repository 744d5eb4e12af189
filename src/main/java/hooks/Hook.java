/*
 * Marker interface with no methods; implementations are identified by type alone.
 */
package hooks;

public interface Hook {
}
