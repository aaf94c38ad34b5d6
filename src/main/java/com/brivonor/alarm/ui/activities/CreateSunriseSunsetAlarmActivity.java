/*
 * Builds and saves an alarm that rings relative to a solar event such as sunrise, sunset, solar
 * noon or a twilight boundary. On start it optionally loads an existing alarm from Realm by id,
 * then asks the fused location provider for one fix. That fix triggers a sunrise-sunset web
 * request whose results are cached in Realm. The user picks an event and an hour/minute offset in
 * SolarTimeDialog, plus repeat, snooze and sound. On save, buildAlarm turns the cached UTC event
 * time into a local "hh:mm a" time with the offset applied, and persistAlarm stores and
 * reschedules the alarm, sending it to the server when online. A timer also rotates the ad banner
 * pager.
 */
package com.brivonor.alarm.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.brivonor.alarm.models.responses.Solar;
import com.brivonor.alarm.models.responses.SunriseData;
import com.brivonor.alarm.models.responses.SunriseResponse;
import com.brivonor.alarm.utils.AlarmUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.alarm.InterstitialManager;
import app.core.alarm.adapters.AdsPagerAdapter;
import app.api.AlarmApiService;
import app.api.ApiCallback;
import app.api.ApiException;
import app.data.AlarmHelper;
import app.data.Constants;
import app.data.JsonUtils;
import app.data.ReminderPresenter;
import app.data.Session;
import app.alarm.binding.ActivityCreateSunriseSunsetAlarmBinding;
import app.ui.AlarmType;
import app.ui2.BaseActivity;
import app.reminder.picker.SingleWheelDialog;
import ui.datepicker.time.SolarTimeDialog;
import app.common.base.util.DateFormatUtils;
import app.common.base.util.NetworkUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import timber.log.Timber;

/**
 * Serves as the listener for three sources: the snooze wheel (onValueSelected), the alarm
 * add/update API (onSuccess/onError) and the solar time dialog (onSolarTimeSelected).
 */
