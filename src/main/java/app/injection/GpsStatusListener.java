package app.injection;

import com.brivonor.alarm.ui.activities.AlarmTypesActivity;

import app.core.alarm.data.GpsMonitor;

import timber.log.Timber;

/**
 * Only a true status runs the location check; false just clears locationEnabled and checks
 * nothing.
 */
public class GpsStatusListener implements GpsMonitor.Callback {

    public final AlarmTypesActivity activity;

    public GpsStatusListener(AlarmTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStatusChanged(boolean gpsStatus) {
        Timber.d("gpsStatus "+gpsStatus);
        activity.locationEnabled = gpsStatus;
        if (activity.locationEnabled) {
            activity.openSunriseAlarm();
        }
    }
}
