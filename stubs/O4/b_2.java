// Stand-in for the loader library's executor: running, queued and keyed entries; keeps its passes.
package O4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class b_2 {
  public final HashSet<v4.g> E = new HashSet<>();
  public final HashSet<v4.g> F = new HashSet<>();
  public final HashMap<Object, Object> G = new HashMap<>();
  public final List<v4.g> passes = new ArrayList<>();

  public void i(v4.g entry) {
    passes.add(entry);
  }
}
