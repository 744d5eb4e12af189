// Stand-in for the WebView plugin's API registrar: its messenger and codec.
package C4;

public class c_2 {
  public Object C;
  public final P4.m_2 codec = new P4.m_2();

  public P4.m_2 h() {
    return codec;
  }
}
