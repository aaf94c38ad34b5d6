package app.reminder.picker;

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

import androidx.fragment.app.DialogFragment;

import com.brivonor.alarm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A bottom-sheet dialog hosting two {@link CustomWheel} views for
 * selecting a duration (unit + value), inflated from
 * {@code dialog_remind_before}.
 * <p>
 * Call {@link #setListener(OnDurationSelectedListener)} to receive the
 * selected unit and value.
 */
public class DurationReminderDialog extends DialogFragment implements CustomWheel.WheelItemSelectedListener {

    /**
     * Callback interface for receiving the selected duration.
     */
    public interface OnDurationSelectedListener {
        void onDurationSelected(String unit, String value);
    }

    // --- Listener ---
    public OnDurationSelectedListener listener;

    // --- Data ---
    public static final String[] unitNames = {"Minutes", "Hours", "Days", "Weeks"};
    public List<String> units = new ArrayList<>();
    public List<String> values = new ArrayList<>();

    // --- Selection state ---
    public String selectedUnit;
    public String selectedValue;
    public int selectedUnitIndex = 0;
    public int selectedValueIndex = 0;
    public boolean animated = true;

    // --- Views ---
    public CustomWheel unitWheel;
    public CustomWheel valueWheel;
    public Button cancelButton;
    public Button confirmButton;

    // --- Public API ---

    /**
     * Sets the listener to receive the selected unit and value.
     */
    public void setListener(OnDurationSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Overrides the default value range (normally derived from the
     * selected unit).
     */
    public void setValues(List<String> values) {
        this.values = values;
        populateValueWheel(values);
    }

    // --- DialogFragment lifecycle ---

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_remind_before, container);

        // Bind views
        unitWheel = rootView.findViewById(R.id.customWheel);
        valueWheel = rootView.findViewById(R.id.customDay);
        cancelButton = rootView.findViewById(R.id.btn_dialog_date_cancel);
        confirmButton = rootView.findViewById(R.id.btn_dialog_date_decide);

        cancelButton.setOnClickListener(v -> dismiss());

        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDurationSelected(selectedUnit, selectedValue);
            }
            dismiss();
        });

        // The unit wheel reports to onItemSelected, which rebuilds the value list; the value wheel
        // only records its item.
        unitWheel.setOnItemSelectedListener(this);
        valueWheel.setOnItemSelectedListener(item -> selectedValue = item);

        // Populate unit wheel with static unit names
        units = Arrays.asList(unitNames);
        populateUnitWheel(units);

        // Populate value wheel based on the default first unit, unless setValues gave values
        // before the first show
        if (values.isEmpty() || selectedUnit != null) {
            values = buildValues(units.get(0));
        }
        populateValueWheel(values);
        onDialogReady();

        syncUnitSelection();
        syncValueSelection();

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DatePickerBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            if (animated) {
                window.getAttributes().windowAnimations = R.style.DatePickerDialogAnim;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.35f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }

    // --- CustomWheel.WheelItemSelectedListener ---

    @Override
    public void onItemSelected(String item) {
        // When the unit changes, regenerate the value list automatically; syncUnitSelection reports
        // the unit it has just set, whose values are in place
        if (item.equals(selectedUnit)) {
            return;
        }
        selectedUnit = item;
        // indexOf returns -1 for an item not in units and the get below then throws, so the unit
        // wheel must only report entries of units.
        int unitIndex = units.indexOf(item);
        String unit = units.get(unitIndex);
        // selectedValue is not updated here; it keeps the previous unit's value until the value
        // wheel reports a selection.
        setValues(buildValues(unit));
        valueWheel.setSelectedPosition(0);
    }

    // --- Helpers ---

    public final void populateUnitWheel(List<String> units) {
        if (unitWheel != null) {
            unitWheel.setDataList(units);
        }
    }

    public final void populateValueWheel(List<String> values) {
        if (valueWheel != null) {
            valueWheel.setDataList(values);
        }
    }

    /**
     * Generates duration values (1..max) based on the selected unit.
     *
     * @param unit the duration unit (Minutes, Hours, Days, Weeks)
     * @return a list of value strings
     */
    public final List<String> buildValues(String unit) {
        // 60 is also the fallback, so a unit matching none of the names still yields 1 to 60.
        // Minutes gives 1 to 60, Hours 1 to 24, Days 1 to 31 and Weeks 1 to 4; for example, Hours
        // gives "1" through "24".
        int max = 60;
        if (unit.equalsIgnoreCase(unitNames[0])) { // Minutes
            max = 60;
        } else if (unit.equalsIgnoreCase(unitNames[1])) { // Hours
            max = 24;
        } else if (unit.equalsIgnoreCase(unitNames[2])) { // Days
            max = 31;
        } else if (unit.equalsIgnoreCase(unitNames[3])) { // Weeks
            max = 4;
        }

        List<String> values = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            // Locale.US keeps the digits ASCII whatever the default locale is.
            values.add(String.format(Locale.US, "%d", i));
        }
        return values;
    }

    public final void syncUnitSelection() {
        if (unitWheel != null) {
            selectedUnit = units.get(selectedUnitIndex);
            unitWheel.setSelectedPosition(selectedUnitIndex);
        }
    }

    public final void syncValueSelection() {
        if (valueWheel != null) {
            // selectedValueIndex must fit the values above (the Minutes range, 0 to 59, unless
            // setValues gave others), or this throws.
            selectedValue = values.get(selectedValueIndex);
            valueWheel.setSelectedPosition(selectedValueIndex);
        }
    }

    /**
     * Hook called after the wheels have been filled. Does nothing by default.
     */
    public void onDialogReady() {
    }
}
