// Stand-in for the connection to the messaging service: each request is answered with an empty reply.
package measurement.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import async.AsyncResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The connection to the messaging service, one per process. Each sent request stays pending until
 * its reply arrives on the main looper.
 */
public final class RequestClient {
    private static RequestClient instance;

    public int nextRequestId;
    public final Map<Integer, IpcRequest> pending = new HashMap<>();

    public static synchronized RequestClient getInstance(Context context) {
        if (instance == null) {
            instance = new RequestClient();
        }
        return instance;
    }

    public synchronized AsyncResult send(IpcRequest request) {
        pending.put(request.id, request);
        new Handler(Looper.getMainLooper()).post(() -> onReply(request.id, new Bundle()));
        return request.result;
    }

    public synchronized void onReply(int requestId, Bundle reply) {
        IpcRequest request = pending.remove(requestId);
        if (request != null) {
            request.result.complete(reply);
        }
    }
}
