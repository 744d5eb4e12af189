// Stand-in for the player's playback info.
package w0;

public class W_2 {
  public p0.O_2 a;
  public M0.A_2 b;
  public long d;
  public long s;
}
