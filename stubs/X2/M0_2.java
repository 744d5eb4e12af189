// Stand-in for the RTSP library's session handler (t/w/x/y/z keep what they got) and its replies.
package X2;

public class M0_2 {
  public Object C;
  public I0.p_2 headers;
  public int status;
  public Object description;
  public I0.E_2 range;
  public D3.b0_2 timing;
  public Object t;
  public Object w;
  public int x;
  public Object y;
  public Object z;

  public M0_2(I0.p_2 headers, int status, Object description) {
    this.headers = headers;
    this.status = status;
    this.description = description;
  }

  public M0_2(I0.E_2 range, D3.b0_2 timing) {
    this.range = range;
    this.timing = timing;
  }

  public void t(M0_2 reply) {
    t = reply;
  }

  public void w(j4.c_2 methods) {
    w = methods;
  }

  public void x() {
    x++;
  }

  public void y(M0_2 reply) {
    y = reply;
  }

  public void z(A0.u_2 reply) {
    z = reply;
  }
}
