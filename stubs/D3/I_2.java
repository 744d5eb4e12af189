// Stand-in for the collection library's immutable list.
package D3;

import java.util.AbstractList;
import java.util.Iterator;

public abstract class I_2 extends AbstractList<Object> {
  public static b0_2 q() {
    return new b0_2();
  }

  public Iterator<Object> j_3() {
    return iterator();
  }
}
