/*
 * Hands the string at once to the listener's a method, on the calling thread.
 */
package measurement;

import com.google.android.gms.internal.measurement.L_2;

public class ResultDispatcher {
    public void sendString(String value, L_2 listener) {
        listener.a(value);
    }
}
