/*
 * Shows the full-screen ringing screen for one alarm. It reads the alarm id and time from the
 * launching intent, looks the alarm up in Realm by its local id, and builds the label from the
 * alarm's type, habit category or solar type. Each button press sends one broadcast to
 * ActionReceiver (call, snooze or dismiss), then closes this task and starts MainActivity. A Timer
 * started in onCreate swipes a banner pager until onDestroy cancels it, and EventBus registration
 * follows the same pair of calls. The static isShowing flag is true only between onStart and
 * onStop.
 */
package com.brivonor.alarm.ui.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivonor.alarm.ActionReceiver;
import com.brivonor.alarm.AlarmReceiver;
import com.brivonor.alarm.R;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.Solar;

import app.core.alarm.adapters.AdsPagerAdapter;
import app.alarm.binding.ActivityAlarmBinding;
import app.ui.AlarmType;
import app.ui2.BaseActivity;
import app.common.base.util.DateFormatUtils;
import app.util.NotificationUtils;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import io.realm.Realm;

import io.realm.RealmQuery;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AlarmActivity extends BaseActivity {
    /**
     * Local id of the alarm, taken from the "alarmId" extra; it is used for the Realm lookup and
     * passed on with snooze and dismiss.
     */
    public String alarmId;
    /**
     * Set only for Call habits, which is the only case where the action button shows with its
     * default text.
     */
    public String contactNumber;
    public long alarmTime;
    public String message;
    /**
     * Static so that other classes can tell whether a ringing screen is started; it is set in
     * onStart and cleared in onStop.
     */
    public static boolean isShowing = false;
    public ActivityAlarmBinding binding;
    public Timer swipeTimer;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing instance in the task are
     * cleared instead of a second ringing screen being stacked on top.
     */
    public static Intent newIntent(Context ctx, String id, long alarmTime) {
        Intent intent = new Intent(ctx, AlarmActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("alarmId", id);
        intent.putExtra("alarmTime", alarmTime);
        return intent;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Lets the screen appear over the lock screen, wakes the display and keeps it on while the
        // alarm rings; these flags can only be added once the window exists.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Every handled click ends the same way: one broadcast to ActionReceiver, then this activity
     * and its task affinity are finished and MainActivity is started. Clicks on any other view
     * return early without sending a broadcast.
     */
    public void onClick(View v) {
        Intent intent;
        NotificationManager notificationManager= NotificationUtils.getNotificationManager(this);

        switch (v.getId()) {
            case R.id.btnAction:
                // The button text picks the path. Email habits relabel the button "Open Email" in
                // onCreate, and any other visible label means a Call habit.
                if(!binding.btnAction.getText().equals("Open Email")){
                    intent = new Intent(getActivityContext(), ActionReceiver.class);
                    intent.putExtra("action", "Call");
                    intent.putExtra("number", contactNumber);
                }else {
                    // Opens the user's chosen mail app and then dismisses the alarm, so an Email
                    // habit counts as done once the inbox chooser is shown.
                    Intent emailIntent = new Intent(Intent.ACTION_MAIN);
                    emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
                    startActivity(Intent.createChooser(emailIntent, "Select email app:"));
                    intent = new Intent(getActivityContext(), ActionReceiver.class);
                    intent.putExtra("action", "dismiss");
                    intent.putExtra("alarmId", alarmId);
                }
                break;
            case R.id.llSnooze:
                if (notificationManager != null) {
                    // Only snooze and dismiss cancel the alarm notification; the call and email
                    // paths leave it.
                    notificationManager.cancel(AlarmReceiver.notificationId);
                }
                intent = new Intent(getActivityContext(), ActionReceiver.class);
                intent.putExtra("action", "snooze");
                intent.putExtra("alarmId", alarmId);
                intent.putExtra("alarmTime", alarmTime);
                break;
            case R.id.llDismiss:
                if (notificationManager != null) {
                    notificationManager.cancel(AlarmReceiver.notificationId);
                }
                intent = new Intent(getActivityContext(), ActionReceiver.class);
                intent.putExtra("action", "dismiss");
                intent.putExtra("alarmId", alarmId);
                break;
            default:
                return;
        }
        sendBroadcast(intent);
        finish();
        // Clears every activity in this task so that Back cannot return to the ringing screen;
        // MainActivity is then started in its place.
        ActivityCompat.finishAffinity(this);
        startActivity(MainActivity.newIntent(this, "", true));
    }

    /**
     * Any AlarmActivity object posted on the default EventBus closes this task on the main thread.
     * The subscription lasts from onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseActivity(AlarmActivity event) {
        ActivityCompat.finishAffinity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm);
        binding.setActivity(this);

        AdsPagerAdapter adapter = new AdsPagerAdapter(this, getSupportFragmentManager(), preferences.getString("facebook_banner_water_reminder_app"),
                preferences.getString("admob_banner_water_reminder_app"), false);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // The Handler is created on the main thread, so the Timer's background thread can post
        // pager changes back to the UI thread through it.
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
        // The first swipe comes after 1 second, then one every 30 seconds until onDestroy cancels
        // the timer.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 30000);

        EventBus.getDefault().register(this);
        binding.txtTime.setText(DateFormatUtils.formatMillis(System.currentTimeMillis(), "hh:mm a"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, and getWeekdays() leaves index 0 empty, so the
        // value indexes the array directly.
        String dayOfTheWeek = new DateFormatSymbols().getWeekdays()[day];
        binding.txtDay.setText(dayOfTheWeek);

        // Must run before the query below, because the query filters on alarmId.
        readExtras();

        // The default Realm instance is closed on both the early return and the normal end of
        // onCreate.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<AlarmData> query = realm.where(AlarmData.class);
        query.equalTo("localAlarmId", alarmId);
        AlarmData alarmData = query.findFirst();
        // An alarm deleted before the screen opened leaves the label empty; snooze and dismiss
        // still stop the ringing.
        if (alarmData == null) {
            realm.close();
            return;
        }

        // Habit alarms take their label from the category. The category strings match those passed
        // by AlarmTypesActivity, and "custom" or any other value shows the category text itself.
        if (alarmData.getAlarmType().equals(AlarmType.Habit.toString())) {
            Timber.d("Habit alarm fire %s", alarmData.getHabitData().getCategory());
            switch (alarmData.getHabitData().getCategory()) {
                case "Call":
                    message = alarmData.getHabitData().getContactNumber();
                    binding.btnAction.setVisibility(View.VISIBLE);
                    // The stored contact is split on " - " and the second part is used as the
                    // number to dial; for example, "Name - 12345" gives "12345".
                    contactNumber=alarmData.getHabitData().getContactNumber().split(" - ")[1];
                    break;
                case "Email":
                    message = "Need to check inbox.";
                    binding.btnAction.setVisibility(View.VISIBLE);
                    binding.btnAction.setText("Open Email");
                    break;
                case "Medicine":
                    message = alarmData.getHabitData().getMedicineName();
                    break;
                case "Drink Water":
                    message = "Need to drink water.";
                    break;
                default:
                    message = alarmData.getHabitData().getCategory();
                    break;
            }
        }else if (alarmData.getAlarmType().equals(AlarmType.Sunrise.toString())) {
            Solar solar=alarmData.getSolar();
            // Solar alarms show their solar type, such as "Sunrise", as the label.
            message=solar.getType();
            switch (solar.getType()) {
                case "Sunrise":
                    break;

                case "Noon":
                    break;

                case "Sunset":
                    break;
                default:
                    break;
            }
        }else {
            if (alarmData.getAlarmType().equals(AlarmType.Memory.toString())) {
            }
            // General, Memory and all other types show the user's own label.
            message = alarmData.getAlarmLabel();
        }
        binding.txtLabel.setText(message);
        realm.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the swipe timer and ends the EventBus subscription begun in onCreate.
        swipeTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        isShowing = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        isShowing = false;
        super.onStop();
    }

    /**
     * When the time extra is missing, the current time is used instead, and that value is passed
     * on with snooze.
     */
    public final void readExtras() {
        Intent intent = getIntent();
        alarmId = intent.getStringExtra("alarmId");
        alarmTime = intent.getLongExtra("alarmTime", System.currentTimeMillis());
    }
}
