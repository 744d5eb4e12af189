/*
 * Returns a new AsyncResult on which complete has already been called with the value.
 */
package results;

import async.AsyncResult;

public final class AsyncResults {
    public static AsyncResult completed(Object value) {
        AsyncResult result = new AsyncResult();
        result.complete(value);
        return result;
    }
}
