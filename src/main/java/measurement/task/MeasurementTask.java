/*
 * Packs many unrelated deferred jobs into one Runnable. The kind number, passed in or fixed by a
 * constructor, picks a branch of run(), and three untyped slots carry that branch's inputs, which
 * are cast back when used. The typed constructors fix kinds 1, 2, 5 to 8 and 10 and put each
 * argument in the slot its branch reads. The generic constructors accept any kind, the
 * five-argument one differing only in the order of its parameters. The branches cover message
 * acknowledgement over IPC, handing background results to a Handler, starting a background Flutter
 * engine, notification thread work, measurement event and property logging, upload-queue
 * bookkeeping, app instance id lookup and job completion; each run() executes exactly one branch
 * and does not modify the task's fields.
 */
package measurement.task;

import anim.ViewState;

import async.AsyncResult;

import channel.ReplyHandler;

import checks.Checks;

import ees.EesState;

import engine.BackgroundEngine;

import handlers.ResultTask;

import injection.Injector;

import jobs.JobHelper;

import loader.EngineLoader;

import measurement.AppInfo;
import measurement.BackoffState;
import measurement.BatchUploadStatus;
import measurement.ConditionalProperty;
import measurement.ConfigStore;
import measurement.ConsentType;
import measurement.EngineHost;
import measurement.Event;
import measurement.EventNames;
import measurement.EventParams;
import measurement.EventUtils;
import measurement.IdentityState;
import measurement.JobCallback;
import measurement.MeasurementContext;
import measurement.MeasurementDatabase;
import measurement.MeasurementEngine;
import measurement.MeasurementLog;
import measurement.MeasurementServiceApi;
import measurement.Preferences;
import measurement.QueuedBatch;
import measurement.ResultDispatcher;
import measurement.ServiceClient;
import measurement.UserProperty;

import results.AsyncResults;

import time.TimeSource;

import v4.Entry;
import v4.Registry;

import viewutil.ViewHelper;
import viewutil.ViewListener;

import work.BackgroundCall;
import work.ResultConsumer;

import android.animation.ValueAnimator;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.measurement.D_2;
import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.P_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import me.carda.awesome_notifications.DartBackgroundExecutor;
import me.carda.awesome_notifications.core.exceptions.AwesomeNotificationsException;
import me.carda.awesome_notifications.core.exceptions.ExceptionFactory;
import me.carda.awesome_notifications.core.logs.Logger;
import me.carda.awesome_notifications.core.threads.NotificationThread;

public final class MeasurementTask implements Runnable {

    //region Variables
    public final int taskType;

    // The meaning of these three slots depends on taskType.
    public Object primary;
    public Object secondary;
    public Object tertiary;
    //endregion

