/*
 * Wraps one Android Intent in a final field set at construction.
 */
package measurement.task;

import android.content.Intent;

public final class IntentHolder {
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
