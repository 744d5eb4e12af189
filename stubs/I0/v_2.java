// Stand-in for the RTSP library's unsupported-transport exception.
package I0;

public class v_2 extends C0.v_2 {
  public v_2(String message) {
    super(message);
  }
}
