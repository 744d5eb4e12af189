/*
 * Owns the measurement context, config store, database and per-destination backoff states, and
 * keeps logged events, user properties and conditional properties in memory maps. Events are
 * grouped in lists per app id, while properties are keyed by an immutable two-element list, so
 * saving under an existing key replaces the entry. initStorage, which ensureReady also calls,
 * opens the database, and one Worker thread is shared with the database for thread checks.
 */
package measurement;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import time.TimeSource;

/**
 * The analytics engine. Logged events and user and conditional properties are kept in the maps
 * below, keyed by app id (and property name); the upload queue is a table of its database.
 */
public class MeasurementEngine {
    public final MeasurementContext context;
    public final ConfigStore configStore = new ConfigStore();
    public final EventUtils eventUtils = new EventUtils();
    public final MeasurementDatabase database;
    public final HashMap<String, BackoffState> backoffStates = new HashMap<>();
    public final Map<String, List<Event>> events = new HashMap<>();
    public final Map<List<String>, UserProperty> userProperties = new HashMap<>();
    public final Map<List<String>, ConditionalProperty> conditionalProperties = new HashMap<>();
    public final List<String> scheduledUploads = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so the Worker already exists when it is
     * handed to the database.
     */
    private final Worker worker = new Worker();

    public MeasurementEngine(Context appContext) {
        context = new MeasurementContext(appContext);
        // The database gets this engine's Worker, so its checkOnWorkerThread tests against the
        // same thread.
        database = new MeasurementDatabase(appContext, context, worker);
    }

    public static void requireInitialized(Object component) {
        MeasurementContext.ensureInitialized(component);
    }

    public void ensureReady() {
        initStorage();
    }

    public void initStorage() {
        database.initialize();
    }

    public MeasurementLog logger() {
        return context.log;
    }

    public TimeSource clock() {
        return context.clock;
    }

    public Worker worker() {
        return worker;
    }

    public void logEvent(Event event, AppInfo appInfo) {
        logEventFor(event, appInfo.appId);
    }

    public void logEventFor(Event event, String appId) {
        // computeIfAbsent creates the list on an app id's first event; later events are appended
        // in call order, duplicates included.
        events.computeIfAbsent(appId, id -> new ArrayList<>()).add(event);
    }

    public void saveUserProperty(UserProperty property, AppInfo appInfo) {
        // List.of keys compare by content, so any later List.of with the same app id and name
        // finds this entry; List.of rejects null elements, so a null app id or name throws
        // NullPointerException.
        userProperties.put(List.of(appInfo.appId, property.name), property);
    }

    public void clearUserProperty(String name, AppInfo appInfo) {
        // Removing a key that is absent does nothing.
        userProperties.remove(List.of(appInfo.appId, name));
    }

    public void saveConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        conditionalProperties.put(List.of(appInfo.appId, property.property.name), property);
    }

    public void clearConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        // Only the key is used, so a different ConditionalProperty object with the same property
        // name removes the stored one.
        conditionalProperties.remove(List.of(appInfo.appId, property.property.name));
    }

    public void scheduleUpload(String appId) {
        // Duplicates are kept: scheduling the same app id twice adds it twice.
        scheduledUploads.add(appId);
    }

    /**
     * The engine's one worker thread. Jobs that must run there are executed on it.
     */
    public static class Worker implements Executor {
        /**
         * Assigned by the thread factory when the executor creates its thread on the first
         * execute; it is null until then.
         */
        private Thread thread;
        /**
         * A single thread means jobs run one at a time, in submission order.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> thread = new Thread(runnable));

        @Override
        public void execute(Runnable command) {
            executor.execute(command);
        }

        public void checkOnWorkerThread() {
            // Before the first execute, thread is null and every caller fails this check.
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }
}
