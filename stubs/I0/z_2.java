// Stand-in for the RTSP message channel's sender: its output stream and channel.
package I0;

import java.io.OutputStream;

public class z_2 {
  public OutputStream A;
  public o_2.Channel D;
}
