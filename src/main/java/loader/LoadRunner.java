/*
 * Provides one shared RetryDecision constant, STOP, for callers to return or compare against.
 */
package loader;

import retry.RetryDecision;

public class LoadRunner {
    public static final RetryDecision STOP = new RetryDecision();
}
