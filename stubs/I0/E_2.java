// Stand-in for the RTSP library's session timing: a Range header's npt start and end in ms.
package I0;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import p0.D_2;

public class E_2 {
  public static final E_2 c = new E_2(0, -9223372036854775807L);
  static final Pattern NPT = Pattern.compile("npt=(\\d+(?:\\.\\d+)?|now)-(\\d+(?:\\.\\d+)?)?");
  public final long start;
  public final long end;

  E_2(long start, long end) {
    this.start = start;
    this.end = end;
  }

  public static E_2 a(String value) throws D_2 {
    Matcher matcher = NPT.matcher(value);
    if (!matcher.matches()) throw D_2.b(value, null);
    String start = matcher.group(1);
    return new E_2(start.equals("now") ? 0 : millis(start), matcher.group(2) == null ? c.end : millis(matcher.group(2)));
  }

  static long millis(String seconds) {
    return (long) (Double.parseDouble(seconds) * 1000);
  }
}
