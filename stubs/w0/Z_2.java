// Stand-in for the player's message: target, type, payload, and its delivered/processed marks.
package w0;

public class Z_2 {
  public Target a;
  public int d;
  public Object e;
  public boolean delivered;
  public boolean processed;

  public synchronized void b(boolean delivered) {
    this.delivered |= delivered;
    processed = true;
    notifyAll();
  }

  public interface Target {
    void c(int type, Object payload) throws k_2;
  }
}
