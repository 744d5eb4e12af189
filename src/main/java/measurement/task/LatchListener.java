/*
 * Bridges an AsyncResult to a CountDownLatch: each completion counts the latch down once,
 * releasing any thread waiting on it when it reaches zero.
 */
package measurement.task;

import async.AsyncResult;

import java.util.concurrent.CountDownLatch;

public final class LatchListener implements AsyncResult.Listener {
    private final CountDownLatch latch;

    public LatchListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onComplete(AsyncResult result) {
        latch.countDown();
    }
}
