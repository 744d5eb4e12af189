// Stand-in for the RTSP library's parsed Session header.
package I0;

public class B_2 {
  public final String id;
  public final long timeoutMs;

  public B_2(String id, long timeoutMs) {
    this.id = id;
    this.timeoutMs = timeoutMs;
  }
}
