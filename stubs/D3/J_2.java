// Stand-in for the collection library's list multimap: values per key in insertion order.
package D3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class J_2 {
  final Map<String, List<Object>> values = new LinkedHashMap<>();

  public void put(String key, Object value) {
    values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
  }

  public I_2 d(String key) {
    return new b0_2(values.getOrDefault(key, List.of()).toArray());
  }

  public I_2 e() {
    return new b0_2(values.keySet().toArray());
  }
}
