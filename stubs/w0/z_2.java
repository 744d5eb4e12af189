// Stand-in for the player's delegate.
package w0;

public class z_2 {
  public C_2 a;
}
