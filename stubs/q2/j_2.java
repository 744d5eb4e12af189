// Stand-in for the player's events event: event time, events and a kind.
package q2;

public class j_2 {
  public final x0.a_2 time;
  public final w0.e events;
  public final int kind;

  public j_2(x0.a_2 time, w0.e events, int kind) {
    this.time = time;
    this.events = events;
    this.kind = kind;
  }
}
