// Stand-in for the bound measurement service: one random app instance id per app, and the last upload status per app.
package com.google.android.gms.measurement;

import measurement.AppInfo;
import measurement.BatchUploadStatus;
import measurement.MeasurementServiceApi;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppMeasurementService implements MeasurementServiceApi {
    public final Map<String, String> appInstanceIds = new ConcurrentHashMap<>();
    public final Map<String, BatchUploadStatus> uploadStatuses = new ConcurrentHashMap<>();

    @Override
    public String getAppInstanceId(AppInfo appInfo) {
        return appInstanceIds.computeIfAbsent(appInfo.appId, appId -> UUID.randomUUID().toString());
    }

    @Override
    public void updateBatchUploadStatus(AppInfo appInfo, BatchUploadStatus status) {
        uploadStatuses.put(appInfo.appId, status);
    }
}
