// Stand-in for the player's analytics collector: builds event times, hands events to its listeners.
package x0;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
  public final Queue D = new Queue();
  public final List<Listener> listeners = new ArrayList<>();

  public a_2 I() {
    return new a_2(null);
  }

  public a_2 F(M0.A_2 period) {
    return new a_2(period);
  }

  public void J(a_2 time, int id, Object event) {
    for (Listener listener : listeners) listener.J(time, id, event);
  }

  public static class Queue {
    public Object e;
  }

  public interface Listener {
    void J(a_2 time, int id, Object event);
  }
}
