// Stand-in for the WebView plugin's JavaScript channel wrapper.
package f5;

public class p_2 {
  public j_2 b;
}
