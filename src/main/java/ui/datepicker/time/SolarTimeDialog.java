/*
 * Lets the user choose one string from each of two text wheels plus a time, and passes all four
 * values to a SolarTimeListener on confirm. The string lists and their selected indexes are set
 * before the view is built. onCreateView then applies the time, wires the wheel listeners, fills
 * both wheels and selects the preset positions, which also sets the selected strings. Later
 * scrolls overwrite selectedType through onItemSelected and selectedBeforeAfter through a lambda.
 * The confirm button reads those strings together with the picker's current hour and minute.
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

// Picks a solar type, a before/after choice and a time.
public class SolarTimeDialog extends DialogFragment implements CustomWheel.WheelItemSelectedListener {
    public HourAndMinutePicker picker;

    public CustomWheel typeWheel;
    public CustomWheel beforeAfterWheel;
    public Button cancelButton;
    public Button decideButton;

    /**
     * These hold the item text last selected, not an index, and are exactly what the listener
     * receives.
     */
    public String selectedType;
    public String selectedBeforeAfter;

    /**
     * Each list must contain an entry at its selected index before onCreateView runs, because the
     * apply methods call get on it; with the default empty lists that call throws
     * IndexOutOfBoundsException.
     */
    public List<String> typeItems = new ArrayList<>();
    public List<String> beforeAfterItems = new ArrayList<>();
    public int selectedTypeIndex = 0;
    public int selectedBeforeAfterIndex = 0;
    /**
     * -1 means no preset time; applySelectedTime passes the values to the picker unchanged.
     */
    public int selectedHour = -1;
    public int selectedMinute = -1;
    public boolean animated = true;
    public SolarTimeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_solar_time, container);
        picker = view.findViewById(R.id.timePicker);
        beforeAfterWheel = view.findViewById(R.id.beforeAfter);
        typeWheel = view.findViewById(R.id.solarType);
        cancelButton = view.findViewById(R.id.btn_dialog_date_cancel);
        decideButton = view.findViewById(R.id.btn_dialog_date_decide);
        cancelButton.setOnClickListener(v -> dismiss());
        decideButton.setOnClickListener(v -> {
            if (listener != null) {
                // Hour and minute go out exactly as the picker returns them, with no offset.
                listener.onSolarTimeSelected(selectedType, selectedBeforeAfter, picker.getHour(), picker.getMinute());
            }
            dismiss();
        });
        // Order matters: setupPickers needs both wheels to be found, and each wheel is filled
        // before its position is selected, so the index refers to the new data.
        applySelectedTime();
        setupPickers();
        populateTypeWheel(typeItems);
        applyTypeSelection();
        populateBeforeAfterWheel(beforeAfterItems);
        applyBeforeAfterSelection();
        return view;

    }

    public void setListener(SolarTimeListener solarTimeListener) {
        listener = solarTimeListener;
    }

    @Override
    public void onItemSelected(String item) {
        selectedType = item;
    }

    public final void populateBeforeAfterWheel(List<String> list) {
        if (beforeAfterWheel != null) {
            beforeAfterWheel.setDataList(list);
        }
    }

    /**
     * Replaces the list and refills the wheel if it exists, but leaves selectedBeforeAfter as it
     * was until the wheel reports a pick or applyBeforeAfterSelection runs.
     */
    public void setBeforeAfterItems(List<String> list) {
        beforeAfterItems = list;
        populateBeforeAfterWheel(beforeAfterItems);
    }

    public final void populateTypeWheel(List<String> list) {
        if (typeWheel != null) {
            typeWheel.setDataList(list);
        }
    }

    /**
     * Works like setBeforeAfterItems, but for the type wheel and selectedType.
     */
    public void setTypeItems(List<String> list) {
        typeItems = list;
        populateTypeWheel(typeItems);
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
     * Limits hours to 0 through 12 and sends type wheel picks to onItemSelected; it has no null
     * checks, so it runs only after onCreateView has found the views.
     */
    public void setupPickers() {
        picker.getHourPicker().setMinHour(0);
        picker.getHourPicker().setMaxHour(12);
        typeWheel.setOnItemSelectedListener(this);
        beforeAfterWheel.setOnItemSelectedListener(item -> selectedBeforeAfter = item);
    }

    public final void applyBeforeAfterSelection() {
        if (beforeAfterWheel != null) {
            // The string is taken from the list directly rather than waiting for the wheel to
            // report it, so confirming without scrolling still reports the preset.
            selectedBeforeAfter = beforeAfterItems.get(selectedBeforeAfterIndex);
            beforeAfterWheel.setSelectedPosition(selectedBeforeAfterIndex);
        }
    }

    public final void applyTypeSelection() {
        if (typeWheel != null) {
            selectedType = typeItems.get(selectedTypeIndex);
            typeWheel.setSelectedPosition(selectedTypeIndex);
        }
    }

    public final void applySelectedTime() {
        if (picker != null) {
            picker.setTime(selectedHour, selectedMinute);
        }
    }

    public interface SolarTimeListener {
        void onSolarTimeSelected(String solarType, String beforeAfter, int hour, int minute);
    }
}
