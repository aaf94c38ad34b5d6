/*
 * Lets the user create or edit a memory alarm: a named time tied to a birth date, an anniversary
 * date or both, with an optional photo and a remind-before duration. Picker dialogs write their
 * choices into the bound views through the listener callbacks. save() reads and checks those
 * views, and may first upload a photo whose reply comes back through onSuccess or onError before
 * buildAlarm runs. buildAlarm turns each filled date into an AlarmData and hands it to
 * submitAlarm, which sends it to the server when online, stores it in Realm and reschedules it.
 * The Realm provider is opened in onCreate and closed in onDestroy, so all Realm work must happen
 * between those two calls.
 */
package com.brivonor.alarm.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.Memory;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.brivonor.alarm.utils.AlarmUtils;

import app.alarm.InterstitialManager;
import app.api.AlarmApiService;
import app.api.ApiCallback;
import app.api.ApiException;
import app.alarm.binding.ActivityCreateMemoryBinding;
import app.data.AlarmHelper;
import app.data.Constants;
import app.data.ReminderPresenter;
import app.ui.AlarmType;
import app.ui2.BaseActivity;
import com.bumptech.glide.Glide;
import app.permission.PermissionHelper;
import app.reminder.picker.DurationReminderDialog;
import app.core.resources.picker.YearDialog;
import ui.datepicker.daymonth.DayAndMonthDialog;
import ui.datepicker.time.TimeDialog;
import app.common.base.util.DateFormatUtils;
import app.common.base.util.NetworkUtils;

import io.realm.Realm;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * Serves as the listener for every picker dialog and as the callback for all API calls, telling
 * the calls apart by their integer request code.
 */
