/*
 * Writes log lines under the tag "Measurement" at five android.util.Log priorities, one Level
 * object per priority. Each Level formats a message with up to three values and sends the line
 * through Log.println.
 */
package measurement;

import android.util.Log;

public class MeasurementLog {
    public final Level verbose = new Level(Log.VERBOSE);
    public final Level debug = new Level(Log.DEBUG);
    public final Level info = new Level(Log.INFO);
    public final Level warning = new Level(Log.WARN);
    public final Level error = new Level(Log.ERROR);

    /**
     * The message comes last in every call. The line written holds the message, then each value.
     */
    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            write(message);
        }

        public void log(Object value, String message) {
            write(message, value);
        }

        public void log(Object first, Object second, String message) {
            write(message, first, second);
        }

        public void log(Object first, Object second, Object third, String message) {
            write(message, first, second, third);
        }

        /**
         * Gives the same output as the two-argument log.
         */
        public void logValue(Object value, String message) {
            write(message, value);
        }

        private void write(String message, Object... values) {
            // For example, log(3, "x", "Count") writes "Count, 3, x"; a null value appears as the
            // text null.
            StringBuilder line = new StringBuilder(message);
            for (Object value : values) {
                line.append(", ").append(value);
            }
            Log.println(priority, "Measurement", line.toString());
        }
    }
}