    //region Constructors
    public MeasurementTask() {
        // No slot is set here, and the kind-1 branch dereferences primary, secondary and tertiary,
        // so those public fields have to be assigned before run() is called.
        this.taskType = 1;
    }
    public MeasurementTask(View bottomView, ViewListener preDrawListener, ViewState viewState, ValueAnimator parallelAnim) {
        // Kind 2 keeps the view in primary, its target state in secondary and the animator in
        // tertiary, the exact slots its branch casts.
        this.taskType = 2;
        this.primary = bottomView;
        this.secondary = viewState;
        this.tertiary = parallelAnim;
    }
    public MeasurementTask(Object primary, Object secondary, Object tertiary, int taskType) {
        // The kind is taken as given, so callers must place each object in the slot the chosen
        // branch casts it from; a mismatch surfaces as a ClassCastException inside run(), not
        // here.
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
    public MeasurementTask(Object tertiary, Object primary, Object secondary, int taskType, boolean reordered) {
        // Same effect as the four-argument form with tertiary listed first; the boolean only gives
        // this overload a distinct signature.
        this.taskType = taskType;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }
    public MeasurementTask(EngineHost host, ConditionalProperty property, AppInfo appInfo) {
        this.taskType = 5;
        this.primary = property;
        this.secondary = appInfo;
        // Calling getClass() on the host makes a null host throw NullPointerException while the
        // task is built instead of later on whatever thread runs it; the other typed constructors
        // do the same with their host or client.
        host.getClass();
        this.tertiary = host;
    }
    public MeasurementTask(EngineHost host, Event event, AppInfo appInfo) {
        this.taskType = 6;
        this.primary = event;
        this.secondary = appInfo;
        host.getClass();
        this.tertiary = host;
    }
    public MeasurementTask(EngineHost host, Event event, String target) {
        this.taskType = 7;
        this.primary = event;
        this.secondary = target;
        host.getClass();
        this.tertiary = host;
    }
    public MeasurementTask(EngineHost host, UserProperty property, AppInfo appInfo) {
        this.taskType = 8;
        this.primary = property;
        this.secondary = appInfo;
        host.getClass();
        this.tertiary = host;
    }
    public MeasurementTask(ServiceClient client, AtomicReference atomicReference, AppInfo appInfo) {
        // Kind 10 puts the shared reference in primary because its branch synchronizes on it and
        // notifies a waiting caller through it.
        this.taskType = 10;
        this.primary = atomicReference;
        this.secondary = appInfo;
        client.getClass();
        this.tertiary = client;
    }
    //endregion

    //region Methods: Public
    @Override
    public final void run() {
        // Each case reads its slots with casts that match its constructor; any kind with no case,
        // including negative values and values above 13, falls through to the registry branch at
        // the end.
        switch (this.taskType) {
            case 0: {
                IntentHolder intentHolder = (IntentHolder) this.secondary;
                Intent intent = intentHolder.intent;
                String stringExtra = intent.getStringExtra("google.message_id");
                AsyncResult task;
                // The id is read from google.message_id and falls back to message_id; when neither
                // is present or the value is empty, no request is sent and an already completed
                // null result takes its place, so the listener below is still attached.
                if (TextUtils.isEmpty(stringExtra == null ? intent.getStringExtra("message_id") : stringExtra)) {
                    task = AsyncResults.completed(null);
                } else {
                    Bundle bundle = new Bundle();
                    String messageId = intentHolder.intent.getStringExtra("google.message_id");
                    bundle.putString("google.message_id",
                            messageId == null ? intentHolder.intent.getStringExtra("message_id") : messageId);
                    // hasExtra guards the int read, because getIntExtra would otherwise yield its
                    // default of 0 and the bundle would carry a product id the intent never had.
                    Integer productId = null;
                    if (intentHolder.intent.hasExtra("google.product_id")) {
                        productId = intentHolder.intent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    RequestClient client = RequestClient.getInstance((Context) this.primary);
                    int requestId;
                    synchronized (client) {
                        // The id is read and incremented while holding the client's monitor, so
                        // two tasks running this branch on the same client instance get distinct
                        // request ids.
                        requestId = client.nextRequestId++;
                    }
                    task = client.send(new IpcRequest(requestId, 2, bundle, 0));
                }
                CallbackExecutor executor = CallbackExecutor.INSTANCE;
                // The listener wraps the latch from tertiary and is registered on both paths,
                // tying that latch to completion of the sent request or of the ready-made result.
                LatchListener latchListener = new LatchListener((CountDownLatch) this.tertiary);
                task.addCompletionListener(executor, latchListener);
                break;
            }

            case 1: {
                Object obj;
                // Any exception from the call is swallowed and reported as a null result, so the
                // consumer is still handed an outcome.
                try {
                    obj = ((BackgroundCall) this.primary).call();
                } catch (Exception unused) {
                    obj = null;
                }
                ResultConsumer consumer = (ResultConsumer) this.secondary;
                // Wrapping the consumer and result in a ResultTask and posting it makes delivery
                // happen on the handler's thread rather than on the thread running this task.
                ResultTask resultTask = new ResultTask(consumer, 8, obj);
                Handler handler = (Handler) this.tertiary;
                handler.post(resultTask);
                break;
            }

            case 2: {
                View view = (View) this.primary;
                ViewState state = (ViewState) this.secondary;

                // The state is applied to the view first and the animator from tertiary is started
                // only afterwards.
                ViewHelper.apply(view, state);
                ((ValueAnimator) this.tertiary).start();
                break;
            }

            case 3: {
                Logger.i("DartBackgroundExec", "Initializing Flutter global instance.");
                // The new engine is built from the application context and stored on the executor
                // held in tertiary before any loader setup runs.
                BackgroundEngine engine = new BackgroundEngine(DartBackgroundExecutor.applicationContext.getApplicationContext(), null);
                ((DartBackgroundExecutor) this.tertiary).backgroundFlutterEngine = engine;
                // initialize must run before awaitInitialization below; the wait reports through a
                // callback posted via the handler in primary, and that callback keeps a reference
                // to this task with its own kind 7.
                Injector.instance().loader.initialize(DartBackgroundExecutor.applicationContext.getApplicationContext());

                EngineLoader loader = Injector.instance().loader;
                Context applicationContext = DartBackgroundExecutor.applicationContext.getApplicationContext();
                TaskCallback callback = new TaskCallback(this, 7);
                loader.awaitInitialization(applicationContext, (Handler) this.primary, callback);
                break;
            }

            case 4: {
                NotificationThread<?> notificationThread = (NotificationThread<?>) this.tertiary;
                try {
                    // doInBackground runs on the current thread; only its result crosses to the
                    // handler's thread, posted as a kind-10 ResultTask that refers back to this
                    // task.
                    Object result = ((NotificationThread<?>) this.primary).doInBackground();
                    ((Handler) this.secondary).post(new ResultTask(this, result, 10, false));
                } catch (AwesomeNotificationsException awesomeEx) {
                    try {
                        notificationThread.whenComplete(null, awesomeEx);
                    } catch (AwesomeNotificationsException e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e) {
                    try {
                        notificationThread.whenComplete(null, ExceptionFactory.getInstance().createNewAwesomeException("NotificationThread", "NOTIFICATION_THREAD_EXCEPTION", "unexpectedError", e));
                    } catch (AwesomeNotificationsException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            }

            case 5: {
                EngineHost host = (EngineHost) this.tertiary;
                // ensureReady is called before storage is touched; a null property value clears
                // the conditional property instead of saving it.
                host.engine.ensureReady();
                Object value = ((ConditionalProperty) this.primary).property.getValue();
                AppInfo appInfo = (AppInfo) this.secondary;
                if (value == null) {
                    host.engine.clearConditionalProperty((ConditionalProperty) this.primary, appInfo);
                } else {
                    host.engine.saveConditionalProperty((ConditionalProperty) this.primary, appInfo);
                }
                break;
            }

            case 6: {
                EngineHost host = (EngineHost) this.tertiary;
                host.getClass();
                Event event = (Event) this.primary;
                MeasurementEngine engine = host.engine;
                // A _cmp event whose non-empty params give its source (_cis) as referrer broadcast
                // or referrer API is logged as filtered and rebuilt as _cmpx with the same params,
                // origin and timestamp; every later step, including the name used for evaluation,
                // works on the rebuilt event.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null && params.bundle.size() != 0) {
                        String source = params.bundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            MeasurementLog log = engine.logger();
                            log.info.log(event.toString(), "Event has been filtered ");
                            String origin = event.origin;
                            long timestamp = event.timestamp;
                            event = new Event("_cmpx", params, origin, timestamp);
                        }
                    }
                }

                String eventName = event.name;
                ConfigStore configStore = engine.configStore;
                EventUtils eventUtils = engine.eventUtils;
                // eventName is taken before any evaluation, so the log messages below keep the
                // incoming name even when evaluation edits the event.
                MeasurementEngine.requireInitialized(configStore);
                AppInfo appInfo = (AppInfo) this.secondary;
                String appId = appInfo.appId;

                D_2 ees = null;
                // Without an app id no lookup is made and the event is logged directly, exactly as
                // when no evaluator is cached for the app.
                if (!TextUtils.isEmpty(appId)) {
                    ees = configStore.eesCache.lookup(appId);
                }

                if (ees == null) {
                    engine.logger().verbose.log(appInfo.appId, "EES not loaded for");
                    engine.ensureReady();
                    engine.logEvent(event, appInfo);
                    break;
                }
                EesState state = null;
                boolean applied = false;
                // state is captured before evaluation so the checks after it can see the current,
                // original and created events; a P_2 thrown in this block leaves applied false,
                // and the unchanged event is then logged.
                try {
                    state = ees.c;
                    MeasurementEngine.requireInitialized(eventUtils);
                    HashMap paramMap = EventUtils.toParamMap(event.params.copyBundle(), true);
                    // The name is mapped through the paired SOURCE_NAMES and TARGET_NAMES tables
                    // when a mapping exists; otherwise the event's own name is evaluated.
                    String translatedName = EventNames.translate(eventName, EventNames.SOURCE_NAMES, EventNames.TARGET_NAMES);
                    String eesName = translatedName == null ? eventName : translatedName;
                    applied = ees.a(new com.google.android.gms.internal.measurement.b_2(eesName, event.timestamp, paramMap));
                } catch (P_2 unused) {
                    MeasurementLog log = engine.logger();
                    String secondaryAppId = appInfo.secondaryAppId;
                    log.error.log(secondaryAppId, eventName, "EES error. appId, eventName");
                }
                if (!applied) {
                    engine.logger().verbose.log(eventName, "EES was not applied to event");
                    engine.ensureReady();
                    engine.logEvent(event, appInfo);
                    break;
                }
                // When evaluation changed the event, only the edited version is logged, converted
                // back to an Event; an unchanged event is logged as it came in.
                if (!state.currentEvent.equals(state.originalEvent)) {
                    engine.logger().verbose.log(eventName, "EES edited event");
                    Event editedEvent = EventUtils.toEvent(state.currentEvent);
                    engine.ensureReady();
                    engine.logEvent(editedEvent, appInfo);
                } else {
                    engine.ensureReady();
                    engine.logEvent(event, appInfo);
                }
                // Events created during evaluation are logged after the main event, in list order,
                // each converted and logged with the same app info.
                ArrayList<com.google.android.gms.internal.measurement.b_2> createdEvents = state.createdEvents;
                if (!createdEvents.isEmpty()) {
                    for (com.google.android.gms.internal.measurement.b_2 createdEvent : createdEvents) {
                        MeasurementLog log = engine.logger();
                        String createdName = createdEvent.a;
                        log.verbose.log(createdName, "EES logging created event");
                        Event created = EventUtils.toEvent(createdEvent);
                        engine.ensureReady();
                        engine.logEvent(created, appInfo);
                    }
                }
                break;
            }

            case 7: {
                EngineHost host = (EngineHost) this.tertiary;
                // The engine is readied before the event is logged for the target string held in
                // secondary.
                host.engine.ensureReady();
                host.engine.logEventFor((Event) this.primary, (String) this.secondary);
                break;
            }

            case 8: {
                EngineHost host = (EngineHost) this.tertiary;
                host.engine.ensureReady();
                // A null value clears the user property by its name; a non-null value saves the
                // whole property.
                Object value = ((UserProperty) this.primary).getValue();
                AppInfo appInfo = (AppInfo) this.secondary;
                if (value == null) {
                    host.engine.clearUserProperty(((UserProperty) this.primary).name, appInfo);
                } else {
                    host.engine.saveUserProperty((UserProperty) this.primary, appInfo);
                }
                break;
            }

            case 9: {
                MeasurementEngine engine = ((EngineHost) this.primary).engine;
                engine.ensureReady();
                String appId = ((AppInfo) this.secondary).appId;
                Checks.checkNotEmpty(appId);
                // Storage work must happen on the worker thread, and storage plus database
                // readiness are checked before any query runs.
                engine.worker().checkOnWorkerThread();
                engine.initStorage();
                MeasurementDatabase database = engine.database;
                MeasurementEngine.requireInitialized(database);
                BatchUploadStatus uploadStatus = (BatchUploadStatus) this.tertiary;
                long rowId = uploadStatus.rowId;
                database.checkOnWorkerThread();
                database.checkInitialized();

                QueuedBatch queuedBatch = null;
                Cursor cursor = null;
                try {
                    // At most one upload_queue row is fetched, matched on the status's rowId with
                    // a limit of 1; a missing row or a SQLiteException leaves queuedBatch null,
                    // and the cursor is closed on both paths.
                    cursor = database.getDatabase()
                            .query("upload_queue",
                                    new String[]{"rowId", "app_id", "measurement_batch", "upload_uri",
                                            "upload_headers", "upload_type", "retry_count",
                                            "creation_timestamp", "associated_row_id", "last_upload_timestamp"},
                                    "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                    if (cursor.moveToFirst()) {
                        String batchAppId = cursor.getString(1);
                        Checks.checkNotEmpty(batchAppId);
                        // Indices follow the projection: 1 app id, 2 batch bytes, 3 uri, 4
                        // headers, 5 upload type, 6 retry count, 7 creation time, 8 associated
                        // row, 9 last upload time; column 0 is never read because the rowId is
                        // already known.
                        queuedBatch = database.createQueuedBatch(batchAppId, rowId, cursor.getBlob(2),
                                cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6),
                                cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
                    }
                } catch (SQLiteException e) {
                    MeasurementLog log = database.context.log;
                    MeasurementContext.ensureLogReady(log);
                    log.error.log(rowId, e, "Error to querying MeasurementBatch from upload_queue. rowId");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // A null batch, whether the row is absent or the query failed, only produces a
                // warning, so no status below is applied and no retry count changes.
                if (queuedBatch == null) {
                    MeasurementLog log = engine.logger();
                    log.warning.log(appId, rowId, "[sgtm] Queued batch doesn't exist. appId, rowId");
                } else {
                    HashMap backoffStates = engine.backoffStates;
                    // Backoff is tracked per destination in the engine's shared map, not per
                    // batch, so one status affects every batch bound for that destination.
                    String destination = queuedBatch.destination;
                    int status = uploadStatus.status;
                    // Status 1 means the client upload succeeded: the destination leaves backoff,
                    // the batch row is deleted, and a linked pending row, if one is named, is
                    // promoted.
                    if (status == 1) {
                        if (backoffStates.containsKey(destination)) {
                            backoffStates.remove(destination);
                        }
                        database.deleteQueuedBatch(rowId);
                        engine.logger().verbose.log(appId, rowId, "[sgtm] queued batch deleted after successful client upload. appId, rowId");
                        long signalRowId = uploadStatus.signalRowId;
                        // A positive signalRowId names a pending row of upload type 4 for the same
                        // app; it is switched to type 1 with a fresh creation time, then an upload
                        // is scheduled for the app.
                        if (signalRowId > 0L) {
                            ContentValues values = new ContentValues();
                            values.put("upload_type", Integer.valueOf(1));
                            MeasurementContext context = database.context;
                            TimeSource clock = context.clock;
                            MeasurementLog log = context.log;
                            clock.getClass();
                            values.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                            try {
                                // An update count other than 1 is only logged as a warning and
                                // scheduling still follows, whereas a SQLiteException is logged
                                // and rethrown, so no upload is scheduled on that path.
                                if (database.getDatabase()
                                        .update("upload_queue", values,
                                                "rowid=? AND app_id=? AND upload_type=?",
                                                new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1L) {
                                    MeasurementContext.ensureLogReady(log);
                                    log.warning.log(appId, signalRowId, "Google Signal pending batch not updated. appId, rowId");
                                }
                            } catch (SQLiteException e) {
                                MeasurementContext.ensureLogReady(log);
                                log.error.log(appId, signalRowId, e, "Failed to update google Signal pending batch. appid, rowId");
                                throw e;
                            }
                            engine.logger().verbose.log(appId, signalRowId, "[sgtm] queued Google Signal batch updated. appId, signalRowId");
                            engine.scheduleUpload(appId);
                        }
                    } else {
                        // Status 3 puts the destination into backoff, with a fresh state the first
                        // time and otherwise one more retry and a recomputed next retry time;
                        // every status other than 1, including 3, then raises the batch's retry
                        // count.
                        if (status == 3) {
                            BackoffState backoffState = (BackoffState) backoffStates.get(destination);
                            if (backoffState == null) {
                                backoffState = new BackoffState(engine);
                                backoffStates.put(destination, backoffState);
                            } else {
                                backoffState.retryCount++;
                                backoffState.nextRetryTime = backoffState.computeNextRetryTime();
                            }
                            engine.clock().getClass();
                            // The remaining wait in milliseconds is logged in whole seconds by
                            // integer division: a next retry 30,500 ms away logs 30, and a time
                            // already passed logs zero or a negative number.
                            long delay = backoffState.nextRetryTime - System.currentTimeMillis();
                            engine.logger().verbose.log(appId, destination, Long.valueOf(delay / 1000L), "[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds");
                        }
                        database.incrementRetryCount(rowId);
                        engine.logger().verbose.log(appId, rowId, "[sgtm] increased batch retry count after failed client upload. appId, rowId");
                    }
                }
                break;
            }

            case 10: {
                AtomicReference<String> atomicReference = (AtomicReference<String>) this.primary;
                // A caller waits on this reference's monitor; the finally block notifies it on
                // every exit, whether the id was fetched, consent was refused, the service was
                // absent or the remote call threw.
                synchronized (atomicReference) {
                    try {
                        ServiceClient client = (ServiceClient) this.tertiary;
                        MeasurementContext context = client.context;
                        Preferences preferences = context.preferences;
                        MeasurementContext.ensureInitialized(preferences);
                        // With analytics storage consent the id is fetched and, if non-null,
                        // cached in both identity state and preferences; without consent both
                        // caches and the reference are reset to null.
                        if (preferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementServiceApi service = client.service;
                            if (service == null) {
                                MeasurementLog log = context.log;
                                MeasurementContext.ensureLogReady(log);
                                log.error.log("Failed to get app instance id");
                            } else {
                                atomicReference.set(service.getAppInstanceId((AppInfo) this.secondary));
                                String appInstanceId = atomicReference.get();
                                if (appInstanceId != null) {
                                    IdentityState identity = context.identity;
                                    MeasurementContext.ensureActive(identity);
                                    identity.cachedAppInstanceId.set(appInstanceId);
                                    preferences.appInstanceIdPref.store(appInstanceId);
                                }
                                // afterServiceCall is reached only when getAppInstanceId returned
                                // without throwing, even if it returned null.
                                client.afterServiceCall();
                            }
                        } else {
                            MeasurementLog log = context.log;
                            MeasurementContext.ensureLogReady(log);
                            log.debug.log("Analytics storage consent denied; will not get app instance id");
                            IdentityState identity = context.identity;
                            MeasurementContext.ensureActive(identity);
                            identity.cachedAppInstanceId.set(null);
                            preferences.appInstanceIdPref.store(null);
                            atomicReference.set(null);
                        }
                    } catch (RemoteException e) {
                        MeasurementLog log = ((ServiceClient) this.tertiary).context.log;
                        MeasurementContext.ensureLogReady(log);
                        log.error.log(e, "Failed to get app instance id");
                    } finally {
                        atomicReference.notify();
                    }
                }
                break;
            }

            case 11: {
                L_2 listener = (L_2) this.secondary;
                ServiceClient client = (ServiceClient) this.tertiary;
                // appInstanceId stays null unless consent is granted, a service is connected and
                // the remote call returns a value; whatever it holds when finally runs is what the
                // listener receives.
                String appInstanceId = null;
                try {
                    MeasurementContext context = client.context;
                    Preferences preferences = context.preferences;
                    MeasurementContext.ensureInitialized(preferences);
                    // Consent is checked before the service, so a refusal clears the cached ids
                    // even when no service is connected.
                    boolean granted = preferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE);
                    MeasurementLog log = context.log;
                    if (!granted) {
                        MeasurementContext.ensureLogReady(log);
                        log.debug.log("Analytics storage consent denied; will not get app instance id");
                        IdentityState identity = context.identity;
                        MeasurementContext.ensureActive(identity);
                        identity.cachedAppInstanceId.set(null);
                        preferences.appInstanceIdPref.store(null);
                    } else {
                        MeasurementServiceApi service = client.service;
                        if (service != null) {
                            appInstanceId = service.getAppInstanceId((AppInfo) this.primary);
                            if (appInstanceId != null) {
                                IdentityState identity = context.identity;
                                MeasurementContext.ensureActive(identity);
                                identity.cachedAppInstanceId.set(appInstanceId);
                                preferences.appInstanceIdPref.store(appInstanceId);
                            }
                            client.afterServiceCall();
                        } else {
                            MeasurementContext.ensureLogReady(log);
                            log.error.log("Failed to get app instance id");
                        }
                    }
                } catch (RemoteException e) {
                    MeasurementLog log = client.context.log;
                    MeasurementContext.ensureLogReady(log);
                    log.error.log(e, "Failed to get app instance id");
                } finally {
                    // The listener always gets an answer, null on failure.
                    ResultDispatcher dispatcher = client.context.dispatcher;
                    MeasurementContext.ensureInitialized(dispatcher);
                    dispatcher.sendString(appInstanceId, listener);
                }
                break;
            }

            case 12: {
                AppInfo appInfo = (AppInfo) this.secondary;
                BatchUploadStatus uploadStatus = (BatchUploadStatus) this.tertiary;
                ServiceClient client = (ServiceClient) this.primary;
                MeasurementServiceApi service = client.service;
                MeasurementContext context = client.context;
                // With no connected service the status is dropped with only an error log; a
                // RemoteException from the update is logged with the row id and is not retried
                // here.
                if (service == null) {
                    MeasurementLog log = context.log;
                    MeasurementContext.ensureLogReady(log);
                    log.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                } else {
                    try {
                        service.updateBatchUploadStatus(appInfo, uploadStatus);
                        // afterServiceCall runs only when the remote update returned without
                        // throwing.
                        client.afterServiceCall();
                    } catch (RemoteException e) {
                        MeasurementLog log = context.log;
                        MeasurementContext.ensureLogReady(log);
                        log.error.log(uploadStatus.rowId, e, "[sgtm] Failed to update batch upload status, rowId, exception");
                    }
                }
                break;
            }

            case 13: {
                JobHelper jobHelper = (JobHelper) primary;
                MeasurementLog log = (MeasurementLog) secondary;
                Object jobParameters = tertiary;

                // The job parameters stored in tertiary are handed back so the job service can
                // mark that job as finished.
                log.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) jobHelper.service).finishJob((JobParameters) jobParameters);
                break;
            }

            default:
                // Registration happens under the shared registry lock; the reply handler in
                // secondary is completed with null only after that lock is released.
                synchronized (Registry.LOCK) {
                    Registry.register((Registry) this.tertiary, (Entry) this.primary);
                }
                ((ReplyHandler) this.secondary).complete(null);
        }
    }
    //endregion
}
