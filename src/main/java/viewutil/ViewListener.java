/*
 * An interface that declares no methods.
 */
package viewutil;

public interface ViewListener {
}
