/*
 * Reports a Loadable's outcome with elapsed and duration times; onRetry gets the IOException and
 * the error count and returns a RetryDecision.
 */
package loader;

import java.io.IOException;
import retry.RetryDecision;

public interface LoadCallback {
    RetryDecision onRetry(Loadable loadable, long elapsedMs, long durationMs, IOException error, int errorCount);

    void onLoadSuccess(Loadable loadable, long elapsedMs, long durationMs);

    void onLoadCanceled(Loadable loadable, long elapsedMs, long durationMs, boolean released);
}
