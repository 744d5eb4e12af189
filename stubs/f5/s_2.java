// Stand-in for the WebView plugin's reply handler: hands the reply to its callback.
package f5;

public class s_2 implements h4.v_2.Reply {
  final D5.q_2 callback;

  public s_2(D5.q_2 callback, int kind) {
    this.callback = callback;
  }

  @Override
  public void a(Object reply) {
    callback.result = reply;
  }
}
