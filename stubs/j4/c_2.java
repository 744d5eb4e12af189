// Stand-in for the RTSP library's header builder (lines or User-Agent/CSeq/Session) and value holder.
package j4;

import java.util.List;

public class c_2 {
  public Object B;
  public final D3.J_2 headers = new D3.J_2();

  public c_2(int size) {}

  public c_2(D3.I_2 values) {
    B = values;
  }

  public c_2(String userAgent, int sequence, String session) {
    add("User-Agent", userAgent);
    add("CSeq", String.valueOf(sequence));
    if (session != null) add("Session", session);
  }

  void add(String name, String value) {
    headers.put(I0.p_2.b(name), value);
  }

  public void z(List<?> lines) {
    for (Object line : lines) {
      String[] parts = ((String) line).split(":", 2);
      add(parts[0].trim(), parts[1].trim());
    }
  }

  public I0.p_2 B() {
    return new I0.p_2(this);
  }
}
