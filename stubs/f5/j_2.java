// Stand-in for the WebView plugin's API holder.
package f5;

public class j_2 {
  public C4.c_2 a;
}
