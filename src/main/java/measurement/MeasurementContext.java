/*
 * Bundles the shared measurement services: a log, a clock, preferences backed by the private
 * "measurement" SharedPreferences file, identity state and a result dispatcher, all created when
 * the context is built. The static checks throw when given null, so callers can confirm a
 * component exists before using it.
 */
package measurement;

import android.content.Context;

import time.TimeSource;

public class MeasurementContext {
    public final MeasurementLog log = new MeasurementLog();
    public final TimeSource clock = new TimeSource();
    public final Preferences preferences;
    public final IdentityState identity = new IdentityState();
    public final ResultDispatcher dispatcher = new ResultDispatcher();

    public MeasurementContext(Context appContext) {
        preferences = new Preferences(appContext.getSharedPreferences("measurement", Context.MODE_PRIVATE));
    }

    /**
     * Throws IllegalStateException when the component has not been created.
     */
    public static void ensureInitialized(Object component) {
        // Only null counts as not created; any non-null object passes.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureLogReady(MeasurementLog log) {
        ensureInitialized(log);
    }

    public static void ensureActive(IdentityState identity) {
        ensureInitialized(identity);
    }
}
