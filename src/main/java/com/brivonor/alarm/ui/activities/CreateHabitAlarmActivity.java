/*
 * Lets the user create or edit a habit alarm: a category, either a list of manual time slots or a
 * smart window with start time, end time and interval, plus label, sound, snooze and repeat
 * settings. onCreate binds the layout, then setupViews fills the fields either from a stored alarm
 * found by the id extra or from category presets chosen by the type extra. Clicks routed through
 * onClick open pickers and child screens, whose callbacks and onActivityResult write back into the
 * shared fields, the views and habitData. saveAlarm validates those values, builds an AlarmData
 * and hands it to sendRequest, which calls the API when online, stores the alarm in Realm,
 * reschedules it and closes the screen.
 */
package com.brivonor.alarm.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.HabitData;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.brivonor.alarm.utils.AlarmUtils;

import app.data.Session;
import app.data.JsonUtils;
import app.data.ReminderPresenter;
import app.data.AlarmHelper;
import app.data.Constants;
import app.alarm.InterstitialManager;
import app.api.AlarmApiService;
import app.api.ApiCallback;
import app.api.ApiException;
import app.ui.AlarmType;
import app.alarm.binding.ActivityCreateHabitAlarmBinding;
import app.alarm.binding.ItemMenualTimeBinding;
import app.alarm.binding.DialogInviteUserBinding;
import app.core.alarm.adapters.AdsPagerAdapter;
import app.ui2.BaseActivity;
import app.reminder.picker.SingleWheelDialog;
import app.reminder.picker.DoseReminderDialog;
import ui.datepicker.time.HourAndMinuteDialog;
import ui.datepicker.time.TimeDialog;
import app.permission.PermissionHelper;
import app.common.base.util.NetworkUtils;
import app.common.base.util.DateFormatUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The activity is the listener for each picker dialog it creates and the callback for the API
 * calls, so picker results and server replies all come back through its own onTimeSelected,
 * onValueSelected, onDoseSelected, onSuccess and onError methods.
 */
