/*
 * SQLite helper for the measurement.db file at schema version 1, whose onCreate makes the
 * upload_queue table. initialize opens the writable database and sets the flag that
 * checkInitialized tests, and thread checks are delegated to the engine's Worker. The remaining
 * methods build a QueuedBatch from a row's upload uri, or delete a row or raise its retry count by
 * rowid.
 */
package measurement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The engine's SQLite database, holding the upload_queue table. Used on the engine's worker thread.
 */
public class MeasurementDatabase extends SQLiteOpenHelper {
    public final MeasurementContext context;
    private final MeasurementEngine.Worker worker;
    /**
     * Set only by initialize; checkInitialized throws until then.
     */
    private boolean initialized;

    public MeasurementDatabase(Context appContext, MeasurementContext context, MeasurementEngine.Worker worker) {
        // Null selects the default cursor factory; SQLiteOpenHelper compares the version number
        // against the stored one to decide whether onUpgrade runs.
        super(appContext, "measurement.db", null, 1);
        this.context = context;
        this.worker = worker;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Queries use rowid, SQLite's implicit key, because the table declares no key of its own;
        // retry_count starts at 0.
        db.execSQL("CREATE TABLE upload_queue(app_id TEXT NOT NULL, measurement_batch BLOB NOT NULL,"
                + " upload_uri TEXT NOT NULL, upload_headers TEXT, upload_type INTEGER NOT NULL,"
                + " retry_count INTEGER NOT NULL DEFAULT 0, creation_timestamp INTEGER NOT NULL,"
                + " associated_row_id INTEGER, last_upload_timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void initialize() {
        // Opening the writable database creates the file and runs onCreate the first time, so the
        // table exists before the flag is set.
        getWritableDatabase();
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Database not initialized");
        }
    }

    public void checkOnWorkerThread() {
        worker.checkOnWorkerThread();
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * The batch's destination is the scheme and authority of its upload uri.
     */
    public QueuedBatch createQueuedBatch(String appId, long rowId, byte[] batch, String uploadUri, String headers,
            int uploadType, int retryCount, long creationTimestamp, long associatedRowId, long lastUploadTimestamp) {
        Uri uri = Uri.parse(uploadUri);
        // Scheme and authority are joined with "://", so path, query and fragment are dropped and
        // any port in the authority is kept; a relative uri has a null scheme, which concatenation
        // turns into the text null.
        return new QueuedBatch(uri.getScheme() + "://" + uri.getAuthority());
    }

    public void deleteQueuedBatch(long rowId) {
        // The id is bound as a string argument; when no row matches, nothing is deleted.
        getDatabase().delete("upload_queue", "rowid=?", new String[]{String.valueOf(rowId)});
    }

    public void incrementRetryCount(long rowId) {
        // The increment happens inside SQL, so it needs no earlier read of the current count.
        getDatabase().execSQL("UPDATE upload_queue SET retry_count=retry_count+1 WHERE rowid=?", new Object[]{rowId});
    }
}
