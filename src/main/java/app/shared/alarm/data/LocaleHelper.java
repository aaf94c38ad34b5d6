/*
 * Applies the device's system locale to the JVM default and to a context's resources. It also
 * builds the alarm notification channel id from the package name.
 */
package app.shared.alarm.data;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the app's resources on the device language, at start and after a locale change, and names
 * the notification channel that alarms ring on.
 */
public class LocaleHelper {

    public static void applyLocale(Context context) {
        // Resources.getSystem() reflects the device setting rather than any locale already forced
        // onto the app's resources.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        // Changes the process-wide default, so later date and number formatting, such as
        // DateFormatSymbols, uses the same language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy so the live configuration object is not changed before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getChannelId(Context context) {
        // A notification channel's user settings are tied to its id, so changing this string
        // creates a separate channel.
        return context.getPackageName() + ".alarm";
    }
}
