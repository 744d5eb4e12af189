/*
 * Exposes four stored preferences of one SharedPreferences file, each with a default, and judges
 * session expiry from the stored last activity time.
 */
package measurement;

import android.content.SharedPreferences;

/**
 * A session expires after more than 30 minutes without activity.
 */
public class MeasurementPrefs {
    /**
     * Thirty minutes in milliseconds, 1,800,000.
     */
    private static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    public final Pref<Boolean> pendingSessionStart;
    public final Pref<Long> lastActivityTime;
    public final Pref<Long> sessionId;
    public final Pref<String> referrer;

    public MeasurementPrefs(SharedPreferences preferences) {
        pendingSessionStart = new Pref<>(preferences, "pending_session_start", false);
        lastActivityTime = new Pref<>(preferences, "last_activity_time", 0L);
        sessionId = new Pref<>(preferences, "session_id", 0L);
        referrer = new Pref<>(preferences, "referrer", null);
    }

    public boolean isSessionExpired(long timestamp) {
        // With a last activity of 1,000,000, a timestamp of 2,800,000 is not expired and 2,800,001
        // is; with no stored time, the default 0 makes any current timestamp count as expired.
        return timestamp - lastActivityTime.get() > SESSION_TIMEOUT_MS;
    }
}
