// Stand-in for the task library's thread settings: priority and StrictMode policy.
package Q3;

import android.os.StrictMode;

public class a_2 {
  public int c;
  public StrictMode.ThreadPolicy d;
}
