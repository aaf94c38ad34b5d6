/*
 * Shows an editor for a custom repeat schedule and returns it to the caller as JSON. The schedule
 * comes in through the "extra_schedule_custom" extra: loadSchedule parses it, picks the interval
 * type and fills the count labels. updateIntervalVisibility then shows the matching rows and
 * rebuilds the day and month grids. The wheel pickers in onClick write their choice back through
 * the set*Interval methods. Done reads intervalType, the count strings and the selected grid cells
 * into a new RepeatReminder and returns it. A timer started in onCreate pages the banner pager
 * until onDestroy cancels it.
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
import com.brivonor.alarm.models.responses.RepeatReminder;

import androidx.databinding.DataBindingUtil;

import app.core.alarm.adapters.AdsPagerAdapter;
import app.alarm.binding.ItemCustomDaysBinding;
import app.alarm.binding.ActivityRepeatCustomBinding;
import app.alarm.binding.ItemCustomMonthsBinding;
import app.data.Constants;
import app.data.JsonUtils;
import app.data.ReminderPresenter;
import app.data.Session;
import app.reminder.picker.SingleWheelDialog;
import app.ui2.BaseActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class RepeatReminderCustomActivity extends BaseActivity {

    /**
     * Interval type that Done saves; loadSchedule replaces it with the incoming schedule's type,
     * and otherwise it stays "Daily".
     */
    public String intervalType = "Daily";
    /**
     * Counts are kept as strings so they match the picker values ("1", "2", …) for indexOf; Done
     * turns them into numbers with Integer.parseInt.
     */
    public String dayCount = "1", weekCount = "1", monthCount = "1", yearCount = "1";


    public SingleWheelDialog intervalPicker, dailyPicker, weekPicker, monthPicker, yearPicker;
    public ActivityRepeatCustomBinding binding;
    public RepeatReminder reminder;
    public String scheduleExtra;
    /**
     * Cells of the day grid built last; the width listeners read this field when they run, so they
     * resize whichever grid is current.
     */
    public View[] dayViews;
    public View[] monthViews;
    /**
     * Cell layouts keyed by day number as a decimal string, "1" to "31"; Done looks up each key,
     * so the grid must have been built first.
     */
    public HashMap<String, LinearLayout> monthDayLayouts = new HashMap<>();
    /**
     * Keyed "0" to "n-1" by weekday position; filled by populateWeekdayButtons.
     */
    public HashMap<String, LinearLayout> weekdayLayouts = new HashMap<>();
    /**
     * Keyed by entries of Constants.monthNames, filled by populateMonthButtons.
     */
    public HashMap<String, LinearLayout> monthLayouts = new HashMap<>();
    /** Swipes the banner pager; cancelled in onDestroy. */
    public Timer swipeTimer;

    @Inject
    public ReminderPresenter realmProvider;


    /**
     * The extra is a JSON-encoded RepeatReminder, which loadSchedule reads back under the same
     * key.
     */
    public static Intent newIntent(Context context, String extra) {
        Intent intent = new Intent(context, RepeatReminderCustomActivity.class);
        intent.putExtra("extra_schedule_custom", extra);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // realmProvider is only set by the injection in initViews, so that has to have happened
        // before this call; onDestroy closes it again.
        realmProvider.open();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repeat_custom);
        binding.setActivity(this);
        setupToolbar(true, "Repeat Reminder");
        doneView.setVisibility(View.VISIBLE);

        intervalPicker = new SingleWheelDialog();
        dailyPicker = new SingleWheelDialog();
        weekPicker = new SingleWheelDialog();
        monthPicker = new SingleWheelDialog();
        yearPicker = new SingleWheelDialog();
        loadSchedule();
        setupListeners();
        AdsPagerAdapter adapter = new AdsPagerAdapter(this, getSupportFragmentManager(), preferences.getString("facebook_banner_water_reminder_app"),
                preferences.getString("admob_banner_water_reminder_app"), false);

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        final int[] currentPage = {0};

        // Advances the banner pager every 30 seconds, wrapping after four pages
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    if (binding.viewPager != null && binding.viewPager.getVisibility() == View.VISIBLE) {
                        // The counter wraps before it is used, so pages 0, 1, 2, 3 are shown in
                        // turn and the fifth tick goes back to page 0.
                        if (currentPage[0] == 4) currentPage[0] = 0;
                        binding.viewPager.setCurrentItem(currentPage[0]++, true);
                    }
                }
            }
        };

        swipeTimer = new Timer();
        TimerTask swipeTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        };
        // First tick after 1 second, then one every 30 seconds.
        swipeTimer.schedule(swipeTask, 1000, 30000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further posts to the handler; a runnable that is already queued is still guarded
        // by the binding null check.
        swipeTimer.cancel();
        realmProvider.close();

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override public void initViews() {
        super.initViews();
        getUserComponent().inject(this);
    }

    /**
     * Missing or empty extra, a JSON parse that gives null, or type "Never" all leave the
     * defaults: Daily, every count "1".
     */
    public final void loadSchedule() {
        scheduleExtra = getIntent().getStringExtra("extra_schedule_custom");
        if (!TextUtils.isEmpty(scheduleExtra)) {
            reminder = JsonUtils.fromJson(scheduleExtra, RepeatReminder.class);
            if (reminder != null && !"Never".equals(reminder.getIntervalType())) {
                intervalType = reminder.getIntervalType();
                updateIntervalVisibility(intervalType);
                // For Daily the count is the first element of intervalDays. With intervalDays [3],
                // dayCount becomes "3" and the label reads "3 Days". The other types use
                // getInterval instead.
                if (intervalType.equals("Daily"))
                    setDayInterval(String.valueOf(reminder.getIntervalDays().get(0)));

                else if (intervalType.equals(Constants.intervalTypes[1]))
                    setWeekInterval(String.valueOf(reminder.getInterval()));
                else if (intervalType.equals(Constants.intervalTypes[2]))
                    setMonthInterval(String.valueOf(reminder.getInterval()));
                else if (intervalType.equals(Constants.intervalTypes[3]))
                    setYearInterval(String.valueOf(reminder.getInterval()));


            }
        }


    }

    public final void setupListeners() {
        doneView.setOnClickListener(this::onClick);
    }

    /**
     * The label is singular only for exactly "1": "1 Day", but "2 Days".
     */
    public final void setDayInterval(String value) {
        dayCount = value;
        binding.txtDaily.setText(String.format(dayCount.equals("1") ? "%s Day" : "%s Days", dayCount));
    }

    /**
     * Shows only the interval row for the given type. The days grid is shown for the week, month
     * and year types, and the months grid only for year. Each call rebuilds the grids, so taps
     * made since the last build are dropped, and only selections stored in reminder are restored.
     */
    public final void updateIntervalVisibility(String value) {
        binding.txtIntervalType.setText(value);
        if (value.equalsIgnoreCase(Constants.intervalTypes[0])) {
            // Replaces whatever casing the caller passed with the fixed label.
            binding.txtIntervalType.setText("Daily");
            binding.llDaily.setVisibility(View.VISIBLE);
            binding.llWeekInterval.setVisibility(View.GONE);
            binding.llMonthInterval.setVisibility(View.GONE);
            binding.llYearInterval.setVisibility(View.GONE);

            binding.llMonth.setVisibility(View.GONE);
            binding.llDays.setVisibility(View.GONE);
        } else if (value.equalsIgnoreCase(Constants.intervalTypes[1])) {
            binding.llDaily.setVisibility(View.GONE);
            binding.llWeekInterval.setVisibility(View.VISIBLE);
            binding.llMonthInterval.setVisibility(View.GONE);
            binding.llYearInterval.setVisibility(View.GONE);
            binding.llDays.setVisibility(View.VISIBLE);
            binding.llMonth.setVisibility(View.GONE);
            populateWeekdayButtons();
        } else if (value.equalsIgnoreCase(Constants.intervalTypes[2])) {
            binding.llDaily.setVisibility(View.GONE);
            binding.llWeekInterval.setVisibility(View.GONE);

            binding.llMonthInterval.setVisibility(View.VISIBLE);
            binding.llYearInterval.setVisibility(View.GONE);
            binding.llDays.setVisibility(View.VISIBLE);
            binding.llMonth.setVisibility(View.GONE);
            populateMonthDayButtons();

        } else if (value.equalsIgnoreCase(Constants.intervalTypes[3])) {
            binding.llDaily.setVisibility(View.GONE);
            binding.llWeekInterval.setVisibility(View.GONE);
            binding.llMonthInterval.setVisibility(View.GONE);
            binding.llYearInterval.setVisibility(View.VISIBLE);
            binding.llDays.setVisibility(View.VISIBLE);
            binding.llMonth.setVisibility(View.VISIBLE);
            // Yearly needs both grids: months in llMothView and days in llDaysView.
            populateMonthButtons();
            populateMonthDayButtons();

        }
    }

    public final void setMonthInterval(String value) {
        monthCount = value;
        binding.txtMonthInterval.setText(String.format(monthCount.equals("1") ? "%s Month" : "%s Months", monthCount));
    }

    public final void setWeekInterval(String value) {
        weekCount = value;
        binding.txtWeekInterval.setText(String.format(weekCount.equals("1") ? "%s Week" : "%s Weeks", weekCount));
    }

    public final void setYearInterval(String value) {
        yearCount = value;
        binding.txtYearInterval.setText(String.format(yearCount.equals("1") ? "%s Year" : "%s Years", yearCount));
    }

    /**
     * Shared click handler for the picker rows and Done; each picker gets its values, its listener
     * and its starting index before show.
     */
    public void onClick(View v) {
        SingleWheelDialog picker;
        switch (v.getId()) {
            case R.id.llCustom:
                picker = intervalPicker;

                picker.setValues(Arrays.asList(Constants.intervalTypes));

                // The saved reminder's type takes priority over the current intervalType. Index 0
                // is used when neither appears in Constants.intervalTypes.
                int index = 0;
                if (reminder != null) {
                    if (Arrays.asList(Constants.intervalTypes).indexOf(reminder.getIntervalType()) != -1)
                        index = Arrays.asList(Constants.intervalTypes).indexOf(reminder.getIntervalType());
                } else {
                    if (Arrays.asList(Constants.intervalTypes).indexOf(intervalType) != -1)
                        index = Arrays.asList(Constants.intervalTypes).indexOf(intervalType);

                }
                picker.setSelectedIndex(index);
                // The chosen type only goes to updateIntervalVisibility, which relabels the row
                // and rebuilds the grids.
                picker.setListener(this::updateIntervalVisibility);
                picker.show(getSupportFragmentManager(), "interval");
                break;
            case R.id.llDaily:
                picker = dailyPicker;
                List<String> itemsDay = new ArrayList<>();

                // Values "1" to "31"; the week, month and year pickers below build 1–4, 1–12 and
                // 1–10 the same way.
                for (int i = 1; i <= 31; i++) {
                    itemsDay.add(String.format("%s", i));
                }
                picker.setValues(itemsDay);
                picker.setListener(this::setDayInterval);

                String selDay;
                // A saved Daily reminder's first interval day wins over dayCount for the starting
                // position.
                if (reminder != null && reminder.getIntervalType() != null && reminder.getIntervalType().equals("Daily")) {
                    selDay = String.format("%s", reminder.getIntervalDays().get(0));
                } else {
                    selDay = dayCount;
                }

                // indexOf gives -1 when the value is outside the list, for example a saved count
                // of 40.
                int indexDay = itemsDay.indexOf(selDay);
                picker.setSelectedIndex(indexDay);
                picker.show(getSupportFragmentManager(), "daily");
                break;
            case R.id.llWeekInterval:
                picker = weekPicker;
                List<String> itemsWeek = new ArrayList<>();

                for (int i = 1; i <= 4; i++) {
                    itemsWeek.add(String.format("%s", i));
                }
                picker.setValues(itemsWeek);
                picker.setListener(this::setWeekInterval);


                String selWeek;
                if (reminder != null && reminder.getIntervalType() != null && reminder.getIntervalType().equals(Constants.intervalTypes[1])) {
                    selWeek = String.format("%s", reminder.getInterval());
                } else {
                    selWeek = weekCount;
                }

                int indexWeek = itemsWeek.indexOf(selWeek);
                picker.setSelectedIndex(indexWeek);
                picker.show(getSupportFragmentManager(), "weekly");
                break;

            case R.id.llMonthInterval:
                picker = monthPicker;
                List<String> itemsMonth = new ArrayList<>();

                for (int i = 1; i <= 12; i++) {
                    itemsMonth.add(String.format("%s", i));
                }
                picker.setValues(itemsMonth);
                picker.setListener(this::setMonthInterval);


                String selMonth;
                if (reminder != null && reminder.getIntervalType() != null && reminder.getIntervalType().equals(Constants.intervalTypes[2])) {
                    selMonth = String.format("%s", reminder.getInterval());
                } else {
                    selMonth = monthCount;
                }

                int indexMonth = itemsMonth.indexOf(selMonth);
                picker.setSelectedIndex(indexMonth);
                picker.show(getSupportFragmentManager(), "monthly");
                break;
            case R.id.llYearInterval:
                picker = yearPicker;
                List<String> itemsYear = new ArrayList<>();

                for (int i = 1; i <= 10; i++) {
                    itemsYear.add(String.format("%s", i));
                }
                picker.setValues(itemsYear);
                picker.setListener(this::setYearInterval);


                String selYear;
                if (reminder != null && reminder.getIntervalType() != null && reminder.getIntervalType().equals(Constants.intervalTypes[3])) {
                    selYear = String.format("%s", reminder.getInterval());
                } else {
                    selYear = yearCount;
                }

                int indexYear = itemsYear.indexOf(selYear);
                picker.setSelectedIndex(indexYear);
                picker.show(getSupportFragmentManager(), "yearly");
                break;
            case R.id.txtDone:

                // This local reminder shadows the field, so the saved schedule that seeded the
                // pickers is left unchanged.
                RepeatReminder reminder = new RepeatReminder();
                reminder.setIntervalType(intervalType);

                if (intervalType.equals("Daily")) {
                    RealmList<Integer> list = new RealmList<>();
                    list.add(Integer.parseInt(dayCount));
                    reminder.setIntervalDays(list);
                    if (list.isEmpty()) {
                        showToast("Please select at least one day", true);
                        return;
                    }
                } else if (intervalType.equals(Constants.intervalTypes[1])) {
                    reminder.setInterval(Integer.parseInt(weekCount));
                    RealmList<Integer> list = new RealmList<>();


                    // Weekday cells are stored 1-based: selecting the first and third cells gives
                    // [1, 3].
                    for (int i = 0; i < weekdayLayouts.size(); i++) {
                        LinearLayout layout = weekdayLayouts.get(String.format(Locale.US, "%d", i));
                        if (layout.isSelected()) {
                            list.add(i + 1);
                        }
                    }

                    reminder.setIntervalDays(list);
                    if (list.isEmpty()) {
                        showToast("Please select at least one day", true);
                        return;
                    }
                } else if (intervalType.equals(Constants.intervalTypes[2])) {
                    reminder.setInterval(Integer.parseInt(monthCount));
                    RealmList<Integer> list = new RealmList<>();

                    // Month days are stored as the day numbers themselves, 1 to 31.
                    for (int i = 1; i <= 31; i++) {
                        LinearLayout layout = monthDayLayouts.get(String.format(Locale.US, "%d", i));
                        if (layout.isSelected()) {
                            list.add(i);
                        }
                    }

                    reminder.setIntervalDays(list);
                    if (list.isEmpty()) {
                        showToast("Please select at least one day", true);
                        return;
                    }
                } else if (intervalType.equals(Constants.intervalTypes[3])) {
                    reminder.setInterval(Integer.parseInt(yearCount));
                    RealmList<Integer> list = new RealmList<>();

                    // Months are stored 1-based in the order of Constants.monthNames, so the first
                    // name becomes 1.
                    for (int i = 0; i < monthLayouts.size(); i++) {
                        LinearLayout layout = monthLayouts.get(Constants.monthNames[i]);
                        if (layout.isSelected()) {
                            list.add(i + 1);
                        }
                    }

                    RealmList<Integer> listDays = new RealmList<>();

                    for (int i = 1; i <= 31; i++) {
                        LinearLayout layout = monthDayLayouts.get(String.format(Locale.US, "%d", i));
                        if (layout.isSelected()) {
                            listDays.add(i);
                        }
                    }
                    reminder.setIntervalDays(listDays);
                    reminder.setIntervalMonths(list);
                    // The day check comes first, so when both grids are empty only the day message
                    // is shown.
                    if (listDays.isEmpty()) {
                        showToast("Please select at least one day", true);
                        return;
                    } else if (list.isEmpty()) {
                        showToast("Please select at least one month", true);
                        return;
                    }
                }
                Intent data = new Intent();
                // The caller reads the new schedule as JSON from "RepeatCustomResult".
                data.putExtra("RepeatCustomResult", JsonUtils.toJson(reminder));
                setResult(Activity.RESULT_OK, data);
                finish();

                break;
        }

    }

    /**
     * Builds a 7-column grid of day cells 1 to 31 in llDaysView. It restores selection from a
     * saved "Month" or "Year" reminder, and each tap toggles a cell.
     */
    public final void populateMonthDayButtons() {
        dayViews = new View[31];
        binding.llDaysView.removeAllViews();
        monthDayLayouts.clear();
        TableRow row = null;
        int split = 1;
        for (int i = 1; i <= 31; i++) {
            // split moves 1 → 8 → 15 → 22 → 29, giving five rows. The last row holds 29, 30 and
            // 31.
            if (i == split) {
                row = new TableRow(Session.getInstance().getContext());
                binding.llDaysView.addView(row);
                split += 7;
            }

            String day = String.format(Locale.US, "%d", i);
            final ItemCustomDaysBinding cell = DataBindingUtil.inflate(LayoutInflater.from(Session.getInstance().getContext()), R.layout.item_custom_days, null, false);


            // A cell starts selected when its number appears in the saved intervalDays.
            if (reminder != null && reminder.getIntervalType() != null && (reminder.getIntervalType().equals("Month") || reminder.getIntervalType().equals("Year"))) {
                for (int j = 0; j < reminder.getIntervalDays().size(); j++) {
                    if (reminder.getIntervalDays().get(j) == i) {
                        cell.llDay.setSelected(true);
                        cell.llDay.setBackgroundResource(R.drawable.rounded_border_selected);
                    }
                }
            }
            cell.txtDay.setText(day);
            cell.llDay.setTag(false);
            monthDayLayouts.put(day, cell.llDay);

            cell.getRoot().setTag(day);
            // The root's tag is the day string, which leads back to the inner layout whose
            // selected state Done reads.
            cell.getRoot().setOnClickListener(v -> {
                LinearLayout layout = monthDayLayouts.get(v.getTag());
                if (layout != null) {

                    if (layout.isSelected()) {
                        layout.setSelected(false);
                        layout.setBackgroundResource(R.drawable.rounded_border);
                    } else {
                        layout.setSelected(true);
                        layout.setBackgroundResource(R.drawable.rounded_border_selected);
                    }
                }
            });
            dayViews[i - 1] = cell.getRoot();
            row.addView(cell.getRoot());
        }

        // Width is set after layout because the container width isn't known before then. A 700 px
        // container gives 100 px cells.
        binding.llDaysView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int width = binding.llDaysView.getWidth();
            int cellWidth = width / 7;
            for (View view : dayViews) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Setting the same width again would ask for another layout pass, and so on forever.
                if (params.width == cellWidth) continue;
                params.width = cellWidth;
                view.setLayoutParams(params);
            }
        });

    }

    /**
     * Builds one row with a cell per Constants.weekdayNames entry, labelled by the name's first
     * letter.
     */
    public final void populateWeekdayButtons() {
        dayViews = new View[Constants.weekdayNames.length];
        binding.llDaysView.removeAllViews();
        TableRow row = new TableRow(Session.getInstance().getContext());
        binding.llDaysView.addView(row);
        weekdayLayouts.clear();
        for (int i = 0; i < Constants.weekdayNames.length; i++) {

            String dayInitial = Constants.weekdayNames[i].substring(0, 1);
            String weekday = String.format(Locale.US, "%d", i);
            final ItemCustomDaysBinding cell = DataBindingUtil.inflate(LayoutInflater.from(Session.getInstance().getContext()), R.layout.item_custom_days, null, false);
            cell.txtDay.setText(dayInitial);
            cell.llDay.setTag(false);

            if (reminder != null && reminder.getIntervalType() != null && reminder.getIntervalType().equals("Week")) {
                for (int j = 0; j < reminder.getIntervalDays().size(); j++) {
                    // Saved days are 1-based, so stored value 1 matches the name at index 0 and
                    // selects the first cell.
                    if (Constants.weekdayNames[reminder.getIntervalDays().get(j) - 1].equals(Constants.weekdayNames[i])) {

                        cell.llDay.setSelected(true);
                        cell.llDay.setBackgroundResource(R.drawable.rounded_border_selected);
                    }
                }
            }
            weekdayLayouts.put(weekday, cell.llDay);
            cell.getRoot().setTag(weekday);

            cell.getRoot().setOnClickListener(v -> {
                LinearLayout layout = weekdayLayouts.get(v.getTag());
                if (layout != null) {

                    if (layout.isSelected()) {
                        layout.setSelected(false);
                        layout.setBackgroundResource(R.drawable.rounded_border);
                    } else {
                        layout.setSelected(true);
                        layout.setBackgroundResource(R.drawable.rounded_border_selected);
                    }
                }
            });
            row.addView(cell.getRoot());

            dayViews[i] = cell.getRoot();
        }

        // Same width rule as the month-day grid: container width divided by 7.
        binding.llDaysView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int width = binding.llDaysView.getWidth();
            int cellWidth = width / 7;
            for (View view : dayViews) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params.width == cellWidth) continue;
                params.width = cellWidth;
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * Builds the month grid in llMothView, four cells per row. It restores selection from a saved
     * "Year" reminder's intervalMonths.
     */
    public final void populateMonthButtons() {
        monthViews = new View[Constants.monthNames.length];
        binding.llMothView.removeAllViews();
        monthLayouts.clear();
        TableRow row = null;
        int split = 0;
        for (int i = 0; i < Constants.monthNames.length; i++) {
            // split moves 0 → 4 → 8 …, so a new row starts every four months.
            if (i == split) {
                row = new TableRow(Session.getInstance().getContext());
                binding.llMothView.addView(row);
                split += 4;
            }

            String month = Constants.monthNames[i];
            final ItemCustomMonthsBinding cell = DataBindingUtil.inflate(LayoutInflater.from(Session.getInstance().getContext()), R.layout.item_custom_months, null, false);


            cell.titleText.setText(month);
            if (reminder != null && reminder.getIntervalType() != null && reminder.getIntervalType().equals("Year")) {
                for (int j = 0; j < reminder.getIntervalMonths().size(); j++) {
                    // intervalMonths is 1-based, so stored 1 selects the cell at index 0.
                    if (Constants.monthNames[reminder.getIntervalMonths().get(j) - 1].equals(Constants.monthNames[i])) {
                        cell.backgroundLayout.setSelected(true);
                        cell.backgroundLayout.setBackgroundResource(R.drawable.rounded_border_selected);
                    }
                }
            }
            cell.backgroundLayout.setTag(false);

            monthLayouts.put(month, cell.backgroundLayout);

            cell.getRoot().setTag(month);
            cell.getRoot().setOnClickListener(v -> {

                LinearLayout layout = monthLayouts.get(v.getTag());
                if (layout != null) {

                    if (layout.isSelected()) {
                        layout.setSelected(false);
                        layout.setBackgroundResource(R.drawable.rounded_border);
                    } else {
                        layout.setSelected(true);
                        layout.setBackgroundResource(R.drawable.rounded_border_selected);
                    }
                }
            });

            monthViews[i] = cell.getRoot();
            row.addView(cell.getRoot());
        }

        binding.llMothView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int width = binding.llMothView.getWidth();
            // A quarter of the container width per cell: 400 px gives 100 px.
            int cellWidth = width / 4;
            for (View view : monthViews) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params.width == cellWidth) continue;
                params.width = cellWidth;
                view.setLayoutParams(params);
            }
        });
    }
}
