/*
 * An empty class that declares no fields, constructors or methods.
 */
package retry;

public class RetryDecision {
}
