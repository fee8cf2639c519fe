package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/** A context whose resources speak the given language tag (e.g. "en-US"); null or "" keeps the context. */
public final class LocaleWrapper {

    private LocaleWrapper() {
    }

    public static Context wrap(Context context, String language) {
        if (context == null || TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(language);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
