/*
 * Holds the Service it was constructed with, fixed for the helper's lifetime.
 */
package jobs;

import android.app.Service;

public final class JobHelper {
    public final Service service;

    public JobHelper(Service service) {
        this.service = service;
    }
}
