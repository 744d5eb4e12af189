/*
 * Declares error logging by origin and name, with an extra Bundle of details.
 */
package measurement;

import android.os.Bundle;

public interface ErrorReporter {
    void logError(String origin, String name, Bundle bundle);
}
