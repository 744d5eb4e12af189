// Stand-in for the player's timeline period: its offset.
package p0;

public class M_2 {
  public long e;
}
