/*
 * Lets the user pick the days a reminder repeats on and returns the choice to the caller as JSON
 * in the "RepeatResult" extra. loadSchedule parses the incoming schedule, then renderRepeatOptions
 * builds one row per entry in Constants.repeatLabels and records each row's check icon in
 * dayViews. The first label stands for no repeat and excludes every other row. Done builds a
 * RepeatReminder from the checked rows, while the custom row opens another screen and passes its
 * result straight through. A timer also rotates the banner pager every 30 seconds.
 */
package com.brivonor.alarm.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.responses.RepeatReminder;

import app.core.alarm.adapters.AdsPagerAdapter;
import app.data.Constants;
import app.data.JsonUtils;
import app.data.Session;
import app.alarm.binding.ItemSelectRepeatBinding;
import app.alarm.binding.ActivitySelectRepeatBinding;
import app.ui2.BaseActivity;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RepeatReminderActivity extends BaseActivity {

    public ActivitySelectRepeatBinding binding;
    public RepeatReminder reminder;
    /**
     * Raw schedule JSON from the intent, also handed on to the custom repeat screen.
     */
    public String scheduleJson;
    /**
     * Maps each label to its check icon; the icons' selected state is the only record of the
     * choice, and onClick reads it.
     */
    public HashMap<String, ImageView> dayViews = new HashMap<>();
    /** Swipes the banner pager; cancelled in onDestroy. */
    public Timer swipeTimer;

    public static Intent createIntent(Context context, String schedule) {
        Intent intent = new Intent(context, RepeatReminderActivity.class);
        intent.putExtra("extra_schedule", schedule);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_repeat);
        binding.setActivity(this);
        setupToolbar(true, "Repeat Reminder");
        doneView.setVisibility(View.VISIBLE);
        doneView.setOnClickListener(this::onClick);

        // loadSchedule must run first, since renderRepeatOptions reads reminder to pre-check rows.
        loadSchedule();
        renderRepeatOptions();

        final AdsPagerAdapter pagerAdapter = new AdsPagerAdapter(this, getSupportFragmentManager(), preferences.getString("facebook_banner_water_reminder_app"), preferences.getString("admob_banner_water_reminder_app"), false);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);

        //auto slide ViewPage every 30 seconds
        final int [] currentPage = {0};
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                if (binding == null || binding.viewPager == null || binding.viewPager.getVisibility() != View.VISIBLE)
                    return;

                if (currentPage[0] == 4) {
                    currentPage[0] = 0;
                }
                binding.viewPager.setCurrentItem(currentPage[0]++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 30 * 1000);
    }

    /**
     * For a "Week" schedule, a row is checked when its label index appears in intervalDays; for
     * example, days [1, 3] check labels[1] and labels[3] and leave the first row clear. Any other
     * or missing schedule checks only the first row. Rows are added to layoutMonth in label order.
     */
    public final void renderRepeatOptions() {
        for (String repeat : Constants.repeatLabels) {
            ItemSelectRepeatBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(Session.getInstance().getContext()), R.layout.item_select_repeat, null, false);
            itemBinding.textLabel.setText(repeat);

            if (reminder != null && reminder.getIntervalType() != null && reminder.getIntervalType().equals("Week")) {
                int daysSize = reminder.getIntervalDays().size();
                for (int i = 0; i < daysSize; i++) {
                    if (Constants.repeatLabels[reminder.getIntervalDays().get(i)].equals(repeat)) {
                        itemBinding.imageIcon.setSelected(true);
                        itemBinding.imageIcon.setImageResource(R.drawable.ic_check);

                    }
                }

            } else {
                itemBinding.imageIcon.setSelected(repeat.equals(Constants.repeatLabels[0]));
                itemBinding.imageIcon.setImageResource(repeat.equals(Constants.repeatLabels[0]) ? R.drawable.ic_check : 0);
            }

            dayViews.put(repeat, itemBinding.imageIcon);
            itemBinding.getRoot().setTag(repeat);
            itemBinding.getRoot().setOnClickListener(view -> {
                ImageView dayView = dayViews.get(view.getTag());
                // Tapping a day row toggles it, then the first row is rechecked only if no row at
                // all is left selected and cleared otherwise. For example, with only day 2
                // checked, tapping day 2 leaves nothing selected, so the first row is checked
                // again.
                if (!view.getTag().equals(Constants.repeatLabels[0])) {
                    if (dayView != null) {
                        if (dayView.isSelected()) {
                            dayView.setSelected(false);
                            dayView.setImageResource(0);
                        } else {
                            dayView.setSelected(true);
                            dayView.setImageResource(R.drawable.ic_check);
                        }
                    }
                    boolean allDaysUnSelected = true;
                    for (int i = 0; i < dayViews.size(); i++) {
                        if (dayViews.get(Constants.repeatLabels[i]).isSelected()) {
                            allDaysUnSelected = false;
                            break;
                        }
                    }
                    if (allDaysUnSelected) {
                        dayViews.get(Constants.repeatLabels[0]).setImageResource(R.drawable.ic_check);
                        dayViews.get(Constants.repeatLabels[0]).setSelected(true);
                    }
                    else {
                        dayViews.get(Constants.repeatLabels[0]).setImageResource(0);
                        dayViews.get(Constants.repeatLabels[0]).setSelected(false);
                    }

                } else {
                    // Tapping the first row clears every row, including itself, so the toggle that
                    // follows always leaves it checked.
                    for (int i = 0; i < dayViews.size(); i++) {
                        dayViews.get(Constants.repeatLabels[i]).setImageResource(0);
                        dayViews.get(Constants.repeatLabels[i]).setSelected(false);
                    }
                    if (dayView != null) {
                        if (dayView.isSelected()) {
                            dayView.setSelected(false);
                            dayView.setImageResource(0);
                        } else {
                            dayView.setSelected(true);
                            dayView.setImageResource(R.drawable.ic_check);
                        }
                    }
                }
            });
            binding.layoutMonth.addView(itemBinding.getRoot());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 101 is the custom repeat screen; its string is passed back unchanged as
            // "RepeatResult" and this screen closes. Nothing happens unless the result is
            // RESULT_OK.
            if (requestCode == 101) {
                String result = null;
                if (data != null) {
                    result = data.getStringExtra("RepeatCustomResult");
                }
                Intent intent = new Intent();
                intent.putExtra("RepeatResult", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        swipeTimer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txtDone:
                RepeatReminder reminderResult = new RepeatReminder();
                // Defaults to "Week" and switches to "Never" when the first row is checked, in
                // which case no days are stored.
                reminderResult.setIntervalType("Week");
                RealmList<Integer> reminderDays = new RealmList<>();
                if (dayViews.get(Constants.repeatLabels[0]).isSelected()) {
                    reminderResult.setIntervalType("Never");
                }else{
                    // The loop starts at index 1, so stored days are label indexes, the same ones
                    // renderRepeatOptions looks up when the schedule is reopened.
                    for (int i = 1; i < dayViews.size(); i++) {
                        if (dayViews.get(Constants.repeatLabels[i]).isSelected()) {
                            reminderDays.add(i);
                        }
                    }
                    reminderResult.setIntervalDays(reminderDays);
                }
                Intent intent = new Intent();
                intent.putExtra("RepeatResult", JsonUtils.toJson(reminderResult));
                setResult(RESULT_OK, intent);

                finish();
                break;
            case R.id.llCustom:
                startActivityForResult(RepeatReminderCustomActivity.newIntent(Session.getInstance().getContext(), scheduleJson),
                        101);
                break;
        }

    }

    public final void loadSchedule() {
        // A missing or empty extra leaves reminder null, so every row but the first starts
        // unchecked.
        scheduleJson = getIntent().getStringExtra("extra_schedule");
        if (!TextUtils.isEmpty(scheduleJson))
            reminder = JsonUtils.fromJson(scheduleJson, RepeatReminder.class);
    }
}
