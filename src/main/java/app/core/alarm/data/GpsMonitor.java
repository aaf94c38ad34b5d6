/*
 * Tests whether the GPS provider is on and reports the answer to a caller-supplied Callback. The
 * check runs only when checkGpsEnabled is called; nothing listens for later changes. If GPS is
 * off, it first opens the system location settings so the user can turn it on.
 */
package app.core.alarm.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Checks that GPS is on before a screen needs the location, and reports the status to its
 * callback. When GPS is off it also opens the location settings under request 6666, which
 * AlarmTypesActivity answers by asking again.
 */
public class GpsMonitor {
    public static final int REQUEST_ENABLE_GPS = 6666;

    private final Activity activity;

    public GpsMonitor(Activity activity) {
        this.activity = activity;
    }

    public void checkGpsEnabled(Callback callback) {
        // The LOCATION_SERVICE system service answers isProviderEnabled for the GPS provider
        // alone, so network-based location does not count.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsOn) {
            // startActivityForResult sends the settings screen's return to the activity's
            // onActivityResult under REQUEST_ENABLE_GPS, which is where a second check belongs.
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_ENABLE_GPS);
        }
        // The callback runs synchronously on every call, including straight after the settings
        // screen is launched, so a caller gets false at that point and must check again once the
        // user comes back.
        callback.onGpsStatusChanged(gpsOn);
    }

    public interface Callback {
        void onGpsStatusChanged(boolean gpsStatus);
    }
}
