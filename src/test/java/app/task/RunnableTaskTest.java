/*
 * Drives RunnableTask with many target, kind and argument combinations under Robolectric and
 * checks each effect on the target. Each run builds a task and calls run directly, so that work
 * happens on the test thread before the assertions. Work that a task posts waits for the looper,
 * and the last test runs its task through CompletableFuture instead. The instance initializer
 * wires a shared session into handler and the player into wrapper, and routes reported messages,
 * causes and player events into the lists and the map the tests read. pending and reply drive the
 * kind-3 path: pending stores a request under a sequence number, and reply feeds lines that answer
 * it.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import X2.M0_2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Pair;
import androidx.profileinstaller.ProfileInstallerInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import messaging.DataCodec;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric supplies the Android classes and the main looper, services and logs that several
 * tests inspect.
 */
@RunWith(RobolectricTestRunner.class)
public class RunnableTaskTest {
  /**
   * Equal to Long.MIN_VALUE plus one. The prepared-source and empty-timeline tests pass it in or
   * expect it as a long.
   */
  static final long UNSET = -9223372036854775807L;
  /**
   * JUnit makes a new instance for each test method, so these fields and the wiring below start
   * fresh in every test.
   */
  final I0.o_2 session = new I0.o_2();
  final M0_2 handler = new M0_2(null, 0, null);
  /**
   * messages and causes grow together, one pair per report, so causes.get(i) belongs to
   * messages.get(i).
   */
  final List<String> messages = new ArrayList<>();
  final List<Throwable> causes = new ArrayList<>();
  final w0.C_2 player = new w0.C_2();
  final S0.v_2 wrapper = new S0.v_2();
  /**
   * Both player listeners put into heard, so it keeps the last event per id and a later event with
   * the same id replaces the earlier one.
   */
  final Map<Integer, Object> heard = new HashMap<>();

  /**
   * Builds and runs one task on the calling thread. Any exception from run reaches the test, which
   * the assertThrows checks rely on.
   */
  static void run(Object target, int kind, Object argument) {
    new RunnableTask(target, kind, argument).run();
  }

  {
    session.A = (message, cause) -> {
      messages.add(message);
      causes.add(cause);
    };
    session.H = Uri.parse("rtsp://h/s");
    session.G = new A1.H_2(3, null, null);
    // session.G and the session point at each other, and the redirect, retry and peer-request
    // tests read fields of session.G after a reply.
    session.G.D = session;
    // Ties handler to the session whose pending map and reporting lambda the reply tests use.
    handler.C = session;
    wrapper.b = new w0.z_2();
    // This player's listeners feed heard, so kinds 12, 13, 14 and 99 run on wrapper can be checked
    // through that map.
    wrapper.b.a = player;
    player.L.all.add(heard::put);
    // The second listener gets a time, an id and an event, and keeps only the id and the event.
    player.R.listeners.add((time, id, event) -> heard.put(id, event));
  }

  /**
   * Feeds the lines to handler as kind 3. Tests end the headers with an empty string, and lines
   * after it, as in the s=Talk case, follow as the body.
   */
  void reply(String... lines) {
    run(handler, 3, new D3.b0_2((Object[]) lines));
  }

  /**
   * Registers an outstanding request under its sequence number, with a method number and optional
   * header lines. A reply whose CSeq matches is answered against it. The expected messages show
   * method 2 reported as DESCRIBE, 4 as OPTIONS and 10 as SETUP.
   */
  void pending(int sequence, int method, String... headers) {
    I0.D_2 request = new I0.D_2();
    request.b = method;
    j4.c_2 builder = new j4.c_2(0);
    builder.z(List.of(headers));
    request.c = builder.B();
    session.pending.put(sequence, request);
  }

  @Test
  public void typefaceReachesCallback() {
    List<Typeface> got = new ArrayList<>();
    // Kind 0 passes the Typeface argument to the callback exactly once.
    run(new TypefaceCallback(got::add), 0, Typeface.DEFAULT);
    assertEquals(List.of(Typeface.DEFAULT), got);
  }

