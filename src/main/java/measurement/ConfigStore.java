package measurement;

import com.google.android.gms.internal.measurement.D_2;

import java.util.HashMap;

public class ConfigStore {
    public final EesCache eesCache = new EesCache();

    /**
     * The EES program loaded for each app id.
     */
    public static class EesCache extends HashMap<String, D_2> {
        /**
         * Returns null when no program is loaded for appId.
         */
        public D_2 lookup(String appId) {
            return get(appId);
        }
    }
}
