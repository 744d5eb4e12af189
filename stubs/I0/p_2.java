// Stand-in for the RTSP library's header list: values by canonical header name.
package I0;

import java.util.List;

public class p_2 {
  /**
   * This list is far shorter than the RTSP library's own, so any other header name passes through
   * with its case unchanged.
   */
  static final List<String> NAMES =
      List.of(
          "Content-Base", "Content-Length", "Content-Type", "CSeq", "Location", "Public", "Range",
          "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate");
  public final D3.J_2 a;

  public p_2(j4.c_2 builder) {
    a = builder.headers;
  }

  public D3.J_2 a() {
    return a;
  }

  public String c(String name) {
    D3.I_2 values = a.d(b(name));
    return values.isEmpty() ? null : (String) values.get(0);
  }

  public static String b(String name) {
    for (String known : NAMES) if (known.equalsIgnoreCase(name)) return known;
    return name;
  }
}
