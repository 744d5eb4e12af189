// Stand-in for the messaging plugin's background service and its executor.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
  public static final Executor I = new Executor();

  /** Handles each intent, then counts the latch down. */
  public static class Executor {
    public final List<Intent> handled = new ArrayList<>();

    public void H(Intent intent, CountDownLatch latch) {
      handled.add(intent);
      latch.countDown();
    }
  }
}
