/*
 * Immutable upload result for one queued batch: its row id, a status code and an associated signal
 * row id.
 */
package measurement;

public class BatchUploadStatus {
    public final long rowId;
    public final int status;
    public final long signalRowId;

    public BatchUploadStatus(long rowId, int status, long signalRowId) {
        this.rowId = rowId;
        this.status = status;
        this.signalRowId = signalRowId;
    }
}
