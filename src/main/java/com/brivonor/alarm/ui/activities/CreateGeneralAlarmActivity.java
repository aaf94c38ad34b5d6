/*
 * Creates or edits a weekly general alarm. When an id extra is passed, loadAlarm copies the stored
 * alarm's label, sound, time, snooze and repeat days out of Realm, and setupDays builds the day
 * toggles with those days preselected. The time, sound and snooze pickers write into views, and
 * onAddAlarm reads everything back from those views, validates it, builds an AlarmData with a
 * weekly RepeatReminder and hands it to saveAlarm. saveAlarm calls the server when online, always
 * stores the alarm in Realm, reschedules it and closes this screen and the type picker.
 * realmProvider is opened in onCreate and closed in onDestroy.
 */
package com.brivonor.alarm.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.brivonor.alarm.utils.AlarmUtils;

import app.alarm.InterstitialManager;
import app.core.alarm.adapters.AdsPagerAdapter;
import app.alarm.binding.ActivityCreateGeneralAlarmBinding;
import app.alarm.binding.ItemCustomDaysBinding;
import app.ui.AlarmType;
import app.data.Constants;
import app.data.Session;
import app.data.AlarmHelper;
import app.data.ReminderPresenter;
import app.api.ApiCallback;
import app.api.AlarmApiService;
import app.api.ApiException;
import app.ui2.BaseActivity;
import app.reminder.picker.SingleWheelDialog;
import ui.datepicker.time.TimeDialog;
import app.common.base.util.DateFormatUtils;
import app.common.base.util.NetworkUtils;

import androidx.databinding.DataBindingUtil;

