// Stand-in for the player's media source holder.
package w0;

public class B_2 {
  public p0.O_2 b;
}
