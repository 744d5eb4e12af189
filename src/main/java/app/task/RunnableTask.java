/*
 * Wraps one deferred action in a Runnable. The constructor stores an integer kind, a target and an
 * argument, and run() switches on kind. Each branch casts target and argument to the types it
 * expects and does that one step. The steps include font callbacks, RTSP response and request
 * handling, media player state updates, completing tasks, thread setup, Flutter channel messages
 * and job scheduling. The fields are final, so an instance can be posted and run later unchanged.
 * A target or argument of the wrong type for its kind fails with ClassCastException when run.
 */
package app.task;

import A0.u_2;

import A1.y_2;

import C0.s_2;
import C0.v_2;

import D3.I_2;
import D3.J_2;
import D3.b0_2;

import D5.q_2;

import I0.B_2;
import I0.C_2;
import I0.D_2;
import I0.E_2;
import I0.F;
import I0.z_2;

import M0.A_2;
import M0.P_2;

import U0.t_2;

import X2.M0_2;
import X2.T0_2;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import p0.M_2;
import p0.O_2;
import p0.Y_2;

import w0.H_2;
import w0.W_2;
import w0.Z_2;
import w0.a0_2;
import w0.x_2;

/** Runs one of several deferred actions, selected by {@code kind}, on a target and an argument. */
public final class RunnableTask implements Runnable {
  /**
   * Picks the branch of run(). Values 0 through 27 each have a case, and any other value takes the
   * default branch.
   */
  public final int kind;
  /**
   * The object the selected branch acts on; the type it must have depends on kind.
   */
  public final Object target;
  /**
   * The second input to the branch, such as a payload, a callback, a latch or a task to complete.
   */
  public final Object argument;

