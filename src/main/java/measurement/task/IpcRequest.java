package measurement.task;

import android.os.Bundle;

import async.AsyncResult;

/**
 * One request to the messaging service. Its result completes with the reply.
 */
public final class IpcRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int flags;
    /**
     * Each request creates its own result. The constructor cannot supply a shared one.
     */
    public final AsyncResult result = new AsyncResult();

    public IpcRequest(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