public class CreateSunriseSunsetAlarmActivity extends BaseActivity
        implements SingleWheelDialog.OnValueSelectedListener, ApiCallback,
        SolarTimeDialog.SolarTimeListener {
    /**
     * The id travels under "extra_alarm_id", which loadAlarm reads back. A null or empty id opens
     * the screen in create mode, and a non-empty one loads that stored alarm for editing.
     */
    public static Intent newIntent(Context context, String alarmId) {
        Intent intent = new Intent(context, CreateSunriseSunsetAlarmActivity.class);
        intent.putExtra("extra_alarm_id", alarmId);
        return intent;
    }

    /**
     * Holds either "Off" or "<number> Minutes". buildAlarm parses the first space-separated token,
     * so "10 Minutes" becomes 10 and then 600000 ms.
     */
    public String snoozeText = "10 Minutes";
    public ActivityCreateSunriseSunsetAlarmBinding binding;
    public String alarmId;
    public String alarmLabel;
    public String alarmTime;
    public String alarmSound;
    /**
     * Stays null until loadAlarm or the repeat picker result sets it. buildAlarm refuses to save
     * while it is null.
     */
    public RepeatReminder repeatReminder;
    public String repeatResult;
    public SingleWheelDialog snoozePicker;
    /**
     * Holds the chosen event type, the offset in milliseconds, a before/after flag (0 = before,
     * anything else = after) and the remark text. It starts empty, and buildAlarm requires a
     * non-empty type.
     */
    public Solar solar = new Solar();
    public GoogleApiClient locationClient;
    public LocationRequest locationRequest;
    public SolarTimeDialog solarTimePicker;
    @Inject
    public AlarmApiService apiService;
    @Inject
    public ReminderPresenter realmProvider;
    public InterstitialManager interstitialManager;
    /**
     * The record most recently built by buildAlarm. onError reads it to flag the failed save as
     * unsynced.
     */
    public AlarmData alarmData;
    /** Swipes the banner pager; cancelled in onDestroy. */
    public Timer swipeTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's Realm must be open before loadAlarm and persistAlarm query it.
        realmProvider.open();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_sunrise_sunset_alarm);
        binding.setActivity(this);
        setupToolbar(true, "Sunrise Sunset Alarm");
        // Runs after the binding exists because it writes the loaded values into the labels.
        loadAlarm();
        interstitialManager = new InterstitialManager(this, "Google");


        final AdsPagerAdapter pagerAdapter = new AdsPagerAdapter(this, getSupportFragmentManager(), preferences.getString("facebook_banner_water_reminder_app"),
                preferences.getString("admob_banner_water_reminder_app"), false);

        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setCurrentItem(0);


        // A one-element array lets the anonymous Runnable change the counter. setCurrentItem shows
        // the current index and then increments it, so pages go 0, 1, 2, 3. When the counter
        // reaches 4 it is reset to 0 before the next show.
        final int[] currentPage = {0};
        // Created on the UI thread so the Timer's background thread can post pager changes back to
        // it.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {

                if (binding != null && binding.pager != null && binding.pager.getVisibility() == View.VISIBLE) {
                    if (currentPage[0] == 4) {
                        currentPage[0] = 0;
                    }
                    binding.pager.setCurrentItem(currentPage[0]++, true);
                }
            }
        };


        swipeTimer = new Timer();
        // The first swipe comes after 1 second and the next ones every 30 seconds, until onDestroy
        // cancels the timer.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 30000);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pager timer, drops any pending location request and disconnects the client
        // that connectLocationClient created during onCreate.
        swipeTimer.cancel();
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        locationClient.disconnect();
    }

    @Override
    public void onPause() {
        // The interstitial manager's shown flag is set while the activity is paused and cleared
        // again in onResume.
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
        // Fills the @Inject fields apiService and realmProvider.
        getUserComponent().inject(this);
    }

    /**
     * Always builds the snooze picker and starts the location lookup. Only a non-empty id copies
     * the stored alarm's values into the fields and labels. copyFromRealm returns a detached
     * object, so its values can be read and kept outside a transaction.
     */
    public final void loadAlarm() {
        snoozePicker = new SingleWheelDialog();
        snoozePicker.setListener(this);
        alarmId = getIntent().getStringExtra("extra_alarm_id");
        if (!TextUtils.isEmpty(alarmId)) {
            binding.addAlarmText.setText("Save alarm");
            Realm realm = realmProvider.getRealm();
            RealmQuery<AlarmData> query = realm.where(AlarmData.class);
            query.equalTo("localAlarmId", alarmId);
            AlarmData alarmData = realm.copyFromRealm(query.findFirst());
            alarmLabel = alarmData.getAlarmLabel();
            alarmSound = alarmData.getAlarmSound();
            alarmTime = alarmData.getAlarmTime();
            repeatReminder = alarmData.getRepeatReminder();
            // Converts the stored milliseconds to label text: 0 gives "Off" and 600000 gives "10
            // Minutes". This is the reverse of the parsing in buildAlarm.
            snoozeText = alarmData.getSnoozeTime() == 0 ? "Off" : TimeUnit.MILLISECONDS.toMinutes(alarmData.getSnoozeTime()) + " Minutes";
            binding.commonBinding.repeatReminderLabel.setText(AlarmHelper.describeRepeat(repeatReminder));
            binding.commonBinding.soundLabel.setText(alarmSound);
            binding.commonBinding.labelEdit.setText(alarmLabel);
            binding.commonBinding.snoozeLabel.setText(snoozeText);
            // Replaces the default Solar with the stored one. Saving without opening the time
            // picker therefore reuses the stored event and offset.
            solar = alarmData.getSolar();
            binding.descriptionText.setText(solar.getAlarmSunriseRemark());
        }
        connectLocationClient();
    }

    /**
     * Validates the form, derives the local ring time from the cached solar data, builds the
     * AlarmData and hands it to persistAlarm. It returns early with a toast when a check fails.
     */
    public final void buildAlarm() {
        alarmLabel = binding.commonBinding.labelEdit.getString();
        snoozeText = binding.commonBinding.snoozeLabel.getText().toString().trim();
        alarmSound = binding.commonBinding.soundLabel.getText().toString().trim();
        // Remains 0 when there is no offset or parsing fails, which tells the code below to use
        // the event time itself.
        long time = 0;
        if (TextUtils.isEmpty(solar.getType())) {
            showToast("Please select time", true);
        } else if (repeatReminder == null) {
            showToast("Please select repeat time", true);
        } else {
            // The interstitial is shown once the type and repeat checks pass, before the time is
            // computed.
            interstitialManager.showInterstitial();
            ServerRequest<AlarmData> alarmDataServerRequest = new ServerRequest<>();
            alarmData = new AlarmData();
            // Reusing the existing id when editing lets insertOrUpdate replace the stored record
            // instead of adding a second one.
            alarmData.setLocalAlarmId(!TextUtils.isEmpty(alarmId) ? alarmId : AlarmHelper.generateUuid());

            String eventTime = null;

            // Reads the results that fetchSunriseData stored. That method clears the table before
            // inserting, so this is the latest cached day.
            SunriseData sunriseData = realmProvider.getRealm().where(SunriseData.class).findFirst();
            if (sunriseData != null) {

                // The index order of Constants.solarEventNames must match this getter chain. The
                // same array feeds the picker's event list in initSolarTimePicker, so the selected
                // type is always one of these strings.
                if (solar.getType().equals(Constants.solarEventNames[0])) {
                    eventTime = sunriseData.getSunrise();
                } else if (solar.getType().equals(Constants.solarEventNames[1])) {
                    eventTime = sunriseData.getSolarNoon();
                } else if (solar.getType().equals(Constants.solarEventNames[2])) {
                    eventTime = sunriseData.getSunset();
                } else if (solar.getType().equals(Constants.solarEventNames[3])) {
                    eventTime = sunriseData.getCivilTwilightBegin();
                } else if (solar.getType().equals(Constants.solarEventNames[4])) {
                    eventTime = sunriseData.getCivilTwilightEnd();
                } else if (solar.getType().equals(Constants.solarEventNames[5])) {
                    eventTime = sunriseData.getNauticalTwilightBegin();
                } else if (solar.getType().equals(Constants.solarEventNames[6])) {
                    eventTime = sunriseData.getNauticalTwilightEnd();
                } else if (solar.getType().equals(Constants.solarEventNames[7])) {
                    eventTime = sunriseData.getAstronomicalTwilightBegin();
                } else if (solar.getType().equals(Constants.solarEventNames[8])) {
                    eventTime = sunriseData.getAstronomicalTwilightEnd();
                }
            }
            if (!TextUtils.isEmpty(eventTime)) {
                try {
                    // The "+00:00" suffix is removed and the rest is parsed as UTC. For example, a
                    // value ending in 05:30:00+00:00 becomes 05:30 UTC.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = sdf.parse(eventTime.replace("+00:00",""));
                    // The same formatter is switched to the device zone, so formatting renders
                    // local wall time. In a UTC+2 zone, 05:30 UTC is written as 07:30.
                    sdf.setTimeZone(TimeZone.getDefault());
                    String localSunTime = sdf.format(date);
                    // The offset applies only when it is non-zero. Flag 0 subtracts it and any
                    // other value adds it. Example: local 07:30 with 1h 15m (4,500,000 ms) Before
                    // gives 06:15.
                    if(solar.getTime()!=0)
                    {
                        Date localSunDate = DateFormatUtils.parseDate(localSunTime, "yyyy-MM-dd'T'HH:mm:ss");
                        if (localSunDate != null) {
                            if (solar.getBeforeAfter() == 0) {
                                time = localSunDate.getTime() - solar.getTime();
                            } else {
                                time = localSunDate.getTime() + solar.getTime();
                            }
                        }
                    }
                    // A zero result means no offset was applied, so the local event time is just
                    // reformatted, for example to "07:30 AM".
                    if(time!=0)
                    {
                        alarmTime = DateFormatUtils.formatMillis(time, "hh:mm a");
                    }
                    else
                    {
                        alarmTime = DateFormatUtils.convertFormat(localSunTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // When editing, the stored alarmTime is already set, so this check passes even if no
            // new time was computed.
            if (TextUtils.isEmpty(alarmTime)) {
                // No cached sunrise data yet (e.g. no location), so there is no time to ring at.
                showToast("Sunrise times are not available yet, please try again", true);
                return;
            }

            alarmData.setAlarmTime(alarmTime);
            alarmData.setAlarmLabel(alarmLabel);
            alarmData.setAlarmSound(alarmSound);
            alarmData.setAlarmType(AlarmType.Sunrise.toString());
            // Wheel values look like "05 Minutes". The token "05" parses to 5, which becomes
            // 300000 ms.
            if (snoozeText.equalsIgnoreCase("Off")) {
                alarmData.setSnoozeTime(0);
            } else {
                long minutes = Long.parseLong(snoozeText.split(" ")[0]);
                alarmData.setSnoozeTime(TimeUnit.MINUTES.toMillis(minutes));
            }
            alarmData.setIsActive(true);
            alarmData.setRepeatReminder(repeatReminder);
            alarmData.setSolar(solar);
            alarmDataServerRequest.setData(alarmData);
            alarmDataServerRequest.setToken(null);
            // Saving also closes this screen, so nothing after this call runs on a live form.
            persistAlarm(alarmDataServerRequest);
        }
    }

    public void openRepeatPicker() {
        // Sends the current repeat setting as JSON. The result comes back under request code 101
        // in onActivityResult.
        Intent intent = RepeatReminderActivity.createIntent(Session.getInstance().getContext(), JsonUtils.toJson(repeatReminder));
        startActivityForResult(intent, 101);
    }

    public void openSnoozePicker() {
        // The 60 minute options are rebuilt each time the picker opens.
        snoozePicker.setValues(getMinuteOptions());
        snoozePicker.show(getSupportFragmentManager(), "interval");
    }

    public void openSolarTimePicker() {
        initSolarTimePicker();
        // A fresh dialog is built on every open. It is shown only if it is not already added.
        if (solarTimePicker != null && !solarTimePicker.isAdded())
            solarTimePicker.show(getSupportFragmentManager(), "StartDate");
    }

    /**
     * The event list comes from the same Constants.solarEventNames array that buildAlarm matches
     * against by index.
     */
    public final void initSolarTimePicker() {
        solarTimePicker = new SolarTimeDialog();
        solarTimePicker.setListener(this);
        solarTimePicker.setTypeItems(Arrays.asList(Constants.solarEventNames));
        solarTimePicker.setBeforeAfterItems(Arrays.asList(Constants.beforeAfterMarkers));
    }

    /**
     * Routes taps by view id. Ids that are not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llRepeatReminder:
                openRepeatPicker();
                break;
            case R.id.llSnooze:
                openSnoozePicker();
                break;
            case R.id.txtTime:
                openSolarTimePicker();
                break;
            case R.id.txtAddAlarm:
                buildAlarm();
                break;
            case R.id.llSound:
                Intent intent = new Intent(this, SelectSoundActivity.class);
                // The chosen ringtone comes back under request code 102.
                startActivityForResult(intent, 102);
                break;
        }
    }

    @Override
    public void onValueSelected(String value) {
        // Only the label is updated here. buildAlarm reads snoozeText back from this label when
        // saving.
        binding.commonBinding.snoozeLabel.setText(value);
    }


    /**
     * Produces 60 entries: "01 Minute", "02 Minutes" and so on up to "60 Minutes". The zero
     * padding still parses with Long.parseLong in buildAlarm.
     */
    public List<String> getMinuteOptions() {
        List<String> strings = new ArrayList<>();
        int startInterval = 1;
        for (int i = startInterval; i <= 60; i++) {
            strings.add(String.format(Locale.US, "%02d %s", i, i == 1 ? "Minute" : "Minutes"));
        }
        return strings;
    }

    /**
     * The record was stored as synced. A failed add or update flags it unsynced, so Home's sync
     * sends it again.
     */
    @Override
    public void onError(int requestCode, ApiException e) {
        AlarmHelper.markNotUpdated(Collections.singletonList(alarmData));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // 7002 is the request code that persistAlarm passes for both add and update.
        if (requestCode == 7002) {
            ServerResponse alarmDataServerResponse = (ServerResponse) result;
            if (alarmDataServerResponse.isReturnValue()) {

            }
        }
    }

    public final void persistAlarm(final ServerRequest<AlarmData> alarmDataServerRequest) {
        // When online, the record is flagged as synced and sent, and onError flags it back if the
        // call fails. When offline, it is flagged unsynced. Either way it is saved locally and
        // rescheduled below, and the screen closes without waiting for the server.
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            alarmDataServerRequest.getData().setIsUpdated(true);
            if (!TextUtils.isEmpty(alarmId)) {//Update Alarm
                apiService.updateAlarm(alarmDataServerRequest, 7002, this);
            } else {//Create new Alarm
                apiService.addAlarm(alarmDataServerRequest, 7002, this);
            }
        } else {
            alarmDataServerRequest.getData().setIsUpdated(false);
        }
        // The record is written and its schedule rebuilt from its local id inside one transaction,
        // so the scheduler is keyed to the stored record.
        final Realm realm = realmProvider.getRealm();
        realm.executeTransaction(transactionRealm -> {
            realm.insertOrUpdate(alarmDataServerRequest.getData());
            new AlarmUtils().rescheduleAlarm(alarmDataServerRequest.getData().getLocalAlarmId());
        });
        // Closes this screen and, if it is still open, the alarm type chooser, which takes the
        // user back past both.
        this.finish();
        if (AlarmTypesActivity.instance != null) {
            AlarmTypesActivity.instance.finish();
        }
    }

    /**
     * Keeps one Retrofit instance in a static field and reuses it for later calls. The base URL
     * comes from the "app.server" system property and falls back to the public sunrise-sunset
     * service.
     */
    public static class SunriseApiClient {
        public static Retrofit retrofit;

        public static Retrofit getRetrofit() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(5L, TimeUnit.MINUTES)
                    .readTimeout(5L, TimeUnit.MINUTES)
                    .writeTimeout(5L, TimeUnit.MINUTES)
                    .addInterceptor(logging)
                    .build();

            // The Retrofit instance is created once and reused for later calls. The timeouts are
            // five minutes, and request and response lines are logged.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("app.server", "https://api.sunrise-sunset.org/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }

            return retrofit;
        }
    }

    /**
     * Skips the network when the cached sunrise, converted to local time, falls on today.
     * Otherwise it requests today's times for the Session coordinates. The Realm opened here is
     * closed on both the early return and after the request is queued. The callback opens its own
     * Realm because it runs later.
     */
    public final void fetchSunriseData() {
        Realm realm = Realm.getDefaultInstance();
        SunriseData sunriseData = realm.where(SunriseData.class).findFirst();
        if (sunriseData != null) {

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdf.parse(sunriseData.getSunrise().replace("+00:00",""));
                sdf.setTimeZone(TimeZone.getDefault());
                String localSunTime = sdf.format(date);

                Date sunriseDate = DateFormatUtils.parseDate(localSunTime, "yyyy-MM-dd'T'HH:mm:ss");
                if (sunriseDate != null) {
                    // DateUtils.isToday compares against the device's current local day.
                    if (DateUtils.isToday(sunriseDate.getTime())) {
                        realm.close();
                        return;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Map<String, String> parameters = new HashMap<>();
        // The coordinates come from Session, which locationCallback sets just before it calls this
        // method.
        parameters.put("lat", String.format("%s", Session.getInstance().getLatitude()));
        parameters.put("lng", String.format("%s", Session.getInstance().getLongitude()));
        // With formatted=0 the sunrise-sunset service returns ISO 8601 UTC times, which is the
        // form buildAlarm parses.
        parameters.put("formatted", String.valueOf(0));
        // The service takes a yyyy-MM-dd date.
        parameters.put("date", DateFormatUtils.formatDate(new Date(), "yyyy-MM-dd"));

        RequestAPI requestAPI = SunriseApiClient.getRetrofit().create(RequestAPI.class);
        requestAPI.getSunriseTimes(parameters).enqueue(new Callback<SunriseResponse>() {
            @Override
            public void onResponse(Call<SunriseResponse> call, Response<SunriseResponse> response) {
                SunriseResponse sunriseResponse = response.body();
                if (sunriseResponse != null) {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(transactionRealm -> {
                            // Deleting before inserting keeps only one day's results in the table.
                            realm.where(SunriseData.class).findAll().deleteAllFromRealm();
                            realm.insertOrUpdate(sunriseResponse.getResults());
                        });
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SunriseResponse> call, Throwable throwable) {
                // A failure is only logged. The cache stays as it was, and buildAlarm shows its
                // toast if no time can be computed.
                Timber.d("onServiceFailure: %s", throwable.getLocalizedMessage());
            }
        });
        realm.close();

    }

    @Override
    public void onSolarTimeSelected(String type, String beforeAfter, int hours, int minutes) {
        long time = 0;
        if (hours == 0 && minutes == 0) {
            binding.descriptionText.setText(String.format("At %s", type));
            solar.setBeforeAfter(1);
        } else {
            binding.descriptionText.setText(String.format("%sh %sm %s %s", hours, minutes, beforeAfter, type));
            solar.setBeforeAfter(beforeAfter.equals("Before") ? 0 : 1);
            time = TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);
        }

        solar.setType(type);
        solar.setTime(time);
        // The remark is stored with the alarm, and loadAlarm shows it again when the alarm is
        // edited.
        solar.setAlarmSunriseRemark(binding.descriptionText.getText().toString().trim());

        // Only these three events preset the sound. Other events keep the current alarmSound.
        // buildAlarm reads the sound back from soundLabel, so the text must be set below.
        switch (type) {
            case "Sunrise":
                alarmSound = "Sunrise";
                break;
            case "Noon":
                alarmSound = "Noon";
                break;
            case "Sunset":
                alarmSound = "Sunset";
                break;
        }
        binding.commonBinding.soundLabel.setText(alarmSound);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (data != null) {
                    repeatResult = data.getStringExtra("RepeatResult");
                    repeatReminder = JsonUtils.fromJson(repeatResult, RepeatReminder.class);
                    binding.commonBinding.repeatReminderLabel.setText(AlarmHelper.describeRepeat(repeatReminder));
                }
            } else if (requestCode == 102) {
                if (data != null) {
                    String name = data.getStringExtra("RingTone");
                    binding.commonBinding.soundLabel.setText(name);
                }
            }
        }
    }

    /**
     * Builds and connects a Play Services client. Once connected, it asks for a single
     * high-accuracy fix, but only if fine location permission is granted. Without the permission
     * no fix arrives, so no sunrise data is fetched here.
     */
    public synchronized void connectLocationClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

            @Override
            public void onConnectionSuspended(int i) {
            }

            @Override
            public void onConnected(Bundle bundle) {
                locationRequest = new LocationRequest();
                locationRequest.setInterval(100L);
                locationRequest.setFastestInterval(100L);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Limits the request to one fix. The callback also removes itself after the first
                // result.
                locationRequest.setNumUpdates(1);
                int permissionCheck = ContextCompat.checkSelfPermission(CreateSunriseSunsetAlarmActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.getFusedLocationProviderClient(getActivityContext()).requestLocationUpdates(locationRequest, locationCallback, null);
                }
            }
        });
        builder.addOnConnectionFailedListener(connectionResult -> {
        });
        builder.addApi(LocationServices.API);
        locationClient = builder.build();
        locationClient.connect();
    }

    /**
     * Stores the fix in Session, starts the sunrise fetch that reads those coordinates, and then
     * unregisters itself.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            Location location = result.getLastLocation();
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            Session.getInstance().setLatitude(latitude);
            Session.getInstance().setLongitude(longitude);
            Timber.d("Location found %s %s", latitude, longitude);
            fetchSunriseData();
            LocationServices.getFusedLocationProviderClient(getActivityContext()).removeLocationUpdates(locationCallback);
        }
    };


    /**
     * Posts to "json" under the base URL, with each map entry sent as a query parameter.
     */
    public interface RequestAPI {
        @POST("json")
        Call<SunriseResponse> getSunriseTimes(@QueryMap Map<String, String> options);
    }

}
