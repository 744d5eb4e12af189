// Stand-in for the app library's shared map.
package V4;

import java.util.HashMap;

public class c_2 {
  public static final HashMap<Object, Object> C = new HashMap<>();
}