  @Test
  public void trackedEntryForKeyRefreshes() {
    D0.b_2 tracked = new D0.b_2();
    C0.l_2 tracker = new C0.l_2();
    tracker.B.D.put("k", tracked);
    C0.s_2 owner = new C0.s_2();
    owner.C = new j4.c_2(0);
    owner.C.B = tracker;
    C0.k_2 key = new C0.k_2();
    key.M = "k";
    // Kind 1 looks up key.M in the tracker reached through owner.C.B, and the entry stored under k
    // gets its refresh flag set.
    run(owner, 1, key);
    assertTrue(tracked.refresh);
  }

  @Test
  public void deferredLoadClearsPendingFlagAndLoads() {
    D0.b_2 loader = new D0.b_2();
    loader.I = true;
    Uri uri = Uri.parse("content://x");
    run(loader, 2, uri);
    assertFalse(loader.I);
    assertSame(uri, loader.uri);
  }

  @Test
  public void okRepliesAreMatchedByCSeqAndActedOn() {
    pending(1, 4);
    // The header name is lowercase here, so CSeq matching ignores case. The Public list becomes
    // [4, 2], that is, OPTIONS then DESCRIBE.
    reply("RTSP/1.0 200 OK", "cseq: 1", "Public: OPTIONS, DESCRIBE", "");
    assertEquals(List.of(4, 2), ((j4.c_2) handler.w).B);
    // CSeq 1 has already been answered, so this 404 finds no pending request, and the closing
    // isEmpty check shows it reports nothing.
    reply("RTSP/1.0 404 Not Found", "CSeq: 1", "");
    pending(2, 2);
    // The body after the blank line is parsed, and its s line can be read from the description
    // stored in handler.t.
    reply("RTSP/1.0 200 OK", "CSeq: 2", "", "v=0", "s=Talk");
    M0_2 described = (M0_2) handler.t;
    assertEquals(List.of("Talk"), ((D3.J_2) described.description).d("s"));
    pending(3, 5);
    pending(4, 12);
    // Replies for methods 5 and 12 both succeed, after which handler.x is expected to be 1.
    reply("RTSP/1.0 200 OK", "CSeq: 3", "");
    reply("RTSP/1.0 200 OK", "CSeq: 4", "");
    assertEquals(1, handler.x);
    assertTrue(messages.isEmpty());
  }

  @Test
  public void playAndSetupRepliesAreParsed() {
    pending(1, 6);
    // npt=1.5- gives a range start of 1500, which is 1.5 times 1000. track1 resolves against
    // session.H.
    reply("RTSP/1.0 200 OK", "CSeq: 1", "Range: npt=1.5-", "RTP-Info: url=track1;seq=7;rtptime=9", "");
    M0_2 played = (M0_2) handler.y;
    assertEquals(1500, played.range.start);
    I0.F track = (I0.F) played.timing.get(0);
    assertEquals(Uri.parse("rtsp://h/s/track1"), track.uri);
    pending(2, 6);
    // With no Range header, the range is the shared I0.E_2.c, and an RTP-Info entry with only seq
    // adds no timing entry.
    reply("RTSP/1.0 200 OK", "CSeq: 2", "RTP-Info: seq=1", "");
    played = (M0_2) handler.y;
    assertSame(I0.E_2.c, played.range);
    assertTrue(played.timing.isEmpty());
    pending(5, 6);
    // npt=now- is accepted: no cause is reported, and the start is 0.
    reply("RTSP/1.0 200 OK", "CSeq: 5", "Range: npt=now-", "");
    assertTrue(causes.isEmpty() && ((M0_2) handler.y).range.start == 0);
    pending(3, 10);
    // timeout=30 becomes a timeoutMs of 30000, which is 30 times 1000, and the text before the
    // semicolon becomes the id.
    reply("RTSP/1.0 200 OK", "CSeq: 3", "Session: abc;timeout=30", "Transport: RTP/AVP/TCP", "");
    A0.u_2 setup = (A0.u_2) handler.z;
    assertEquals("abc", setup.session.id);
    assertEquals(30_000, setup.session.timeoutMs);
    pending(4, 10);
    // A SETUP reply without a Session header is reported, and the first recorded cause wraps a
    // p0.D_2.
    reply("RTSP/1.0 200 OK", "CSeq: 4", "Transport: RTP/AVP/TCP", "");
    assertTrue(causes.get(0).getCause() instanceof p0.D_2);
  }

