// Stand-in for the notification plugin's intent listener.
package X2;

import android.content.Intent;

public interface T0_2 {
  void a(Intent intent);
}
