// Stand-in for the RTSP library's SDP parser: each type=value line into a multimap by type.
package I0;

import p0.D_2;

public class I_2 {
  public static D3.J_2 a(String body) throws D_2 {
    D3.J_2 description = new D3.J_2();
    for (String line : body.split(C_2.h)) {
      if (line.isEmpty()) continue;
      if (line.indexOf('=') != 1) throw D_2.b(line, null);
      description.put(line.substring(0, 1), line.substring(2));
    }
    return description;
  }
}
