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
import java.util.List;

/**
 * A bottom-sheet dialog hosting a single {@link CustomWheel} for
 * selecting one value from a caller-supplied list of strings.
 * <p>
 * Call {@link #setValues(List)} to set which values to display and
 * {@link #setListener(OnValueSelectedListener)} to receive the selected
 * value.
 */
public class SingleWheelDialog extends DialogFragment implements CustomWheel.WheelItemSelectedListener {

    /**
     * Callback interface for receiving the selected value.
     */
    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }

    // --- Listener ---
    public OnValueSelectedListener listener;

    // --- Data ---
    public List<String> values = new ArrayList<>();

    // --- Selection state ---
    public String selectedValue;
    public int selectedIndex = 0;
    public boolean animated = true;

    // --- Views ---
    public CustomWheel wheel;
    public Button cancelButton;
    public Button decideButton;

    // --- Public API ---

    /**
     * Sets the listener to receive the selected value.
     */
    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the values to display in the wheel.
     * Can be called before or after the dialog is shown.
     */
    public void setValues(List<String> values) {
        // The list is kept by reference, not copied, so later changes the caller makes to it are
        // what syncSelection reads.
        this.values = values;
        populateWheel(values);
    }

    /**
     * Sets the initially selected position.
     * Can be called before or after the dialog is shown.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        syncSelection();
    }

    // --- DialogFragment lifecycle ---

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_custom, container);

        // Bind views
        wheel = rootView.findViewById(R.id.customWheel);
        cancelButton = rootView.findViewById(R.id.btn_dialog_date_cancel);
        decideButton = rootView.findViewById(R.id.btn_dialog_date_decide);

        cancelButton.setOnClickListener(v -> dismiss());

        decideButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onValueSelected(selectedValue);
            }
            dismiss();
        });

        wheel.setOnItemSelectedListener(this);

        // Populate values that were set before the view was created
        populateWheel(values);
        // Runs after the wheel is filled and before syncSelection, so an override may call
        // setValues or setSelectedIndex and the selection is then read from the result.
        onDialogReady();

        syncSelection();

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
            // animated is read only here, when the dialog is built; changing it afterwards does
            // not affect a dialog already created.
            if (animated) {
                window.getAttributes().windowAnimations = R.style.DatePickerDialogAnim;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added below.
            params.dimAmount = 0.35f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }

    // --- CustomWheel.WheelItemSelectedListener ---

    @Override
    public void onItemSelected(String item) {
        selectedValue = item;
    }

    // --- Helpers ---

    public final void populateWheel(List<String> values) {
        if (wheel != null) {
            wheel.setDataList(values);
        }
    }

    public final void syncSelection() {
        // Before the view exists the wheel is null, so setValues and setSelectedIndex only store
        // their argument; both are applied once the view is created.
        if (wheel != null) {
            // Throws if values is empty or selectedIndex is outside it, so a non-empty list and a
            // valid index must be in place before the view is created. With the default empty list
            // and index 0, view creation fails here.
            selectedValue = values.get(selectedIndex);
            wheel.setSelectedPosition(selectedIndex);
        }
    }

    /**
     * Hook called after the wheel has been filled. Does nothing by default.
     */
    public void onDialogReady() {
    }
}
