// Stand-in for the player's utilities: formatting.
package s0;

import java.util.Locale;

public class s_2 {
  public static String o(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }
}