public class CreateHabitAlarmActivity extends BaseActivity implements
        SingleWheelDialog.OnValueSelectedListener,
        TimeDialog.TimeDialogListener,
        ApiCallback,
        HourAndMinuteDialog.HourAndMinuteListener,
        DoseReminderDialog.OnDoseSelectedListener {
    /**
     * Request code for the phone contact picker, handled in onActivityResult next to 101 for the
     * repeat screen and 102 for the sound screen.
     */
    private static final int REQUEST_CONTACT = 2015;
    /**
     * Raw JSON last returned by the repeat screen; repeatReminder holds its parsed form, which is
     * what gets saved.
     */
    public String repeatResult;
    /**
     * Replaced in saveAlarm by the alarm being sent; onError marks this instance as not updated,
     * so it has to be the most recently sent alarm when the reply arrives.
     */
    public AlarmData alarmData;
    public RepeatReminder repeatReminder;
    /**
     * Stored into habitData on save and checked first by validation; the exact values "Call" and
     * "Medicine" add required fields.
     */
    public String category;
    /**
     * Restored from an edited alarm's habit data and written back on save; required when the
     * category is "Call".
     */
    public String contactNumber;
    /**
     * Medicine name and dose are restored and saved the same way; both are required when the
     * category is "Medicine".
     */
    public String medicineName;
    public String dose;
    /**
     * Holds the last time picked in a TimeDialog, so the start, end and new-slot pickers open at
     * that hour and minute.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Text of the manual slot the user tapped; showEditTimePicker presets the picker from it and
     * updateManualTime uses it to find the slot to replace.
     */
    public String editingTime;
    /**
     * Recreated on each opening by initDosePicker; its show tag "Remind" is what onDoseSelected
     * checks.
     */
    public DoseReminderDialog dosePicker;

    /**
     * Runs in two passes: with an alarm id, the stored alarm is read from Realm and its fields and
     * views restored; with a type, the category and its preset sound are applied. When both are
     * present the type pass runs second, and the last lines put the stored sound label back over
     * the preset.
     */
    @SuppressLint("DefaultLocale")
    public void setupViews() {
        // The containers are fetched first because the edit branch below switches their
        // visibility.
        manualContainer = findViewById(R.id.llManualContainer);
        smartContainer = findViewById(R.id.llSmartContainer);

        Intent intent = getIntent();
        alarmId = intent.getStringExtra("extra_alarm_id");
        alarmType = intent.getStringExtra("extra_alarm_type");

        // A missing or empty id means a new alarm, so nothing is loaded.
        if (!TextUtils.isEmpty(alarmId)) {
            binding.addAlarmText.setText("Save alarm");
            Realm realm = realmProvider.getRealm();
            RealmQuery<AlarmData> query = realm.where(AlarmData.class);
            query.equalTo("localAlarmId", alarmId);
            // copyFromRealm returns a detached copy, so the habit data taken from it can be
            // changed later outside a Realm transaction.
            AlarmData alarmData = realm.copyFromRealm(query.findFirst());

            alarmLabel = alarmData.getAlarmLabel();
            alarmSound = alarmData.getAlarmSound();
            repeatReminder = alarmData.getRepeatReminder();
            // Builds the same text createSnoozeOptions offers so saveAlarm can parse it back, e.g.
            // 300000 ms becomes "5 Minutes", and 0 becomes "Off".
            snoozeText = alarmData.getSnoozeTime() == 0 ? "Off" : String.format("%d Minutes", TimeUnit.MILLISECONDS.toMinutes(alarmData.getSnoozeTime()));
            habitData = alarmData.getHabitData();

            category = habitData.getCategory();
            contactNumber = habitData.getContactNumber();
            medicineName = habitData.getMedicineName();
            dose = habitData.getDose();

            // Both optional sections are hidden first and only the one matching the category is
            // shown; any other category leaves both hidden.
            binding.contactMainLayout.setVisibility(View.GONE);
            binding.medicineMainLayout.setVisibility(View.GONE);
            switch (category) {
                case "Call":
                    binding.contactMainLayout.setVisibility(View.VISIBLE);
                    break;
                case "Medicine":
                    binding.medicineMainLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Habit type 2 marks a smart alarm; anything else is treated as manual.
            smartMode = habitData.getHabitType() == 2;
            if (smartMode) {
                binding.manualText.setBackgroundResource(R.drawable.rounded_border);
                binding.smartText.setBackgroundResource(R.drawable.rounded_border_selected);

                manualContainer.setVisibility(View.GONE);
                smartContainer.setVisibility(View.VISIBLE);
                startTime = habitData.getStartTime();
                endTime = habitData.getEndTime();
                interval = habitData.getInterval();
                if (interval != 0) {
                    // Splits the interval into whole hours and leftover minutes, e.g. 5400000 ms
                    // is 1 hour, then 90 minus 60 gives 30 minutes, shown as "01 h : 30 m". An
                    // interval of 0 leaves the text as laid out.
                    binding.intervalTimeText.setText(String.format(Locale.US, "%02d h : %02d m",
                            TimeUnit.MILLISECONDS.toHours(interval),
                            TimeUnit.MILLISECONDS.toMinutes(interval - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(interval)))));
                }
            } else {
                binding.manualText.setBackgroundResource(R.drawable.rounded_border_selected);
                binding.smartText.setBackgroundResource(R.drawable.rounded_border);

                manualContainer.setVisibility(View.VISIBLE);
                smartContainer.setVisibility(View.GONE);
                // Manual mode draws one row per stored slot.
                refreshManualTimeViews(habitData.getManualTime());
            }

            binding.commonAlarmBinding.repeatReminderLabel.setText(AlarmHelper.describeRepeat(repeatReminder));
            binding.commonAlarmBinding.soundLabel.setText(alarmSound);
            binding.commonAlarmBinding.labelEdit.setText(alarmLabel);
            binding.commonAlarmBinding.snoozeLabel.setText(snoozeText);
        }

        // The stored sound is saved before the category switch overwrites alarmSound, so the edit
        // case can restore it below.
        String storedSound = alarmSound;
        if (alarmType != null) {

            // The type sets both category and selectedCategory; onClick later checks
            // selectedCategory for "custom".
            selectedCategory = category = alarmType;
            binding.categoryText.setText(selectedCategory);
            binding.contactMainLayout.setVisibility(View.GONE);
            binding.medicineMainLayout.setVisibility(View.GONE);

            // Each case picks a preset sound and, for some, the visible section and category text.
            // For the diet and fruit types the text reads "Medicine" while category keeps the type
            // string.
            switch (selectedCategory) {
                case "Play Instrument":
                case "Reading":
                case "Skill Development":
                    alarmSound = "Play instrument";
                    break;

                case "Gardening":
                    alarmSound = "Work out 2";
                    break;

                case "Eat Healthy Diet":
                case "Medicine":
                case "Eat Fruits":
                    binding.medicineMainLayout.setVisibility(View.VISIBLE);
                    alarmSound = "Health";
                    binding.contactMainLayout.setVisibility(View.GONE);
                    binding.commonAlarmBinding.soundLabel.setText(alarmSound);
                    binding.categoryText.setText("Medicine");
                    break;

                case "Send Money":
                case "Utility Bills":
                case "Review Budget":
                    alarmSound = "Finance";
                    break;

                case "Family":
                case "Play outside":
                    alarmSound = "Bell";
                    break;

                case "Drink Water":
                    alarmSound = "Water 1";
                    binding.contactMainLayout.setVisibility(View.GONE);
                    binding.medicineMainLayout.setVisibility(View.GONE);
                    binding.categoryText.setText("Drink Water");
                    binding.commonAlarmBinding.soundLabel.setText(alarmSound);
                    break;

                case "Workout":
                case "Writing":
                    alarmSound = "Work out";
                    break;

                case "Call":
                    binding.contactMainLayout.setVisibility(View.VISIBLE);
                    alarmSound = "Call";
                    binding.medicineMainLayout.setVisibility(View.GONE);
                    binding.commonAlarmBinding.soundLabel.setText(alarmSound);
                    binding.categoryText.setText("Call");
                    break;

                case "Email":
                    binding.contactMainLayout.setVisibility(View.GONE);
                    binding.medicineMainLayout.setVisibility(View.GONE);
                    binding.categoryText.setText("Email");
                    break;
            }
            // Categories not listed in the switch keep whatever alarmSound already held: null for
            // a new alarm.
            binding.commonAlarmBinding.soundLabel.setText(alarmSound);
        }
        // An edited alarm keeps its own sound rather than its category's preset.
        if (!TextUtils.isEmpty(alarmId))
            binding.commonAlarmBinding.soundLabel.setText(storedSound);
    }

    /**
     * Reads label, snooze and sound back from the shared views, then validates. On success it
     * shows an interstitial, builds a fresh AlarmData, copies the form into habitData and passes
     * the request to sendRequest.
     */
    public final void saveAlarm() {
        alarmLabel = binding.commonAlarmBinding.labelEdit.getString();
        snoozeText = binding.commonAlarmBinding.snoozeLabel.getText().toString().trim();
        alarmSound = binding.commonAlarmBinding.soundLabel.getText().toString().trim();

        String message = "";
        // The checks run in order and only the first match is reported, e.g. a smart alarm with no
        // category and no start time gets only the category message.
        if (TextUtils.isEmpty(category)) {
            message = "Please select category first";
        } else if (smartMode && (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))) {
            message = "Please select start time and end time";
        } else if (smartMode && interval == 0) {
            message = "Please Select proper interval";
        } else if (!smartMode && (habitData.getManualTime() == null || habitData.getManualTime().size() == 0)) {
            message = "Please select at least one time slot";
        } else if (category.equals("Call") && TextUtils.isEmpty(contactNumber)) {
            message = "Please select phone number";
        } else if (category.equals("Medicine") && TextUtils.isEmpty(medicineName)) {
            message = "Please enter medicine name";
        } else if (category.equals("Medicine") && TextUtils.isEmpty(dose)) {
            message = "Please select any dose";
        } else if (repeatReminder == null) {
            message = "Please select repeat time";
        }

        if (!TextUtils.isEmpty(message)) {
            showToast(message, true);
            return;
        } else {

            // The interstitial is shown before the request is built; onPause and onResume toggle
            // its shown flag around it.
            interstitialManager.showInterstitial();
            ServerRequest<AlarmData> request = new ServerRequest<>();
            alarmData = new AlarmData();
            // Editing keeps the existing local id; a new alarm gets a freshly generated one.
            alarmData.setLocalAlarmId(!TextUtils.isEmpty(alarmId) ? alarmId : AlarmHelper.generateUuid());
            alarmData.setAlarmLabel(alarmLabel);
            alarmData.setAlarmSound(alarmSound);
            alarmData.setAlarmType(AlarmType.Habit.toString());

            long snoozeTime = 0;
            // The snooze text is either "Off" or "N Minutes", as built by createSnoozeOptions or
            // setupViews. Any other first word makes Long.parseLong throw.
            if (!snoozeText.equalsIgnoreCase("Off")) {
                // Splits on the space and parses the first word, e.g. "15 Minutes" gives 15,
                // stored as 900000 ms.
                String[] snoozeParts = snoozeText.split(" ");
                snoozeTime = TimeUnit.MINUTES.toMillis(Long.parseLong(snoozeParts[0]));
            }

            alarmData.setSnoozeTime(snoozeTime);
            alarmData.setIsActive(true);
            alarmData.setRepeatReminder(repeatReminder);

            // habitData is either the one loaded in setupViews or the fresh field value, so slots
            // already added through addManualTime are carried along with it.
            habitData.setCategory(category);
            habitData.setContactNumber(contactNumber);
            habitData.setMedicineName(medicineName);
            habitData.setDose(dose);
            // Habit type 2 means smart and 1 means manual, matching the check in setupViews.
            habitData.setHabitType(smartMode ? 2 : 1);
            habitData.setStartTime(startTime);
            habitData.setEndTime(endTime);
            habitData.setInterval(interval);

            alarmData.setHabitData(habitData);
            request.setData(alarmData);
            // The request goes out with a null token.
            request.setToken(null);
            sendRequest(request);
        }
    }

    /**
     * Every time picker opening creates a new TimeDialog; the tag passed to show tells
     * onTimeSelected which field the picked time belongs to.
     */
    public void showEndTimePicker() {
        initTimePicker();
        timePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        timePicker.show(getSupportFragmentManager(), "EndTime");
    }

    /**
     * The tag "Interval" is the one onTimeSelected(int, int) checks before storing a value.
     */
    public void showIntervalPicker() {
        initIntervalPicker();
        intervalPicker.show(getSupportFragmentManager(), "Interval");
    }

    public final void showDosePicker() {
        initDosePicker();
        dosePicker.show(getSupportFragmentManager(), "Remind");
    }

    /**
     * The repeat screen receives the current setting as JSON and returns its choice under request
     * code 101.
     */
    public void openRepeatReminder() {
        Intent intent = RepeatReminderActivity.createIntent(Session.getInstance().getContext(), JsonUtils.toJson(repeatReminder));
        startActivityForResult(intent, 101);
    }

    /**
     * The options list is rebuilt on each opening; the chosen entry arrives in onValueSelected.
     */
    public void showSnoozePicker() {
        snoozePicker.setValues(createSnoozeOptions());
        snoozePicker.show(getSupportFragmentManager(), "interval");
    }

    public void showStartTimePicker() {
        initTimePicker();
        timePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        timePicker.show(getSupportFragmentManager(), "StartTime");
    }

    /**
     * The tag "Time" makes onTimeSelected add the picked time as a new manual slot.
     */
    public void showTimePicker() {
        initTimePicker();
        timePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        timePicker.show(getSupportFragmentManager(), "Time");
    }

    /**
     * The picker opens at the tapped slot's time; if that text cannot be parsed it opens at the
     * current clock time.
     */
    public void showEditTimePicker() {
        initTimePicker();
        Calendar cal = Calendar.getInstance();
        Date time = DateFormatUtils.parseDate(editingTime, "hh:mm a");
        if (time != null)
            cal.setTime(time);
        timePicker.setTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        timePicker.show(getSupportFragmentManager(), "Edit Time");
    }

    /**
     * Asks for contact read and write access together; once granted it opens the system phone
     * picker under REQUEST_CONTACT, and a denial shows a toast instead.
     */
    public final void pickContact() {

        PermissionHelper.PermissionBuilder builder = PermissionHelper.permissionBuilder(getActivityContext());
        builder.withPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"});
        builder.onlyIfNeeded();
        builder.withRationale(getString(R.string.contacts_permission_permanently_denied));
        builder.onGranted(() -> {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(contactPickerIntent, REQUEST_CONTACT);
        });
        builder.onDenied(() -> Toast.makeText(getActivityContext(), R.string.contacts_permission_denied, Toast.LENGTH_LONG).show());
        builder.request();
    }

    public final void initIntervalPicker() {
        intervalPicker = new HourAndMinuteDialog();
        intervalPicker.setListener(this);
    }

    public final void initDosePicker() {
        dosePicker = new DoseReminderDialog();
        dosePicker.setListener(this);
    }

    /**
     * The AM and PM markers fill the dialog's extra wheel, whose value comes back as amPm.
     */
    public final void initTimePicker() {
        timePicker = new TimeDialog();
        timePicker.setListener(this);
        timePicker.setItems(Arrays.asList(Constants.amPmMarkers));
    }

    /**
     * Shows the custom category dialog. It is prefilled and retitled for editing when the current
     * category is neither empty nor one of General, Call, Medicine or Email.
     */
    public final void showCategoryDialog() {

        Dialog dialog = new Dialog(getActivityContext(), R.style.DatePickerBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogInviteUserBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(Session.getInstance().getContext()), R.layout.dialog_invite_user, null, false);

        dialog.setContentView(dialogBinding.getRoot());
        // Outside touches do not close it; only the negative button or a valid save does.
        dialog.setCanceledOnTouchOutside(false);
        dialogBinding.textNegative.setOnClickListener(v -> dialog.dismiss());

        if (!TextUtils.isEmpty(category) && !category.equals("General") && !category.equals("Call") && !category.equals("Medicine") && !category.equals("Email")) {
            dialogBinding.editText.setText(category);
            dialogBinding.textHeader.setText("Edit Custom");
            dialogBinding.textPositive.setText("Save");
        }

        // An empty name keeps the dialog open with a toast; a valid one becomes the category and
        // hides the contact and medicine sections, since a custom category requires neither.
        dialogBinding.textPositive.setOnClickListener(v -> {

            String customCategory = dialogBinding.editText.getString();
            if (TextUtils.isEmpty(customCategory)) {
                showToast("Please enter category name.", true);
            } else {

                binding.contactMainLayout.setVisibility(View.GONE);
                binding.medicineMainLayout.setVisibility(View.GONE);
                category = customCategory;
                binding.categoryText.setText(customCategory);

                dialog.dismiss();
            }
        });

        // Centres the dialog at full width with a 35 percent dim behind it and a transparent
        // window background so only the layout's own shape shows.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.dimAmount = 0.35f;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    @Override
    public void onTimeSelected(int hour, int minute) {

        if (intervalPicker != null) {
            if (intervalPicker.getTag().equals("Interval")) {
                boolean isValid = (TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute)) > 0;
                if (!isValid) {
                    Toast.makeText(this, "Please Select proper interval", Toast.LENGTH_SHORT).show();
                } else {
                    binding.intervalTimeText.setText(String.format(Locale.US, "%02d h : %02d m", hour, minute));
                    interval = TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute);
                }
            }
        }
    }

    @Override
    public void onTimeSelected(int hour, int minute, String amPm) {
        String time = String.format(Locale.US, "%02d:%02d %s", hour, minute, amPm);
        Date date = DateFormatUtils.parseDate(time, "hh:mm a");
        calendar.setTimeInMillis(date.getTime());
        if (timePicker.getTag() != null) {
            switch (timePicker.getTag()) {
                case "StartTime":
                    binding.startTimeText.setText(time);
                    break;

                case "EndTime":
                    binding.endTimeText.setText(time);
                    break;

                case "Time":
                    addManualTime(time);
                    break;

                case "Edit Time":
                    updateManualTime(time);
                    break;
            }
        }
    }

    /**
     * The alarm was stored as sent. A failed add or update flags it as not updated, so Home's sync
     * sends it again.
     */
    @Override
    public void onError(int requestCode, ApiException exception) {
        // markNotUpdated receives a one-element list holding only the alarm built by the latest
        // saveAlarm.
        AlarmHelper.markNotUpdated(Collections.singletonList(alarmData));
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // 7002 is the code sendRequest passes for both add and update.
        if (requestCode == 7002) {
            ServerResponse<AlarmData> response = (ServerResponse<AlarmData>) data;
            response.isReturnValue();
        }
    }

    /**
     * Online, the alarm is flagged as updated and sent as an update when an alarm id exists,
     * otherwise as an add; onError flags it back if the call fails. Offline it is flagged as not
     * updated. In both cases the alarm is written locally and rescheduled.
     */
    public final void sendRequest(ServerRequest<AlarmData> serverRequest) {
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {

            // The flag is set before the local write below, so the stored copy records whether a
            // server call was started.
            serverRequest.getData().setIsUpdated(true);
            if (!TextUtils.isEmpty(alarmId)) {
                apiService.updateAlarm(serverRequest, 7002, this);
            } else {
                apiService.addAlarm(serverRequest, 7002, this);
            }

        } else {
            serverRequest.getData().setIsUpdated(false);
        }

        Realm realm = realmProvider.getRealm();
        // The alarm is written and then rescheduled by its local id inside the same transaction
        // callback.
        realm.executeTransaction(transactionRealm -> {
            realm.insertOrUpdate(serverRequest.getData());
            new AlarmUtils().rescheduleAlarm(serverRequest.getData().getLocalAlarmId());
        });

        // Closes this screen and, when it is still open, the alarm type chooser too, so the user
        // returns past both.
        finish();
        if (AlarmTypesActivity.instance != null)
            AlarmTypesActivity.instance.finish();
    }

    /**
     * Rebuilds every slot row from scratch out of the given list. The remove icon deletes its slot
     * from that same list and redraws; tapping the text records the slot in editingTime and opens
     * the edit picker.
     */
    public final void refreshManualTimeViews(RealmList<String> timeSlots) {
        binding.selectedTimeLayout.removeAllViews();
        for (String time : timeSlots) {
            ItemMenualTimeBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(Session.getInstance().getContext()), R.layout.item_menual_time, null, false);
            itemBinding.setText(time);
            itemBinding.imageRemove.setOnClickListener(v -> {
                timeSlots.remove(time);
                refreshManualTimeViews(timeSlots);
            });
            itemBinding.textItem.setOnClickListener(view -> {
                editingTime = time;
                showEditTimePicker();
            });
            binding.selectedTimeLayout.addView(itemBinding.getRoot());
        }
    }

    @Override
    public void onValueSelected(String value) {
        binding.commonAlarmBinding.snoozeLabel.setText(value);
    }

    @Override
    public void onDoseSelected(String item, String value) {
        if (dosePicker != null) {
            if (dosePicker.getTag().equals("Remind")) {
                binding.doseText.setText(String.format("%s %s", value, item));
            }
        }
    }

    /**
     * AM times come first, then everything else, and each group is ordered by time. Slots are
     * zero-padded "hh:mm a" text, so the text order is the time order once 12 counts as 00, e.g.
     * "07:05 PM", "12:30 PM", "09:00 AM", "06:30 AM" becomes "06:30 AM", "09:00 AM", "12:30 PM",
     * "07:05 PM".
     */
    public final RealmList<String> sortTimeSlots(RealmList<String> items) {
        RealmList<String> sortedItems = new RealmList<>();
        RealmList<String> amItems = new RealmList<>();
        RealmList<String> pmItems = new RealmList<>();

        for (String time : items) {
            // Any slot without "AM" in it goes into the second group.
            if (time.contains("AM")) {
                amItems.add(time);
            } else {
                pmItems.add(time);
            }
        }

        // Turning a leading 12 into 00 puts "12:30 PM" before "01:00 PM" and "12:10 AM" before
        // "01:00 AM", which plain text order would not.
        Comparator<String> byTime = (first, second) -> first.replaceFirst("^12", "00").compareTo(second.replaceFirst("^12", "00"));
        Collections.sort(amItems, byTime);
        Collections.sort(pmItems, byTime);

        sortedItems.addAll(amItems);
        sortedItems.addAll(pmItems);

        return sortedItems;
    }

    /**
     * Adds a slot unless the same text is already present, then sorts, redraws and stores the
     * list, e.g. ["09:00 AM"] plus "06:30 AM" becomes ["06:30 AM", "09:00 AM"], while adding
     * "09:00 AM" again changes nothing.
     */
    public final void addManualTime(String time) {
        RealmList<String> timeSlots = habitData.getManualTime();
        RealmList<String> sortedSlots = new RealmList<>();
        if (timeSlots == null || timeSlots.size() == 0) {
            timeSlots = new RealmList<>();
            timeSlots.add(time);
        }

        // After the empty case the list has at least one entry, so the duplicate check, sort and
        // redraw always run.
        if (timeSlots.size() > 0) {
            boolean doesExist = false;
            for (String slot : timeSlots) {
                if (slot.equals(time)) {
                    doesExist = true;
                    break;
                }
            }
            if (!doesExist) {
                timeSlots.add(time);
            }
            sortedSlots = sortTimeSlots(timeSlots);
            refreshManualTimeViews(sortedSlots);
        }

        // The sorted list replaces the stored one, so later removals and edits act on it.
        habitData.setManualTime(sortedSlots);
    }

    /**
     * editingTime is the slot the user tapped. When it is found it is replaced in place, or
     * dropped when another slot already holds the time, so the time is then present once and the
     * duplicate check adds nothing. The time is only appended when editingTime is not in the list.
     */
    public final void updateManualTime(String time) {
        RealmList<String> timeSlots = habitData.getManualTime();

        // With slots ["06:30 AM", "09:00 AM"], editing "09:00 AM" to "06:30 AM" sets position 1,
        // finds the time twice and removes position 1, leaving ["06:30 AM"].
        int position = timeSlots.indexOf(editingTime);
        if (position >= 0 && position < timeSlots.size()) {
            timeSlots.set(position, time);
            if (timeSlots.indexOf(time) != timeSlots.lastIndexOf(time))
                timeSlots.remove(position);
        }

        RealmList<String> sortedSlots = new RealmList<>();

        if (timeSlots.size() > 0) {
            boolean doesExist = false;
            for (String slot : timeSlots) {
                if (slot.equals(time)) {
                    doesExist = true;
                    break;
                }
            }
            if (!doesExist) {
                timeSlots.add(time);
            }
            sortedSlots = sortTimeSlots(timeSlots);
            refreshManualTimeViews(sortedSlots);
        }

        habitData.setManualTime(sortedSlots);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 101:
                    if (data != null) {
                        repeatResult = data.getStringExtra("RepeatResult");
                        repeatReminder = JsonUtils.fromJson(repeatResult, RepeatReminder.class);
                        binding.commonAlarmBinding.repeatReminderLabel.setText(AlarmHelper.describeRepeat(repeatReminder));
                    }
                    break;

                case 102:
                    if (data != null) {
                        String result = data.getStringExtra("RingTone");
                        binding.commonAlarmBinding.soundLabel.setText(result);
                    }
                    break;

                case REQUEST_CONTACT:
                    Uri contactUri = data.getData();
                    Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
                    // Moves to the first row of the returned cursor, then shows the display name
                    // and number as "name - number".
                    cursor.moveToFirst();

                    int numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    binding.contactText.setText(String.format("%s - %s", cursor.getString(nameColumn), cursor.getString(numberColumn)));
                    Timber.d("%s - %s", cursor.getString(nameColumn), cursor.getString(numberColumn));
                    cursor.close();
                    break;
            }
        }
    }

    /**
     * Routes each clicked view id to its picker or action. The category row only opens the custom
     * dialog when the type extra was "custom"; otherwise the click does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llCategory:
                if (selectedCategory.equalsIgnoreCase("custom")) {
                    showCategoryDialog();
                }
                break;
            case R.id.llIntervalTime:
                showIntervalPicker();
                break;
            case R.id.llSnooze:
                showSnoozePicker();
                break;
            case R.id.llSound:
                startActivityForResult(new Intent(this, SelectSoundActivity.class), 102);
                break;
            case R.id.llEndTime:
                // End Time
                showEndTimePicker();
                break;
            case R.id.llStartTime:
                // Start Time
                showStartTimePicker();
                break;
            case R.id.llTime:
                // Time
                showTimePicker();
                break;
            case R.id.llDose:
                // Took Dose
                showDosePicker();
                break;
            case R.id.llContact:
                // Phone number
                pickContact();
                break;
            case R.id.llRepeatReminder:
                // Repeat reminder
                openRepeatReminder();
                break;
            case R.id.txtAddAlarm:
                // Add alarm
                saveAlarm();
                break;
            case R.id.txtManual:
                // Manual
                binding.manualText.setBackgroundResource(R.drawable.rounded_border_selected);
                binding.smartText.setBackgroundResource(R.drawable.rounded_border);

                smartMode = false;
                manualContainer.setVisibility(View.VISIBLE);
                smartContainer.setVisibility(View.GONE);
                break;
            case R.id.txtSmart:
                // Smart
                binding.manualText.setBackgroundResource(R.drawable.rounded_border);
                binding.smartText.setBackgroundResource(R.drawable.rounded_border_selected);

                smartMode = true;
                manualContainer.setVisibility(View.GONE);
                smartContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Created once in onCreate and reused on each snooze opening.
     */
    public SingleWheelDialog snoozePicker;
    public HourAndMinuteDialog intervalPicker;
    public TimeDialog timePicker;
    public LinearLayout manualContainer;
    public LinearLayout smartContainer;
    /**
     * Start and end of the smart window; restored from an edited smart alarm and required by
     * saveAlarm in smart mode.
     */
    public String startTime;
    public String endTime;
    /**
     * Smart interval in milliseconds; 0 means none chosen and fails validation in smart mode.
     */
    public long interval;

    public InterstitialManager interstitialManager;
    /** Swipes the banner pager; cancelled in onDestroy. */
    public Timer swipeTimer;

    /**
     * alarmId is the alarm to edit; pass null to create a new alarm.
     */
    public static Intent createIntent(Context context, String alarmId, String alarmType) {
        Intent intent = new Intent(context, CreateHabitAlarmActivity.class);
        // These extra keys must match the ones setupViews reads; alarmType selects the category
        // and its preset sound there.
        intent.putExtra("extra_alarm_id", alarmId);
        intent.putExtra("extra_alarm_type", alarmType);
        return intent;
    }

    public ActivityCreateHabitAlarmBinding binding;
    public String alarmId;
    public String alarmType;

    public boolean smartMode = false;
    public String alarmLabel;
    public String alarmSound;
    /**
     * The default uses the same "N Minutes" format, though saveAlarm always replaces it with the
     * label text before parsing.
     */
    public String snoozeText = "10 Minutes";
    /**
     * A fresh object for a new alarm; setupViews replaces it with the stored one when editing.
     */
    public HabitData habitData = new HabitData();

    /**
     * Starts empty, so the category row does nothing until a type extra sets it.
     */
    public String selectedCategory = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm is opened before setupViews queries it and closed again in onDestroy.
        realmProvider.open();

        // The binding must exist before setupViews, which reads and writes its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_habit_alarm);
        binding.setActivity(this);
        setupToolbar(true, "Habit Alarm");
        setupViews();
        // The snooze picker is created after setupViews, which never touches it.
        snoozePicker = new SingleWheelDialog();
        snoozePicker.setListener(this);
        alarmData = new AlarmData();
        interstitialManager = new InterstitialManager(this, "Google");
        // The ad pager gets its two banner ids from preferences.
        AdsPagerAdapter adapter = new AdsPagerAdapter(this, getSupportFragmentManager(), preferences.getString("facebook_banner_water_reminder_app"),
                preferences.getString("admob_banner_water_reminder_app"), false);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);

        // Rotates the ad pager through its first four pages every 30 seconds
        int[] counter = {0};
        // The handler is created on the main thread in onCreate, so the timer thread posts page
        // changes back to it.
        final Handler handler = new Handler();
        final Runnable update = () -> {
            if (binding != null && binding.viewPager != null && binding.viewPager.getVisibility() == View.VISIBLE) {
                // The counter cycles 0, 1, 2, 3 and then wraps to 0; the pager only moves while
                // the binding exists and the pager is visible.
                if (counter[0] == 4)
                    counter[0] = 0;
                binding.viewPager.setCurrentItem(counter[0]++, true);
            }
        };

        swipeTimer = new Timer();
        TimerTask swipeTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        };
        // The first swipe comes after one second, then one every 30 seconds.
        swipeTimer.schedule(swipeTask, 1000, 30000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further posts once the activity is gone; an already posted update still
        // checks the binding first.
        swipeTimer.cancel();
        realmProvider.close();
    }

    @Override
    public void onPause() {
        // The interstitial is marked as shown while the screen is paused and cleared again on
        // resume.
        interstitialManager.setShown(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        interstitialManager.setShown(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Fills the injected apiService and realmProvider fields from the user component.
        getUserComponent().inject(this);
    }

    @Inject
    public AlarmApiService apiService;

    @Inject
    public ReminderPresenter realmProvider;

    public List<String> createSnoozeOptions() {
        // Builds "Off" followed by "1 Minutes" through "60 Minutes", 61 entries in all, each in
        // the format saveAlarm parses.
        List<String> snooze = new ArrayList<>();
        snooze.add("Off");
        for (int i = 1; i <= 60; i++) {
            snooze.add(String.format(Locale.US, "%s Minutes", String.valueOf(i)));
        }
        return snooze;
    }
}
