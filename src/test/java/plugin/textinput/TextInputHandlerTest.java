/*
 * Drives the text input plugin by encoding method calls onto the flutter/textinput channel through
 * the bus and decoding the reply. It then checks plugin fields, the soft keyboard shadow, and the
 * calls recorded by the custom input method and autofill shadows. setUp rebuilds the holder and
 * plugin and clears the static calls list, which otherwise persists across tests. The remaining
 * tests build TextInputHandler with different argument types and check each resulting behavior:
 * load callbacks, menu removal timing, emoji loading on a worker thread, dialog content, localized
 * strings, stream collection, session event logging and consent parsing.
 */
package plugin.textinput;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.lifecycle.s_2;
import callbacks.LoaderCallback;
import editing.HandlerHolder;
import events.EventRelay;
import fragment.DialogHost;
import io.flutter.plugin.editing.h_2;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import loader.LoadRunner;
import loadstate.LoadFlags;
import localization.LocaleResources;
import measurement.ConsentValue;
import measurement.MeasurementHub;
import measurement.NetworkResponder;
import measurement.PoolSettings;
import measurement.SessionTracker;
import measurement.StateSource;
import menu.CascadingPopup;
import menu.MenuModel;
import menu.ShownMenu;
import messaging.CallCodec;
import messaging.CallHandler;
import messaging.ChannelCall;
import messaging.DataCodec;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAutofillManager;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import suspension.SuspendMarker;
import task.PendingLoad;
import units.UnitValue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TextInputHandlerTest.Imm.class, TextInputHandlerTest.Autofill.class})
public class TextInputHandlerTest {
    /** Calls that Robolectric's own shadows ignore. */
    static final List<String> calls = new ArrayList<>();

    @Implements(InputMethodManager.class)
    public static class Imm extends ShadowInputMethodManager {
        /**
         * Each restartInput call is recorded so tests can count input restarts.
         */
        @Implementation
        protected void restartInput(View view) {
            calls.add("restart");
        }
    }

    @Implements(AutofillManager.class)
    public static class Autofill extends ShadowAutofillManager {
        @Implementation
        protected void commit() {
            calls.add("commit");
        }

        @Implementation
        protected void cancel() {
            calls.add("cancel");
        }

        @Implementation
        protected void notifyViewEntered(View view, int id, Rect bounds) {
            // An entered view is recorded as its virtual id followed by the flattened bounds, for
            // example an id then "10 20 30 40".
            calls.add(id + " " + bounds.flattenToString());
        }

