/*
 * Remote calls made per app: fetch its app instance id and report a batch's upload status; both
 * may throw RemoteException.
 */
package measurement;

import android.os.RemoteException;

public interface MeasurementServiceApi {
    String getAppInstanceId(AppInfo appInfo) throws RemoteException;

    void updateBatchUploadStatus(AppInfo appInfo, BatchUploadStatus status) throws RemoteException;
}
