/*
 * Static argument guards that throw NullPointerException for a null value, or
 * IllegalArgumentException for a null or empty string.
 */
package checks;

import android.text.TextUtils;

public final class Checks {
    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
