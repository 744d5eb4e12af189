package measurement;

public final class ConsentParser {
    /**
     * 'G' grants and 'D' denies. Any other code is UNINITIALIZED.
     */
    public static ConsentValue fromCode(char code) {
        // Case matters: 'g' and 'd' fall through to UNINITIALIZED, like any other code.
        switch (code) {
            case 'G':
                return ConsentValue.GRANTED;
            case 'D':
                return ConsentValue.DENIED;
            default:
                return ConsentValue.UNINITIALIZED;
        }
    }
}
