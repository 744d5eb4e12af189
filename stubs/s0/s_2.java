// Stand-in for the player's utilities: SDK level and formatting.
package s0;

import android.os.Build;
import java.util.Locale;

public class s_2 {
  public static final int a = Build.VERSION.SDK_INT;

  public static String o(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }
}
