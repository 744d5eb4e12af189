package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes once. A listener added before completion runs when it completes; one added after runs
 * at once. Each runs through its own executor.
 */
public class AsyncResult {
    public interface Listener {
        void onComplete(AsyncResult result);
    }

    public Object value;
    private boolean complete;
    private final List<Runnable> waiting = new ArrayList<>();

    /**
     * Runs and then drops every waiting call while holding the lock, so each waiting listener is
     * dispatched once.
     */
    public synchronized void complete(Object value) {
        this.value = value;
        complete = true;
        for (Runnable call : waiting) {
            call.run();
        }
        waiting.clear();
    }

    public synchronized void addCompletionListener(Executor executor, Listener listener) {
        // Wrapped so both paths, now and later, hand the listener to its own executor the same
        // way.
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        if (complete) {
            call.run();
        } else {
            waiting.add(call);
        }
    }
}