public class CreateMemoryActivity extends BaseActivity implements TimeDialog.TimeDialogListener, DayAndMonthDialog.DateSelectListener,
        YearDialog.OnYearSelectedListener, DurationReminderDialog.OnDurationSelectedListener, ApiCallback {
    @Inject
    public AlarmApiService apiService;
    @Inject
    public ReminderPresenter realmProvider;

    public Calendar calendar = Calendar.getInstance();
    public String alarmName, alarmTime;
    /**
     * Hold "dd/MM" and "yyyy" text; buildAlarm rewrites the day-and-month field in place into
     * "yyyy-MM-dd".
     */
    public String birthDayAndMonth, birthYear;
    public String anniversaryDayAndMonth, anniversaryYear;
    /**
     * Together these give the remind-before setting, shown as "value type"; for example 2 and
     * "Days" display as "2 Days".
     */
    public String remindBeforeType;
    public long remindBeforeValue;
    public ActivityCreateMemoryBinding binding;
    public TimeDialog timePicker;
    public DayAndMonthDialog datePicker;
    public YearDialog yearPicker;
    public DurationReminderDialog remindBeforePicker;
    /**
     * True only while both dates are set and the birthday alarm has been submitted but the
     * anniversary alarm has not yet been.
     */
    public boolean hasAnniversaryEvent = false;
    public String imageUrl;
    /**
     * Empty or null puts the screen in create mode; otherwise it names the stored alarm being
     * edited.
     */
    public String localAlarmId;
    public InterstitialManager interstitialManager;
    /** The alarms sent to the server, which onError flags as not updated. */
    public List<AlarmData> sentAlarms = new ArrayList<>();

    /**
     * The extra key must match the one read in populateFields, or the screen opens in create mode.
     */
    public static Intent createIntent(Context context, String localAlarmId) {
        Intent intent = new Intent(context, CreateMemoryActivity.class);
        intent.putExtra("extra_alarm_id", localAlarmId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // realmProvider must already be injected when this runs, since it is used straight after
        // super.onCreate.
        realmProvider.open();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_memory);
        binding.setActivity(this);
        setupToolbar(true, "Create memory");
        populateFields();

        interstitialManager = new InterstitialManager(this, "Google");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realmProvider.close();
    }

    @Override
    public void onPause() {
        // The shown flag is true while the activity is paused and is reset to false on resume.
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
        getUserComponent().inject(this);
    }

    public void showDatePicker(String tag) {
        initDatePicker();
        datePicker.show(getSupportFragmentManager(), tag);
    }

    public void showYearPicker(String tag) {
        initYearPicker();
        yearPicker.show(getSupportFragmentManager(), tag);
    }

    public void showTimePicker() {
        initTimePicker();
        // The picker starts at the hour and minute of the calendar captured when the activity was
        // created.
        timePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        timePicker.show(getSupportFragmentManager(), "Time");
    }

    public final void populateFields() {
        localAlarmId = getIntent().getStringExtra("extra_alarm_id");
        if (!TextUtils.isEmpty(localAlarmId)) {
            binding.addAlarmText.setText("Save alarm");
            Realm realm = realmProvider.getRealm();
            // copyFromRealm gives an unmanaged copy, so the values read below stay usable apart
            // from the Realm instance.
            AlarmData alarmData = realm.copyFromRealm(realm.where(AlarmData.class).equalTo("localAlarmId", localAlarmId).findFirst());

            alarmTime = alarmData.getAlarmTime();
            Memory memory = alarmData.getMemory();
            alarmName = alarmData.getAlarmLabel();
            imageUrl = memory.getAlarmMemoryImageURL();

            // Dates stored without a year carry 1970 as their year
            if (memory.getAlarmEventType() == 1) {
                binding.birthDateLayout.setVisibility(View.VISIBLE);
                binding.anniversaryLayout.setVisibility(View.GONE);

                birthDayAndMonth = DateFormatUtils.convertFormat(memory.getEventDate(), "yyyy-MM-dd", "dd/MM");
                birthYear = DateFormatUtils.convertFormat(memory.getEventDate(), "yyyy-MM-dd", "yyyy");
                if (birthYear != null && birthYear.equals("1970"))
                    birthYear = "";
            } else {
                binding.birthDateLayout.setVisibility(View.GONE);
                binding.anniversaryLayout.setVisibility(View.VISIBLE);
                anniversaryDayAndMonth = DateFormatUtils.convertFormat(memory.getEventDate(), "yyyy-MM-dd", "dd/MM");
                anniversaryYear = DateFormatUtils.convertFormat(memory.getEventDate(), "yyyy-MM-dd", "yyyy");
                if (anniversaryYear != null && anniversaryYear.equals("1970"))
                    anniversaryYear = "";
            }

            remindBeforeType = memory.getRemindBeforeType();
            remindBeforeValue = memory.getRemindBeforeValue();
            if (!TextUtils.isEmpty(remindBeforeType))
                binding.remindBeforeText.setText(String.format("%s %s", remindBeforeValue, remindBeforeType));
        }
    }

    public final void save() {
        // Values set while editing are replaced here by the current view text, so the views are
        // what get saved.
        birthDayAndMonth = binding.birthDateText.getText().toString().trim();
        birthYear = binding.birthYearText.getText().toString().trim();
        anniversaryDayAndMonth = binding.anniversaryDateText.getText().toString().trim();
        anniversaryYear = binding.anniversaryYearText.getText().toString().trim();

        if (TextUtils.isEmpty(alarmName)) {
            showToast("Please enter name", true);
            return;
        }

        if (TextUtils.isEmpty(alarmTime)) {
            showToast("Please select time", true);
            return;
        }

        // At least one of the two dates is required; the year fields are optional.
        if (TextUtils.isEmpty(birthDayAndMonth) && TextUtils.isEmpty(anniversaryDayAndMonth)) {
            showToast("Please select birth date or anniversary date", true);
            return;
        }

        // With a photo and a network, building waits for the upload reply (request code 7005).
        // Otherwise the alarm is built at once with the existing imageUrl, which is null for a new
        // memory.
        if (photoFile != null && NetworkUtils.isNetworkAvailable(getActivityContext())) {
            okhttp3.RequestBody requestFile = AlarmApiService.toImageBody(photoFile);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("File", photoFile.getName(), requestFile);
            HashMap<String, okhttp3.RequestBody> map = new HashMap<>();
            map.put("Type", AlarmApiService.toTextBody("Memories"));
            apiService.uploadMemoryImage(body, map, 7005, this);
        } else {
            buildAlarm(imageUrl);
        }
    }

    public final void buildAlarm(String photoUrl) {
        interstitialManager.showInterstitial();
        // Set only when both dates are filled; submitAlarm reads it to keep the screen open for
        // the second alarm.
        hasAnniversaryEvent = !TextUtils.isEmpty(anniversaryDayAndMonth) && !TextUtils.isEmpty(birthDayAndMonth);

        ServerRequest<AlarmData> serverRequest = new ServerRequest<>();
        AlarmData data = new AlarmData();
        // Editing keeps the stored id, so submitAlarm chooses an update; a new id leads to an add.
        data.setLocalAlarmId(!TextUtils.isEmpty(localAlarmId) ? localAlarmId : AlarmHelper.generateUuid());
        data.setAlarmLabel(alarmName);
        data.setAlarmTime(alarmTime);
        data.setAlarmType(AlarmType.Memory.toString());
        data.setIsActive(true);

        Memory memory = new Memory();
        memory.setAlarmEventType(1L);
        // A date without a year is stored with 1970
        birthDayAndMonth = DateFormatUtils.convertFormat(birthDayAndMonth + "/" + (TextUtils.isEmpty(birthYear) ? "1970" : birthYear), "dd/MM/yyyy", "yyyy-MM-dd");

        String birthdayHeader = DateFormatUtils.convertFormat(birthDayAndMonth, "yyyy-MM-dd", "MM");
        memory.setEventDate(birthDayAndMonth);
        memory.setAlarmMemoryImageURL(photoUrl);
        memory.setRemindBeforeType(remindBeforeType);
        memory.setRemindBeforeValue(remindBeforeValue);
        memory.setHeader(birthdayHeader);

        data.setMemory(memory);
        serverRequest.setData(data);
        serverRequest.setToken(null);

        // The same data and memory objects are reused below for the anniversary, so this
        // submission happens before they are changed.
        if (!TextUtils.isEmpty(birthDayAndMonth))
            submitAlarm(serverRequest);

        if (!TextUtils.isEmpty(anniversaryDayAndMonth)) {
            // When a birthday alarm was also submitted, the anniversary gets a fresh id so it does
            // not overwrite that alarm. This also makes an edited pair save the anniversary as a
            // new add.
            data.setLocalAlarmId(TextUtils.isEmpty(birthDayAndMonth) ? data.getLocalAlarmId() : AlarmHelper.generateUuid());
            memory.setAlarmEventType(2L);
            anniversaryDayAndMonth = DateFormatUtils.convertFormat(anniversaryDayAndMonth + "/" + (TextUtils.isEmpty(anniversaryYear) ? "1970" : anniversaryYear), "dd/MM/yyyy", "yyyy-MM-dd");
            String anniversaryHeader = DateFormatUtils.convertFormat(anniversaryDayAndMonth, "yyyy-MM-dd", "MM");
            memory.setEventDate(anniversaryDayAndMonth);
            memory.setHeader(anniversaryHeader);

            data.setMemory(memory);
            serverRequest.setData(data);
            submitAlarm(serverRequest);
        }
    }

    public final void submitAlarm(ServerRequest<AlarmData> serverRequest) {
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            // isUpdated records whether the alarm went to the server in this call; onError sets it
            // back when the call fails. Offline alarms are stored with false.
            serverRequest.getData().setIsUpdated(true);
            sentAlarms.add(serverRequest.getData());
            // An update is sent only for the id this screen opened with; every other id is added.
            if (serverRequest.getData().getLocalAlarmId().equals(localAlarmId))
                apiService.updateAlarm(serverRequest, 7002, this);
            else
                apiService.addAlarm(serverRequest, 7002, this);
        }
        else
            serverRequest.getData().setIsUpdated(false);
        Realm realm = realmProvider.getRealm();
        // Storing the alarm and rescheduling it share one transaction, so the scheduler sees the
        // stored row.
        realm.executeTransaction(transactionRealm -> {
            realm.insertOrUpdate(serverRequest.getData());
            new AlarmUtils().rescheduleAlarm(serverRequest.getData().getLocalAlarmId());
        });

        // Stay open while the second (anniversary) alarm is still to be saved
        if (!hasAnniversaryEvent)
            finish();
        else
            hasAnniversaryEvent = false;

        // Closes the memory list and type chooser screens, when they are open, so that saving
        // returns past them.
        if (MemoriesActivity.instance != null) MemoriesActivity.instance.finish();
        if (AlarmTypesActivity.instance != null) {
            AlarmTypesActivity.instance.finish();
        }
    }

    /**
     * A failed photo upload (7005) is told, and the alarm is built with the current imageUrl as
     * when offline. A failed add or update (7002) flags the sent alarms as not updated, so Home's
     * sync sends them again.
     */
    @Override
    public void onError(int requestCode, ApiException error) {
        if (requestCode == 7005) {
            showToast("The photo could not be uploaded", true);
            buildAlarm(imageUrl);
            return;
        }
        // Both alarms of a birthday-and-anniversary pair are in sentAlarms, so one failed call
        // flags all of them.
        AlarmHelper.markNotUpdated(sentAlarms);
    }

    /**
     * Only the upload reply (7005) is handled here. Add and update replies (7002) are ignored. An
     * upload without a return value is a failed upload.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        if (requestCode == 7005) {
            // The upload reply's data is the stored image URL and becomes the alarm's photo URL.
            ServerResponse<String> response = (ServerResponse<String>) data;
            if (response.isReturnValue()) {
                String url = response.getData();
                buildAlarm(url);
            } else {
                onError(requestCode, null);
            }
        }
    }

    public final void initTimePicker() {
        timePicker = new TimeDialog();
        timePicker.setListener(this);
        // The picker shows the entries of Constants.amPmMarkers as its choices.
        timePicker.setItems(Arrays.asList(Constants.amPmMarkers));
    }

    public final void initDatePicker() {
        datePicker = new DayAndMonthDialog();
        datePicker.setListener(this);
    }

    public final void initYearPicker() {
        yearPicker = new YearDialog();
        yearPicker.setListener(this);
        yearPicker.setSelectedYear(calendar.get(Calendar.YEAR));
        fillYears();
    }

    public final void initRemindPicker() {
        remindBeforePicker = new DurationReminderDialog();
        remindBeforePicker.setListener(this);
    }

    public final void fillYears() {
        List<Integer> years = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Offers each year from 100 years before the current one through the current one, which
        // makes 101 entries.
        for (int i = calendar.get(Calendar.YEAR) - 100; i <= calendar.get(Calendar.YEAR); i++) {
            years.add(i);
        }
        // 0 is added after the year range as an extra choice.
        years.add(0);
        yearPicker.setYears(years);
    }

    @Override
    public void onTimeSelected(int hour, int minute, String ampm) {
        // For example, 7, 5 and "AM" display as "07:05 AM".
        if (timePicker != null && timePicker.getTag().equals("Time"))
            binding.timeText.setText(String.format(Locale.US, "%02d:%02d %s", hour, minute, ampm));
    }

    @Override
    public void onDateSelected(int month, int dayOfMonth) {
        if (datePicker != null) {
            // The day comes first so that save and buildAlarm can parse the text as "dd/MM". Any
            // tag other than the birthday tag fills the anniversary date.
            if (datePicker.getTag().equals("BirthDayAndMonth"))
                binding.birthDateText.setText(String.format(Locale.US, "%02d/%02d", dayOfMonth, month));
            else
                binding.anniversaryDateText.setText(String.format(Locale.US, "%02d/%02d", dayOfMonth, month));
        }
    }

    @Override
    public void onYearSelected(int year) {
        if (yearPicker != null) {
            // Any tag other than "BirthYear" fills the anniversary year.
            if (yearPicker.getTag().equals("BirthYear")) {
                binding.birthYearText.setText(String.format(Locale.US, "%d", year));
            } else {
                binding.anniversaryYearText.setText(String.format(Locale.US, "%d", year));
            }
        }
    }

    @Override
    public void onDurationSelected(String durationType, String durationValue) {
        if (remindBeforePicker != null && remindBeforePicker.getTag().equals("Remind")) {
            remindBeforeType = durationType;
            // Long.valueOf throws NumberFormatException if durationValue is not a whole number.
            remindBeforeValue = Long.valueOf(durationValue);
            binding.remindBeforeText.setText(String.format("%s %s", durationValue, durationType));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) {
            if (resultCode == RESULT_OK) {
                // The camera result (9001) is read from photoFile, so a missing file means no
                // image. Glide's caches are skipped because the same file path is reused, and a
                // cached copy would show an earlier photo.
                if (photoFile.exists()) {
                    Glide.with(getActivityContext())
                            .load(photoFile)
                            .apply(new RequestOptions()
                                    .circleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.photoImage);
                } else {
                    Toast.makeText(this, "Error capturing image", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 9002) {
            if (resultCode == RESULT_OK) {
                // The picked content is copied into photoFile so that gallery and camera images
                // are previewed and uploaded from the same file. If the copy fails, the trace is
                // printed and no photo is kept.
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     FileOutputStream fos = new FileOutputStream(photoFile)) {
                    copyStream(in, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                    photoFile = null;
                    Toast.makeText(this, "Error picking image", Toast.LENGTH_SHORT).show();
                    return;
                }

                Glide.with(getActivityContext())
                        .load(photoFile)
                        .apply(new RequestOptions()
                                .circleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.photoImage);
            }
        }
    }

    public void onClick(View view) {
        // The tags passed here become the dialog tags that the selection callbacks compare, so
        // both places must use the same strings.
        switch (view.getId()) {
            case R.id.llAlarmTime:
                showTimePicker();
                break;
            case R.id.txtDayAndMonth:
                showDatePicker("BirthDayAndMonth");
                break;
            case R.id.txtAnniDay:
                showDatePicker("AnniDayAndMonth");
                break;
            case R.id.txtYear:
                showYearPicker("BirthYear");
                break;
            case R.id.txtAnniYear:
                showYearPicker("AnniYear");
                break;
            case R.id.txtAddAlarm:
                save();
                break;
            case R.id.imgProfile:
                requestCameraPermissions();
                break;
            case R.id.llRemindBefore:
                showRemindPicker();
            default:
                break;
        }
    }

    public final void showRemindPicker() {
        initRemindPicker();
        remindBeforePicker.show(getSupportFragmentManager(), "Remind");
    }

    public final void requestCameraPermissions() {
        PermissionHelper.PermissionBuilder permissionBuilder = PermissionHelper.permissionBuilder(getActivityContext());

        // Asks for camera and storage access together; the photo picker dialog opens only after
        // all of them are granted, and a denial shows a toast instead.
        permissionBuilder.withPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        permissionBuilder.onlyIfNeeded();
        permissionBuilder.withRationaleImages(getString(R.string.camera_permission), new int[]{R.drawable.ic_photo_camera});
        permissionBuilder.withRationale(getString(R.string.camera_permission_permanently_denied));
        permissionBuilder.onGranted(this::showPhotoPickerDialog);
        permissionBuilder.onDenied(() -> Toast.makeText(getActivityContext(), R.string.camera_permission_denied, Toast.LENGTH_LONG).show());
        permissionBuilder.request();
    }
}
