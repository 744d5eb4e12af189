package loader;

import android.content.Context;
import android.os.Handler;

public class EngineLoader {
    public Context context;

    public void initialize(Context context) {
        this.context = context;
    }

    /**
     * Called after initialize: posts the callback to the handler.
     */
    public void awaitInitialization(Context context, Handler handler, Runnable callback) {
        // Posts at once without checking initialization; the callback runs later on the handler's
        // thread.
        handler.post(callback);
    }
}
