/*
 * Edits an employee's leave entitlements: four switches, three of which show a numeric field while
 * they are on. onCreateView binds the views and listeners, and each onStart recolours the switches
 * and refills them from employee.entitlement. Every switch or text change calls validateForm,
 * which copies the views into the shared employee, runs EmployeePagerFragment.validateEntitlement
 * and reports the result for page 2 through onFormValid. validate() is the explicit check: it
 * stores the result in entitlement.finished and highlights and scrolls to the first invalid field.
 * When payroll status is "Casual" the switches are disabled and viewBlocking is shown.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeeEntitlements;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.OnFormValid;
import com.fentelio.easypayslip.util.OnScrollChange;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EmployeeEntitlementsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EmployeeEntitlementsFragment extends Fragment {
    /**
     * Keys read by onCreate from the fragment arguments; newInstance sets the fields directly and
     * does not use them.
     */
    public static final String EMPLOYEE = "employee";
    public static final String ON_SCROLL_CHANGE = "on_scroll_change";
    public static final String ON_FORM_VALID = "on_form_valid";
    /**
     * Page index sent to onFormValid; it matches the 2 that
     * EmployeePagerFragment.employeeValidator returns when the entitlement section fails.
     */
    private final int position = 2;

    /**
     * The same Employee reference the caller passed in; getModelData writes the switch states and
     * amounts straight into its entitlement.
     */
    public Employee employee;
    public OnScrollChange onScrollChange = null;
    public OnFormValid onFormValid = null;

    public NestedScrollView scrollContent;

    private SwitchButton switchAnnualLeavePay;
    private SwitchButton switchAnnualLeaveLoading;
    private SwitchButton switchPersonalLeave;
    private SwitchButton switchLongService;
    private View viewBlocking;
    private CustomLabelEditText textAnnualLeavePay;
    private CustomLabelEditText textPersonalLeave;
    private CustomLabelEditText textLongService;

    /**
     * True while setUpSavedEmployee pushes saved values into the views. Its setChecked calls fire
     * the switch listeners, which clear the matching field and call validateForm; the flag stops
     * getModelData from copying those half-filled views back over the saved amounts.
     */
    private boolean startFill = false;

    public EmployeeEntitlementsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the references on the instance; onCreate replaces them only when arguments exist and
     * supplies an empty Employee if this one is null.
     */
    public static EmployeeEntitlementsFragment newInstance(Employee employee, OnScrollChange onScrollChange, OnFormValid onFormValid) {

        EmployeeEntitlementsFragment fragment = new EmployeeEntitlementsFragment();
        fragment.employee = employee;
        fragment.onScrollChange = onScrollChange;
        fragment.onFormValid = onFormValid;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values found under the argument keys override whatever newInstance set; each cast throws
        // ClassCastException if the stored object has another type.
        if (getArguments() != null) {

            employee = (Employee) getArguments().getSerializable(EMPLOYEE);
            onScrollChange = (OnScrollChange) getArguments().getSerializable(ON_SCROLL_CHANGE);
            onFormValid = (OnFormValid) getArguments().getSerializable(ON_FORM_VALID);

        }

        // Later code dereferences employee without null checks, so an instance always needs one.
        if (employee == null) {
            employee = new Employee();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_employee_entitlements, container, false);
        // All view fields must be bound here, because onStart, the listeners and disableFields use
        // them without null checks.
        setUpViewPage(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the page becomes visible, so the saved entitlement is reapplied
        // each time. Colours are set from the current switch states first, and setUpSavedEmployee
        // then changes states through listeners that recolour.
        setUpSwitch();

        setUpSavedEmployee();
        if (scrollContent != null) {
            scrollContent.scrollTo(0, 0);
        }
    }

    private void setUpViewPage(View view) {

        scrollContent = view.findViewById(R.id.scrollContent);
        switchAnnualLeavePay = view.findViewById(R.id.switchAnnualLeavePay);
        switchAnnualLeaveLoading = view.findViewById(R.id.switchAnnualLeaveLoading);
        switchPersonalLeave = view.findViewById(R.id.switchPersonalLeave);
        switchLongService = view.findViewById(R.id.switchLongService);

        viewBlocking = view.findViewById(R.id.viewBlocking);

        textAnnualLeavePay = view.findViewById(R.id.textAnnualLeavePay);
        textPersonalLeave = view.findViewById(R.id.textPersonalLeave);
        textLongService = view.findViewById(R.id.textLongService);

        // Initial field visibility follows the layout's default switch states until the saved
        // values arrive in onStart.
        textAnnualLeavePay.setVisibility(switchAnnualLeavePay.isChecked() ? View.VISIBLE : View.GONE);
        textPersonalLeave.setVisibility(switchPersonalLeave.isChecked() ? View.VISIBLE : View.GONE);
        textLongService.setVisibility(!switchLongService.isChecked() ? View.GONE : View.VISIBLE);


        // Status "Casual" gives disableFields(false): overlay shown, switches disabled. Any other
        // non-null status enables them; a null status leaves the layout default.
        if (employee.payroll.status != null) {
            disableFields(!employee.payroll.status.equals("Casual"));
        }

        // Turning a switch on clears and focuses its field. Turning it off only hides the field:
        // getModelData skips amounts whose switch is off, so the old amount stays in
        // employee.entitlement.
        switchAnnualLeavePay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchAnnualLeavePay.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            textAnnualLeavePay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                textAnnualLeavePay.setText("");
                textAnnualLeavePay.requestFocus();

            }

            validateForm();
        });

        // Leave loading has no amount field and triggers no validation; its state reaches the
        // model at the next getModelData call.
        switchAnnualLeaveLoading.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchAnnualLeaveLoading.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
        });
        switchPersonalLeave.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchPersonalLeave.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            textPersonalLeave.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                textPersonalLeave.setText("");
                textPersonalLeave.requestFocus();
            }
            validateForm();
        });
        switchLongService.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchLongService.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            textLongService.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                textLongService.setText("");
            }

            validateForm();
        });

        // The cast selects NestedScrollView's listener type. Only scrollY is forwarded, and only
        // while the fragment is attached.
        scrollContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (isAdded()) {
                if (onScrollChange != null) {
                    onScrollChange.onScrollChange(v, scrollY);
                }
            }
        });


        // Every edit of an amount revalidates the page and reports the result through onFormValid.
        textAnnualLeavePay.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                validateForm();
            }
        });


        textPersonalLeave.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                validateForm();
            }
        });


        textLongService.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                validateForm();
            }
        });

    }

    /**
     * bEnable true hides viewBlocking and enables all four switches; false shows it and disables
     * them. The amount fields themselves are left untouched.
     */
    public void disableFields(boolean bEnable) {
        viewBlocking.setVisibility(bEnable ? View.GONE : View.VISIBLE);

        switchAnnualLeavePay.setEnabled(bEnable);
        switchAnnualLeaveLoading.setEnabled(bEnable);
        switchPersonalLeave.setEnabled(bEnable);
        switchLongService.setEnabled(bEnable);
    }

    /**
     * Any exception is printed and swallowed, so a missing view leaves the remaining switches
     * uncoloured.
     */
    private void setUpSwitch() {
        try {
            switchAnnualLeavePay.setBackColorRes(switchAnnualLeavePay.isChecked() ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            switchAnnualLeaveLoading.setBackColorRes(switchAnnualLeaveLoading.isChecked() ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            switchPersonalLeave.setBackColorRes(switchPersonalLeave.isChecked() ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            switchLongService.setBackColorRes(!switchLongService.isChecked() ? R.color.colorSwitchDisabled : R.color.colorSwitchEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpSavedEmployee() {
        try {
            startFill = true;


            if (employee.payroll.status != null) {
                disableFields(!employee.payroll.status.equals("Casual"));
            }

            // Switches are set before the text: a state change fires the listener, which clears
            // the field, so setting the amounts afterwards keeps them.
            switchAnnualLeavePay.setChecked(employee.entitlement.isAnnualLeavePay);
            switchAnnualLeaveLoading.setChecked(employee.entitlement.isAnnualLeaveLoading);
            switchPersonalLeave.setChecked(employee.entitlement.isPersonalLeavePay);
            switchLongService.setChecked(employee.entitlement.isLongServiceLeave);

            // Visibility is also set here because setChecked fires no listener when the state does
            // not change.
            textAnnualLeavePay.setVisibility(employee.entitlement.isAnnualLeavePay ? View.VISIBLE : View.GONE);
            textPersonalLeave.setVisibility((employee.entitlement.isPersonalLeavePay ? View.VISIBLE : View.GONE));
            textLongService.setVisibility((employee.entitlement.isLongServiceLeave ? View.VISIBLE : View.GONE));


            // An amount is shown only when its switch is on and the value is non-null;
            // String.valueOf of a Double such as 7.5 gives "7.5".
            if (employee.entitlement.isAnnualLeavePay) {
                if (employee.entitlement.annualLeavePay != null) {
                    textAnnualLeavePay.setText(String.valueOf(employee.entitlement.annualLeavePay));
                }
            }
            if (employee.entitlement.isPersonalLeavePay) {
                if (employee.entitlement.personalLeavePayCarrieOver != null) {
                    textPersonalLeave.setText(String.valueOf(employee.entitlement.personalLeavePayCarrieOver));
                }
            }
            if (employee.entitlement.isLongServiceLeave) {
                if (employee.entitlement.longServiceLeaveCarrieOver != null) {
                    textLongService.setText(String.valueOf(employee.entitlement.longServiceLeaveCarrieOver));
                }
            }
            startFill = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies all four switch states, then an amount only for switches that are on. Empty text
     * becomes null, and text that Double.valueOf cannot parse throws. The exception is caught, so
     * the fields assigned before the throw keep their new values.
     */
    private void getModelData() {
        try {
            employee.entitlement.isAnnualLeaveLoading = switchAnnualLeaveLoading.isChecked();
            employee.entitlement.isAnnualLeavePay = switchAnnualLeavePay.isChecked();
            employee.entitlement.isPersonalLeavePay = switchPersonalLeave.isChecked();
            employee.entitlement.isLongServiceLeave = switchLongService.isChecked();


            if (employee.entitlement.isAnnualLeavePay) {
                employee.entitlement.annualLeavePay = !textAnnualLeavePay.getValue().isEmpty() ? Double.valueOf(textAnnualLeavePay.getRealValue()) : null;
            }
            if (employee.entitlement.isPersonalLeavePay) {
                employee.entitlement.personalLeavePayCarrieOver = !textPersonalLeave.getValue().isEmpty() ? Double.valueOf(textPersonalLeave.getRealValue()) : null;
            }
            if (employee.entitlement.isLongServiceLeave) {
                employee.entitlement.longServiceLeaveCarrieOver = !textLongService.getValue().isEmpty() ? Double.valueOf(textLongService.getRealValue()) : null;

            }
        } catch (Exception e) {
            e.printStackTrace();
            EmployeeEntitlements employeeEntitlements = new EmployeeEntitlements();
        }
    }


    /**
     * Stops 160 pixels above the field so it does not sit flush against the top edge.
     */
    private void moveScrollTo(int top) {
        scrollContent.smoothScrollTo(0, top - 160);
    }

    /**
     * Resets the three amount fields to the normal background so that only currently failing
     * fields are marked.
     */
    private void defaultFields() {
        textAnnualLeavePay.setBackgroundResource(R.drawable.et_general);
        textPersonalLeave.setBackgroundResource(R.drawable.et_general);
        textLongService.setBackgroundResource(R.drawable.et_general);
    }

    /**
     * Reads FormValidation.fieldsCheck under the names validateEntitlement passes to
     * FormValidation.isNumber. A missing key leaves that field at the default background. The
     * first failing field, checked from annual to personal to long service, is the one scrolled
     * to.
     */
    private void setError() {
        try {
            defaultFields();
            View firstError = null;
            if (FormValidation.fieldsCheck.containsKey("annualLeavePay")) {
                if (!FormValidation.fieldsCheck.get("annualLeavePay")) {
                    textAnnualLeavePay.setBackgroundResource(R.drawable.et_error_default);
                    firstError = textAnnualLeavePay;
                }
            }
            if (FormValidation.fieldsCheck.containsKey("personalLeavePayCarrieOver")) {
                if (!FormValidation.fieldsCheck.get("personalLeavePayCarrieOver")) {
                    textPersonalLeave.setBackgroundResource(R.drawable.et_error_default);
                    if (firstError == null) firstError = textPersonalLeave;
                }
            }
            if (FormValidation.fieldsCheck.containsKey("longServiceLeaveCarrieOver")) {
                if (!FormValidation.fieldsCheck.get("longServiceLeaveCarrieOver")) {
                    textLongService.setBackgroundResource(R.drawable.et_error_default);
                    if (firstError == null) firstError = textLongService;
                }
            }
            if (firstError != null) {
                moveScrollTo(firstError.getTop());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports validity only: it neither clears fieldsCheck nor marks fields. While startFill is
     * true the model is left as saved, so a fill in progress is judged on the stored values.
     */
    public void validateForm() {
        defaultFields();

        if (!startFill) {
            getModelData();
        }
        // A fresh validator wrapping the shared employee is built for each call; it keeps no state
        // between calls.
        EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());
        boolean valid = pagerFragment.validateEntitlement();
        if (isAdded()) {
            if (onFormValid != null) {
                onFormValid.onFormValid(position, valid);
            }
        }
    }

    /**
     * Clears fieldsCheck before validating so entries from earlier checks cannot mark fields. An
     * exception gives false without marking any field.
     */
    public boolean validate() {
        try {
            getModelData();
            FormValidation.fieldsCheck.clear();
            EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());
            employee.entitlement.finished = pagerFragment.validateEntitlement();

            if (!employee.entitlement.finished) {
                setError();
            }
            return employee.entitlement.finished;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Jumps to the top; fullScroll(FOCUS_UP) then scrolls to the top edge.
     */
    public void restoreScroll(float y) {
        scrollContent.scrollTo(0, 0);

        scrollContent.fullScroll(View.FOCUS_UP);
    }


}
