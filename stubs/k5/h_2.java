// Stand-in for the language runtime's array-to-list helper.
package k5;

import java.util.Arrays;
import java.util.List;

public class h_2 {
  public static List<Object> J(Object[] values) {
    return Arrays.asList(values);
  }
}
