// Stand-in for the RTSP library's message (status, headers, body) and request sender (next CSeq, owner).
package A1;

import android.net.Uri;

public class H_2 {
  public int B;
  public Object C;
  public Object D;
  public Uri uri;
  public String session;
  public int retries;

  public H_2(int status, I0.p_2 headers, String body) {
    B = status;
    C = headers;
    D = body;
  }

  public void r(Uri uri, String session) {
    this.uri = uri;
    this.session = session;
  }

  public void q() {
    retries++;
  }
}