  /**
   * The parameter order here is target, kind, argument; the four-argument constructor takes kind
   * last.
   */
  public RunnableTask(Object target, int kind, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  /**
   * Runs under the executor's lock. It removes the entry from executor.F, adds it to executor.E
   * and may remove its f.a() value from executor.G. It then calls i() on this entry and on each
   * entry that was already in E before this call.
   */
  private final void releaseEntry() {
    final O4.b_2 executor = (O4.b_2) target;
    final v4.g entry = (v4.g) argument;
    synchronized (executor) {
      // The copy is taken before the add, so the loop below visits only entries queued earlier.
      // Iterating a copy also keeps the loop independent of changes made to E while it runs.
      final HashSet<v4.g> queuedEntries = new HashSet<>(executor.E);
      executor.F.remove(entry);
      executor.E.add(entry);
      final l4.d_2 data = entry.f != null ? entry.f.a : null;
      // The G removal is tried only when the entry has no f.a or when j() on that value's A
      // returns false.
      if (data == null || !((v4.e) data.A).j()) {
        if ((entry.f != null ? entry.f.a() : null) != null) {
          executor.G.remove(entry.f != null ? entry.f.a() : null);
        }
      }
      // The new entry goes to i() first, ahead of the older entries.
      executor.i(entry);
      for (final v4.g queuedEntry : queuedEntries) {
        executor.i(queuedEntry);
      }
    }
  }

  /**
   * Calls c(d, e) on message.a, and b(true) runs in the finally whether or not c throws. A w0.k_2
   * from either call is logged and rethrown as an unchecked RuntimeException.
   */
  private final void deliverMessage() {
    final Z_2 message = (Z_2) argument;
    ((H_2) target).getClass();
    try {
      synchronized (message) {}
      try {
        message.a.c(message.d, message.e);
      } finally {
        message.b(true);
      }
    } catch (w0.k_2 e) {
      s0.a_2.o("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
      throw new RuntimeException(e);
    }
  }

  @Override
  public final void run() {
    // Every case ends in break or return, so no case falls through into the next.
    switch (kind) {
      case 0:
        ((TypefaceCallback) target).onTypefaceLoaded((Typeface) argument);
        break;
      case 1:
        {
          final j4.c_2 tracker = ((s_2) target).C;
          final C0.k_2 key = (C0.k_2) argument;
          ((D0.b_2) ((C0.l_2) tracker.B).B.D.get(key.M)).c(true);
          break;
        }
      case 2:
        {
          final D0.b_2 cache = (D0.b_2) target;
          cache.I = false;
          cache.d((Uri) argument);
          break;
        }
      case 3:
        {
          final M0_2 handler = (M0_2) target;
          final I_2 lines = (I_2) argument;
          final I0.o_2 session = (I0.o_2) handler.C;
          session.getClass();
          // The first line decides the direction. If it matches the response-line pattern C_2.b,
          // the lines are handled as a response to a request this session sent; otherwise they are
          // handled as a request from the peer.
          if (C_2.b.matcher((CharSequence) lines.get(0)).matches()) {
            Matcher responseLineMatcher = C_2.b.matcher((CharSequence) lines.get(0));
            s0.a_2.e(responseLineMatcher.matches());
            String statusCodeString = responseLineMatcher.group(1);
            statusCodeString.getClass();
            // This parseInt and the CSeq parse below run before the try, so a bad number is not
            // reported to the session.
            int statusCode = Integer.parseInt(statusCodeString);
            // The first empty line separates headers from body. For lines [status, "CSeq: 3", "",
            // body], headerStart is 2, the headers are subList(1, 2) and the body is everything
            // after index 2.
            final int headerStart = lines.indexOf("");
            s0.a_2.e(headerStart > 0);
            final List headerLines = lines.subList(1, headerStart);
            final j4.c_2 headers = new j4.c_2(12);
            headers.z(headerLines);
            final I0.p_2 headerList = new I0.p_2(headers);
            // The lines after the blank line are turned into one body string by C3.g's d().
            final String messageBody =
                new C3.g(C_2.h, 0).d(lines.subList(headerStart + 1, lines.size()));
            final A1.H_2 responseMessage = new A1.H_2(statusCode, headerList, messageBody);
            I0.p_2 header = (I0.p_2) responseMessage.C;
            final String headerString = header.c("CSeq");
            s0.a_2.h(headerString);
            // The CSeq value pairs this response with the pending request stored under the same
            // number.
            int sequenceNumber = Integer.parseInt(headerString);
            final D_2 request = I0.o_2.h(session).get(sequenceNumber);
            // A response whose CSeq has no pending request is dropped without further work.
            if (request == null) {
              break;
            }
            // The request is removed before handling, so a second response with the same CSeq is
            // also dropped.
            I0.o_2.h(session).remove(sequenceNumber);
            final int status = responseMessage.B;
            final int messageType = request.b;
            try {
              // Handling depends on the status code and, for 200, also on the type number of the
              // original request.
              switch (status) {
                case 200:
                  // On success, types 1, 3, 7, 8, 9, 11 and 12 need no follow-up. Types 2, 4, 5, 6
                  // and 10 each pass parsed data to a method of handler. Any other type throws
                  // IllegalStateException, which the catch below does not handle.
                  switch (messageType) {
                    case 1:
                    case 3:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                      return;
                    case 2:
                      handler.t(new M0_2(header, 25, I0.I_2.a((String) responseMessage.D)));
                      return;
                    case 4:
                      // The Public header is parsed by C_2.b and passed to w().
                      handler.w(new j4.c_2(C_2.b(header.c("Public"))));
                      return;
                    case 5:
                      handler.x();
                      return;
                    case 6:
                      {
                        String range = header.c("Range");
                        // When the Range header is missing, the value E_2.c is used and nothing is
                        // parsed.
                        final E_2 playbackRange = range == null ? E_2.c : E_2.a(range);
                        b0_2 streamLimitsList;
                        try {
                          range = header.c("RTP-Info");
                          streamLimitsList =
                              range == null ? I_2.q() : F.a(I0.o_2.c(session), range);
                        } catch (p0.D_2 e) {
                          streamLimitsList = I_2.q();
                        }
                        handler.y(new M0_2(playbackRange, streamLimitsList));
                        return;
                      }
                    case 10:
                      {
                        final String sessionHeaderString = header.c("Session");
                        final String transportHeader = header.c("Transport");
                        // Session and Transport are both required. A missing one throws p0.D_2,
                        // which the outer catch reports through I0.o_2.f.
                        if (sessionHeaderString == null || transportHeader == null) {
                          throw p0.D_2.b("Missing mandatory session or transport header", null);
                        }
                        final B_2 sessionHeader = C_2.c(sessionHeaderString);
                        handler.z(new u_2(sessionHeader, 16));
                        return;
                      }
                    default:
                      throw new IllegalStateException();
                  }
                case 301:
                case 302:
                  {
                    // O is reset to 0 only when it is not -1, so a value of -1 survives the
                    // redirect.
                    if (session.O != -1) {
                      session.O = 0;
                    }
                    final String locationHeader = header.c("Location");
                    // A redirect with no Location header is reported through session.A.T, and H
                    // and J are left unchanged.
                    if (locationHeader == null) {
                      session.A.T("Redirection without new location.", null);
                      return;
                    }
                    final Uri location = Uri.parse(locationHeader);
                    // H and J are rebuilt from the new location before r() is called with the
                    // session's c value and K.
                    session.H = C_2.f(location);
                    session.J = C_2.d(location);
                    I0.o_2.a(session).r(I0.o_2.c(session), session.K);
                    return;
                  }
                case 461:
                  {
                    // For status 461, a type-10 request whose Transport header lacks "TCP" gets an
                    // I0.v_2. Every other request gets a v_2. Both carry the C_2.h name of the
                    // type, then a space and the code.
                    String errorMessage = C_2.h(messageType) + " " + status;
                    final String transportHeader = request.c.c("Transport");
                    s0.a_2.h(transportHeader);
                    I0.o_2.f(
                        session,
                        messageType == 10 && !transportHeader.contains("TCP")
                            ? new I0.v_2(errorMessage)
                            : new v_2(errorMessage));
                    return;
                  }
                case 401:
                  {
                    // A 401 gets one retry. When J is absent, or Q is already set from an earlier
                    // 401, it is reported as an error instead.
                    if (session.J == null || session.Q) {
                      I0.o_2.f(session, new v_2(C_2.h(messageType) + " " + status));
                      return;
                    }
                    header.getClass();
                    final String wwwAuthenticateHeader = I0.p_2.b("WWW-Authenticate");
                    // All WWW-Authenticate values are read, and an empty list throws p0.D_2.
                    final I_2 authenticateHeaders = header.a.d(wwwAuthenticateHeader);
                    if (authenticateHeaders.isEmpty()) {
                      throw p0.D_2.b(
                          "Missing WWW-Authenticate header in a 401 response.", null);
                    }
                    int i = 0;
                    // Each value is parsed into N in turn, and the loop stops at the first one
                    // whose a equals 2. If none does, N keeps the last parsed value.
                    while (i < authenticateHeaders.size()) {
                      session.N = C_2.e((String) authenticateHeaders.get(i));
                      if (session.N.a == 2) {
                        break;
                      }
                      i++;
                    }
                    I0.o_2.a(session).q();
                    // Q is set after q(), so the next 401 in this session ends in an error rather
                    // than another attempt.
                    session.Q = true;
                    return;
                  }
                default:
                  {
                    I0.o_2.f(session, new v_2(C_2.h(messageType) + " " + status));
                    return;
                  }
              }
            } catch (p0.D_2 | IllegalArgumentException e) {
              I0.o_2.f(session, new v_2(e));
            }
          } else {
            // Request branch. The method and URI are checked with C_2.a and Uri.parse, and the
            // headers and body are split the same way as responses, but only CSeq is used
            // afterwards.
            final Matcher requestLineMatcher = C_2.a.matcher((CharSequence) lines.get(0));
            s0.a_2.e(requestLineMatcher.matches());
            final String method = requestLineMatcher.group(1);
            method.getClass();
            C_2.a(method);
            final String uri = requestLineMatcher.group(2);
            uri.getClass();
            Uri.parse(uri);
            final int headerStart = lines.indexOf("");
            s0.a_2.e(headerStart > 0);
            final List headerLines = lines.subList(1, headerStart);
            final j4.c_2 headers = new j4.c_2(12);
            headers.z(headerLines);
            final I0.p_2 headerList = headers.B();
            new C3.g(C_2.h, 0).d(lines.subList(headerStart + 1, lines.size()));
            String sequenceHeader = headerList.c("CSeq");
            sequenceHeader.getClass();
            // A missing or non-numeric CSeq throws here, outside any catch.
            final int sequenceNumber = Integer.parseInt(sequenceHeader);
            final A1.H_2 messageSender = session.G;
            final I0.o_2 owner = (I0.o_2) messageSender.D;
            // Incoming requests are answered with "405 Method Not Allowed".
            final A1.H_2 response =
                new A1.H_2(405, new j4.c_2(owner.C, sequenceNumber, owner.K).B(), "");
            final I0.p_2 responseHeaders = (I0.p_2) response.C;
            s0.a_2.e(responseHeaders.c("CSeq") != null);
            final D3.F messageLines = new D3.F();
            final int responseStatus = response.B;
            final String reasonPhrase;
            // Maps the status to the reason phrase for the status line. An unlisted status throws
            // IllegalArgumentException, but the status was set to 405 just above.
            switch (responseStatus) {
              case 200:
                reasonPhrase = "OK";
                break;
              case 301:
                reasonPhrase = "Move Permanently";
                break;
              case 302:
                reasonPhrase = "Move Temporarily";
                break;
              case 400:
                reasonPhrase = "Bad Request";
                break;
              case 401:
                reasonPhrase = "Unauthorized";
                break;
              case 404:
                reasonPhrase = "Not Found";
                break;
              case 405:
                reasonPhrase = "Method Not Allowed";
                break;
              case 454:
                reasonPhrase = "Session Not Found";
                break;
              case 455:
                reasonPhrase = "Method Not Valid In This State";
                break;
              case 456:
                reasonPhrase = "Header Field Not Valid";
                break;
              case 457:
                reasonPhrase = "Invalid Range";
                break;
              case 461:
                reasonPhrase = "Unsupported Transport";
                break;
              case 500:
                reasonPhrase = "Internal Server Error";
                break;
              case 505:
                reasonPhrase = "RTSP Version Not Supported";
                break;
              default:
                throw new IllegalArgumentException();
            }
            // The lines are added in order: the status line from "RTSP/1.0", the code and the
            // phrase; one line per header value; an empty line; then the body.
            messageLines.d(s0.s_2.o("%s %s %s", "RTSP/1.0", responseStatus, reasonPhrase));
            final J_2 headerMap = responseHeaders.a();
            final Iterator headerNames = headerMap.e().j_3();
            while (headerNames.hasNext()) {
              final String headerName = (String) headerNames.next();
              final I_2 headerValues = headerMap.d(headerName);
              // A header with several values produces one line per value.
              for (int i = 0; i < headerValues.size(); i++) {
                messageLines.d(s0.s_2.o("%s: %s", headerName, headerValues.get(i)));
              }
            }
            // The empty line ends the headers, matching the way incoming messages are split at
            // their first empty line.
            messageLines.d("");
            messageLines.d((String) response.D);
            final b0_2 message = messageLines.h();
            // The finished lines are handed to owner.I.c().
            owner.I.c(message);
            // B never decreases; after answering CSeq 7 it is at least 8.
            messageSender.B = Math.max(messageSender.B, sequenceNumber + 1);
          }
          break;
        }
      case 4:
        {
          final z_2 nalUnitReader = (z_2) target;
          final byte[] nalUnitData = (byte[]) argument;
          nalUnitReader.getClass();
          try {
            // A write failure is caught here and not rethrown, so the task ends normally.
            nalUnitReader.A.write(nalUnitData);
          } catch (Exception e) {
            if (!nalUnitReader.D.F) {
              final M0_2 listener = nalUnitReader.D.A;
            }
          }
          break;
        }
      case 5:
        {
          ((ProfileInstallerInitializer) target).getClass();
          // On API 28 and above the main-looper Handler comes from I1.h_2.a; older versions build
          // a plain Handler on the same looper.
          final Handler handler =
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                  ? I1.h_2.a(Looper.getMainLooper())
                  : new Handler(Looper.getMainLooper());
          // Delay by a random 5-6 seconds.
          final int delayJitter = new Random().nextInt(1000);
          // nextInt(1000) returns 0 to 999, so the I1.e task runs 5000 to 5999 ms after posting; a
          // draw of 347 gives 5347 ms.
          handler.postDelayed(new I1.e((Context) argument, 0), delayJitter + 5000);
          break;
        }
      case 6:
        {
          final P_2 player = (P_2) target;
          final h1.b_2 virtualMedia = player.R;
          final U0.C_2 media = (U0.C_2) argument;
          // Z becomes the new media when R is null; otherwise it becomes a t_2 built from the
          // constant -9223372036854775807L. a0 always comes from the media's k().
          player.Z = virtualMedia == null ? media : new t_2(-9223372036854775807L);
          player.a0 = media.k();
          // b0 is true only when g0 is false and k() returns that same constant. c0 follows it: 7
          // when true, 1 when false.
          final boolean isLive = !player.g0 && media.k() == -9223372036854775807L;
          player.b0 = isLive;
          player.c0 = isLive ? 7 : 1;
          // When V is set, the position, the media's h() and b0 go to G.w(); otherwise x() is
          // called instead.
          if (player.V) {
            final long startPosition = player.a0;
            final boolean audioEnabled = media.h();
            final boolean forceInitialSeek = player.b0;
            player.G.w(startPosition, audioEnabled, forceInitialSeek);
          } else {
            player.x();
          }
          break;
        }
      case 7:
        {
          final P3.p_2 provider = (P3.p_2) target;
          final b4.a_2 value = (b4.a_2) argument;
          // provide() may run only once. If b no longer holds P3.p_2.d, this throws before
          // anything changes.
          if (provider.b != P3.p_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
          }
          A1.a_2 pendingHandler;
          // a is taken and cleared and b is set under the provider's lock. The getClass()
          // afterwards throws if no a was stored.
          synchronized (provider) {
            pendingHandler = provider.a;
            provider.a = null;
            provider.b = value;
          }
          pendingHandler.getClass();
          break;
        }
      case 8:
        {
          P3.o_2 factory = (P3.o_2) target;
          b4.a_2 pendingRequest = (b4.a_2) argument;
          synchronized (factory) {
            // Until b exists, requests are kept in a; after that, the result of the request's
            // get() goes straight into b.
            if (factory.b == null) factory.a.add(pendingRequest);
            else factory.b.add(pendingRequest.get());
          }
          break;
        }
      case 9:
        {
          // target is a Map.Entry, and its key receives the argument through a().
          final Y3.b_2 request = (Y3.b_2) ((Map.Entry) target).getKey();
          final Y3.a_2 response = (Y3.a_2) argument;
          request.a(response);
          break;
        }
      case 10:
        {
          final Q3.a_2 runnable = (Q3.a_2) target;
          final int priority = runnable.c;
          // The priority and the optional StrictMode policy apply to the current thread before the
          // delegate runs. They stay in effect for the delegate and for later work on that thread.
          android.os.Process.setThreadPriority(priority);
          final StrictMode.ThreadPolicy policy = runnable.d;
          if (policy != null) {
            StrictMode.setThreadPolicy(policy);
          }
          final Runnable delegateRunnable = (Runnable) argument;
          delegateRunnable.run();
          break;
        }
      case 11:
        {
          final Callable callable = (Callable) target;
          final r.h_2 completionSource = (Q3.i) ((Q.h_2) argument).B;
          try {
            // The callable's result completes completionSource through j(). Any Exception from
            // call() goes to k() instead.
            completionSource.j(callable.call());
          } catch (Exception e) {
            completionSource.k(e);
          }
          break;
        }
      case 12:
        {
          final S0.v_2 playerWrapper = (S0.v_2) target;
          playerWrapper.getClass();
          final w0.C_2 newPlayer = playerWrapper.b.a;
          final Y_2 newAvailableCommands = (Y_2) argument;
          // B0 is stored before L.e(25, ...) is called with the same commands.
          newPlayer.B0 = newAvailableCommands;
          newPlayer.L.e(25, new x_2(newAvailableCommands));
          break;
        }
      case 13:
        {
          final S0.v_2 playerWrapper = (S0.v_2) target;
          playerWrapper.getClass();
          final w0.z_2 delegate = playerWrapper.b;
          final p0.o_2 newMetadata = (p0.o_2) argument;
          w0.C_2 player = delegate.a;
          // l0 is replaced before event 1017 is dispatched.
          player.l0 = newMetadata;
          x0.c_2 listeners = player.R;
          listeners.J(listeners.I(), 1017, new w0.m_2(25));
          break;
        }
      case 14:
        {
          final S0.v_2 playerWrapper = (S0.v_2) target;
          final w0.e events = (w0.e) argument;
          playerWrapper.getClass();
          synchronized (events) {}
          final w0.z_2 delegate = playerWrapper.b;
          final w0.C_2 player = delegate.a;
          x0.c_2 listeners = player.R;
          // The event time comes from F applied to D.e. Event 1020 is sent, and only then is l0
          // cleared.
          x0.a_2 eventTime = listeners.F((A_2) listeners.D.e);
          q2.j_2 listenerEvent = new q2.j_2(eventTime, events, 12);
          listeners.J(eventTime, 1020, listenerEvent);
          player.l0 = null;
          break;
        }
      case 15:
        {
          final String appName = (String) target;
          final b3.i task = (b3.i) argument;
          try {
            // An IllegalStateException from b() is ignored, so the task still completes with null.
            // A failure in f() fails the task instead.
            final I3.g app = I3.g.f(appName);
            try {
              app.b();
            } catch (IllegalStateException e) {
            }
            task.b(null);
          } catch (Exception e) {
            task.a(e);
          }
          break;
        }
      case 16:
        {
          W4.e wallpaper = (W4.e) target;
          b3.i task = (b3.i) argument;
          try {
            wallpaper.e();
            // The task completes with null on success, or with the exception if e() throws.
            task.b(null);
          } catch (Exception e) {
            task.a(e);
          }
          break;
        }
      case 17:
        {
          final P4.h_2 channel = (P4.h_2) target;
          final ArrayList args = (ArrayList) argument;
          channel.c(args);
          break;
        }
      case 18:
        // Calls H on the shared FlutterFirebaseMessagingBackgroundService.I with the Intent and
        // the latch.
        FlutterFirebaseMessagingBackgroundService.I.H((Intent) target, (CountDownLatch) argument);
        break;
      case 19:
        {
          final q_2 callback = new q_2(2);
          final Object[] messages = new Object[2];
          final f5.p_2 wrapper = (f5.p_2) target;
          final f5.j_2 channel = wrapper.b;
          // The message array is [wrapper, arg]. It is sent on the postMessage channel, and the
          // reply goes to an f5.s_2 wrapping callback.
          messages[0] = wrapper;
          final String arg = (String) argument;
          messages[1] = arg;
          v5.g.e(arg, "messageArg");
          final C4.c_2 baseMessageCodec = channel.a;
          baseMessageCodec.getClass();
          final P4.m_2 codec = baseMessageCodec.h();
          final h4.v_2 connection =
              new h4.v_2(
                  (P4.f_2) baseMessageCodec.C,
                  codec,
                  null,
                  "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage");
          connection.O(k5.h_2.J(messages), new f5.s_2(callback, 2));
          break;
        }
      case 20:
        {
          final T0_2 listener = (T0_2) target;
          listener.a((Intent) argument);
          break;
        }
      case 21:
        {
          b3.i task = (b3.i) argument;
          h4.p_2 notificationManager = (h4.p_2) target;
          try {
            // The task completes with the result of a(), or fails with its exception.
            task.b(notificationManager.a());
          } catch (Exception e) {
            task.a(e);
          }
          break;
        }
      case 22:
        {
          ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
          break;
        }
      case 23:
        {
          final s0.l_2 messenger = (s0.l_2) target;
          // The id from d() is read on the thread running this task and passed to callback.a().
          final int messageId = messenger.d();
          final Q0.f_2 callback = (Q0.f_2) argument;
          callback.a(messageId);
          break;
        }
      case 24:
        {
          v4.g entry = (v4.g) target;
          entry.getClass();
          final v4.f_2 loadResult = (v4.f_2) argument;
          // The result's b runs first, then f is set, then e runs, so f already holds the new
          // result when e runs.
          loadResult.b.run();
          entry.f = loadResult;
          entry.e.run();
          break;
        }
      case 25:
        releaseEntry();
        break;
      case 26:
        {
          final w0.C_2 player = (w0.C_2) target;
          final y_2 params = (y_2) argument;
          // d0 is reduced by params.b. With d0 at 3 and b at 2 it becomes 1, and the update below
          // is skipped until a later task brings it to 0.
          final int pendingOperations = player.d0 - params.b;
          player.d0 = pendingOperations;
          final boolean mediaItemTransitionPending = params.e;
          // e0 and f0 keep the latest flagged value across tasks until the update below uses them.
          if (mediaItemTransitionPending) {
            player.e0 = params.c;
            player.f0 = true;
          }
          final boolean hasPendingOperations = (pendingOperations == 0);
          if (hasPendingOperations) {
            final O_2 timeline = ((W_2) params.f).a;
            final boolean previousTimelineNonEmpty = !player.D0.a.p();
            final boolean currentTimelineEmpty = timeline.p();
            // Going from a non-empty timeline to an empty one resets E0 to -1 and F0 to 0.
            if (previousTimelineNonEmpty && currentTimelineEmpty) {
              player.E0 = -1;
              player.F0 = 0L;
            }
            if (!timeline.p()) {
              final List timelineGroups = Arrays.asList(((a0_2) timeline).h);
              // The new timeline must have one entry in h per element of O, and each element's b
              // is set to the entry at the same index.
              s0.a_2.j(timelineGroups.size() == player.O.size());
              for (int index = 0; index < timelineGroups.size(); index++) {
                ((w0.B_2) player.O.get(index)).b = (O_2) timelineGroups.get(index);
              }
            }
            final boolean receivedMetadata = player.f0;
            long startPositionMs = -9223372036854775807L;
            int discontinuityReason = 0;
            // With f0 set, a change in the period id b, or in d compared with D0.s, marks a
            // discontinuity. The start position is then d itself when the timeline is empty or
            // b.b() holds; otherwise it is d plus the period's e, so 2000 plus an offset of 500
            // gives 2500.
            if (receivedMetadata) {
              final boolean metadataChanged = !((W_2) params.f).b.equals(player.D0.b);
              if (metadataChanged || ((W_2) params.f).d != player.D0.s) {
                discontinuityReason = 1;
              }
              if (discontinuityReason != 0) {
                if (currentTimelineEmpty || ((W_2) params.f).b.b()) {
                  startPositionMs = ((W_2) params.f).d;
                } else {
                  final W_2 mediaPeriodTransition = (W_2) params.f;
                  final A_2 mediaPeriodId = mediaPeriodTransition.b;
                  final long contentPositionMs = mediaPeriodTransition.d;
                  final Object periodUid = mediaPeriodId.a;
                  final M_2 period = player.N;
                  timeline.g(periodUid, period);
                  startPositionMs = contentPositionMs + period.e;
                }
              }
            } else {
              discontinuityReason = 0;
              startPositionMs = -9223372036854775807L;
            }
            // f0 is cleared so the next completed batch starts without the flag. N then receives
            // the info, 1, whether a discontinuity was found, e0, the start position and -1.
            player.f0 = false;
            player.N(
                (W_2) params.f,
                1,
                discontinuityReason != 0,
                player.e0,
                startPositionMs,
                -1);
          }
          break;
        }
      case 27:
        deliverMessage();
        break;
      default:
        {
          // Any kind outside 0 to 27, such as 28, lands here. It casts target to S0.v_2 and
          // dispatches event 1013 with the time from F(D.e).
          final S0.v_2 playerWrapper = (S0.v_2) target;
          final w0.e events = (w0.e) argument;
          playerWrapper.getClass();
          synchronized (events) {}
          w0.z_2 delegate = playerWrapper.b;
          final x0.c_2 listeners = delegate.a.R;
          listeners.J(listeners.F((A_2) listeners.D.e), 1013, new w0.m_2(23));
          break;
        }
    }
  }

  /**
   * Fills the same fields as the three-argument constructor, with kind given last.
   */
  public RunnableTask(Object target, Object argument, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }
}
