/*
 * An empty class that declares no fields, constructors or methods.
 */
package time;

public class TimeSource {
}
