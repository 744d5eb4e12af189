package measurement;

import android.content.SharedPreferences;

public class Preferences {
    public final Pref<String> appInstanceIdPref;
    public final Pref<String> consent;

    public Preferences(SharedPreferences preferences) {
        // No default for the instance id, so it stays null until one is stored.
        appInstanceIdPref = new Pref<>(preferences, "app_instance_id", null);
        // An empty default makes every consent type count as granted until codes are stored.
        consent = new Pref<>(preferences, "consent", "");
    }

    public Consent getConsent() {
        return new Consent(consent.get());
    }

    /**
     * One code char per ConsentType, in declaration order. Only a denial withholds consent, so a
     * type with no stored code counts as granted.
     */
    public static class Consent {
        private final String codes;

        Consent(String codes) {
            this.codes = codes;
        }

        public boolean isGranted(ConsentType type) {
            int index = type.ordinal();
            // The length check comes first, so charAt never reads past a short code string.
            return index >= codes.length() || ConsentParser.fromCode(codes.charAt(index)) != ConsentValue.DENIED;
        }
    }
}
