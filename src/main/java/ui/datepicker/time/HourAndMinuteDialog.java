/*
 * Shows a bottom sheet holding an hour-and-minute picker, reports the picked hour and minute to an
 * HourAndMinuteListener on confirm, and then closes. onCreateView applies the preset hour and
 * minute without any guard and then sets the hour range to 0 through 24. Presets stored in the
 * fields before the view exists reach the picker in onCreateView, and applySelectedTime called
 * afterwards updates the picker directly. The window is styled the same way as in the other picker
 * dialogs.
 */
package ui.datepicker.time;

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
import com.brivonor.base.datepicker.time.HourAndMinutePicker;

import com.brivonor.alarm.R;

import androidx.fragment.app.DialogFragment;

public class HourAndMinuteDialog extends DialogFragment implements CustomWheel.WheelItemSelectedListener {
    public HourAndMinutePicker picker;
    public Button cancelButton;
    public Button decideButton;

    /**
     * -1 means no preset; the values go to the picker unchanged, even when they are still -1.
     */
    public int selectedHour = -1;
    public int selectedMinute = -1;

    public boolean animated = true;
    public HourAndMinuteListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_interval, container);
        picker = view.findViewById(R.id.timePicker);
        cancelButton = view.findViewById(R.id.btn_dialog_date_cancel);
        decideButton = view.findViewById(R.id.btn_dialog_date_decide);

        cancelButton.setOnClickListener(v -> dismiss());
        // Hour and minute are read from the picker at tap time and passed on with no offset; with
        // no listener the dialog only closes.
        decideButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeSelected(picker.getHour(), picker.getMinute());
            }
            dismiss();
        });

        // The preset time is set on the picker before the hour range is set.
        applySelectedTime();
        setupHourRange();

        return view;
    }

    public void setListener(HourAndMinuteListener listener) {
        this.listener = listener;
    }

    /**
     * Overridable hook that runs at the end of onCreateView; it calls getHourPicker without a null
     * check, so the picker must already be found.
     */
    public void setupHourRange() {
        picker.getHourPicker().setMinHour(0);
        picker.getHourPicker().setMaxHour(24);
    }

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
            // The animation style goes into the window's attributes object, which the
            // setAttributes call below also applies.
            if (animated) {
                window.getAttributes().windowAnimations = R.style.DatePickerDialogAnim;
            }

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = .35f;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }

    public interface HourAndMinuteListener {
        void onTimeSelected(int hour, int minute);
    }

    public final void applySelectedTime() {
        if (picker != null) {
            picker.setTime(selectedHour, selectedMinute);
        }
    }
}
