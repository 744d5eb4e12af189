/*
 * Declares the call that finishes a job, given its JobParameters.
 */
package measurement;

import android.app.job.JobParameters;

public interface JobCallback {
    void finishJob(JobParameters params);
}
