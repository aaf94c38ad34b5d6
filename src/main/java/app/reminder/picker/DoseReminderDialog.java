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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A bottom-sheet dialog hosting two {@link CustomWheel} views for
 * selecting a medication form (Pill, Drop, Syrup, Injection) and a dose
 * amount. The dose amount list changes dynamically based on the selected
 * form (e.g. pills use 0.5 increments, injections use whole numbers).
 * <p>
 * The wheel layout is {@code dialog_remind_before}, which is also used by
 * {@link DurationReminderDialog}.
 */
public class DoseReminderDialog extends DialogFragment implements CustomWheel.WheelItemSelectedListener {

    /**
     * Callback interface for receiving the selected medication form and
     * dose amount.
     */
    public interface OnDoseSelectedListener {
        void onDoseSelected(String form, String amount);
    }

    // --- Listener ---
    public OnDoseSelectedListener listener;

    // --- Data ---
    public static final String[] formNames = {"Pill", "Drop", "Syrup", "Injection"};
    public List<String> forms = new ArrayList<>();
    public List<String> amounts = new ArrayList<>();

    // --- Selection state ---
    public String selectedForm;
    public String selectedAmount;
    public int selectedFormIndex = 0;
    public int selectedAmountIndex = 0;
    public boolean animated = true;

    // --- Views ---
    public CustomWheel formWheel;
    public CustomWheel amountWheel;
    public Button cancelButton;
    public Button confirmButton;

    // --- Public API ---

    /**
     * Sets the listener to receive the selected form and amount.
     */
    public void setListener(OnDoseSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Overrides the default amount values (normally derived from the
     * selected form).
     */
    public void setAmounts(List<String> amounts) {
        this.amounts = amounts;
        populateAmountWheel(amounts);
    }

    // --- DialogFragment lifecycle ---

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_remind_before, container);

        // Bind views
        formWheel = rootView.findViewById(R.id.customWheel);
        amountWheel = rootView.findViewById(R.id.customDay);
        cancelButton = rootView.findViewById(R.id.btn_dialog_date_cancel);
        confirmButton = rootView.findViewById(R.id.btn_dialog_date_decide);

        cancelButton.setOnClickListener(v -> dismiss());

        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDoseSelected(selectedForm, selectedAmount);
            }
            dismiss();
        });

        formWheel.setOnItemSelectedListener(this);
        amountWheel.setOnItemSelectedListener(item -> selectedAmount = item);

        // Populate form wheel with static form names
        forms = Arrays.asList(formNames);
        populateFormWheel(forms);

        // Populate amount wheel based on the default first form, unless setAmounts gave amounts
        // before the first show
        if (amounts.isEmpty() || selectedForm != null) {
            amounts = buildAmounts(forms.get(0));
        }
        populateAmountWheel(amounts);
        onDialogReady();

        syncFormSelection();
        syncAmountSelection();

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
        // When the form changes, regenerate the amount list automatically; syncFormSelection reports
        // the form it has just set, whose amounts are in place
        if (item.equals(selectedForm)) {
            return;
        }
        selectedForm = item;
        // indexOf returns -1 for an item not in forms and the get below then throws, so the form
        // wheel must only report entries of forms. When the item is present, form equals item.
        int formIndex = forms.indexOf(item);
        String form = forms.get(formIndex);
        // selectedAmount is not updated here; it keeps the previous form's amount until the amount
        // wheel reports a selection.
        setAmounts(buildAmounts(form));
        amountWheel.setSelectedPosition(0);
    }

    // --- Helpers ---

    public final void populateFormWheel(List<String> forms) {
        if (formWheel != null) {
            formWheel.setDataList(forms);
        }
    }

    public final void populateAmountWheel(List<String> amounts) {
        if (amountWheel != null) {
            amountWheel.setDataList(amounts);
        }
    }

    /**
     * Generates ten dose amount values based on the selected
     * medication form. Pills and syrups use 0.5 increments; drops and
     * injections use whole numbers.
     *
     * @param form the medication form name
     * @return a list of amount strings
     */
    public final List<String> buildAmounts(String form) {
        List<String> amounts = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // Matching ignores case, so "pill" also gets 0.5 steps. A form matching none of the
            // names adds nothing, returning an empty list that makes syncAmountSelection throw.
            if (form.equalsIgnoreCase(formNames[0]) || form.equalsIgnoreCase(formNames[2])) {
                // Pill or Syrup — 0.5 increments
                double val = i * 0.5;
                // A DecimalFormat built from a pattern uses the default locale's decimal
                // separator, so Locale.US on String.format does not control it. "0.#" drops a zero
                // fraction: i=1 gives "0.5", i=2 gives "1", i=10 gives "5".
                DecimalFormat format = new DecimalFormat("0.#");
                amounts.add(String.format(Locale.US, "%s", format.format(val)));
            } else if (form.equalsIgnoreCase(formNames[1]) || form.equalsIgnoreCase(formNames[3])) {
                // Drop or Injection — whole numbers
                amounts.add(String.format(Locale.US, "%s", i));
            }
        }
        return amounts;
    }

    public final void syncFormSelection() {
        if (formWheel != null) {
            selectedForm = forms.get(selectedFormIndex);
            formWheel.setSelectedPosition(selectedFormIndex);
        }
    }

    public final void syncAmountSelection() {
        if (amountWheel != null) {
            // Lists from buildAmounts have ten entries, so selectedAmountIndex must be 0 to 9 or
            // this throws.
            selectedAmount = amounts.get(selectedAmountIndex);
            amountWheel.setSelectedPosition(selectedAmountIndex);
        }
    }

    /**
     * Hook called after the wheels have been filled. Does nothing by default.
     */
    public void onDialogReady() {
    }
}
