// Stand-in for the RTSP library's playback exception.
package C0;

import java.io.IOException;

public class v_2 extends IOException {
  public v_2(String message) {
    super(message);
  }

  public v_2(Throwable cause) {
    super(cause);
  }
}
