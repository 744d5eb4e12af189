// Stand-in for the RTSP client: session state, pending requests by CSeq, sender, channel and listener.
package I0;

import android.net.Uri;
import android.util.Pair;
import android.util.SparseArray;
import java.util.List;

public class o_2 {
  public Listener A;
  public String C;
  public A1.H_2 G;
  public Uri H;
  public Channel I;
  public Pair<String, String> J;
  public String K;
  public C_2.Auth N;
  public int O;
  public boolean Q;
  public final SparseArray<D_2> pending = new SparseArray<>();

  public static SparseArray<D_2> h(o_2 session) {
    return session.pending;
  }

  public static A1.H_2 a(o_2 session) {
    return session.G;
  }

  public static Uri c(o_2 session) {
    return session.H;
  }

  public static void f(o_2 session, Exception error) {
    session.A.T(error.getMessage(), error);
  }

  public interface Listener {
    void T(String message, Throwable cause);
  }

  /** The message channel: keeps the last lines it was asked to send. */
  public static class Channel {
    public boolean F;
    public X2.M0_2 A;
    public List<?> sent;

    public void c(List<?> lines) {
      sent = lines;
    }
  }
}