  @Test
  public void redirectAndUnsupportedTransport() {
    // O is set to 5 so that the 301 can be seen resetting it to 0.
    session.O = 5;
    pending(1, 4);
    // The Location carries user u and password p. These move into session.J, the new URI keeps
    // only the host and path, and session.G.uri follows it.
    reply("RTSP/1.0 301 Moved", "CSeq: 1", "Location: rtsp://u:p@h2/x", "");
    assertEquals(0, session.O);
    assertEquals(Uri.parse("rtsp://h2/x"), session.H);
    assertEquals(Pair.create("u", "p"), session.J);
    assertEquals(session.H, session.G.uri);
    // With O at -1, a 302 that has no Location leaves O unchanged and reports the redirection
    // message.
    session.O = -1;
    pending(2, 4);
    reply("RTSP/1.0 302 Found", "CSeq: 2", "");
    assertEquals(-1, session.O);
    // The two SETUP requests differ only in their Transport header. Both 461 replies report SETUP
    // 461, but the causes differ by class, as checked below.
    pending(3, 10, "Transport: RTP/AVP;unicast");
    pending(4, 10, "Transport: RTP/AVP/TCP");
    reply("RTSP/1.0 461 Unsupported Transport", "CSeq: 3", "");
    reply("RTSP/1.0 461 Unsupported Transport", "CSeq: 4", "");
    assertEquals(List.of("Redirection without new location.", "SETUP 461", "SETUP 461"), messages);
    // Index 0 pairs with the redirection message, so the causes of the two 461 replies sit at
    // indexes 1 and 2.
    assertEquals(I0.v_2.class, causes.get(1).getClass());
    assertEquals(C0.v_2.class, causes.get(2).getClass());
  }

  @Test
  public void unauthorizedIsRetriedOnceThenStatusesAreErrors() {
    pending(1, 2);
    // With no credentials in session.J, this first 401 is reported at once as DESCRIBE 401.
    reply("RTSP/1.0 401 Unauthorized", "CSeq: 1", "");
    // With credentials set, the next two 401s each offer two Basic challenges and one Digest. The
    // first is retried, leaving G.retries at 1, and only the second adds a DESCRIBE 401.
    session.J = Pair.create("u", "p");
    for (int sequence = 2; sequence <= 3; sequence++) {
      pending(sequence, 2);
      reply("RTSP/1.0 401 Unauthorized", "CSeq: " + sequence, "WWW-Authenticate: Basic realm=\"a\"",
          "WWW-Authenticate: Digest nonce=\"n\"", "WWW-Authenticate: Basic realm=\"b\"", "");
    }
    assertEquals(2, session.N.a);
    assertEquals(1, session.G.retries);
    pending(4, 4);
    // A 404 for a pending OPTIONS request is reported as OPTIONS 404.
    reply("RTSP/1.0 404 Not Found", "CSeq: 4", "");
    assertEquals(List.of("DESCRIBE 401", "DESCRIBE 401", "OPTIONS 404"), messages);
  }

  @Test
  public void peerRequestIsAnsweredMethodNotAllowed() {
    session.C = "ua";
    session.K = "s1";
    session.I = new I0.o_2.Channel();
    // The peer sends its own OPTIONS request. The answer is a 405 that echoes CSeq 7, adds the
    // session's User-Agent and Session values, and ends with two empty lines.
    reply("OPTIONS rtsp://h/ RTSP/1.0", "CSeq: 7", "");
    assertEquals(
        List.of("RTSP/1.0 405 Method Not Allowed", "User-Agent: ua", "CSeq: 7", "Session: s1", "", ""),
        session.I.sent);
    // session.G.B becomes 8, one more than the peer's CSeq.
    assertEquals(8, session.G.B);
    // An unknown method name, FOO, throws IllegalArgumentException out of run.
    assertThrows(IllegalArgumentException.class, () -> reply("FOO rtsp://h/ RTSP/1.0", "CSeq: 8", ""));
  }

