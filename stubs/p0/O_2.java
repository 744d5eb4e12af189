// Stand-in for the player's timeline: period offsets by uid; empty when it has none.
package p0;

import java.util.HashMap;

public class O_2 {
  public final HashMap<Object, Long> periods = new HashMap<>();

  public boolean p() {
    return periods.isEmpty();
  }

  public void g(Object uid, M_2 period) {
    period.e = periods.get(uid);
  }
}
