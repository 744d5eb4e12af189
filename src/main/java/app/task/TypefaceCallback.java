package app.task;

import android.graphics.Typeface;
import java.util.function.Consumer;

/** Hands a loaded typeface to the callback it was made with. */
public class TypefaceCallback {
  final Consumer<Typeface> callback;

  public TypefaceCallback(Consumer<Typeface> callback) {
    this.callback = callback;
  }

  /**
   * Runs the callback on the calling thread; a null callback throws NullPointerException.
   */
  public void onTypefaceLoaded(Typeface typeface) {
    callback.accept(typeface);
  }
}
