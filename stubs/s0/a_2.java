// Stand-in for the player's checks and log.
package s0;

import android.util.Log;

public class a_2 {
  public static void e(boolean expression) {
    if (!expression) throw new IllegalArgumentException();
  }

  /**
   * Returns nothing; the library check returns its argument.
   */
  public static void h(Object value) {
    if (value == null) throw new NullPointerException();
  }

  public static void j(boolean expression) {
    if (!expression) throw new IllegalStateException();
  }

  public static void o(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