  @Test
  public void bytesAreWrittenAndWriteFailureSwallowed() {
    I0.z_2 writer = new I0.z_2();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    writer.A = out;
    // Kind 4 writes the byte array to writer.A unchanged.
    run(writer, 4, new byte[] {1, 2});
    assertArrayEquals(new byte[] {1, 2}, out.toByteArray());
    // An unconnected PipedOutputStream throws IOException on write. No assertion follows the next
    // run, so the test passes only if run does not throw.
    writer.A = new PipedOutputStream();
    writer.D = new I0.o_2.Channel();
    run(writer, 4, new byte[] {3});
  }

  @Test
  public void profileInstallIsPostedFiveToSixSecondsLater() {
    Context context = RuntimeEnvironment.getApplication();
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    // Kind 5 posts its work to the main looper rather than running it now.
    run(new ProfileInstallerInitializer(), 5, context);
    // The delay is read from the next scheduled task. Any value from 5000 up to, but not
    // including, 6000 ms is accepted.
    long delay = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    assertTrue(delay >= 5000 && delay < 6000);
    // Idling for six seconds covers the longest accepted delay, after which I1.e.ran holds the
    // context.
    looper.idleFor(Duration.ofSeconds(6));
    assertSame(context, I1.e.ran);
  }

  @Test
  public void preparedSourceSetsDurationLiveFlagAndNotifies() {
    M0.P_2 period = new M0.P_2();
    // With V true, the first run keeps the given source in Z, sets c0 to 7, and reports UNSET,
    // false and true to the G callback.
    period.V = true;
    List<Object> got = new ArrayList<>();
    period.G = (duration, seekable, live) -> got.addAll(List.of(duration, seekable, live));
    U0.C_2 media = new U0.t_2(UNSET);
    run(period, 6, media);
    assertSame(media, period.Z);
    assertEquals(7, period.c0);
    assertEquals(List.of(UNSET, false, true), got);
    // With V false and R set, a0 takes the source's 5000 while Z then answers k() with UNSET. c0
    // becomes 1, and prepared is set.
    period.R = new h1.b_2();
    period.V = false;
    run(period, 6, new U0.t_2(5000));
    assertEquals(UNSET, period.Z.k());
    assertEquals(5000, period.a0);
    assertEquals(1, period.c0);
    assertTrue(period.prepared);
  }

  @Test
  public void provideStoresOnceAndRefusesSecond() {
    P3.p_2 provider = new P3.p_2();
    b4.a_2 value = () -> "v";
    // Kind 7 stores the value in b and leaves a null. A second call with the same value throws
    // with the message checked below.
    run(provider, 7, value);
    assertSame(value, provider.b);
    assertNull(provider.a);
    assertEquals("provide() can be called only once.",
        assertThrows(IllegalStateException.class, () -> run(provider, 7, value)).getMessage());
  }

  @Test
  public void providerIsBufferedUntilSetExists() {
    P3.o_2 set = new P3.o_2();
    b4.a_2 provider = () -> "v";
    // While set.b is null, kind 8 keeps the provider itself in set.a.
    run(set, 8, provider);
    assertEquals(Set.of(provider), set.a);
    set.b = new HashSet<>();
    // Once set.b exists, the provider's value, v, is added to set.b instead.
    run(set, 8, provider);
    assertEquals(Set.of("v"), set.b);
  }

  @Test
  public void eventReachesHandlerKeyedInEntry() {
    List<Y3.a_2> got = new ArrayList<>();
    Y3.a_2 event = new Y3.a_2();
    // The target is a map entry whose key is the handler. The event reaches that handler, and the
    // value x is not checked.
    run(Map.entry((Y3.b_2) got::add, "x"), 9, event);
    assertEquals(List.of(event), got);
  }

