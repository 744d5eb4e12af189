/*
 * Holds the Context it was constructed with, for later use by callers.
 */
package engine;

import android.content.Context;

public class BackgroundEngine {
    public final Context context;

    public BackgroundEngine(Context context, String[] arguments) {
        this.context = context;
    }
}
