// Stand-in for the player's playlist timeline: the periods of its child timelines.
package w0;

public class a0_2 extends p0.O_2 {
  public final p0.O_2[] h;

  public a0_2(p0.O_2... h) {
    this.h = h;
    for (p0.O_2 child : h) periods.putAll(child.periods);
  }
}
