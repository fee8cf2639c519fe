package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources use the app language saved in settings (SpHelper.getLanguage).
 * With no saved language the context is returned as it is, so the system language applies.
 */
public final class LocaleWrapper {

    private LocaleWrapper() {
    }

    public static Context wrap(Context context, String language) {
        if (context == null || language == null || language.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(toLocale(language));
        return context.createConfigurationContext(configuration);
    }

    /**
     * "zht" is the app's code for traditional Chinese; other codes are language tags.
     */
    private static Locale toLocale(String language) {
        if ("zht".equalsIgnoreCase(language)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        return Locale.forLanguageTag(language.replace('_', '-'));
    }
}
