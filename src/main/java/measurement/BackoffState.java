package measurement;

/**
 * Backoff of one upload destination. The delay starts at one minute and doubles with each retry,
 * up to 1024 minutes.
 */
public class BackoffState {
    public int retryCount = 1;
    /**
     * Declared after retryCount because initializers run in order; the first delay is 60,000 ms.
     */
    public long nextRetryTime = computeNextRetryTime();

    public BackoffState(MeasurementEngine engine) {
    }

    public long computeNextRetryTime() {
        // retryCount 3 adds 240,000 ms; from 11 on the shift stays 10, which is 1024 minutes.
        return System.currentTimeMillis() + (60_000L << Math.min(retryCount - 1, 10));
    }
}
