// Stand-in for the collection library's immutable list builder.
package D3;

import java.util.ArrayList;
import java.util.List;

public class F {
  final List<Object> items = new ArrayList<>();

  public void d(Object item) {
    // This stub accepts null, unlike the collection library's builder, which throws
    // NullPointerException.
    items.add(item);
  }

  public b0_2 h() {
    return new b0_2(items.toArray());
  }
}
