package plugin.textinput;

import editing.HandlerHolder;
import editing.TargetSpec;

import messaging.CallCodec;
import messaging.CallHandler;
import messaging.CallResult;
import messaging.Channel;
import messaging.ChannelCall;
import messaging.EventOutput;
import messaging.EventStreamHandler;

import measurement.ConsentParser;
import measurement.ConsentValue;
import measurement.DeferredRunnable;
import measurement.ErrorReporter;
import measurement.EventLogger;
import measurement.MeasurementHub;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.NetworkResponder;
import measurement.PoolSettings;
import measurement.ResponseCallback;
import measurement.SessionTracker;
import measurement.StateSource;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.A_2;
import androidx.lifecycle.s_2;

import bridge.ProviderFactory;
import bus.MessageBus;
import callbacks.LoaderCallback;
import checks.Checks;
import collectors.ForwardingCollector;

import com.google.android.gms.internal.measurement.K1_2;

import coroutines.Resumption;
import emoji.MetadataLoader;
import emoji.NamedThreadFactory;
import events.EventRelay;
import fragment.DialogHost;
import handlers.ChannelHandler;
import holder.DataHolder;
import hooks.Hook;

import io.flutter.plugin.editing.h_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import loader.LoadCallback;
import loader.LoadRunner;
import loader.Loadable;
import loadstate.LoadFlags;
import localization.LocaleResources;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;
import menuhover.MenuHoverListener;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proxies.ProxyFactory;
import retry.RetryDecision;
import runnables.MultiRunnable;
import scheduler.TaskScheduler;
import streams.DataStream;
import streams.StreamCollector;
import suspension.SuspendMarker;
import task.PendingLoad;
import units.UnitValue;

