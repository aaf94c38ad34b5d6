package app.injection;

import com.brivonor.alarm.ui.activities.AlarmTypesActivity;

import app.core.alarm.data.GpsMonitor;

import k.a.a;

/**
 * Only a true status runs the location check; false just clears permissionGranted and checks
 * nothing.
 */
public class GpsStatusListener implements GpsMonitor.Callback {

    public final AlarmTypesActivity activity;

    public GpsStatusListener(AlarmTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStatusChanged(boolean gpsStatus) {
        a.b("gpsStatus "+gpsStatus);
        activity.permissionGranted = gpsStatus;
        if (activity.permissionGranted) {
            AlarmTypesActivity.checkLocationFrom(activity);
        }
    }
}
