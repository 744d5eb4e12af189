// Stand-in for the player's seek map.
package U0;

public interface C_2 {
  long k();

  boolean h();
}
