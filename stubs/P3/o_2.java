// Stand-in for the component library's lazy set: providers buffered until the set exists.
package P3;

import java.util.HashSet;
import java.util.Set;

public class o_2 {
  public Set<Object> a = new HashSet<>();
  public Set<Object> b;
}
