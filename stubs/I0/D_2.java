// Stand-in for the RTSP library's pending request: its method id and headers.
package I0;

public class D_2 {
  public int b;
  public p_2 c;
}
