// Stand-in for the player's payload-free listener event of a kind.
package w0;

public class m_2 {
  public final int kind;

  public m_2(int kind) {
    this.kind = kind;
  }
}
