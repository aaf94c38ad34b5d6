/*
 * Pairs an hour-and-minute picker with one text wheel, and returns the hour, minute and the
 * wheel's selected text to a TimeDialogListener on confirm. setTime turns a 24-hour value into a
 * zero-based picker hour plus a wheel index, and the confirm handler adds one back to the hour.
 * Fields set before the view exists are applied in onCreateView, and setters called afterwards
 * write straight to the views.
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

import java.util.ArrayList;
import java.util.List;

public class TimeDialog extends DialogFragment implements CustomWheel.WheelItemSelectedListener {
    public HourAndMinutePicker picker;

    public CustomWheel wheel;
    public Button cancelButton;
    public Button decideButton;

    public String selectedItem;

    /**
     * Must hold an entry at selectedIndex whenever applySelectedItem runs with the wheel present,
     * because it calls items.get(selectedIndex); with the empty default that call throws.
     */
    public List<String> items = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * This is the zero-based picker hour, so 0 stands for hour 1; -1 means no preset.
     */
    public int selectedHour = -1;
    public int selectedMinute = -1;
    public boolean animated = true;
    public TimeDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time, container);
        wheel = view.findViewById(R.id.customWheel);
        picker = view.findViewById(R.id.timePicker);
        cancelButton = view.findViewById(R.id.btn_dialog_date_cancel);
        decideButton = view.findViewById(R.id.btn_dialog_date_decide);
        cancelButton.setOnClickListener(v -> dismiss());
        // Example: picker hour 2 and minute 30 are reported as hour 3 and minute 30, together with
        // selectedItem.
        decideButton.setOnClickListener(v -> {
            if (listener != null) {
                // picker positions are zero-based
                listener.onTimeSelected(picker.getHour() + 1, picker.getMinute(), selectedItem);
            }
            dismiss();
        });
        // The listener is attached before the wheel is filled and positioned, so later scrolls
        // update selectedItem; the items are set before the index so the position exists.
        applySelectedTime();
        setupWheelListener();
        populateWheel(items);
        applySelectedItem();
        return view;
    }

    public void setListener(TimeDialogListener timeDialogListener) {
        listener = timeDialogListener;
    }

    @Override
    public void onItemSelected(String item) {
        selectedItem = item;
    }

    public final void populateWheel(List<String> list) {
        if (wheel != null) {
            wheel.setDataList(list);
        }
    }

    // Maps a 24-hour value onto the 12-hour picker; wheel index 1 is chosen from noon on.
    public void setTime(int hour, int minute) {
        // Examples: 0 becomes 12 with the index left as it was, giving selectedHour 11; 12 stays
        // 12 and picks index 1, giving 11; 15 becomes 3 and picks index 1, giving 2; 1 through 11
        // keep their value and leave the index unchanged.
        if (hour == 0) {
            hour = 12;
        } else if (hour != 12) {
            if (hour >= 13) {
                hour -= 12;
                setSelectedIndex(1);
            }
        } else {
            setSelectedIndex(1);
        }
        selectedHour = hour - 1;
        selectedMinute = minute;
        applySelectedTime();
    }

    /**
     * Only the wheel's data is refreshed; selectedItem keeps its value until applySelectedItem
     * runs or the wheel reports a pick.
     */
    public void setItems(List<String> list) {
        items = list;
        populateWheel(items);
    }

    /**
     * Once the wheel exists, this applies the index at once; setTime passes 1, so at that point
     * items needs at least two entries or the get call throws.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        applySelectedItem();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), R.style.DatePickerBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            if (animated) {
                window.getAttributes().windowAnimations = R.style.DatePickerDialogAnim;
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.dimAmount = 0.35f;
            window.setAttributes(attributes);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    /**
     * This has no null check, so it runs only after onCreateView has found the wheel.
     */
    public void setupWheelListener() {
        wheel.setOnItemSelectedListener(this);
    }

    public final void applySelectedItem() {
        if (wheel != null) {
            // Reading the string from the list sets selectedItem even when the user confirms
            // without scrolling.
            selectedItem = items.get(selectedIndex);
            wheel.setSelectedPosition(selectedIndex);
        }
    }

    public final void applySelectedTime() {
        if (picker != null) {
            picker.setTime(selectedHour, selectedMinute);
        }
    }

    public interface TimeDialogListener {
        void onTimeSelected(int hour, int minute, String selectedItem);
    }
}
