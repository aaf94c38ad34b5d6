/*
 * Casts the window and notification system services to their types. It also creates the alarm
 * notification channel under the id from LocaleHelper, with the app name as the label users see.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.brivonor.alarm.R;

import app.shared.alarm.data.LocaleHelper;

/**
 * The system services the app's screens and alarms reach for.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates the channel that ringing alarms post to (Android O and later need one). It is silent:
     * AlarmService plays the alarm sound itself.
     */
    public static void createChannel(Context context) {
        // NotificationChannel exists only from Android O, so older versions skip the block and
        // post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH lets the alarm notification appear as a heads-up banner. An existing
            // channel with this id keeps the importance it was first created with.
            NotificationChannel channel = new NotificationChannel(LocaleHelper.getChannelId(context),
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            // Creating a channel that already exists only refreshes its name, so this can run on
            // every start.
            getNotificationManager(context).createNotificationChannel(channel);
        }
    }
}
