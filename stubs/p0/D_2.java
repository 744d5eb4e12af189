// Stand-in for the player's parser exception.
package p0;

import java.io.IOException;

public class D_2 extends IOException {
  D_2(String message, Throwable cause) {
    super(message, cause);
  }

  public static D_2 b(String message, Throwable cause) {
    return new D_2(message, cause);
  }
}
