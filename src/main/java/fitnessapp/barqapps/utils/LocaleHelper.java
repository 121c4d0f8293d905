package fitnessapp.barqapps.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language to the app's resources.
 */
public class LocaleHelper {

    /**
     * Applies the default language at start, before any screen reads its texts.
     */
    public static void onCreate(Context context, String defaultLanguage) {
        setLocale(context, defaultLanguage);
    }

    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // This changes the default locale for the whole process, including number and date
        // formatting.
        Locale.setDefault(locale);
        // The given context and the application can hold separate configurations, so both are
        // updated.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            // A right-to-left language mirrors the layouts.
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
