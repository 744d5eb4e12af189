// Stand-in for the player's event time: the media period it is for (null for the current one).
package x0;

public class a_2 {
  public final M0.A_2 period;

  public a_2(M0.A_2 period) {
    this.period = period;
  }
}