  @Test
  public void delegateRunsWithPriorityAndPolicy() {
    Q3.a_2 settings = new Q3.a_2();
    settings.c = 10;
    settings.d = new StrictMode.ThreadPolicy.Builder().detectDiskWrites().penaltyLog().build();
    Object[] seen = new Object[2];
    // Kind 10 runs the runnable with settings.c as the thread priority and settings.d as the
    // StrictMode policy, and the runnable records both.
    run(settings, 10, (Runnable) () -> {
      seen[0] = Process.getThreadPriority(Process.myTid());
      seen[1] = StrictMode.getThreadPolicy().toString();
    });
    // Resetting before the assertion keeps the disk-write policy on this thread from outlasting
    // the test, even if the check fails.
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    assertArrayEquals(new Object[] {10, settings.d.toString()}, seen);
  }

  @Test
  public void callableValueOrExceptionCompletesSource() {
    Q.h_2 holder = new Q.h_2();
    Q3.i source = new Q3.i();
    holder.B = source;
    // Kind 11 calls the callable and completes the source in holder.B with the returned value.
    run((Callable<Object>) () -> "v", 11, holder);
    assertEquals("v", source.result);
    IOException failure = new IOException();
    Q3.i failed = new Q3.i();
    holder.B = failed;
    // A thrown exception completes the source with that same exception instance.
    run((Callable<Object>) () -> { throw failure; }, 11, holder);
    assertSame(failure, failed.error);
  }

  @Test
  public void availableCommandsReachListeners() {
    p0.Y_2 commands = new p0.Y_2();
    // Kind 12 stores the commands on the player and sends them as event 25.
    run(wrapper, 12, commands);
    assertSame(commands, player.B0);
    assertSame(commands, ((w0.x_2) heard.get(25)).commands);
  }

  @Test
  public void metadataIsStoredAndReachesListeners() {
    p0.o_2 metadata = new p0.o_2();
    // Kind 13 stores the metadata in player.l0 and sends event 1017 with kind 25.
    run(wrapper, 13, metadata);
    assertSame(metadata, player.l0);
    assertEquals(25, ((w0.m_2) heard.get(1017)).kind);
  }

  @Test
  public void eventsReachListenersThenMetadataIsCleared() {
    // l0 is set first so that the test can see kind 14 clear it. Event 1020 carries the events and
    // a time whose period is R.D.e.
    player.l0 = new p0.o_2();
    player.R.D.e = new M0.A_2("p", -1);
    w0.e events = new w0.e();
    run(wrapper, 14, events);
    q2.j_2 event = (q2.j_2) heard.get(1020);
    assertSame(events, event.events);
    assertSame(player.R.D.e, event.time.period);
    assertNull(player.l0);
  }

  @Test
  public void otherKindsSendEvent1013() {
    // Kind 99 on the wrapper leads to event 1013 with kind 23.
    run(wrapper, 99, new w0.e());
    assertEquals(23, ((w0.m_2) heard.get(1013)).kind);
  }

  @Test
  public void namedAppActionCompletesTaskOrFailsIt() {
    I3.g app = new I3.g();
    I3.g.apps.put("app", app);
    b3.i task = new b3.i();
    // Kind 15 looks the name up in I3.g.apps. A present app acts and the task completes without
    // error, while an absent name fails the task with IllegalStateException.
    run("app", 15, task);
    assertTrue(app.acted && task.done && task.error == null);
    b3.i failed = new b3.i();
    run("none", 15, failed);
    assertTrue(failed.error instanceof IllegalStateException);
  }

  @Test
  public void actionResultOrExceptionCompletesTask() {
    b3.i done = new b3.i();
    // Kind 16 runs the action and completes the task. Kind 21 below completes it with the returned
    // value or with the thrown exception.
    run((W4.e) () -> {}, 16, done);
    assertTrue(done.done && done.error == null);
    b3.i result = new b3.i();
    run((h4.p_2) () -> "v", 21, result);
    assertEquals("v", result.result);
    IOException failure = new IOException();
    b3.i failed = new b3.i();
    run((h4.p_2) () -> { throw failure; }, 21, failed);
    assertSame(failure, failed.error);
  }

  @Test
  public void listReachesChannel() {
    P4.h_2 channel = new P4.h_2();
    ArrayList<Object> list = new ArrayList<>();
    // Kind 17 hands the list instance itself to the channel.
    run(channel, 17, list);
    assertSame(list, channel.received);
  }

