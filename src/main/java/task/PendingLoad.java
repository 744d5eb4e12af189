package task;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

/**
 * A load waiting for its outcome. The first completion of result wins.
 */
public class PendingLoad {
    public final Result result = new Result();
    private final Object value;

    public PendingLoad(Object value) {
        this.value = value;
    }

    public void finish() {
        // Has no effect if fail already completed result, because the first completion wins.
        result.complete(value);
    }

    public static class Result extends CompletableFuture<Object> {
        public void fail(IOException error) {
            // Likewise, a fail after finish leaves the stored value in place.
            completeExceptionally(error);
        }
    }
}
