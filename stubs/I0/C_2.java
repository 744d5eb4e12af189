// Stand-in for the RTSP library's message utilities: line patterns, method ids, header value parsers.
package I0;

import android.net.Uri;
import android.util.Pair;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import p0.D_2;

public final class C_2 {
  public static final Pattern a = Pattern.compile("([A-Z_]+) (.+) RTSP/1\\.0");
  public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
  public static final String h = "\r\n";
  static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
  static final List<String> METHODS =
      List.of(
          "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
          "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");

  public static int a(String method) {
    int index = METHODS.indexOf(method);
    if (index < 0) throw new IllegalArgumentException(method);
    return index + 1;
  }

  public static String h(int method) {
    return METHODS.get(method - 1);
  }

  public static D3.I_2 b(String methods) {
    D3.F list = new D3.F();
    if (methods != null) for (String method : methods.split(",")) list.d(a(method.trim()));
    return list.h();
  }

  public static B_2 c(String value) throws D_2 {
    Matcher matcher = SESSION.matcher(value);
    if (!matcher.matches()) throw D_2.b(value, null);
    String timeout = matcher.group(2);
    return new B_2(matcher.group(1), timeout == null ? 60_000 : Long.parseLong(timeout) * 1000);
  }

  public static Pair<String, String> d(Uri uri) {
    String userInfo = uri.getUserInfo();
    int colon = userInfo == null ? -1 : userInfo.indexOf(':');
    return colon < 0 ? null : Pair.create(userInfo.substring(0, colon), userInfo.substring(colon + 1));
  }

  public static Uri f(Uri uri) {
    String authority = uri.getEncodedAuthority();
    return uri.getUserInfo() == null
        ? uri
        : uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
  }

  /** Parses a WWW-Authenticate value: scheme 1 is Basic, 2 is Digest; b keeps its parameters. */
  public static Auth e(String value) throws D_2 {
    // The parameters stay one raw string here, whereas the RTSP library parses the realm, nonce
    // and opaque values out of them.
    String[] parts = value.split(" ", 2);
    int scheme = parts[0].equals("Basic") ? 1 : parts[0].equals("Digest") ? 2 : 0;
    if (scheme == 0 || parts.length < 2) throw D_2.b(value, null);
    return new Auth(scheme, parts[1]);
  }

  public static class Auth {
    public final int a;
    public final String b;

    Auth(int a, String b) {
      this.a = a;
      this.b = b;
    }
  }
}
