package measurement;

public final class EventNames {
    // Parallel arrays: SOURCE_NAMES[i] is the engine's name for the EES name TARGET_NAMES[i].
    public static final String[] SOURCE_NAMES = {"_s", "_e"};
    public static final String[] TARGET_NAMES = {"session_start", "user_engagement"};

    /**
     * Returns to[i] where from[i] equals name, or null when name is not in from.
     */
    public static String translate(String name, String[] from, String[] to) {
        // The first match wins; to must be at least as long as from. A null name returns null.
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
