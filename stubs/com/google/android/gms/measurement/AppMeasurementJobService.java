// Stand-in for the measurement library's job service: the job ends when finishJob is called.
package com.google.android.gms.measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;

import measurement.JobCallback;

public class AppMeasurementJobService extends JobService implements JobCallback {
    @Override
    public boolean onStartJob(JobParameters params) {
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void finishJob(JobParameters params) {
        jobFinished(params, false);
    }
}
