/*
 * Shows a bottom sheet with a month-and-day wheel picker, hands the picked month and day to a
 * DateSelectListener when the confirm button is pressed, and then closes. Callers set the public
 * fields (preset month and day, min and max date, animated, listener) before the fragment builds
 * its view, and onCreateView then pushes each field that is not at its default into the picker.
 * The apply methods can also be called later; while the picker is still null they do nothing.
 * onCreateDialog only styles the window: bottom gravity, full width, dimmed background.
 */
package ui.datepicker.daymonth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.brivonor.base.datepicker.CustomWheel;
import com.brivonor.base.datepicker.date.DayAndMonthPicker;

import com.brivonor.alarm.R;

import androidx.fragment.app.DialogFragment;

public class DayAndMonthDialog extends DialogFragment implements CustomWheel.WheelItemSelectedListener {
    public DayAndMonthPicker picker;
    public Button cancelButton;
    public Button decideButton;

    /**
     * Both start at -1, and the day is applied only together with a month greater than zero.
     */
    public int selectedMonth = -1;
    public int selectedDay = -1;

    public boolean animated = true;
    public DateSelectListener listener;

    /**
     * Bounds for the picker, passed through as given; zero, the default, means onCreateView
     * applies no bound.
     */
    public long minDate;
    public long maxDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_day_and_month, container);
        picker = view.findViewById(R.id.dayPicker_dialog);
        cancelButton = view.findViewById(R.id.btn_dialog_date_cancel);
        decideButton = view.findViewById(R.id.btn_dialog_date_decide);

        cancelButton.setOnClickListener(v -> dismiss());
        // Month and day are read from the picker at tap time, so the listener gets what the wheels
        // show rather than the preset fields; with no listener the dialog still closes.
        decideButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelected(picker.getMonth(), picker.getDay());
            }
            dismiss();
        });

        // Each guard skips its default, so with selectedMonth -1 and minDate and maxDate 0 the
        // picker keeps its own values.
        if (selectedMonth > 0){
            applySelectedDate();
        }
        if (minDate > 0){
            applyMinDate();
        }
        if (maxDate > 0){
            applyMaxDate();
        }
        setupPicker();
        return view;
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public void setupPicker() { }

    @Override
    public void onItemSelected(String item) { }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DatePickerBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            if (animated) {
                // This is written into the window's own attributes object, which the setAttributes
                // call below applies along with the other settings.
                window.getAttributes().windowAnimations = R.style.DatePickerDialogAnim;
            }

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Together with FLAG_DIM_BEHIND, this darkens what lies behind the sheet by 0.35 on
            // the 0 to 1 scale.
            layoutParams.dimAmount = .35f;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }

    public interface DateSelectListener {
        void onDateSelected(int month, int day);
    }

    /**
     * Can be called before onCreateView: with no picker yet it does nothing, and onCreateView
     * applies the fields later.
     */
    public final void applySelectedDate() {
        if (picker != null) {
            picker.setDate(selectedMonth, selectedDay, false);
        }
    }

    public final void applyMinDate() {
        if (picker != null) {
            picker.setMinDate(minDate);
        }
    }

    public final void applyMaxDate() {
        if (picker != null) {
            picker.setMaxDate(maxDate);
        }
    }
}
