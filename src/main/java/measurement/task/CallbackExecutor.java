package measurement.task;

import java.util.concurrent.Executor;

/**
 * Runs each command at once, on the calling thread.
 */
public final class CallbackExecutor implements Executor {
    public static final CallbackExecutor INSTANCE = new CallbackExecutor();

    @Override
    public void execute(Runnable command) {
        // An exception thrown by the command reaches the caller of execute directly.
        command.run();
    }
}
