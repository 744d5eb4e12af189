/*
 * Pairs display metrics with an id taken from a static counter that starts at Integer.MIN_VALUE
 * and grows by one per instance.
 */
package plugin.textinput;

import android.util.DisplayMetrics;

public final class DisplayInfo {
  public static int nextId = Integer.MIN_VALUE;
  public final DisplayMetrics metrics;
  public final int id;
  public DisplayInfo(DisplayMetrics displayMetrics) {
    this.id = nextId++;
    this.metrics = displayMetrics;
  }
}
