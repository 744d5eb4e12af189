// Stand-in for the measurement library's EES event: name, timestamp and parameters, compared by value.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

public final class b_2 {
    public final String a;
    public final long b;
    public final Map<String, Object> c;

    public b_2(String name, long timestamp, Map<String, Object> params) {
        this.a = name;
        this.b = timestamp;
        this.c = params;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b_2)) {
            return false;
        }
        b_2 event = (b_2) other;
        return a.equals(event.a) && b == event.b && c.equals(event.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
