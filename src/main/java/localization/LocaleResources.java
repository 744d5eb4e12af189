package localization;

import android.content.Context;
import java.util.Locale;

public class LocaleResources {
    public final Context context;

    public LocaleResources(Context context) {
        this.context = context;
    }

    /**
     * Takes a tag such as "fr", "pt-BR" or "zh_Hant_TW".
     */
    public static Locale toLocale(String tag) {
        // Underscores become hyphens first: "zh_Hant_TW" is parsed as "zh-Hant-TW". A null tag
        // throws.
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
