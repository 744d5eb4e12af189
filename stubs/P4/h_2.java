// Stand-in for the engine's list channel: keeps the list it got.
package P4;

import java.util.ArrayList;

public class h_2 {
  public ArrayList<?> received;

  public void c(ArrayList<?> list) {
    received = list;
  }
}
