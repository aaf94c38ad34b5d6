/*
 * Lets the user pick which kind of alarm to create and opens the matching creation screen; each
 * habit tile passes a fixed category string. The Sunrise tile first asks for location permission,
 * and once it is granted a GpsMonitor checks GPS and reports to a GpsStatusListener built on this
 * activity. openSunriseAlarm opens the sunrise screen only in high-accuracy location mode and
 * otherwise shows a location-settings sheet. The static instance lets a creation screen finish
 * this picker after an alarm is saved.
 */
package com.brivonor.alarm.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.brivonor.alarm.R;
import com.brivonor.base.widget.DTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.databinding.DataBindingUtil;

import app.alarm.binding.ActivityAlarmTypesBinding;
import app.core.alarm.data.GpsMonitor;
import app.ui2.BaseActivity;
import app.injection.GpsStatusListener;
import app.permission.PermissionHelper;

public class AlarmTypesActivity extends BaseActivity {

    public ActivityAlarmTypesBinding binding;
    /**
     * Set in onCreate and never cleared here. CreateGeneralAlarmActivity finishes it after saving,
     * so Back skips this picker.
     */
    public static Activity instance;
    public boolean locationEnabled = false;

    public static Intent newIntent(Context context){
        return new Intent(context, AlarmTypesActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
        binding= DataBindingUtil.setContentView(this,R.layout.activity_alarm_types);
        binding.setActivity(this);
        setupToolbar(true, "Alarm Type");
    }

    /**
     * Habit categories are passed as plain strings that AlarmActivity later matches exactly to
     * choose the label; "custom" falls through to its default branch.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGeneral:
                startActivity(CreateGeneralAlarmActivity.newIntent(getActivityContext(),""));
                break;
            case R.id.llmedicine:
                startActivity(CreateHabitAlarmActivity.createIntent(getActivityContext(),"","Medicine"));
                break;
            case R.id.llcall:
                startActivity(CreateHabitAlarmActivity.createIntent(getActivityContext(),"","Call"));
                break;
            case R.id.llemail:
                startActivity(CreateHabitAlarmActivity.createIntent(getActivityContext(),"","Email"));
                break;
            case R.id.lldrinkwater:
                startActivity(CreateHabitAlarmActivity.createIntent(getActivityContext(),"","Drink Water"));
                break;
            case R.id.llHabit:
                startActivity(CreateHabitAlarmActivity.createIntent(getActivityContext(),"","custom"));
                break;
            // Sunrise alarms need a location, so this tile reaches the creation screen only
            // through the permission flow.
            case R.id.llSunrise:
                requestLocationPermission();
                break;
            case R.id.llMemories:
                startActivity(MemoriesActivity.createIntent(getActivityContext()));
                break;
            case R.id.llGPS:
                break;
        }
    }

    /**
     * Asks for both fine and coarse location. When granted, a location fetch starts and reports to
     * a GpsStatusListener built on this activity.
     */
    public void requestLocationPermission(){
        PermissionHelper.PermissionBuilder permissions = PermissionHelper.permissionBuilder(getActivityContext());
        permissions.withPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        permissions.onlyIfNeeded();
        permissions.withRationale(getString(R.string.location_permission_permanently_denied));

        permissions.onGranted(() -> {
            GpsMonitor gpsMonitor = new GpsMonitor(this);
            gpsMonitor.checkGpsEnabled(new GpsStatusListener(this));
        });

        permissions.onDenied(() -> Toast.makeText(getActivityContext(), R.string.location_permission_denied, Toast.LENGTH_LONG).show());
        permissions.request();
    }

    public final void openSunriseAlarm(){
        // Only high-accuracy mode opens the creation screen. Any other mode, including off or an
        // unreadable setting, shows the settings sheet on the UI thread.
        if (getLocationMode() == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            startActivity(CreateSunriseSunsetAlarmActivity.newIntent(getActivityContext(), ""));
        } else {
            getActivityContext().runOnUiThread(() -> showLocationSettingsDialog());
        }
    }

    public int getLocationMode() {
        // Stays LOCATION_MODE_OFF when the setting is not found, which sends openSunriseAlarm to
        // the settings sheet.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(getActivityContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode;
    }

    public void showLocationSettingsDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivityContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loaction_setting);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The sheet cannot be cancelled and its cancel button is hidden, so the settings button is
        // the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        DTextView txtMessage=dialog.findViewById(R.id.txtMessage);
        txtMessage.setText("For this action you have to change your location settings. \nPlease Select high accuracy in location settings...");

        TextView goTextview= dialog.findViewById(R.id.txtDelete);
        goTextview.setText("Go to settings");

        TextView cancel= dialog.findViewById(R.id.txtCancel);
        cancel.setVisibility(View.GONE);

        goTextview.setOnClickListener(v -> {
            // Opens the system location settings and dismisses the sheet right after starting
            // them.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1115);
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 6666 starts the permission flow again.
        if (requestCode == 6666) {
            if (resultCode == Activity.RESULT_OK) {
                locationEnabled = true;
                if (locationEnabled) {
                    requestLocationPermission();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results so that the PermissionHelper request can run its onGranted or
        // onDenied callback.
        PermissionHelper.onActivityPermissionResult(this, requestCode, permissions, grantResults);
    }
}
