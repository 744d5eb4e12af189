package runnables;

import callbacks.LoaderCallback;
import java.util.concurrent.ThreadPoolExecutor;
import plugin.textinput.TextInputHandler;

/**
 * Kind 7 hands the owner's target to the callback as the loaded metadata, on the worker thread,
 * then shuts the executor down.
 */
public class MultiRunnable implements Runnable {
    private final TextInputHandler owner;
    private final LoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public MultiRunnable(TextInputHandler owner, LoaderCallback callback, ThreadPoolExecutor executor, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            callback.onLoaded(owner.target);
        } catch (Throwable error) {
            // Any Throwable, errors included, goes to onFailed, so a failing onLoaded also reports
            // failure.
            callback.onFailed(error);
        } finally {
            // Runs on both paths, so the executor accepts no further work after this task.
            executor.shutdown();
        }
    }
}
