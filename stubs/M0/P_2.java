// Stand-in for the player's progressive media period.
package M0;

public class P_2 {
  public h1.b_2 R;
  public U0.C_2 Z;
  public long a0;
  public boolean g0;
  public boolean b0;
  public boolean V;
  public int c0;
  public Callback G;
  public boolean prepared;

  public void x() {
    prepared = true;
  }

  public interface Callback {
    void w(long duration, boolean seekable, boolean live);
  }
}