  @Test
  public void backgroundServiceHandlesIntentAndCountsDown() {
    Intent intent = new Intent("message");
    CountDownLatch latch = new CountDownLatch(1);
    // Kind 18 takes the intent as its target and the latch as its argument. A count of 0 shows the
    // latch was counted down once.
    run(intent, 18, latch);
    assertEquals(0, latch.getCount());
    assertTrue(FlutterFirebaseMessagingBackgroundService.I.handled.contains(intent));
  }

  @Test
  public void javaScriptChannelMessageIsSentWithWrapper() {
    P4.f_2 messenger = new P4.f_2();
    List<Object> sent = new ArrayList<>();
    // The handler decodes each message with DataCodec, so sent holds the JSON value that the
    // wrapper encoded.
    messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
        (bytes, reply) -> sent.add(DataCodec.INSTANCE.decodeMessage(bytes)));
    f5.p_2 wrapper = new f5.p_2();
    wrapper.b = new f5.j_2();
    wrapper.b.a = new C4.c_2();
    wrapper.b.a.C = messenger;
    // Kind 19 sends a two-item JSON array: first the id that codec.instances maps the wrapper to,
    // then the string.
    run(wrapper, 19, "hi");
    JSONArray message = (JSONArray) sent.get(0);
    assertEquals(wrapper.b.a.codec.instances.get(wrapper), message.opt(0));
    assertEquals("hi", message.opt(1));
    // A null message throws NullPointerException and sends nothing, so sent still holds one
    // message.
    assertThrows(NullPointerException.class, () -> run(wrapper, 19, null));
    assertEquals(1, sent.size());
  }

  @Test
  public void intentReachesListener() {
    List<Intent> got = new ArrayList<>();
    Intent intent = new Intent();
    // Kind 20 passes the intent to the listener.
    run((X2.T0_2) got::add, 20, intent);
    assertEquals(List.of(intent), got);
  }

  @Test
  public void jobServiceFinishesWithoutReschedule() {
    JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
    // Kind 22 with a null argument finishes the job and asks for no reschedule.
    run(service, 22, null);
    assertTrue(shadowOf(service).getIsJobFinished());
    assertFalse(shadowOf(service).getIsRescheduleNeeded());
  }

  @Test
  public void messageIdReachesCallback() {
    int[] got = new int[1];
    // Kind 23 reads 42 from the target and gives it to the callback argument.
    run((s0.l_2) () -> 42, 23, (Q0.f_2) id -> got[0] = id);
    assertEquals(42, got[0]);
  }

  @Test
  public void loadResultRunsThenIsStoredThenFollowUpRuns() {
    v4.g entry = new v4.g();
    v4.f_2 result = new v4.f_2();
    List<Object> seen = new ArrayList<>();
    // result.b and entry.e both record entry.f when they run. The expected list shows b running
    // while f is still null, then f set to result, then e running. Arrays.asList is used because
    // List.of rejects null.
    result.b = () -> seen.add(entry.f);
    entry.e = () -> seen.add(entry.f);
    run(entry, 24, result);
    assertEquals(Arrays.asList(null, result), seen);
  }

  /**
   * Builds an entry whose result has the given key and whose check through f.a.A answers retained.
   */
  static v4.g entry(Object key, boolean retained) {
    v4.g entry = new v4.g();
    entry.f = new v4.f_2();
    entry.f.key = key;
    entry.f.a = new l4.d_2();
    entry.f.a.A = (v4.e) () -> retained;
    return entry;
  }

  @Test
  public void releasedEntryIsQueuedAndKeyDroppedUnlessRetained() {
    // Before the run, queued waits in E, released sits in F, and G maps k and r to their entries.
    O4.b_2 executor = new O4.b_2();
    v4.g queued = new v4.g();
    v4.g released = entry("k", false);
    v4.g retained = entry("r", true);
    executor.E.add(queued);
    executor.F.add(released);
    executor.G.put("k", released);
    executor.G.put("r", retained);
    run(executor, 25, released);
    // Kind 25 moves released from F into E alongside queued, and passes records released before
    // queued.
    assertEquals(Set.of(queued, released), executor.E);
    assertTrue(executor.F.isEmpty());
    assertEquals(List.of(released, queued), executor.passes);
    run(executor, 25, retained);
    // Only r remains in G by the end: the entry whose check answered false lost its key, and the
    // retained one kept its key.
    assertEquals(Set.of("r"), executor.G.keySet());
  }

  /**
   * Builds playback info from a timeline, a period id paired with -1, and a position.
   */
  static w0.W_2 info(p0.O_2 timeline, Object period, long position) {
    w0.W_2 info = new w0.W_2();
    info.a = timeline;
    info.b = new M0.A_2(period, -1);
    info.d = position;
    return info;
  }

  @Test
  public void acknowledgementAppliesPlaybackInfoAtZero() {
    p0.O_2 first = new p0.O_2();
    first.periods.put("p", 500L);
    // d0 starts at 2, so two acknowledgements are needed: the first only lowers it to 1, and the
    // second applies the info.
    player.d0 = 2;
    player.D0 = info(first, "old", 0);
    player.O = List.of(new w0.B_2(), new w0.B_2());
    w0.a0_2 timeline = new w0.a0_2(first, new p0.O_2());
    A1.y_2 ack = new A1.y_2();
    ack.b = 1;
    ack.c = 3;
    ack.e = true;
    ack.f = info(timeline, "p", 2000);
    run(player, 26, ack);
    assertEquals(1, player.d0);
    assertNull(player.applied);
    run(player, 26, ack);
    // The expected position, 2500, equals the 2000 in ack.f plus the 500 stored for p in first. f0
    // is cleared, and the second holder receives timeline.h[1].
    assertArrayEquals(new Object[] {ack.f, 1, true, 3, 2500L, -1}, player.applied);
    assertFalse(player.f0);
    assertSame(timeline.h[1], ((w0.B_2) player.O.get(1)).b);
  }

  @Test
  public void emptyTimelineResetsPositionAndHoldersMustMatch() {
    p0.O_2 first = new p0.O_2();
    first.periods.put("p", 500L);
    player.D0 = info(first, "p", 0);
    // E0 and F0 start at 4 and 9 so that the reset to -1 and 0 by an empty timeline is visible.
    // The applied position is then UNSET.
    player.E0 = 4;
    player.F0 = 9;
    A1.y_2 ack = new A1.y_2();
    ack.f = info(new p0.O_2(), "p", 0);
    run(player, 26, ack);
    assertEquals(-1, player.E0);
    assertEquals(0, player.F0);
    assertArrayEquals(new Object[] {ack.f, 1, false, 0, UNSET, -1}, player.applied);
    // A timeline built from first alone makes the same acknowledgement throw
    // IllegalStateException.
    ack.f = info(new w0.a0_2(first), "p", 0);
    assertThrows(IllegalStateException.class, () -> run(player, 26, ack));
  }

  @Test
  public void messageIsDeliveredOnExternalThreadAndAlwaysMarkedDone() throws Exception {
    w0.Z_2 message = new w0.Z_2();
    message.d = 7;
    message.e = "p";
    List<Object> got = new ArrayList<>();
    message.a = (type, payload) -> got.addAll(List.of(type, payload));
    // runAsync runs the task on a pool thread and get waits for it, so delivery happens off the
    // test thread but before the checks.
    CompletableFuture.runAsync(new RunnableTask(new w0.H_2(), 27, message)).get();
    assertEquals(List.of(7, "p"), got);
    assertTrue(message.delivered && message.processed);
    w0.k_2 failure = new w0.k_2();
    w0.Z_2 failing = new w0.Z_2();
    failing.a = (type, payload) -> { throw failure; };
    // A handler failure leaves run wrapped in a RuntimeException whose cause is that failure.
    // processed is still set, and exactly one entry is logged under the checked tag.
    assertSame(failure, assertThrows(RuntimeException.class, () -> run(new w0.H_2(), 27, failing)).getCause());
    assertTrue(failing.processed);
    assertEquals(1, ShadowLog.getLogsForTag("ExoPlayerImplInternal").size());
  }
}
