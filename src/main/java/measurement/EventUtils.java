package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b_2;

import java.util.HashMap;
import java.util.Map;

public class EventUtils {
    /**
     * When deep is true, nested bundles become nested maps too.
     */
    public static HashMap<String, Object> toParamMap(Bundle bundle, boolean deep) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, deep && value instanceof Bundle ? toParamMap((Bundle) value, true) : value);
        }
        return map;
    }

    /**
     * Turns an EES event back into an app event, with the engine's name for it.
     */
    public static Event toEvent(b_2 event) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> param : event.c.entrySet()) {
            Object value = param.getValue();
            if (value instanceof Long) {
                bundle.putLong(param.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(param.getKey(), (Double) value);
            } else if (value != null) {
                bundle.putString(param.getKey(), value.toString());
            }
        }
        String name = EventNames.translate(event.a, EventNames.TARGET_NAMES, EventNames.SOURCE_NAMES);
        return new Event(name == null ? event.a : name, new EventParams(bundle), "app", event.b);
    }
}