        @Implementation
        protected void notifyViewExited(View view, int id) {
            calls.add("exit " + id);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    // Both the plugin's handler and send() use this bus; replies come back through the callback
    // passed to send.
    private final P4.f_2 bus = new P4.f_2();
    private final EditText view = new EditText(context);
    private HandlerHolder holder;
    private h_2 plugin;
    // Set only by session(), and null in tests that do not call it.
    private MeasurementHub hub;

    @Before
    public void setUp() {
        calls.clear();
        holder = new HandlerHolder(bus);
        plugin = new h_2(view, holder);
    }

    // Decodes the argument text, encodes it as a method call on the channel, and returns the
    // decoded reply as text. It returns "no reply" if the bus never invoked the reply callback
    // before send returns.
    private String send(String channel, String method, String arguments) {
        String[] reply = {"no reply"};
        // A null argument string becomes the text "null", which decodes to a null argument.
        Object decoded = DataCodec.INSTANCE.decodeMessage(ByteBuffer.wrap(String.valueOf(arguments).getBytes()));
        bus.send(channel, CallCodec.INSTANCE.encodeMethodCall(new ChannelCall(method, decoded)),
            message -> reply[0] = String.valueOf(DataCodec.INSTANCE.decodeMessage(message)));
        return reply[0];
    }

    private String textInput(String method, String arguments) {
        return send("flutter/textinput", "TextInput." + method, arguments);
    }

    // Decoded form of a success reply with a null result.
    private static final String OK = "[null]";
    // Client id 5 with text input and one autofill field "user" whose value is bob, with no
    // composing region.
    private static final String CLIENT = "[5,{inputType:'text',autofill:{id:'user',value:{text:'bob',composingStart:-1,composingEnd:-1}}}]";

    private boolean keyboardShown() {
        // Reads keyboard visibility from the shadow of the plugin's input method manager.
        return shadowOf(plugin.b).isSoftInputVisible();
    }

    @Test
    public void spellCheckAndSensitiveContent() {
        TextInputHandler spellCheck = new TextInputHandler(bus, 1);
        new TextInputHandler(bus, 0);
        // Before a target is set, calls on either channel get no reply.
        assertEquals("no reply", send("flutter/spellcheck", "check", null));
        assertEquals("no reply", send("flutter/sensitivecontent", "check", null));
        // The target answers with the method name, which comes back as a one-element list.
        spellCheck.target = (CallHandler)(call, result) -> ((ChannelResult)result).success(call.method);
        assertEquals("[\"check\"]", send("flutter/spellcheck", "check", null));
    }

    @Test
    public void setPlatformViewClient() {
        assertEquals(OK, textInput("setPlatformViewClient", "{platformViewId:7,usesVirtualDisplay:true}"));
        // The client state changes to kind 3 with the platform view id 7, and input is restarted
        // once.
        assertEquals(List.of(3, 7), List.of(plugin.e.kind, plugin.e.id));
        assertEquals(List.of("restart"), calls);
    }

    @Test
    public void setEditingState() {
        assertEquals(OK, textInput("setEditingState", "{text:'xbc',composingStart:1,composingEnd:3}"));
        textInput("setEditingState", "{text:'xbd',composingStart:1,composingEnd:3}");
        textInput("setEditingState", "{text:'abd',composingStart:1,composingEnd:3}");
        // Only one of the three updates restarts input. All three keep the composing range 1 to 3
        // while the text changes.
        assertEquals(List.of("restart"), calls);
        assertEquals("abd", plugin.o.text);
        assertSame(plugin.o, plugin.h.state);
    }

    @Test
    public void setClient() {
        textInput("setClient", CLIENT);
        var old = plugin.h;
        assertEquals(OK, textInput("setClient", CLIENT));
        // Setting a client again detaches the plugin from the old state's listeners and registers
        // it on the new state.
        assertEquals(List.of(), old.listeners);
        assertEquals(List.of(plugin), plugin.h.listeners);
        assertEquals("bob", plugin.h.state.text);
        assertEquals(List.of(2, 5), List.of(plugin.e.kind, plugin.e.id));
        assertSame(plugin.f.autofill, plugin.g);
    }

    @Test
    public void showAndHide() {
        textInput("setClient", CLIENT);
        assertEquals(OK, textInput("show", null));
        assertTrue(view.isFocused() && keyboardShown());
        assertEquals(OK, textInput("hide", null));
        assertFalse(keyboardShown());
        // Shows the keyboard directly, so the next hide can be checked with a platform view
        // client.
        plugin.b.showSoftInput(view, 0);
        textInput("setPlatformViewClient", "{platformViewId:3}");
        textInput("hide", null);
        // While a platform view client is set, hide leaves the keyboard up.
        assertTrue(keyboardShown());
        // Two autofill exits are recorded for the user field, whose virtual id is the hashCode of
        // "user".
        assertEquals(Collections.nCopies(2, "exit " + "user".hashCode()), calls);
        // With input type none, hide still hides, but show leaves the keyboard down and makes no
        // autofill calls.
        textInput("setClient", "[1,{inputType:'none'}]");
        calls.clear();
        textInput("hide", null);
        assertFalse(keyboardShown());
        plugin.b.showSoftInput(view, 0);
        textInput("show", null);
        assertFalse(keyboardShown());
        assertEquals(List.of(), calls);
    }

    @Test
    public void sendAppPrivateCommand() {
        List<String> commands = new ArrayList<>();
        shadowOf(plugin.b).setAppPrivateCommandListener((target, action, data) -> commands.add(action + " " + data));
        assertEquals(OK, textInput("sendAppPrivateCommand", "{action:'act',data:'x'}"));
        textInput("sendAppPrivateCommand", "{action:'act',data:''}");
        // Non-empty data is sent as a bundle under the key data; empty data sends no bundle.
        assertEquals(List.of("act Bundle[{data=x}]", "act null"), commands);
    }

    @Test
    public void setEditableSizeAndTransform() {
        assertEquals(OK, textInput("setEditableSizeAndTransform", "{width:100,height:50,transform:[2,0,0,0,0,1,0,0,0,0,1,0,10,20,0,1]}"));
        // With x scaled by 2 and a translation of (10, 20), the 100 by 50 box maps to x 10..210
        // and y 20..70.
        assertEquals(new Rect(10, 20, 210, 70), plugin.m);
        // The 0.01 perspective term gives w = 1 + 0.01 * x, so the corner (100, 50) has w = 2 and
        // maps to (50, 25), while x = 0 keeps w = 1. The bounds become 0, 0, 50, 50.
        textInput("setEditableSizeAndTransform", "{width:100,height:50,transform:[1,0,0,0.01,0,1,0,0,0,0,1,0,0,0,0,1]}");
        assertEquals(new Rect(0, 0, 50, 50), plugin.m);
    }

    @Test
    public void finishAutofillContext() {
        assertEquals(OK, textInput("finishAutofillContext", "true"));
        textInput("finishAutofillContext", "false");
        // true commits the autofill context and false cancels it.
        assertEquals(List.of("commit", "cancel"), calls);
    }

    @Test
    public void clearClient() {
        textInput("setClient", CLIENT);
        var old = plugin.h;
        assertEquals(OK, textInput("clearClient", null));
        assertEquals(List.of(), old.listeners);
        // Clearing drops the configuration and autofill fields and returns the state to kind 1.
        assertTrue(plugin.f == null && plugin.g == null && plugin.e.kind == 1);
        textInput("setPlatformViewClient", "{platformViewId:7,usesVirtualDisplay:true}");
        // A platform view client survives clearClient: the kind stays 3.
        textInput("clearClient", null);
        assertEquals(3, plugin.e.kind);
    }

    @Test
    public void requestAutofill() {
        textInput("setClient", CLIENT);
        plugin.m = new Rect(10, 20, 30, 40);
        assertEquals(OK, textInput("requestAutofill", null));
        // Requesting autofill reports the user field's hashCode as the virtual id and the stored
        // rect as the bounds.
        assertEquals(List.of("user".hashCode() + " 10 20 30 40"), calls);
    }

    @Test
    public void unknownMalformedAndUnhandledCalls() {
        // An unknown method gets a reply that decodes to null, not the [null] success envelope.
        assertEquals("null", textInput("bogus", null));
        // A one-element argument list fails when index 1 is read. The error envelope holds the
        // code "error", the message and null details.
        assertEquals("[\"error\",\"Index 1 out of range [0..1)\",null]", textInput("setClient", "[5]"));
        assertEquals("[\"error\",\"Unknown input type bogus\",null]", textInput("setClient", "[5,{inputType:'bogus'}]"));
        // A null reply callback is accepted and the call still takes effect.
        bus.send("flutter/textinput", CallCodec.INSTANCE.encodeMethodCall(new ChannelCall("TextInput.show", null)), null);
        assertTrue(keyboardShown());
        // With no handler in the holder, calls are dropped without a reply.
        holder.handler = null;
        assertEquals("no reply", textInput("show", null));
    }

    // Returns the exception the load completed with, or null when it succeeded.
    private static Throwable failure(PendingLoad load) {
        return load.result.handle((value, error) -> error).join();
    }

    @Test
    public void loads() {
        IOException error = new IOException();
        PendingLoad failed = new PendingLoad("data");
        // A retry callback that carries an error stops loading and fails the pending result with
        // that same error.
        assertSame(LoadRunner.STOP, new TextInputHandler(failed).onRetry(null, 0, 0, error, 3));
        assertSame(error, failure(failed));
        PendingLoad notReady = new PendingLoad("data");
        // LoadFlags.ready is static, so each case sets it before running.
        LoadFlags.ready = false;
        new TextInputHandler(notReady).onLoadSuccess(null, 0, 0);
        // When not ready, the result fails with an exception whose message is the
        // ConcurrentModificationException class name.
        assertEquals("java.util.ConcurrentModificationException", failure(notReady).getMessage());
        PendingLoad ready = new PendingLoad("data");
        LoadFlags.ready = true;
        new TextInputHandler(ready).onLoadSuccess(null, 0, 0);
        assertEquals("data", ready.result.join());
        List<Object> responses = new ArrayList<>();
        NetworkResponder responder = (url, status, failure, bytes, headers) -> responses.addAll(List.of(url, status, failure));
        // Load failures are passed to the responder with url, status and error.
        new TextInputHandler(responder).onLoadFailed("u", 404, error, null, null);
        assertEquals(List.of("u", 404, error), responses);
    }

    @Test
    public void menuRemoval() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel first = new MenuModel();
        ShownMenu second = new ShownMenu(new MenuModel());
        popup.shownMenus.addAll(List.of(new ShownMenu(first), second));
        TextInputHandler handler = new TextInputHandler(popup);
        // Cancelling before the delay passes keeps both menus, even after 300 ms.
        handler.scheduleRemoval(first, null);
        handler.cancelRemoval(first, null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(2, popup.shownMenus.size());
        handler.scheduleRemoval(first, null);
        // The removal fires at exactly 200 ms: the menu after first is still shown at 199 ms and
        // is gone at 200 ms.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertTrue(popup.shownMenus.contains(second));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(popup.shownMenus.contains(second));
    }

    @Test
    public void initEmojiAsync() throws InterruptedException {
        List<Object> seen = new ArrayList<>();
        CountDownLatch failed = new CountDownLatch(1);
        new TextInputHandler("metadata").initEmojiAsync(new LoaderCallback() {
            @Override
            public void onLoaded(Object metadata) {
                seen.addAll(List.of(Thread.currentThread(), metadata));
                // onLoaded throws, which shows that an exception raised there is routed to
                // onFailed.
                throw new IllegalStateException("bad font");
            }

            @Override
            public void onFailed(Throwable error) {
                seen.add(error.getMessage());
                failed.countDown();
            }
        });
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        Thread worker = (Thread)seen.get(0);
        // The worker is joined to confirm it ends after reporting the failure.
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertEquals(List.of(worker, "metadata", "bad font"), seen);
        // onLoaded ran on a worker thread with this name, not on the test thread.
        assertEquals("EmojiCompatInitializer", worker.getName());
    }

    @Test
    public void dialogContent() {
        DialogHost host = new DialogHost();
        host.showsDialog = true;
        host.view = new View(context);
        host.dialog = new Dialog(context);
        TextInputHandler handler = new TextInputHandler(host);
        // The first call places the fragment view inside the dialog's content frame.
        handler.e(new s_2() {});
        assertEquals(android.R.id.content, ((View)host.view.getParent()).getId());
        // A second call on the same host throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> handler.e(new s_2() {}));
    }

    @Test
    public void getLocalizedString() {
        TextInputHandler handler = new TextInputHandler(new LocaleResources(context));
        assertEquals("Text Input", handler.getLocalizedString("app_name", null));
        // The locale argument selects translated resources; null uses the default ones.
        assertEquals("Saisie de texte", handler.getLocalizedString("app_name", "fr"));
        // An unknown key returns null rather than throwing.
        assertNull(handler.getLocalizedString("no_such_key", null));
    }

    @Test
    public void webkitConverterProxy() {
        // The factory returns an invocation handler, so every method of the converter proxy,
        // toString included, returns "converter".
        WebViewProviderFactoryBoundaryInterface factory = () -> (proxy, method, args) -> "converter";
        assertEquals("converter", new TextInputHandler(factory).getWebkitToCompatConverter().toString());
    }

    @Test
    public void streamsAndEventChannels() {
        List<Object> got = new ArrayList<>();
        StateSource source = (downstream, continuation) -> {
            downstream.emit(1, continuation);
            return downstream.emit(2, continuation);
        };
        // Both values are forwarded in order, and collect returns the unit value once the source
        // finishes.
        assertSame(UnitValue.INSTANCE, new TextInputHandler(source).collect((value, continuation) -> got.add(value), null));
        source = (downstream, continuation) -> SuspendMarker.COROUTINE_SUSPENDED;
        // A suspended source makes collect pass the suspension marker back unchanged.
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, new TextInputHandler(source).collect(null, null));
        EventRelay relay = new EventRelay("on");
        TextInputHandler handler = new TextInputHandler(relay);
        handler.listen(null, got::add);
        // Only one "on" is recorded, so the update after clearCallback reaches no listener.
        handler.clearCallback(null);
        relay.update();
        assertEquals(List.of(1, 2, "on"), got);
    }

