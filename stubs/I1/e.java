// Stand-in for the profile installer's deferred work; keeps the context it last ran for.
package I1;

import android.content.Context;

public class e implements Runnable {
  public static Context ran;
  final Context context;

  public e(Context context, int kind) {
    this.context = context;
  }

  @Override
  public void run() {
    ran = context;
  }
}
