// Stand-in for the RTSP library's RTP-Info entry (track uri, sequence number, RTP time) and its parser.
package I0;

import android.net.Uri;
import p0.D_2;

public class F {
  public final Uri uri;
  public final int sequence;
  public final long rtpTime;

  F(Uri uri, int sequence, long rtpTime) {
    this.uri = uri;
    this.sequence = sequence;
    this.rtpTime = rtpTime;
  }

  public static D3.b0_2 a(Uri base, String value) throws D_2 {
    D3.F entries = new D3.F();
    for (String entry : value.split(",")) {
      Uri uri = null;
      int sequence = -1;
      long rtpTime = -9223372036854775807L;
      try {
        for (String attribute : entry.split(";")) {
          String[] pair = attribute.trim().split("=", 2);
          switch (pair[0]) {
            case "url":
              uri = Uri.parse(pair[1]);
              if (uri.isRelative()) uri = base.buildUpon().appendEncodedPath(pair[1]).build();
              break;
            case "seq":
              sequence = Integer.parseInt(pair[1]);
              break;
            case "rtptime":
              rtpTime = Long.parseLong(pair[1]);
              break;
            default:
              throw D_2.b(attribute, null);
          }
        }
      } catch (RuntimeException e) {
        throw D_2.b(entry, e);
      }
      if (uri == null) throw D_2.b(entry, null);
      entries.d(new F(uri, sequence, rtpTime));
    }
    return entries.h();
  }
}
