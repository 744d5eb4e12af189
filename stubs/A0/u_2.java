// Stand-in for the RTSP library's SETUP reply: the parsed session header and a kind.
package A0;

public class u_2 {
  public final I0.B_2 session;
  public final int kind;

  public u_2(I0.B_2 session, int kind) {
    this.session = session;
    this.kind = kind;
  }
}
