// Stand-in for the player's playback-info acknowledgement.
package A1;

public class y_2 {
  public int b;
  public int c;
  public boolean e;
  public Object f;
}