import io.realm.RealmList;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class CreateGeneralAlarmActivity extends BaseActivity implements TimeDialog.TimeDialogListener, SingleWheelDialog.OnValueSelectedListener, ApiCallback {

    /**
     * Default snooze label. onAddAlarm parses its leading number, so "10 Minutes" becomes 600000
     * ms.
     */
    public String snoozeText = "10 Minutes";
    public String alarmLabel, alarmTime, alarmSound;
    public ActivityCreateGeneralAlarmBinding binding;
    public View[] dayViews;
    /**
     * Keys are the strings "0" to "6", matching each day view's tag and its index in weekdayNames.
     */
    public HashMap<String, LinearLayout> dayLayouts = new HashMap<>();
    public TimeDialog timePicker;
    public SingleWheelDialog snoozePicker;
    @Inject
    public AlarmApiService apiService;
    @Inject
    public ReminderPresenter realmProvider;
    /**
     * Empty or null for a new alarm. In that case onAddAlarm generates a fresh UUID and saveAlarm
     * calls addAlarm instead of updateAlarm.
     */
    public String alarmId;
    /**
     * Repeat days of the alarm being edited; null for a new alarm, so no day starts selected.
     */
    public RepeatReminder savedReminder;
    /**
     * Time shown when the picker opens: the current time at first, then the last picked time.
     */
    public Calendar calendar = Calendar.getInstance();
    public InterstitialManager interstitialManager;
    /**
     * The alarm last built by onAddAlarm. onError marks this object as not updated, so it must be
     * set before saveAlarm starts a request.
     */
    public AlarmData alarmData;
    /** Swipes the banner pager; cancelled in onDestroy. */
    public Timer swipeTimer;

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, CreateGeneralAlarmActivity.class);
        intent.putExtra("extra_alarm_id", id);
        return intent;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Fills apiService and realmProvider, which onCreate and saveAlarm rely on.
        getUserComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadAlarm, which reads through realmProvider.
        realmProvider.open();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_general_alarm);
        binding.setActivity(this);
        setupToolbar(true, "General Alarm");

        loadAlarm();
        setupDays();
        snoozePicker = new SingleWheelDialog();
        snoozePicker.setListener(this);

        // A new alarm starts at the current time, such as "02:05 PM"; an edited alarm keeps its
        // stored time.
        if (alarmTime == null) alarmTime = DateFormatUtils.formatMillis(calendar.getTimeInMillis(), "hh:mm a");

        interstitialManager = new InterstitialManager(this, "Google");

        AdsPagerAdapter adapter = new AdsPagerAdapter(this, getSupportFragmentManager(), preferences.getString("facebook_banner_water_reminder_app"),
                preferences.getString("admob_banner_water_reminder_app"), false);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        final Handler handler = new Handler();
        final int[] currentPage = {0};

        // Advances the banner pager, cycling through four pages.
        final Runnable update = new Runnable() {
            public void run() {
                if (binding != null && binding.viewPager != null && binding.viewPager.getVisibility() == View.VISIBLE) {
                    if (currentPage[0] == 4) {
                        currentPage[0] = 0;
                    }
                    binding.viewPager.setCurrentItem(currentPage[0]++, true);
                }
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 30000);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtTime:
                showTimePicker();
                break;
            case R.id.llSound:
                startActivityForResult(new Intent(this, SelectSoundActivity.class), 102);
                break;
            case R.id.llSnooze:
                showSnoozePicker();
                break;
            case R.id.txtAddAlarm:
                onAddAlarm();
                break;
        }
    }

    public void loadAlarm() {
        // Only a non-empty id switches the screen into edit mode and relabels the button.
        alarmId = getIntent().getStringExtra("extra_alarm_id");
        if (!TextUtils.isEmpty(alarmId)) {
            binding.txtAddAlarm.setText("Save alarm");

            Realm realm = realmProvider.getRealm();
            RealmQuery<AlarmData> query = realm.where(AlarmData.class);
            query.equalTo("localAlarmId", alarmId);
            // copyFromRealm returns a detached object, so its values stay readable after the Realm
            // is closed in onDestroy.
            AlarmData alarmData = realm.copyFromRealm(query.findFirst());
            alarmLabel = alarmData.getAlarmLabel();
            alarmSound = alarmData.getAlarmSound();
            alarmTime = alarmData.getAlarmTime();
            savedReminder = alarmData.getRepeatReminder();
            // The stored snooze is in milliseconds: 0 shows "Off", and 300000 shows "5 Minutes".
            snoozeText = alarmData.getSnoozeTime() == 0 ? "Off" : TimeUnit.MILLISECONDS.toMinutes(alarmData.getSnoozeTime()) + " Minutes";
        }
    }

    public final void onAddAlarm() {
        // All values come from the views, not from the fields set by loadAlarm, so whatever is on
        // screen is what gets saved.
        alarmTime = binding.txtTime.getText().toString().trim();
        alarmLabel = binding.edtLabel.getString();
        alarmSound = binding.txtSound.getText().toString().trim();
        snoozeText = binding.txtSnooze.getText().toString().trim();

        if (TextUtils.isEmpty(alarmTime)) {
            showToast("Please select time", true);
        } else {
            RealmList<Integer> days = new RealmList<>();
            // Keys "0" to "6" map to stored days 1 to 7, so selecting the first and third toggles
            // gives [1, 3]. If no day is chosen, the save stops with a toast.
            for (int i = 0; i < dayLayouts.size(); i++) {
                if (dayLayouts.get(String.format(Locale.US, "%d", i)).isSelected()) {
                    days.add(i + 1);
                }
            }
            if (days.size() == 0) {
                showToast("Please select repeat time", true);
                return;
            }
            interstitialManager.showInterstitial();
            ServerRequest<AlarmData> request = new ServerRequest<>();
            alarmData = new AlarmData();
            // Editing keeps the existing local id, so insertOrUpdate replaces the stored alarm
            // instead of adding a second one.
            alarmData.setLocalAlarmId(TextUtils.isEmpty(alarmId) ? AlarmHelper.generateUuid() : alarmId);
            alarmData.setAlarmTime(alarmTime);
            alarmData.setAlarmLabel(alarmLabel);
            alarmData.setAlarmSound(alarmSound);
            alarmData.setAlarmType(AlarmType.General.toString());
            long snoozeTime = 0;
            // Picker labels start with the minute count: "05 Minutes" parses to 5 and gives 300000
            // ms, while "Off" keeps 0.
            if (!snoozeText.equalsIgnoreCase("Off")) {
                long snoozeMin = Long.parseLong(snoozeText.split(" ")[0]);
                snoozeTime = TimeUnit.MINUTES.toMillis(snoozeMin);
            }
            alarmData.setSnoozeTime(snoozeTime);
            alarmData.setIsActive(true);
            RepeatReminder repeatReminder = new RepeatReminder();
            repeatReminder.setIntervalType("Week");
            repeatReminder.setIntervalDays(days);
            alarmData.setRepeatReminder(repeatReminder);
            request.setData(alarmData);
            request.setToken(null);
            saveAlarm(request);
        }
    }

    public void showSnoozePicker() {
        snoozePicker.setValues(getSnoozeOptions());
        snoozePicker.show(getSupportFragmentManager(), "interval");
    }

    public List<String> getSnoozeOptions() {
        List<String> data = new ArrayList<>();

        for (int i = 1; i <= 60; i++) {
            // Builds 60 labels, from "01 Minute" to "60 Minutes". onAddAlarm parses the two-digit
            // number before the space.
            String option = String.format(Locale.US, "%02d %s", i, i == 1 ? "Minute" : "Minutes");
            data.add(option);
        }
        return data;
    }

    public void showTimePicker() {
        createTimePicker();
        // Opens at the hour and minute held in calendar, which onTimeSelected updates after each
        // pick.
        timePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        timePicker.show(getSupportFragmentManager(), "StartDate");
    }

    public final void createTimePicker() {
        timePicker = new TimeDialog();
        timePicker.setListener(this);
        timePicker.setItems(Arrays.asList(Constants.amPmMarkers));
    }

    @Override
    public void onTimeSelected(int hour, int minute, String amPm) {
        String time = String.format(Locale.US, "%02d:%02d %s", hour, minute, amPm);
        Date date = DateFormatUtils.parseDate(time, "hh:mm a");
        // Used only for the log below. For 07:30 PM it is 19 h 30 min, or 70200000 ms, which is
        // read back in UTC as 19:30 and logged as "07:30 PM".
        long alarmTimeInMillis = TimeUnit.HOURS.toMillis(amPm.equals("AM") ? hour : hour + 12) + TimeUnit.MINUTES.toMillis(minute);

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(alarmTimeInMillis);

        Timber.d("Alarm time: %s", DateFormatUtils.convertFormat(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE), "HH:mm", "hh:mm a"));

        // If the text cannot be parsed, calendar keeps its previous time, but the label still
        // shows the new one.
        if (date != null) {
            calendar.setTimeInMillis(date.getTime());
        }
        binding.txtTime.setText(time);
    }

    @Override
    public void onValueSelected(String interval) {
        binding.txtSnooze.setText(interval);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 is the sound picker. Its "RingTone" name is shown here and read back by
        // onAddAlarm.
        if (resultCode == Activity.RESULT_OK && requestCode == 102 && data != null) {
            String ringName = data.getStringExtra("RingTone");
            binding.txtSound.setText(ringName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        swipeTimer.cancel();
        realmProvider.close();
    }

    @Override
    public void onSuccess(int endPoint, Object result) {
        // Both addAlarm and updateAlarm report under endpoint code 7002.
        if (endPoint == 7002) {
            ServerResponse response = (ServerResponse) result;
            response.isReturnValue();
        }
    }

    /**
     * The alarm was stored as sent. A failed create or update flags it as not updated, so Home's
     * sync sends it again.
     */
    @Override
    public void onError(int endPoint, ApiException error) {
        AlarmHelper.markNotUpdated(Collections.singletonList(alarmData));
    }

    public final void saveAlarm(ServerRequest<AlarmData> request) {
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            // isUpdated is true only when a server call was made, and onError sets it back when
            // that call fails, so it records whether the alarm was sent.
            request.getData().setIsUpdated(true);
            if (!TextUtils.isEmpty(alarmId))
                apiService.updateAlarm(request, 7002, this);
            else
                apiService.addAlarm(request, 7002, this);
        } else request.getData().setIsUpdated(false);

        // The alarm is stored locally whether or not the server was reached. The store and the
        // reschedule, keyed by the local id, run in one transaction.
        Realm realm = realmProvider.getRealm();
        realm.executeTransaction(transactionRealm -> {
            realm.insertOrUpdate(request.getData());
            new AlarmUtils().rescheduleAlarm(request.getData().getLocalAlarmId());
        });
        // Finishes this screen and, if present, the type picker, so Back returns past both.
        finish();
        if(AlarmTypesActivity.instance!=null)
            AlarmTypesActivity.instance.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        interstitialManager.setShown(false);
    }

    @Override
    public void onPause() {
        interstitialManager.setShown(true);
        super.onPause();
    }

    /**
     * Builds one row of single-letter day toggles from weekdayNames. The selected state lives in each
     * layout's isSelected().
     */
    public final void setupDays() {
        dayViews = new View[Constants.weekdayNames.length];
        // Clearing the table and dayLayouts first lets the row be rebuilt without duplicate
        // toggles.
        binding.tlDays.removeAllViews();
        TableRow tableRow = new TableRow(Session.getInstance().getContext());
        binding.tlDays.addView(tableRow);
        dayLayouts.clear();
        for (int i = 0; i < Constants.weekdayNames.length; i++) {
            // Each toggle shows the first letter of its weekday name.
            String dayInitial = Constants.weekdayNames[i].substring(0, 1);
            String tag = String.format(Locale.US, "%d", i);
            LayoutInflater inflater = LayoutInflater.from(Session.getInstance().getContext());
            ItemCustomDaysBinding dayBinding = DataBindingUtil.inflate(inflater, R.layout.item_custom_days, null, false);
            dayBinding.txtDay.setText(dayInitial);

            dayBinding.llDay.setTag(false);
            // Only a saved reminder with interval type "Week" preselects days; any other type
            // leaves all toggles off.
            if (savedReminder != null && savedReminder.getIntervalType() != null) {
                if (savedReminder.getIntervalType().equals("Week")) {
                    for (int j = 0; j < savedReminder.getIntervalDays().size(); j++) {
                        // Stored day d is weekdayNames[d - 1], so day 1 is the first entry.
                        if (Constants.weekdayNames[savedReminder.getIntervalDays().get(j) - 1].equals(Constants.weekdayNames[i])) {
                            dayBinding.llDay.setSelected(true);
                            dayBinding.llDay.setBackgroundResource(R.drawable.rounded_border_selected);
                        }
                    }
                }
            }
            dayLayouts.put(tag, dayBinding.llDay);
            // The root's tag holds the same string key, so the click handler can find this day's
            // layout in dayLayouts.
            dayBinding.getRoot().setTag(tag);
            dayBinding.getRoot().setOnClickListener(view -> {
                LinearLayout llDay = dayLayouts.get(view.getTag());
                if (llDay != null) {
                    // The background is chosen from the state before the flip, so a selected day
                    // goes back to the plain border.
                    llDay.setBackgroundResource(llDay.isSelected() ? R.drawable.rounded_border : R.drawable.rounded_border_selected);
                    llDay.setSelected(!llDay.isSelected());
                }
            });
            tableRow.addView(dayBinding.getRoot());
            dayViews[i] = dayBinding.getRoot();
        }
        // Gives each toggle one seventh of the table width; for example, a 700 px table gives 100
        // px per day.
        binding.tlDays.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    int width = binding.tlDays.getWidth() / 7;
                    for (View view : dayViews) {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // Setting the same width again would ask for another layout pass, and so on forever.
                        if (params.width == width) continue;
                        params.width = width;
                        view.setLayoutParams(params);
                    }
                });
    }
}
