package measurement;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventUtils {
    /**
     * When deep is true, nested bundles become nested maps too, and an array of bundles (such as
     * "items") a list of maps.
     */
    public static HashMap<String, Object> toParamMap(Bundle bundle, boolean deep) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only items that are bundles are kept, so the list can be shorter than the array.
            if (deep && value instanceof Parcelable[]) {
                ArrayList<Object> items = new ArrayList<>();
                for (Parcelable item : (Parcelable[]) value) {
                    if (item instanceof Bundle) {
                        items.add(toParamMap((Bundle) item, true));
                    }
                }
                value = items;
            }
            // A single nested bundle becomes a map only when deep; otherwise every value passes
            // through unchanged.
            map.put(key, deep && value instanceof Bundle ? toParamMap((Bundle) value, true) : value);
        }
        return map;
    }

    /**
     * Turns an EES event back into an app event, with the engine's name for it. A list of maps
     * becomes an array of bundles again.
     */
    public static Event toEvent(b_2 event) {
        // Reverse lookup from the EES name to the engine's name; unknown names are kept as they
        // are.
        String name = EventNames.translate(event.a, EventNames.TARGET_NAMES, EventNames.SOURCE_NAMES);
        return new Event(name == null ? event.a : name, new EventParams(toBundle(event.c)), "app", event.b);
    }

    /**
     * Long, Double and lists of maps keep their types; any other non-null value becomes a string;
     * nulls are dropped.
     */
    private static Bundle toBundle(Map<String, Object> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof Long) {
                bundle.putLong(param.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(param.getKey(), (Double) value);
            } else if (value instanceof List) {
                List<?> maps = (List<?>) value;
                Parcelable[] items = new Parcelable[maps.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = toBundle((Map<String, Object>) maps.get(i));
                }
                bundle.putParcelableArray(param.getKey(), items);
            } else if (value != null) {
                // An Integer is not a Long, so 5 is stored as the string "5".
                bundle.putString(param.getKey(), value.toString());
            }
        }
        return bundle;
    }
}
