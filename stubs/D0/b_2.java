// Stand-in for the media library's deferred Uri loader.
package D0;

import android.net.Uri;

public class b_2 {
  public boolean I;
  public boolean refresh;
  public Uri uri;

  public void c(boolean refresh) {
    this.refresh = refresh;
  }

  public void d(Uri uri) {
    this.uri = uri;
  }
}
