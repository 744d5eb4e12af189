package app.task;

import android.graphics.Typeface;
import java.util.function.Consumer;

/** Hands a loaded typeface to the callback it was made with. */
public class b_2 {
  final Consumer<Typeface> callback;

  public b_2(Consumer<Typeface> callback) {
    this.callback = callback;
  }

  public void g(Typeface typeface) {
    callback.accept(typeface);
  }
}
