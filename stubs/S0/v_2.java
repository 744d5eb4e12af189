// Stand-in for the player's wrapper.
package S0;

public class v_2 {
  public w0.z_2 b;
}
