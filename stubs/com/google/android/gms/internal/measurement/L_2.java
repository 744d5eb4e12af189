// Stand-in for the measurement library's listener that receives one string answer.
package com.google.android.gms.internal.measurement;

public interface L_2 {
    void a(String value);
}
