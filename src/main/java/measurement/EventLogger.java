package measurement;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what is logged: events as {origin, name, params, timestamp} and user properties as
 * {origin, name, value, timestamp}. The two flags of logEvent are not kept.
 */
public class EventLogger {
    public final MeasurementHub hub;
    /**
     * Both lists are plain ArrayLists, so callers on several threads must coordinate their access.
     */
    public final List<Object[]> events = new ArrayList<>();
    public final List<Object[]> userProperties = new ArrayList<>();

    public EventLogger(MeasurementHub hub) {
        this.hub = hub;
    }

    public void logEvent(String origin, String name, Bundle params, boolean sendNow, boolean checkOrigin, long timestamp) {
        events.add(new Object[] {origin, name, params, timestamp});
    }

    /**
     * Takes its arguments in a different order from logEvent but stores the same four fields.
     */
    public void logEventAt(long timestamp, Bundle params, String origin, String name) {
        events.add(new Object[] {origin, name, params, timestamp});
    }

    /**
     * Arguments come as timestamp, value, origin, name and are stored as origin, name, value,
     * timestamp.
     */
    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        userProperties.add(new Object[] {origin, name, value, timestamp});
    }
}