public final class TextInputHandler
    implements CallHandler,
        LoadCallback,
        Hook,
        DataStream,
        ErrorReporter,
        ResponseCallback,
        MetadataLoader,
        EventStreamHandler,
        A_2,
        ProviderFactory,
        MenuHoverListener
{
    /**
     * Set by the Object and int constructors and by ofText; stays null after the messenger and
     * no-arg constructors, so methods that cast it cannot be used on those instances.
     */
    public Object target;

    /**
     * Kind 1 registers a ChannelHandler tagged 28 on "flutter/spellcheck"; any other kind
     * registers one tagged 27 on "flutter/sensitivecontent". The Channel is not kept, only the
     * registration on the messenger, and target stays null.
     */
    public TextInputHandler(MessageBus messenger, int kind) {
        switch (kind) {
            case 1: {
                ChannelHandler listener = new ChannelHandler(this, 28);
                new Channel(messenger, "flutter/spellcheck", CallCodec.INSTANCE, null).setHandler(listener);
                return;
            }
            default: {
                ChannelHandler listener = new ChannelHandler(this, 27);
                new Channel(messenger, "flutter/sensitivecontent", CallCodec.INSTANCE, null).setHandler(listener);
                return;
            }
        }
    }

    /**
     * Fails the pending load's result with the IOException and returns STOP, so a load is never
     * retried whatever the error count.
     */
    @Override
    public RetryDecision onRetry(Loadable loadable, long elapsedMs, long durationMs, IOException error, int errorCount) {
        ((PendingLoad)target).result.fail(error);
        return LoadRunner.STOP;
    }

    /**
     * Removes only callbacks posted with this menu as the token, which is the token
     * scheduleRemoval uses, so it cancels that deferred runnable.
     */
    @Override
    public void cancelRemoval(final MenuModel menu, final MenuEntry item) {
        CascadingPopup popup = (CascadingPopup)target;
        popup.handler.removeCallbacksAndMessages(menu);
    }

    /**
     * A non-empty origin throws; a null or empty origin logs "_err" under origin "auto" at the
     * current wall-clock time. The getClass() calls only force a NullPointerException when the
     * object is null.
     */
    @Override
    public void logError(String origin, String name, Bundle bundle) {
        EventLogger eventLogger = (EventLogger)target;
        if (!TextUtils.isEmpty(origin)) {
            eventLogger.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        eventLogger.hub.clock.getClass();
        eventLogger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Clears every pending callback first, then finds the menu among the shown menus by identity;
     * a menu that is not shown returns without posting anything.
     */
    @Override
    public void scheduleRemoval(final MenuModel menu, final MenuEntry item) {
        CascadingPopup popup = (CascadingPopup)target;
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList shownMenus = popup.shownMenus;
        int len = shownMenus.size();
        int index = -1;
        int i = 0;
        // Linear search where the first identical entry wins and index stays -1 when none matches.
        do {
            if (i >= len) break;
            if (menu == ((ShownMenu)shownMenus.get(i)).menu) {
                index = i;
                break;
            }
            i++;
        } while (true);

        if (index == -1) {
            return;
        }
        // The runnable gets the menu after this one, or null when it is the last. For shown menus
        // [A, B, C], menu B gives index 1 and next C, while menu C gives null.
        int nextIndex = index + 1;
        ShownMenu nextMenu = null;
        if (nextIndex < shownMenus.size()) {
            nextMenu = (ShownMenu)shownMenus.get(nextIndex);
        }
        DeferredRunnable runnable = new DeferredRunnable(this, nextMenu, item, menu, 9);
        // Posted with the menu as token 200 ms ahead on the uptime clock, so cancelRemoval for the
        // same menu can still withdraw it.
        popup.handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * The executor has zero core threads, at most one worker and an unbounded queue, so tasks run
     * one at a time. allowCoreThreadTimeOut together with the 15 s keep-alive lets the idle worker
     * exit. The executor itself is handed to the runnable.
     */
    @Override
    public void initEmojiAsync(LoaderCallback callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new MultiRunnable(this, callback, executor, 7));
    }

    /**
     * Acts only when a non-null lifecycle owner arrives and the host shows a dialog. A view that
     * already has a parent throws; otherwise the view becomes the dialog's content view when a
     * dialog exists.
     */
    @Override
    public void e(Object object) {
        final s_2 owner = (s_2)object;
        if (owner != null) {
            DialogHost host = (DialogHost)target;
            if (host.showsDialog) {
                View view = host.requireView();
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (host.dialog != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + host.dialog);
                    }
                    host.dialog.setContentView(view);
                }
            }
        }
    }

    /**
     * A null localeTag looks the key up in the original context. Otherwise a copy of its
     * Configuration gets the parsed locale, so the original context's configuration is left
     * unchanged. The lookup is always by name in the app's own package, and identifier 0 (not
     * found) returns null.
     */
    public String getLocalizedString(String key, String localeTag) {
        LocaleResources resources = (LocaleResources)target;
        Context context = resources.context;
        if (localeTag != null) {
            Locale locale = LocaleResources.toLocale(localeTag);
            Configuration configuration = new Configuration(resources.context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = resources.context.createConfigurationContext(configuration);
        }
        int identifier = context.getResources().getIdentifier(key, "string", resources.context.getPackageName());
        return identifier != 0 ? context.getResources().getString(identifier) : null;
    }

    /**
     * Order matters here: the old plugin.h receives e(plugin) before it is replaced, and the new
     * one built from the config's autofill EditingState (or null without autofill) receives
     * a(plugin) only at the end.
     */
    public void setClient(int clientId, TextInputConfig config) {
        h_2 plugin = (h_2)target;
        plugin.d();
        plugin.f = config;
        plugin.e = new TargetSpec(2, clientId);
        plugin.h.e(plugin);
        DataHolder autofill = config.autofill;
        plugin.h = new io.flutter.plugin.editing.e(autofill != null ? (EditingState)autofill.secondary : null, plugin.a);
        plugin.e(config);
        // Setting i to true makes the next setEditingState restart input on the view, whatever the
        // composing text.
        plugin.i = true;
        if (plugin.e.kind == 3) {
            plugin.p = false;
        }
        // Drops the rect from any earlier updateEditableTransform; a later call must set it again.
        plugin.m = null;
        plugin.h.a(plugin);
    }

    /**
     * Wraps the converter that the target boundary factory returns in a proxy implementing
     * WebkitToCompatConverterBoundaryInterface.
     */
    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return ProxyFactory.create(
                WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface)target).getWebkitToCompatConverter());
    }

    /**
     * Expects a 16-entry transform, as onMethodCall always supplies. Entries 3 and 7 being 0 and
     * entry 15 being 1 mark the transform as affine for the projector.
     */
    public void updateEditableTransform(double width, double height, double[] transform) {
        h_2 plugin = (h_2)target;
        plugin.getClass();
        double[] points = new double[4];
        boolean isAffine = false;
        if (transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0) {
            isAffine = true;
        }
        // points holds [left, right, top, bottom], all seeded from the corner (0, 0) mapped to
        // (t12/t15, t13/t15). A pure translation with t12 = 10, t13 = 20, t15 = 1 seeds [10, 10,
        // 20, 20]. The three other corners then go to the projector, which shares this array.
        points[0] = points[1] = transform[12] / transform[15];
        points[2] = points[3] = transform[13] / transform[15];
        K1_2 projector = new K1_2();
        projector.a = isAffine;
        projector.b = transform;
        projector.c = points;
        projector.a(width, 0.0);
        projector.a(width, height);
        projector.a(0.0, height);
        // Scales logical bounds to pixels, truncating left and top and rounding right and bottom
        // up so partial pixels stay covered. Density 2.5 and points [10, 110.3, 20, 40] give
        // Rect(25, 50, 276, 100).
        float density = plugin.a.getContext().getResources().getDisplayMetrics().density;
        plugin.m = new Rect(
            (int)(points[0] * density),
            (int)(points[2] * density),
            (int)Math.ceil(points[1] * density),
            (int)Math.ceil(points[3] * density));
    }

    /**
     * The comparison runs only when no restart is already pending and the previous state had a
     * non-empty composing range; otherwise i keeps its value.
     */
    public void setEditingState(EditingState state) {
        h_2 plugin = (h_2)target;
        View view = plugin.a;
        if (!plugin.i) {
            EditingState lastState = plugin.o;
            if (lastState != null) {
                int start = lastState.composingStart;
                if (start >= 0) {
                    int end = lastState.composingEnd;
                    if (end > start) {
                        CharSequence text = lastState.text;
                        int length = end - start;
                        // A new state with no composing range (start and end -1) gives newLength
                        // 0. That differs from any previous positive length, so input restarts.
                        int newLength = state.composingEnd - state.composingStart;
                        // Restart input unless the composing text is unchanged
                        boolean restart = true;
                        if (length == newLength) {
                            int index = 0;
                            // Compares the two composing runs character by character at their own
                            // offsets. Previous "hello" composing 0..5 and new "xxhello" composing
                            // 2..7 match, so no restart.
                            while (true) {
                                if (index >= length) {
                                    restart = false;
                                    break;
                                } else if (text.charAt(index + start) != state.text.charAt(index + state.composingStart)) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                        plugin.i = restart;
                    }
                }
            }
        }
        // The new state is stored before any restart, so the next call compares against it.
        plugin.o = state;
        plugin.h.f(state);
        if (plugin.i) {
            plugin.b.restartInput(view);
            // Clears the flag so one state change causes at most one restart.
            plugin.i = false;
        }
    }

    /**
     * Counterpart of listen: detaches the sink and lets the relay react.
     */
    @Override
    public void clearCallback(Object arguments) {
        EventRelay relay = (EventRelay)target;
        relay.output = null;
        relay.update();
    }

    @Override
    public void onLoadSuccess(Loadable loadable, long elapsedMs, long durationMs) {
        PendingLoad pending = (PendingLoad)target;
        boolean ready;
        // Reads the shared ready flag under LoadFlags.LOCK. When it is not set, the load counts as
        // failed even though loading finished, with an IOException wrapping a
        // ConcurrentModificationException.
        synchronized (LoadFlags.LOCK) {
            ready = LoadFlags.ready;
        }
        if (!ready) {
            pending.result.fail(
                new IOException(new ConcurrentModificationException())
            );
        } else {
            pending.finish();
        }
    }

    /**
     * Cancellation is ignored.
     */
    @Override
    public void onLoadCanceled(Loadable loadable, long elapsedMs, long durationMs, boolean released) {
    }

    /**
     * Passes every argument unchanged to the NetworkResponder target.
     */
    @Override
    public void onLoadFailed(String url, int status, IOException error, byte[] bytes, Map headers) {
        ((NetworkResponder)target).onResponse(url, status, error, bytes, headers);
    }

    public TextInputHandler(Object object) {
        this.target = object;
    }

    /**
     * Must run on the worker thread and uses wall-clock time. An expired session always sets
     * pendingSessionStart, but a session starts here only when the process is in the foreground.
     * Otherwise the flag stays set, and the next onSessionActivity starts the session.
     */
    public void checkForeground() {
        SessionTracker tracker = (SessionTracker)target;
        tracker.ensureWorkerThread();
        MeasurementHub hub = tracker.hub;
        MeasurementPrefs prefs = hub.prefs;
        MeasurementHub.requirePrefs(prefs);
        hub.clock.getClass();
        boolean expired = prefs.isSessionExpired(System.currentTimeMillis());
        if (expired) {
            prefs.pendingSessionStart.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                MeasurementLog log = hub.log;
                MeasurementHub.requireLog(log);
                log.verbose.log("Detected application was in foreground");
                hub.clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * With no handler attached it returns without calling result at all. Every JSON failure is
     * reported as error code "error" with the exception message.
     */
    @Override
    public void onMethodCall(ChannelCall call, CallResult result) {
        HandlerHolder holder = (HandlerHolder)target;
        if (holder.handler == null) {
            return;
        }
        String method = call.method;
        Object arguments = call.arguments;
        switch (method) {
        case "TextInput.setPlatformViewClient":
            try {
                JSONObject json = (JSONObject)arguments;
                int platformViewId = json.getInt("platformViewId");
                // A missing usesVirtualDisplay counts as false. The virtual-display case (kind 3)
                // focuses the view and restarts input at once, while the other case (kind 4) only
                // sets kind 4 and clears j.
                boolean usesVirtualDisplay = json.optBoolean("usesVirtualDisplay", false);
                h_2 plugin = (h_2)holder.handler.target;
                if (usesVirtualDisplay) {
                    plugin.a.requestFocus();
                    plugin.e = new TargetSpec(3, platformViewId);
                    plugin.b.restartInput(plugin.a);
                    plugin.i = false;
                } else {
                    plugin.getClass();
                    plugin.e = new TargetSpec(4, platformViewId);
                    plugin.j = null;
                }
                ((ChannelResult)result).success(null);
                return;
            } catch (JSONException e) {
                ((ChannelResult)result).error("error", e.getMessage(), null);
                return;
            }
        case "TextInput.setEditingState":
            try {
                JSONObject json = (JSONObject)arguments;
                holder.handler.setEditingState(EditingState.fromJson(json));
                ((ChannelResult)result).success(null);
                return;
            } catch (JSONException e) {
                ((ChannelResult)result).error("error", e.getMessage(), null);
                return;
            }
        case "TextInput.setClient":
            try {
                // Arguments are a two-element array, the client id and then the config object.
                // NoSuchFieldException from TextInputConfig.fromJson is reported the same way as a
                // JSON error.
                JSONArray array = (JSONArray)arguments;
                int clientId = array.getInt(0);
                JSONObject json = array.getJSONObject(1);
                holder.handler.setClient(clientId, TextInputConfig.fromJson(json));
                ((ChannelResult)result).success(null);
                return;
            } catch (JSONException e) {
                ((ChannelResult)result).error("error", e.getMessage(), null);
                return;
            } catch (NoSuchFieldException e) {
                ((ChannelResult)result).error("error", e.getMessage(), null);
                return;
            }
        case "TextInput.hide":{
                h_2 plugin = (h_2)holder.handler.target;
                // A kind-4 client gets only d(); the soft keyboard is hidden only for other kinds.
                if (plugin.e.kind == 4) {
                    plugin.d();
                    ((ChannelResult)result).success(null);
                    return;
                }
                plugin.d();
                IBinder iBinder = plugin.a.getApplicationWindowToken();
                plugin.b.hideSoftInputFromWindow(iBinder, 0);
                ((ChannelResult)result).success(null);
                return;
            }
        case "TextInput.show":{
            h_2 plugin = (h_2)holder.handler.target;
            View view = plugin.a;
            TextInputConfig config = plugin.f;
            InputMethodManager inputMethodManager = plugin.b;
            // A config whose input type is 11 hides the keyboard instead of showing it; with no
            // config the keyboard is shown.
            boolean hideKeyboard = config != null && config.inputType.type == 11;
            if (hideKeyboard) {
                plugin.d();
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            } else {
                view.requestFocus();
                inputMethodManager.showSoftInput(view, 0);
            }
            ((ChannelResult)result).success(null);
            return;
        }
        case "TextInput.sendAppPrivateCommand":
            try {
                JSONObject json = (JSONObject)arguments;
                // getString throws when either key is missing, so both are required. An empty data
                // string sends the command with a null bundle.
                String action = json.getString("action");
                String data = json.getString("data");
                Bundle bundle = null;
                if (data != null && !data.isEmpty()) {
                    bundle = new Bundle();
                    bundle.putString("data", data);
                }

                h_2 plugin = (h_2)holder.handler.target;
                plugin.b.sendAppPrivateCommand(plugin.a, action, bundle);
                ((ChannelResult)result).success(null);
                return;
            } catch (JSONException e) {
                ((ChannelResult)result).error("error", e.getMessage(), null);
                return;
            }
        case "TextInput.setEditableSizeAndTransform":
            try {
                JSONObject json = (JSONObject)arguments;
                double width = json.getDouble("width");
                double height = json.getDouble("height");
                JSONArray transformArray = json.getJSONArray("transform");
                double[] transform = new double[16];
                // Only the first 16 transform entries are read; a shorter array throws and is
                // reported as an error.
                for (int n = 0; n < 16; n++) {
                    transform[n] = transformArray.getDouble(n);
                }
                holder.handler.updateEditableTransform(width, height, transform);
                ((ChannelResult)result).success(null);
                return;
            } catch (JSONException e) {
                ((ChannelResult)result).error("error", e.getMessage(), null);
                return;
            }
        case "TextInput.finishAutofillContext": {
            TextInputHandler handler = holder.handler;
            // Fails when the argument is not a Boolean. Below API 26 nothing happens, yet success
            // is always returned.
            boolean shouldSave = (boolean)arguments;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                handler.getClass();
            } else {
                AutofillManager autofillManager = ((h_2)handler.target).c;
                if (autofillManager != null) {
                    if (shouldSave) {
                        autofillManager.commit();
                    } else {
                        autofillManager.cancel();
                    }
                }

            }
            ((ChannelResult)result).success(null);
            return;
        }
        case "TextInput.clearClient": {
            h_2 plugin = (h_2)holder.handler.target;
                // A virtual-display client (kind 3) survives clearClient; every other kind is torn
                // down and reset to kind 1 with no config or rect.
                if (plugin.e.kind != 3) {
                    plugin.h.e(plugin);
                    plugin.d();
                    plugin.f = null;
                    plugin.e(null);
                    plugin.e = new TargetSpec(1, 0);
                    plugin.m = null;
                }
                ((ChannelResult)result).success(null);
                return;
        }
        case "TextInput.requestAutofill": {
            TextInputHandler handler = holder.handler;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                h_2 plugin = (h_2)handler.target;
                if (plugin.c != null && plugin.g != null) {
                    // Uses the hash code of the autofill id string as the virtual view id. The
                    // stored rect is shifted to screen coordinates: rect (25, 50, 276, 100) with
                    // the view at (0, 300) becomes (25, 350, 276, 400).
                    String autofillId = (String)plugin.f.autofill.primary;
                    int[] location = new int[2];
                    View view = plugin.a;
                    view.getLocationOnScreen(location);
                    Rect rect = new Rect(plugin.m);
                    rect.offset(location[0], location[1]);
                    plugin.c.notifyViewEntered(view, autofillId.hashCode(), rect);
                }
            }
            ((ChannelResult)result).success(null);
            return;
        }
        default:
            ((ChannelResult)result).notImplemented();
            return;
        }
    }

    /**
     * Follows the coroutine convention: returns the suspension marker when the source suspends,
     * and Unit once it completes.
     */
    @Override
    public Object collect(StreamCollector collector, Resumption continuation) {
        ForwardingCollector forwardingCollector = new ForwardingCollector(collector, 0);
        Object object = ((StateSource)target).collect(forwardingCollector, continuation);
        return object == SuspendMarker.COROUTINE_SUSPENDED ? object : UnitValue.INSTANCE;
    }

    /**
     * Installs the sink before update, so the relay can emit to it at once.
     */
    @Override
    public void listen(Object arguments, EventOutput events) {
        EventRelay relay = (EventRelay)target;
        relay.output = events;
        relay.update();
    }

    public void onSessionActivity(long timestamp, boolean flag) {
        SessionTracker tracker = (SessionTracker)target;
        tracker.ensureWorkerThread();
        tracker.ensureActive();
        MeasurementHub hub = tracker.hub;
        MeasurementPrefs prefs = hub.prefs;
        MeasurementHub.requirePrefs(prefs);
        // Expiry is judged against the given timestamp before lastActivityTime is overwritten with
        // it. An expired session also resets the hub's session store.
        boolean expired = prefs.isSessionExpired(timestamp);
        if (expired) {
            prefs.pendingSessionStart.set(true);
            hub.sessionStore().reset();
        }
        prefs.lastActivityTime.set(timestamp);
        // Starts a session for any pending flag, including one left by checkForeground.
        if (prefs.pendingSessionStart.get()) {
            startSession(timestamp);
        }
    }

    /**
     * Does nothing when the hub is disabled, and leaves pendingSessionStart set in that case. The
     * elapsed-realtime value only feeds the verbose log.
     */
    public void startSession(long timestamp) {
        SessionTracker tracker = (SessionTracker)target;
        tracker.ensureWorkerThread();
        MeasurementHub hub = tracker.hub;
        if (hub.isEnabled()) {
            MeasurementPrefs prefs = hub.prefs;
            MeasurementHub.requirePrefs(prefs);
            prefs.lastActivityTime.set(timestamp);
            hub.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLog log = hub.log;
            MeasurementHub.requireLog(log);
            log.verbose.logValue(elapsedRealtime, "Session started, time");
            // The session id is the timestamp in whole seconds, so 12,345,678 ms gives 12,345. It
            // is written as the "_sid" user property, the stored id and the "_s" event payload.
            long sessionSeconds = timestamp / 1000;
            EventLogger eventLogger = hub.eventLogger;
            MeasurementHub.requireEventLogger(eventLogger);
            eventLogger.setUserProperty(timestamp, sessionSeconds, "auto", "_sid");
            prefs.sessionId.set(sessionSeconds);
            prefs.pendingSessionStart.set(false);
            Bundle sessionBundle = new Bundle();
            sessionBundle.putLong("_sid", sessionSeconds);
            eventLogger.logEventAt(timestamp, sessionBundle, "auto", "_s");
            // A "_ssr" event follows only for a non-empty stored referrer.
            String referrer = prefs.referrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                eventLogger.logEventAt(timestamp, referrerBundle, "auto", "_ssr");
            }
        }
    }

    /**
     * Kind 11 wraps PoolSettings built on TaskScheduler.INSTANCE with minutes as the time unit;
     * any other kind wraps an empty CopyOnWriteArrayList.
     */
    public TextInputHandler(int kind) {
        switch (kind) {
            case 11: {
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Checks.notNull(timeUnit, "timeUnit");
                PoolSettings poolSettings = new PoolSettings(TaskScheduler.INSTANCE, timeUnit);
                target = poolSettings;
                return;
            }
            default: {
                target = new CopyOnWriteArrayList();
                return;
            }
        }
    }

    /**
     * Only a one-character string is parsed through ConsentParser.fromCode. Null, empty or longer
     * strings such as "ab" give ConsentValue.UNINITIALIZED.
     */
    public static TextInputHandler ofText(String str) {
        ConsentValue value;
        if (!TextUtils.isEmpty(str)) {
            if (str.length() <= 1) {
                value = ConsentParser.fromCode(str.charAt(0));
                return new TextInputHandler(value);
            }
        }
        value = ConsentValue.UNINITIALIZED;
        return new TextInputHandler(value);
    }

    /**
     * Leaves target null.
     */
    public TextInputHandler() {
    }
}
