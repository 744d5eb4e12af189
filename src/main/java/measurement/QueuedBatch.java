/*
 * Holds one destination string, fixed when the batch is built.
 */
package measurement;

public class QueuedBatch {
    public final String destination;

    public QueuedBatch(String destination) {
        this.destination = destination;
    }
}
