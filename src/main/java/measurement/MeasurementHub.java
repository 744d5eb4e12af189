/*
 * Groups the measurement front end's services: preferences from the private "measurement"
 * SharedPreferences file (the same file MeasurementContext opens), a clock, a log, an event logger
 * holding a back reference to this hub, an enabled flag that starts true, and a per-session value
 * store. The static require methods throw IllegalStateException when passed null.
 */
package measurement;

import android.content.Context;
import java.util.HashMap;
import time.TimeSource;

public class MeasurementHub {
    public final MeasurementPrefs prefs;
    public final TimeSource clock = new TimeSource();
    public final MeasurementLog log = new MeasurementLog();
    /**
     * Created with this before the constructor body runs, so at that moment the hub it receives
     * still has a null prefs.
     */
    public final EventLogger eventLogger = new EventLogger(this);
    public boolean enabled = true;
    private final SessionStore sessionStore = new SessionStore();

    public MeasurementHub(Context context) {
        prefs = new MeasurementPrefs(context.getSharedPreferences("measurement", Context.MODE_PRIVATE));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionStore sessionStore() {
        return sessionStore;
    }

    public static void requirePrefs(MeasurementPrefs prefs) {
        MeasurementContext.ensureInitialized(prefs);
    }

    public static void requireLog(MeasurementLog log) {
        MeasurementContext.ensureInitialized(log);
    }

    public static void requireEventLogger(EventLogger eventLogger) {
        MeasurementContext.ensureInitialized(eventLogger);
    }

    /**
     * Values kept for the current session only.
     */
    public static class SessionStore {
        public final HashMap<String, Object> values = new HashMap<>();

        public void reset() {
            // Empties every value and keeps the same map.
            values.clear();
        }
    }
}
