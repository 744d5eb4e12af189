// Stand-in for the media library's tracker: its entries by key.
package C0;

import java.util.HashMap;
import java.util.Map;

public class l_2 {
  public final Entries B = new Entries();

  public static class Entries {
    public final Map<Object, Object> D = new HashMap<>();
  }
}
