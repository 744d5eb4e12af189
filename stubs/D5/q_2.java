// Stand-in for the WebView plugin's reply callback: keeps the reply.
package D5;

public class q_2 {
  public Object result;

  public q_2(int kind) {}
}
