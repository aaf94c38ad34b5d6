/*
 * Rings an alarm as a foreground service. An ADD_INTENT start looks the alarm up in Realm and
 * builds its notification, which also schedules the next occurrence. It then enters the
 * foreground, plays the chosen or default sound and starts a one-minute timer that keeps
 * AlarmActivity on screen and then sends autoSnooze to ActionReceiver. An OFF_INTENT start, or the
 * service being destroyed, stops the sound, cancels the timer, posts an AlarmActivity instance on
 * EventBus and leaves the foreground. alarmId, alarmTitle, mediaPlayer and countDownTimer are set
 * for each ring and read later by the timer callbacks and onDestroy.
 */
package com.brivonor.alarm;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.ui.activities.AlarmActivity;
import com.brivonor.alarm.utils.AlarmUtils;

import app.data.Constants;
import app.shared.alarm.data.LocaleHelper;
import app.util.NotificationUtils;

import androidx.core.app.NotificationCompat;

import io.realm.Realm;

import io.realm.RealmQuery;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import timber.log.Timber;

public class AlarmService extends Service {
    /**
     * Application context set in onCreate, used to start activities and build notifications
     * outside any activity.
     */
    public Context context;
    /**
     * Replaced on each ADD_INTENT. The timer's onFinish reads the field, not a copy.
     */
    public String alarmId;
    public MediaPlayer mediaPlayer;
    /**
     * Set for each ring. onDestroy and OFF_INTENT cancel it so its callbacks stop.
     */
    public CountDownTimer countDownTimer;
    public String alarmTitle;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, and binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so onFinish cannot send an autoSnooze after the service is
        // stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            Timber.e("countDownTimer.cancel()");
        } else {
            Timber.e("countDownTimer null");
        }
        super.onDestroy();
        try {
            // The same event is posted on OFF_INTENT. Exceptions from delivery are caught and
            // printed.
            EventBus.getDefault().post(new AlarmActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopForeground(true);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        // The player is released only here. After an OFF_INTENT that only stopped and reset it,
        // the release happens when the service is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Returns null when no alarm matches alarmId, and the caller then skips all ringing. It
     * also reschedules the alarm's next occurrence as soon as it rings.
     */
    public final Notification buildNotification(long alarmTime) {
        // The channel is created before the builder uses its id, since from Android O a
        // notification needs an existing channel.
        NotificationUtils.createChannel(context);
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<AlarmData> query = realm.where(AlarmData.class);
        query.equalTo("localAlarmId", alarmId);
        AlarmData alarmData = query.findFirst();
        Notification notification = null;
        if (alarmData != null) {
            PendingIntent pendingIntent;
            Intent intent = AlarmActivity.newIntent(context, alarmId, alarmTime);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every alarm,
            // replacing its extras with the latest alarm's.
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notification = createNotificationBuilder(context, pendingIntent, alarmTitle).build();
            // The next occurrence is scheduled as the alarm rings, so a later dismiss or snooze
            // does not have to schedule it.
            realm.executeTransaction(transactionRealm -> new AlarmUtils().rescheduleAlarm(alarmId));
        }
        realm.close();

        return notification;
    }

    public NotificationCompat.Builder createNotificationBuilder(Context context, final PendingIntent contentIntent, String alarmTitle) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, LocaleHelper.getChannelId(context));
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(alarmTitle);
        // Tapping the notification removes it.
        builder.setAutoCancel(true);
        return builder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Service called");
        String onOffAction = null;
        // A sticky restart delivers a null intent.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            onOffAction = bundle.getString("ON_OFF");
        }

        // With no action, including on a sticky restart, the service does nothing and stays
        // started.
        if (TextUtils.isEmpty(onOffAction))
        {
            return START_STICKY;
        }

        switch (onOffAction) {
            // Unknown actions do nothing.
            default:
                break;

            case "com.brivonor.alarm.utils.Constant.ADD_INTENT":
                alarmId = intent.getStringExtra("alarmId");
                alarmTitle = intent.getStringExtra("alarmTitle");
                // AlarmReceiver has already cut this to the whole minute. It falls back to the
                // current time when the extra is absent.
                long alarmTime = intent.getLongExtra("alarmTime", System.currentTimeMillis());
                Notification notification = buildNotification(alarmTime);
                if (notification != null) {
                    startForeground(AlarmReceiver.notificationId, notification);
                    // A new Realm is opened because buildNotification closed its own.
                    Realm realm = Realm.getDefaultInstance();
                    RealmQuery<AlarmData> query = realm.where(AlarmData.class);
                    query.equalTo("localAlarmId", alarmId);
                    AlarmData alarmData = query.findFirst();
                    String  tone = null;
                    if (alarmData != null) {
                        tone = alarmData.getAlarmSound();
                    }
                    realm.close();
                    // A missing or empty sound name falls back to the system default alarm sound,
                    // as does a name not in soundNames; it is looped too. A device with no default
                    // alarm sound rings the first bundled sound instead.
                    if (TextUtils.isEmpty(tone) || !Arrays.asList(Constants.soundNames).contains(tone)) {
                        mediaPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_ALARM_ALERT_URI);
                        if (mediaPlayer == null) {
                            mediaPlayer = MediaPlayer.create(this, Constants.soundResIds[0]);
                        }
                        mediaPlayer.setLooping(true);
                    } else {
                        // The index found in soundNames picks the entry in soundResIds, so the two
                        // arrays must stay in the same order. The contains check above keeps the
                        // index from being -1.
                        int index = Arrays.asList(Constants.soundNames).indexOf(tone);
                        mediaPlayer = MediaPlayer.create(this, Constants.soundResIds[index]);
                        // Loop the bundled sound by restarting it when it ends.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mp.start();
                        });
                    }
                    mediaPlayer.start();
                    // Rings for a minute, bringing the alarm screen back every 10 seconds, then auto-snoozes.
                    countDownTimer = new CountDownTimer(60000, 10000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Timber.d("onTick " + alarmTime);
                            // The screen is started again only when AlarmActivity reports that it
                            // is not showing.
                            if (!AlarmActivity.isShowing) {
                                Intent intent = AlarmActivity.newIntent(context, alarmId, alarmTime);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }

                        }

                        @Override
                        public void onFinish() {
                            // Auto-snooze is sent only while the sound still plays.
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                                Intent snoozeIntent = new Intent(context, ActionReceiver.class);
                                snoozeIntent.putExtra("action", "autoSnooze");
                                snoozeIntent.putExtra("alarmId", alarmId);
                                // The ring time is sent instead of the current time, so the snooze
                                // counts from when the alarm rang.
                                snoozeIntent.putExtra("alarmTime", alarmTime);
                                context.sendBroadcast(snoozeIntent);
                                // Leaving the foreground removes the notification. ActionReceiver
                                // then stops the service when it handles autoSnooze.
                                stopForeground(true);
                            }
                        }
                    }.start();
                    // The alarm screen opens at once, and the timer's ticks bring it back if it is
                    // closed.
                    Intent alarmScreenIntent = AlarmActivity.newIntent(context, alarmId, alarmTime);
                    alarmScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(alarmScreenIntent);
                } else {
                    // The alarm is gone. Started as a foreground service, it must still enter the
                    // foreground, or the system ends the app; it leaves at once.
                    startForeground(AlarmReceiver.notificationId, createNotificationBuilder(context, null, alarmTitle).build());
                    stopForeground(true);
                }
                break;

            case "com.brivonor.alarm.utils.Constant.OFF_INTENT":
                // The player is not released here; that happens in onDestroy.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                Timber.e("countDownTimer.cancel()");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    Timber.e("countDownTimer.cancel()");
                } else {
                    Timber.e("countDownTimer null");
                }
                try {
                    EventBus.getDefault().post(new AlarmActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The service leaves the foreground but keeps running until it is stopped.
                stopForeground(true);
        }

        // START_STICKY lets the system restart the service with a null intent, which the null
        // check on the intent at the top of this method handles.
        return START_STICKY;
    }
}
