/*
 * Exercises one runnable whose behavior depends on the arguments passed to its constructor:
 * acknowledging messages, posting call results, applying view state before an animator, starting a
 * background engine, completing notification jobs, storing properties and events, handling batch
 * uploads and delivering app instance ids. Each test instance builds its own engine, host and app
 * info, runs the task, then reads the engine's maps or its upload_queue table directly. Work the
 * task posts to the paused main looper only runs when idle() is called, so several tests assert
 * once before idling and once after. The database is closed after every test.
 */
package measurement.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.*;
import android.view.View;

import anim.ViewState;
import channel.ReplyHandler;
import com.google.android.gms.internal.measurement.*;
import com.google.android.gms.measurement.*;
import injection.Injector;
import jobs.JobHelper;
import measurement.*;
import me.carda.awesome_notifications.DartBackgroundExecutor;
import me.carda.awesome_notifications.core.exceptions.AwesomeNotificationsException;
import me.carda.awesome_notifications.core.threads.NotificationThread;
import v4.*;
import work.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One engine per test instance. The events, property maps, backoff states and upload_queue
     * table that the tests read all live on it.
     */
    private final MeasurementEngine engine = new MeasurementEngine(app);
    private final EngineHost host = new EngineHost(engine);
    /**
     * The first value "app" is the key under which this app's events and properties are stored, as
     * the lookups with "app" show.
     */
    private final AppInfo info = new AppInfo("app", "second");

    @After
    public void closeDatabase() {
        engine.database.close();
    }

    @Test
    public void acknowledgesMessage() {
        RequestClient requests = RequestClient.getInstance(app);
        // Captures the id the next request will receive, so the first two acknowledgements can be
        // found at id and id + 1.
        int id = requests.nextRequestId;
        CountDownLatch latch = new CountDownLatch(3);
        acknowledge(new Intent().putExtra("google.message_id", "m1").putExtra("google.product_id", 7), latch);
        acknowledge(new Intent().putExtra("message_id", "m2"), latch);
        // Only one of the three calls counts the latch down before the looper runs (3 to 2). The
        // other two count down when their requests are processed in idle(), reaching 0 with
        // nothing left pending.
        acknowledge(new Intent(), latch);
        IpcRequest request = requests.pending.get(id);
        assertEquals(2, request.what);
        // The first intent's extras are forwarded along with supports_message_handled set to true.
        assertEquals(Map.of("google.message_id", "m1", "google.product_id", 7, "supports_message_handled", true), EventUtils.toParamMap(request.data, false));
        // A plain message_id extra is forwarded under the google.message_id key.
        assertEquals("m2", requests.pending.get(id + 1).data.getString("google.message_id"));
        assertEquals(2, latch.getCount());
        idle();
        assertEquals(0, latch.getCount());
        assertTrue(requests.pending.isEmpty());
    }

    @Test
    public void postsCallResultToConsumer() {
        List<Object> results = new ArrayList<>();
        MeasurementTask task = new MeasurementTask();
        task.primary = (BackgroundCall) () -> "x";
        task.secondary = (ResultConsumer) results::add;
        task.tertiary = handler;
        task.run();
        // A call that throws still delivers a result, null, to the consumer.
        task.primary = (BackgroundCall) () -> { throw new Exception(); };
        task.run();
        // Nothing reaches the consumer until the main looper runs, so results are posted to the
        // handler rather than delivered inline.
        assertTrue(results.isEmpty());
        idle();
        assertEquals(Arrays.asList("x", null), results);
    }

    @Test
    public void appliesViewStateThenStartsAnimator() {
        View view = new View(app);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Update listeners fire only once the animator runs, so checking translationY here proves
        // the view state was applied before the start.
        animator.addUpdateListener(a -> assertEquals(5f, view.getTranslationY(), 0f));
        new MeasurementTask(view, null, new ViewState(5f), animator).run();
        assertTrue(animator.isStarted());
    }

    @Test
    public void startsBackgroundEngine() {
        DartBackgroundExecutor.applicationContext = app;
        DartBackgroundExecutor executor = new DartBackgroundExecutor();
        new MeasurementTask(handler, null, executor, 3).run();
        assertSame(app, executor.backgroundFlutterEngine.context);
        assertSame(app, Injector.instance().loader.context);
        // Readiness is set only after the main looper runs, so it is signalled by a posted
        // message.
        assertFalse(executor.engineReady);
        idle();
        assertTrue(executor.engineReady);
    }

    @Test
    public void completesNotificationThread() {
        Job job = new Job();
        MeasurementTask task = new MeasurementTask(job, handler, job, 4);
        task.run();
        // The first run's completion is posted, not called inline.
        assertTrue(job.completed.isEmpty());
        idle();
        assertEquals("r", job.completed.get(0));
        job.failure = new AwesomeNotificationsException("C", "d", null);
        // Later runs are checked without idling: by the time run returns, a failure has already
        // been passed to whenComplete.
        task.run();
        assertSame(job.failure, job.completed.get(1));
        job.failure = new RuntimeException();
        task.run();
        // A plain runtime exception is wrapped in an AwesomeNotificationsException with code
        // NOTIFICATION_THREAD_EXCEPTION, keeping the original as cause.
        AwesomeNotificationsException wrapped = (AwesomeNotificationsException) job.completed.get(2);
        assertEquals("NOTIFICATION_THREAD_EXCEPTION", wrapped.code);
        assertSame(job.failure, wrapped.getCause());
    }

    @Test
    public void savesAndClearsProperties() {
        ConditionalProperty conditional = new ConditionalProperty(new UserProperty("p", 1L));
        UserProperty property = new UserProperty("u", "v");
        new MeasurementTask(host, conditional, info).run();
        new MeasurementTask(host, property, info).run();
        // Both property kinds are keyed by app id plus property name.
        assertSame(conditional, engine.conditionalProperties.get(List.of("app", "p")));
        assertSame(property, engine.userProperties.get(List.of("app", "u")));
        // A null value removes the entry with the same key instead of storing it.
        new MeasurementTask(host, new ConditionalProperty(new UserProperty("p", null)), info).run();
        new MeasurementTask(host, new UserProperty("u", null), info).run();
        assertTrue(engine.conditionalProperties.isEmpty());
        assertTrue(engine.userProperties.isEmpty());
    }

    @Test
    public void renamesReferrerCampaignAndLogsWithoutProgram() {
        Event plain = event("_cmp", "x");
        // An _cmp event whose _cis is "referrer API" is logged under the name _cmpx. With _cis "x"
        // the same instance is logged unchanged.
        new MeasurementTask(host, event("_cmp", "referrer API"), info).run();
        new MeasurementTask(host, plain, info).run();
        assertEquals("_cmpx", engine.events.get("app").get(0).name);
        assertSame(plain, engine.events.get("app").get(1));
    }

    @Test
    public void logsProgramResults() {
        // A program that throws P_2 does not block logging: the original event instance is still
        // logged as is.
        engine.configStore.eesCache.put("app", new D_2(state -> { throw new P_2("bad"); }));
        Event original = event("e", "v");
        new MeasurementTask(host, original, info).run();
        List<b_2> seen = new ArrayList<>();
        engine.configStore.eesCache.put("app", new D_2(state -> {
            seen.add(state.originalEvent);
            state.currentEvent = new b_2(state.originalEvent.a, 10L, Map.of("_cis", "edited"));
            state.createdEvents.add(new b_2("made", 20L, Map.of()));
        }));
        // The program sees the event under its long name session_start, with timestamp 10 and only
        // the _cis parameter. Its parameter edits come back under the short name _s, and the event
        // it creates is logged after it.
        new MeasurementTask(host, event("_s", "v"), info).run();
        assertEquals(List.of(new b_2("session_start", 10L, Map.of("_cis", "v"))), seen);
        List<Event> logged = engine.events.get("app");
        assertSame(original, logged.get(0));
        assertEquals("_s", logged.get(1).name);
        assertEquals("edited", logged.get(1).params.bundle.getString("_cis"));
        assertEquals("made", logged.get(2).name);
        engine.configStore.eesCache.put("app", new D_2(state -> state.currentEvent = new b_2("e", 30L, state.originalEvent.c)));
        Event purchase = event("e", "v");
        // Nested item bundles survive the program round trip: the first item's _cis is still v
        // afterward.
        purchase.params.bundle.putParcelableArray("items", new Parcelable[] {purchase.params.copyBundle()});
        new MeasurementTask(host, purchase, info).run();
        assertEquals("v", ((Bundle) logged.get(3).params.bundle.getParcelableArray("items")[0]).getString("_cis"));
    }

    @Test
    public void logsEventForTarget() {
        Event event = event("e", "v");
        // Given a target string instead of app info, the event is logged under that key.
        new MeasurementTask(host, event, "target").run();
        assertEquals(List.of(event), engine.events.get("target"));
    }

    @Test
    public void successfulUploadDeletesAndPromotes() throws Exception {
        // Two queue rows, with upload_type 2 and 4; the second is passed as the signal row.
        long batch = row(2), signal = row(4);
        engine.backoffStates.put("https://d", new BackoffState(engine));
        upload(batch, 1, signal);
        // column returns -1 for a missing row, so -1 here means the batch row was deleted.
        assertEquals(-1, column(batch, "upload_type"));
        assertTrue(engine.backoffStates.isEmpty());
        // The signal row is kept and its upload_type is changed to 1.
        assertEquals(1, column(signal, "upload_type"));
    }

    @Test
    public void failedOrMissingUploads() throws Exception {
        long batch = row(2);
        upload(batch, 2, 0);
        upload(batch, 3, 0);
        upload(batch, 3, 0);
        // After one upload with status 2 and two with status 3, the host backoff counts 2 retries
        // while the row's retry_count reaches 3.
        assertEquals(2, engine.backoffStates.get("https://d").retryCount);
        assertEquals(3, column(batch, "retry_count"));
        // Row id 99 was never inserted, so the task only logs that the batch is missing.
        upload(99, 1, 0);
        assertTrue(logged("batch doesn't exist"));
    }

    @Test
    public void deliversAppInstanceId() throws Exception {
        ServiceClient client = client();
        MeasurementContext context = client.context;
        String id = instanceId(client, info);
        // Repeat calls return the same id, which is also held in the identity cache and the
        // preferences.
        assertEquals(List.of(id, id, id),
                List.of(instanceId(client, info), context.identity.cachedAppInstanceId.get(), context.preferences.appInstanceIdPref.get()));
        // Throws unless the id parses as a UUID.
        UUID.fromString(id);
        assertNotEquals(id, instanceId(client, new AppInfo("b", null)));
        List<String> answers = new ArrayList<>();
        MeasurementTask task = new MeasurementTask(info, (L_2) answers::add, client, 11);
        task.run();
        // With consent "D" the answer is null and both stored copies of the id are cleared.
        context.preferences.consent.set("D");
        task.run();
        assertNull(context.identity.cachedAppInstanceId.get());
        assertNull(context.preferences.appInstanceIdPref.get());
        context.preferences.consent.set("G");
        // With no service the answer is null and a failure is logged.
        client.service = null;
        task.run();
        assertEquals(Arrays.asList(id, null, null), answers);
        assertTrue(logged("Failed to get app instance id"));
    }

    @Test
    public void passesUploadStatusToService() {
        ServiceClient client = client();
        BatchUploadStatus status = new BatchUploadStatus(1, 1, 0);
        MeasurementTask task = new MeasurementTask(client, info, status, 12);
        task.run();
        // The status reaches the service keyed by app id.
        assertSame(status, ((AppMeasurementService) client.service).uploadStatuses.get("app"));
        client.service = null;
        task.run();
        // With no service the status is dropped and a log line records it.
        assertTrue(logged("Discarding data"));
    }

    @Test
    public void finishesMeasurementJob() {
        AppMeasurementJobService service = Robolectric.setupService(AppMeasurementJobService.class);
        new MeasurementTask(new JobHelper(service), new MeasurementLog(), null, 13).run();
        // The job is finished without asking for a reschedule.
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void registersEntryThenReplies() {
        Registry registry = new Registry();
        Entry entry = new Entry();
        Object[] reply = {"none"};
        new MeasurementTask(entry, (ReplyHandler) result -> reply[0] = result, registry, 99).run();
        // The entry is registered and the reply handler receives null, replacing the "none"
        // placeholder.
        assertEquals(List.of(entry), registry.entries);
        assertNull(reply[0]);
    }

    private void acknowledge(Intent intent, CountDownLatch latch) {
        // The task runs on the calling thread; any requests it posts wait for idle().
        new MeasurementTask(app, new IntentHolder(intent), latch, 0).run();
    }

    /**
     * Runs the task on a new thread and waits up to 5 seconds on the reference's monitor. The task
     * must notify on that reference to wake the wait, and the elapsed-time check fails if it took
     * 4 seconds or more, so a timeout cannot pass silently.
     */
    private static String instanceId(ServiceClient client, AppInfo appInfo) throws InterruptedException {
        AtomicReference<String> reference = new AtomicReference<>();
        long start = System.nanoTime();
        // The monitor is held before the thread starts, so a notify that comes before wait cannot
        // be missed.
        synchronized (reference) {
            new Thread(new MeasurementTask(client, reference, appInfo)).start();
            reference.wait(5000);
        }
        assertTrue(System.nanoTime() - start < 4e9);
        return reference.get();
    }

    private static void idle() {
        // Runs every message queued on the paused main looper, which is how posted callbacks reach
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        // Searches every log message captured so far for the substring.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Builds an event for app "app" at timestamp 10 whose only parameter is _cis.
     */
    private static Event event(String name, String cis) {
        Bundle bundle = new Bundle();
        bundle.putString("_cis", cis);
        return new Event(name, new EventParams(bundle), "app", 10L);
    }

    private long row(int type) {
        var insert = engine.database.getDatabase().compileStatement("INSERT INTO upload_queue"
                + "(app_id, measurement_batch, upload_uri, upload_type, creation_timestamp) VALUES (?, ?, ?, ?, 5)");
        insert.bindAllArgsAsStrings(new String[]{"app", "b", "https://d/u", "" + type});
        return insert.executeInsert();
    }

    /**
     * Reads one column of one row. max over zero rows yields NULL, so coalesce turns a missing row
     * into -1.
     */
    private long column(long row, String name) {
        return DatabaseUtils.longForQuery(engine.database.getDatabase(),
                "SELECT coalesce(max(" + name + "), -1) FROM upload_queue WHERE rowid=?", new String[]{"" + row});
    }

    private void upload(long rowId, int status, long signalRowId) throws Exception {
        // Runs the upload task on the engine's worker executor and blocks until it finishes; get()
        // rethrows any failure.
        CompletableFuture.runAsync(new MeasurementTask(host, info, new BatchUploadStatus(rowId, status, signalRowId), 9), engine.worker()).get();
    }

    /**
     * Gives the client a fresh service. Tests set client.service to null to cover the no-service
     * paths.
     */
    private ServiceClient client() {
        ServiceClient client = new ServiceClient(engine.context);
        client.service = new AppMeasurementService();
        return client;
    }

    /**
     * Notification job whose outcome is chosen by failure. completed gets one entry per
     * completion: the result, or the exception when there is no result.
     */
    static class Job extends NotificationThread<Object> {
        Exception failure;
        List<Object> completed = new ArrayList<>();

        public Object doInBackground() throws AwesomeNotificationsException {
            // An AwesomeNotificationsException is rethrown as is. Any other failure is cast to
            // RuntimeException and thrown, and with no failure the result is "r".
            if (failure instanceof AwesomeNotificationsException) {
                throw (AwesomeNotificationsException) failure;
            }
            if (failure != null) {
                throw (RuntimeException) failure;
            }
            return "r";
        }

        public void whenComplete(Object result, AwesomeNotificationsException exception) {
            completed.add(result == null ? exception : result);
        }
    }
}
