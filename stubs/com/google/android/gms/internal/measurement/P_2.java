// Stand-in for the measurement library's EES program failure.
package com.google.android.gms.internal.measurement;

public class P_2 extends RuntimeException {
    public P_2(String message) {
        super(message);
    }
}
