// Stand-in for the player: its state, listener set, analytics collector and playback-info update.
package w0;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class C_2 {
  public p0.Y_2 B0;
  public final Listeners L = new Listeners();
  public p0.o_2 l0;
  public final x0.c_2 R = new x0.c_2();
  public int d0;
  public int e0;
  public boolean f0;
  public W_2 D0;
  public int E0;
  public long F0;
  public List<Object> O = new ArrayList<>();
  public final p0.M_2 N = new p0.M_2();
  public Object[] applied;

  /**
   * Only stores info and records the arguments; the real player also notifies listeners.
   */
  public void N(W_2 info, int reason, boolean discontinuity, int transition, long position, int index) {
    D0 = info;
    applied = new Object[] {info, reason, discontinuity, transition, position, index};
  }

  public static class Listeners {
    public final List<BiConsumer<Integer, Object>> all = new ArrayList<>();

    public void e(int id, Object event) {
      for (BiConsumer<Integer, Object> listener : all) listener.accept(id, event);
    }
  }
}