    // Creates a fresh hub, kept in hub for later assertions, and a handler over a session tracker
    // bound to the current thread.
    private TextInputHandler session() {
        hub = new MeasurementHub(context);
        return new TextInputHandler(new SessionTracker(hub, Thread.currentThread()));
    }

    private List<String> logged() {
        // Formats each logged event as origin, name and parameters.
        return hub.eventLogger.events.stream().map(event -> event[0] + " " + event[1] + " " + event[2]).toList();
    }

    @Test
    public void logError() {
        session();
        TextInputHandler handler = new TextInputHandler(hub.eventLogger);
        // An empty app id is logged as _err under origin auto, while a non-empty one throws.
        handler.logError("", "x", new Bundle());
        assertThrows(IllegalStateException.class, () -> handler.logError("app", "x", new Bundle()));
        assertEquals(List.of("auto _err Bundle[{}]"), logged());
    }

    @Test
    public void checkForeground() {
        session().checkForeground();
        // Checking the foreground consumes the pending session start flag and logs _s.
        assertFalse(hub.prefs.pendingSessionStart.get());
        assertEquals("_s", hub.eventLogger.events.get(0)[1]);
    }

    @Test
    public void onSessionActivity() {
        TextInputHandler handler = session();
        hub.sessionStore().values.put("count", 3);
        // Activity at 2000000 ms starts a session with _sid 2000, the time in seconds. The call
        // 500 ms later logs nothing new, clears the session store and updates the last activity
        // time.
        handler.onSessionActivity(2000000L, false);
        handler.onSessionActivity(2000500L, false);
        assertEquals(List.of("auto _s Bundle[{_sid=2000}]"), logged());
        assertTrue(hub.sessionStore().values.isEmpty());
        assertEquals(2000500L, (long)hub.prefs.lastActivityTime.get());
    }

    @Test
    public void startSession() {
        TextInputHandler handler = session();
        hub.prefs.referrer.set("r");
        handler.startSession(1234567L);
        // The session id is the start time in seconds, 1234567 / 1000 = 1234, set as user property
        // _sid at time 1234567.
        assertEquals(List.of("auto", "_sid", 1234L, 1234567L), List.of(hub.eventLogger.userProperties.get(0)));
        // A stored referrer adds an _ssr event that carries it as _ffr.
        assertEquals(List.of("auto _s Bundle[{_sid=1234}]", "auto _ssr Bundle[{_ffr=r}]"), logged());
    }

    @Test
    public void ofTextAndPoolSettings() {
        assertSame(ConsentValue.GRANTED, TextInputHandler.ofText("G").target);
        // "G" maps to GRANTED, while the two-letter "GD" maps to UNINITIALIZED.
        assertSame(ConsentValue.UNINITIALIZED, TextInputHandler.ofText("GD").target);
        // Argument 11 yields pool settings in minutes, while 5 yields an empty list.
        PoolSettings settings = (PoolSettings)new TextInputHandler(11).target;
        assertSame(TimeUnit.MINUTES, settings.timeUnit);
        assertEquals(List.of(), new TextInputHandler(5).target);
    }
}
