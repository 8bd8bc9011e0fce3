/*
 * Shows and edits the payroll part of one employee record as a form page: job title, start date,
 * permanent or temporary category, status, pay basis, pay frequency, hours per pay period, hourly
 * rate and six extra-pay switches. setUpViewPage binds and wires the views once per view, and
 * every resume refills them from the shared Employee in setUpSavedEmployee. Edits flow back
 * through getModelData, which validateForm and validate call before handing the Employee to
 * EmployeePagerFragment.validatePayroll. validateForm only reports the result through onFormValid,
 * while validate also stores it in payroll.finished and highlights failed fields from the static
 * FormValidation.fieldsCheck map. For a salaried employee, calculateHourlyRate derives the rate
 * from annual salary, pay frequency and hours per period, then locks the rate field.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeePayroll;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.OnFormValid;
import com.fentelio.easypayslip.util.OnScrollChange;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.SpinnerLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Built through newInstance, which hands it the Employee it edits in place and the two host
 * callbacks; getEmployee returns that same object.
 */
public class EmployeePayrollFragment extends Fragment {

    public static final String EMPLOYEE = "employee";
    public static final String ON_SCROLL_CHANGE = "on_scroll_change";
    public static final String ON_FORM_VALID = "on_form_valid";
    /**
     * Page index of this form; validateForm reports the same value, 1, as a literal.
     */
    private final int position = 1;
    /**
     * Host callbacks from newInstance. Both stay null when the system re-creates the page, and
     * each use checks for null and isAdded first.
     */
    public OnScrollChange onScrollChange = null;
    public OnFormValid onFormValid = null;
    /**
     * Model that the form reads from and writes into in place.
     */
    private Employee employee = null;
    private View optionPermanent, contentOptionTerm, optionTemporary;
    private ImageView pickerPermanent, pickerTemporary;
    private TextView textButtonTemporary, textButtonPermanent;

    private CustomLabelEditText textJobTitle;
    private DatePickerView textStartDate;
    private CustomLabelEditText textAnnualSalary;
    private NestedScrollView scrollContent;

    private SpinnerLayout spinnerPayFrequency, spinnerStatus, spinnerPayBasis;
    private CustomLabelEditText textHourlyRate, textHoursInPeriod;

    private SwitchButton switchOvertime, switchAllowance,switchBonus, switchCommission, switchDeductions, switchDirectors;

    /**
     * isAllowToReadFields is false from onCreateView until onResume and turns validateForm into a
     * no-op meanwhile. isSetupViews becomes true after the first view setup, and from then on
     * handlePayType validates after each pay-basis change.
     */
    private boolean isAllowToReadFields, isSetupViews;
    /**
     * employmentCategory holds the chosen permanent or temporary string until getModelData copies
     * it into the model. savedPayFrequency is the last frequency the spinner reported, used to
     * tell a real change from a repeat.
     */
    private String employmentCategory = "", savedPayFrequency;
    /**
     * True while setUpSavedEmployee pushes model values into the views, so any validateForm call
     * those updates trigger checks the model without reading half-filled fields back over it.
     */
    private boolean startFill = false;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; the fields
     * then keep their defaults and onCreate supplies an employee.
     */
    public EmployeePayrollFragment() {

    }

    /**
     * Sets the fields directly rather than through an arguments Bundle, so they last only as long
     * as this instance.
     */
    public static EmployeePayrollFragment newInstance(Employee employee, OnScrollChange onScrollChange, OnFormValid onFormValid) {
        EmployeePayrollFragment fragment = new EmployeePayrollFragment();
        fragment.employee = employee;
        fragment.onScrollChange = onScrollChange;
        fragment.onFormValid = onFormValid;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As on the other pages, a page that the system re-creates without newInstance gets an
        // empty employee.
        if (employee == null) {
            employee = new Employee();
        }
    }

    /**
     * Each new view starts with reads blocked; onResume opens them again after the views are
     * filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.isAllowToReadFields = false;
        View root = inflater.inflate(R.layout.fragment_employee_payroll, container, false);

        setUpViewPage(root);
        // Set after the first setup, so the handlePayType call inside setUpViewPage does not
        // validate; it stays true for later views of this instance.
        isSetupViews = true;

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Refills the views from the model on every resume. The read flag is raised first so
     * validateForm calls made during the fill still run, while startFill keeps them from writing
     * the views back.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.isAllowToReadFields = true;
        setUpSavedEmployee();
        if (this.scrollContent != null) {
            // Each resume shows the page from the top.
            this.scrollContent.scrollTo(0, 0);
        }
    }


    private void setUpViewPage(View root) {

        scrollContent = root.findViewById(R.id.scrollContent);
        textJobTitle = root.findViewById(R.id.textJobTitle);
        contentOptionTerm = root.findViewById(R.id.contentOptionTerm);
        optionPermanent = root.findViewById(R.id.optionPermanent);
        optionTemporary = root.findViewById(R.id.optionTemporary);
        pickerPermanent = root.findViewById(R.id.pickerPermanent);
        pickerTemporary = root.findViewById(R.id.pickerTemporary);
        textButtonTemporary = root.findViewById(R.id.textButtonTemporary);
        textButtonPermanent = root.findViewById(R.id.textButtonPermanent);

        textHoursInPeriod = root.findViewById(R.id.textHoursInPeriod);
        textAnnualSalary = root.findViewById(R.id.textAnnualSalary);
        textStartDate = root.findViewById(R.id.textStartDate);
        spinnerStatus = root.findViewById(R.id.spinnerStatus);
        spinnerPayBasis = root.findViewById(R.id.spinnerPayBasis);
        spinnerPayFrequency = root.findViewById(R.id.spinnerPayFrequency);
        textHourlyRate = root.findViewById(R.id.textHourlyRate);
        switchOvertime = root.findViewById(R.id.switchOvertime);
        switchAllowance = root.findViewById(R.id.switchAllowance);
        switchBonus = root.findViewById(R.id.switchBonus);
        switchCommission = root.findViewById(R.id.switchCommission);
        switchDeductions = root.findViewById(R.id.switchDeductions);
        switchDirectors = root.findViewById(R.id.switchDirectors);

        // Hidden until handlePayType decides whether the pay basis is salary.
        textAnnualSalary.setVisibility(View.GONE);
        // Status changes go straight into the model, without waiting for getModelData.
        spinnerStatus.getSpinnerTextView().setListener(v -> employee.payroll.status = spinnerStatus.getSpinnerTextView().getSelectedItem());
        // setPayType converts the new pay basis, then handlePayType reshapes the visible fields
        // for it.
        spinnerPayBasis.getSpinnerTextView().setListener(v -> {
            String payType = spinnerPayBasis.getSpinnerTextView().getSelectedItem();
            employee.payroll.setPayType(payType, getContext());
            handlePayType();
        });

        // Known status names map to spinner positions 0, 1 and 2; any other value leaves the
        // spinner at its default.
        if (employee.payroll.status != null && !employee.payroll.status.isEmpty()) {
            switch (employee.payroll.status) {
                case "Full Time":
                    spinnerStatus.getSpinnerTextView().setSelection(0);
                    break;
                case "Part Time":
                    spinnerStatus.getSpinnerTextView().setSelection(1);
                    break;
                case "Casual":
                    spinnerStatus.getSpinnerTextView().setSelection(2);
                    break;
            }
        }

        // Salary selects position 0, hourly 1 and any other non-empty pay type 2; a null or empty
        // type leaves the default.
        if (employee.payroll.payType != null && !employee.payroll.payType.isEmpty()) {
            if (employee.payroll.payType.equals(getString(R.string.salary))) {
                spinnerPayBasis.getSpinnerTextView().setSelection(0);
            } else if (employee.payroll.payType.equals(getString(R.string.hourly))) {
                spinnerPayBasis.getSpinnerTextView().setSelection(1);
            } else {
                spinnerPayBasis.getSpinnerTextView().setSelection(2);
            }
        }
        // Applies the visibility for the loaded pay type; validation is skipped because
        // isSetupViews is still false on the first view.
        handlePayType();

        // Seeded from the model so a first report of the same frequency is not taken as a change.
        savedPayFrequency = employee.payroll.payFrequency;
        spinnerPayFrequency.getSpinnerTextView().setListener(v -> {
            String newPayPeriod = spinnerPayFrequency.getSpinnerTextView().getSelectedItem();
            // Only a switch from one frequency to a different one resets the hours; when none was
            // saved, the first selection is just recorded. Example: weekly to monthly writes
            // monthly into the model and sets the hours to 164.667.
            if (savedPayFrequency != null && !savedPayFrequency.equals(newPayPeriod)) {
                employee.payroll.payFrequency = newPayPeriod;
                changeFrequency();
            }
            savedPayFrequency = newPayPeriod;
        });

        textAnnualSalary.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                super.onTextChanged();
                try {
                    // An empty field leaves the stored salary as it was, but the rate is still
                    // recalculated. Parse errors from a half-typed value are caught and printed.
                    if (textAnnualSalary.getValue().length() > 0) {
                        employee.payroll.annualSalary = textAnnualSalary.getRealValue();
                    }
                    calculateHourlyRate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged() {

            }

            @Override
            public void afterTextChanged() {
                super.afterTextChanged();
            }
        });

        // The cast picks NestedScrollView's own listener type. Only scrollY is forwarded, and only
        // while the page is attached to a host.
        scrollContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (isAdded() && onScrollChange != null) {
                onScrollChange.onScrollChange(scrollView, scrollY);
            }
        });

        this.configButtons();
    }


    private void handlePayType() {

        // Starts from a blank, hidden state on each call, so switching pay basis never leaves a
        // stale salary; the salary text is put back below only for salary.
        textAnnualSalary.setText("");
        textAnnualSalary.setVisibility(View.GONE);
        textHoursInPeriod.setVisibility(View.GONE);
        textHourlyRate.setVisibility(View.GONE);
        this.loadPerQuantityValues();

        // With no pay type, all three amount fields stay hidden.
        if (employee.payroll.payType == null) {
            return;
        }

        textAnnualSalary.setText("");
        textAnnualSalary.setVisibility(View.VISIBLE);
        textHoursInPeriod.setVisibility(View.VISIBLE);
        textHourlyRate.setVisibility(View.VISIBLE);

        boolean isSalary = employee.payroll.payType.equals(getString(R.string.salary));
        boolean isHourly = employee.payroll.payType.equals(getString(R.string.hourly));
        // Null-safe because a status may not be chosen yet.
        boolean isCasual = employee.payroll.status != null && employee.payroll.status.equals(getString(R.string.casual));

        // Re-enabled on every call, so moving from per job back to salary or hourly unlocks the
        // status.
        spinnerStatus.setEnabled(true);
        if (isSalary || isHourly) {
        } else {
            //for per job.
            spinnerStatus.setEnabled(false);
            // Any basis other than salary or hourly forces the status to casual; the toast appears
            // only when the status had to change.
            if (!isCasual) {
                spinnerStatus.getSpinnerTextView().setSelectedItem(getString(R.string.casual));
                ZToast.info(getContext(), getString(R.string.message_per_job_and_casual));
            }
        }

        if (isSalary) {
            textAnnualSalary.setVisibility(View.VISIBLE);

            // Restores the saved salary after the clear above.
            if (employee.payroll.annualSalary != null) {
                textAnnualSalary.setText(employee.payroll.annualSalary);
            }

        } else if (isHourly) {
            textAnnualSalary.setVisibility(View.GONE);

        } else {
            //per job or any other pay basis.
            textAnnualSalary.setVisibility(View.GONE);
            // Fields that don't apply are cleared as well as hidden, so no earlier hours or rate
            // stays in them.
            textHoursInPeriod.setVisibility(View.GONE);
            textHourlyRate.setVisibility(View.GONE);
            textHourlyRate.setText("");
            textHoursInPeriod.setText("");
        }

        // Skipped during the first view setup; validateForm also does nothing until onResume.
        if (isSetupViews) {
            validateForm();
        }
    }

    private void configButtons() {
        // Position 0 selects permanent and 1 temporary, and both revalidate.
        optionPermanent.setOnClickListener(view -> optionPermanentTemporary(0));
        optionTemporary.setOnClickListener(view -> optionPermanentTemporary(1));

        // Each switch only recolours its own track; the values reach the model in getModelData.
        this.switchAllowance.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            switchAllowance.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
        });

        this.switchBonus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchBonus.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            }
        });

        this.switchCommission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchCommission.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            }
        });

        this.switchDeductions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchDeductions.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            }
        });

        this.switchDirectors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchDirectors.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            }
        });

        this.switchOvertime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchOvertime.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            }
        });

        // A date change revalidates at once.
        textStartDate.setOnChangeListener(textDate -> validateForm());

        this.textHoursInPeriod.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                Log.e("TAG", "--- jjj setTextChangeListener -------");
                // An empty hours field neither recalculates nor validates.
                if (textHoursInPeriod.getRealValue().length() > 0) {
                    // A part typed so far, such as ".", is not a number yet: the rate waits for the
                    // next change, as in the salary field's listener.
                    try {
                        calculateHourlyRate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    validateForm();
                }
            }
        });
        this.textHourlyRate.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                // Typing a rate revalidates; clearing it does not.
                if (textHourlyRate.getRealValue().length() > 0) {
                    validateForm();
                }
            }
        });

        // Load the init value.
        switchOvertime.setChecked(employee.payroll.overtime);
        // These values and the overtime switch above are set after the listeners are attached, so
        // a switch whose state changes here also gets its colour; setUpSavedEmployee applies them
        // again on each resume.
        this.switchAllowance.setChecked(employee.payroll.allowances);
        this.switchBonus.setChecked(employee.payroll.bonus);
        this.switchCommission.setChecked(employee.payroll.commission);
        this.switchDeductions.setChecked(employee.payroll.deductions);
        this.switchDirectors.setChecked(employee.payroll.directorsFees);

    }

    /**
     * Used for user choices, so the selection is validated. When restoring a saved category,
     * setUpSavedEmployee calls setOptionPermanentTemporary alone.
     */
    private void optionPermanentTemporary(int id) {
        setOptionPermanentTemporary(id);
        validateForm();
    }

    private void setOptionPermanentTemporary(int id) {
        // The selected option gets the filled picker icon and the other the empty one; tint and
        // text colour are the same for both.
        this.employmentCategory = getString(id == 0 ? R.string.permanent : R.string.temporary);
        pickerPermanent.setImageTintList(getResources().getColorStateList(R.color.primaryColor));
        pickerPermanent.setImageDrawable(getResources().getDrawable(id == 0 ? R.mipmap.ic_picker : R.mipmap.ic_picker_empty));
        textButtonPermanent.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        pickerTemporary.setImageTintList(getResources().getColorStateList(R.color.primaryColor));
        pickerTemporary.setImageDrawable(getResources().getDrawable(id == 1 ? R.mipmap.ic_picker : R.mipmap.ic_picker_empty));
        textButtonTemporary.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    private void setUpSavedEmployee() {
        try {
            this.startFill = true;
            // Nothing is filled without a payroll.
            if (this.employee == null || this.employee.payroll == null) {
                return;
            }

            if (this.employee.payroll.jobTitle != null && !this.employee.payroll.jobTitle.isEmpty()) {
                textJobTitle.setText(this.employee.payroll.jobTitle);
            }

            if (this.employee.payroll.employmentDate != null) {
                textStartDate.setDate(this.employee.payroll.employmentDate);
            }

            // A saved category is restored without validating. If none is saved, the page defaults
            // to permanent through optionPermanentTemporary, whose validateForm call does not read
            // the views while startFill is set.
            if (this.employee.payroll.employmentCategory != null && !this.employee.payroll.employmentCategory.isEmpty()) {
                this.employmentCategory = this.employee.payroll.employmentCategory;
                if (this.employee.payroll.employmentCategory.equals(getString(R.string.permanent))) {
                    setOptionPermanentTemporary(0);
                } else {
                    setOptionPermanentTemporary(1);
                }
            } else {
                optionPermanentTemporary(0);
            }

            this.loadPerQuantityValues();
            // Saved hours take priority over the frequency defaults; only when none are saved does
            // changeFrequency fill the default hours for the saved frequency.
            if (this.employee.payroll.payFrequency != null && !"".equals(this.employee.payroll.payFrequency)) {
                spinnerPayFrequency.getSpinnerTextView().setSelectedItem(this.employee.payroll.payFrequency);
                if (this.employee.payroll.payPeriod != null) {
                    textHoursInPeriod.setText(String.valueOf(this.employee.payroll.payPeriod));
                } else {
                    changeFrequency();
                }
                calculateHourlyRate();
            }

            // The saved rate is shown first. The calculation below overwrites it for a salaried
            // employee whose inputs are complete and leaves it editable otherwise.
            if (this.employee.payroll.hourlyRate != null) {
                textHourlyRate.setText(String.valueOf(this.employee.payroll.hourlyRate));
            }

            //If The employee have the anual salary,
            // then the hourlyRate will calculated on every time that the start will be initialize.
            calculateHourlyRate();

            // Switches are set again from the model on every resume.
            switchOvertime.setChecked(this.employee.payroll.overtime);
            this.switchAllowance.setChecked(this.employee.payroll.allowances);
            this.switchBonus.setChecked(this.employee.payroll.bonus);
            this.switchCommission.setChecked(this.employee.payroll.commission);
            this.switchDeductions.setChecked(this.employee.payroll.deductions);
            this.switchDirectors.setChecked(this.employee.payroll.directorsFees);

            // Cleared only after the whole fill, so later edits are read back into the model
            // again.
            this.startFill = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the default hours for the model's frequency into the hours field: weekly 38,
     * fortnightly 76, monthly 164.667. An unknown frequency leaves the field as it was, and the
     * model's frequency must be non-null.
     */
    private void changeFrequency() {
        String payFrequent = this.employee.payroll.payFrequency;
        if (payFrequent.equals(getString(R.string.pay_frequently_key_weekly))) {
            textHoursInPeriod.setText("38");
        } else if (payFrequent.equals(getString(R.string.pay_frequently_key_fortnightly))) {
            textHoursInPeriod.setText("76");
        } else if (payFrequent.equals(getString(R.string.pay_frequently_key_monthly))) {
            textHoursInPeriod.setText("164.667");
        }
    }

    /**
     * Reports page validity without marking errors: highlights are reset but never set here, and
     * payroll.finished is left untouched.
     */
    public void validateForm() {
        if (!this.isAllowToReadFields)
            return;

        this.defaultFields();
        // The shared static map is emptied so only this check's results remain in it.
        FormValidation.fieldsCheck.clear();
        // While startFill is set, the model is checked as it stands.
        if (!this.startFill) {
            this.getModelData();
        }
        EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());
        boolean isValid = pagerFragment.validatePayroll();
        if (isAdded() && onFormValid != null) {
            onFormValid.onFormValid(1, isValid);
        }
    }

    public Employee getEmployee() {
        return employee;
    }

    private void getModelData() {
        // Copies every view into employee.payroll. A number that fails to parse throws out of the
        // block, so fields after it, such as the switches, keep their old values.
        try {

            this.employee.payroll.jobTitle = textJobTitle.getValue();
            this.employee.payroll.employmentCategory = employmentCategory;
            this.employee.payroll.employmentDate = textStartDate.getDate();
            this.employee.payroll.status = spinnerStatus.getSpinnerTextView().getSelectedItem();
            String payBasis = spinnerPayBasis.getSpinnerTextView().getSelectedItem();

            this.employee.payroll.setPayType(payBasis, getContext());
            // Salary is stored as the field's real value, with "0.00" stored as "0". For any other
            // basis it is set to null so a stale salary doesn't remain.
            if (getString(R.string.salary).equals(this.employee.payroll.payType)) {
                this.employee.payroll.annualSalary = textAnnualSalary.getRealValue();
                if ("0.00".equals(this.employee.payroll.annualSalary)) {
                    this.employee.payroll.annualSalary = "0";
                }
            } else {
                this.employee.payroll.annualSalary = null;
            }

            this.employee.payroll.payFrequency = spinnerPayFrequency.getSpinnerTextView().getSelectedItem();

            // Empty hours or rate store null rather than zero; for example, "76" becomes 76.0.
            if (!textHoursInPeriod.getRealValue().isEmpty()) {
                this.employee.payroll.payPeriod = Double.parseDouble(textHoursInPeriod.getRealValue());
            } else {
                this.employee.payroll.payPeriod = null;
            }

            if (!textHourlyRate.getRealValue().isEmpty()) {
                this.employee.payroll.hourlyRate = Double.parseDouble(textHourlyRate.getRealValue());
            } else {
                this.employee.payroll.hourlyRate = null;
            }

            this.employee.payroll.overtime = this.switchOvertime.isChecked();
            this.employee.payroll.allowances = this.switchAllowance.isChecked();
            this.employee.payroll.bonus = this.switchBonus.isChecked();
            this.employee.payroll.commission = this.switchCommission.isChecked();
            this.employee.payroll.deductions = this.switchDeductions.isChecked();
            this.employee.payroll.directorsFees = this.switchDirectors.isChecked();
        } catch (Exception e) {
            e.printStackTrace();
            new EmployeePayroll();
        }
    }

    private void loadPerQuantityValues() {

    }


    // Derives the hourly rate from the annual salary for salaried employees.
    private void calculateHourlyRate() {

        // Needs a payroll and a pay type. Reading the hours can throw NumberFormatException, which
        // the callers catch.
        if (this.employee == null || this.employee.payroll == null) {
            return;
        }
        if (this.employee.payroll.payType == null) {
            return;
        }

        // Get the pay period hours from the textview.
        if (!textHoursInPeriod.getRealValue().isEmpty()) {
            this.employee.payroll.payPeriod = Double.parseDouble(textHoursInPeriod.getRealValue());
        }

        // A zero annual salary sets the payroll week to 38 hours, any other salary sets it to 0.
        if (this.employee.payroll.annualSalary != null && !this.employee.payroll.annualSalary.isEmpty()) {
            this.employee.payroll.payrollWeek = Double.parseDouble(this.employee.payroll.annualSalary) == 0 ? 38.0 : 0.0;
        }

        // Calculate the hourly rate.
        if (this.employee.payroll.payPeriod == null || this.employee.payroll.annualSalary == null || this.employee.payroll.annualSalary.isEmpty() || this.employee.payroll.payFrequency == null || this.employee.payroll.payFrequency.isEmpty() || !this.employee.payroll.payType.equals(getString(R.string.salary))) {
            textHourlyRate.setEnabled(true);
            return;
        }

        // Pay periods per year: weekly 52, fortnightly 26, monthly 12.
        double period = 0;
        String payFrequent = this.employee.payroll.payFrequency;
        if (payFrequent.equals(getString(R.string.pay_frequently_key_weekly))) {
            period = 52;
        } else if (payFrequent.equals(getString(R.string.pay_frequently_key_fortnightly))) {
            period = 26;
        } else if (payFrequent.equals(getString(R.string.pay_frequently_key_monthly))) {
            period = 12;
        }

        // Example: salary 76000, fortnightly, 76 hours gives 76000 / 26 / 76 ≈ 38.4615 per hour.
        // The field is then disabled because its value is derived.
        double hourlyRate = Double.parseDouble(this.employee.payroll.annualSalary) / period / this.employee.payroll.payPeriod;
        textHourlyRate.setText(Utils.formatMoneyFourDecimal(String.valueOf(hourlyRate)));
        textHourlyRate.setEnabled(false);
    }


    /**
     * Unlike validateForm, this always reads the UI into the model and marks payroll.finished with
     * the outcome. Any exception counts as invalid.
     */
    public boolean validate() {
        try {

            this.getModelData();
            FormValidation.fieldsCheck.clear();

            EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());
            // setError reads each field's outcome from FormValidation.fieldsCheck after this
            // check.
            boolean valid = pagerFragment.validatePayroll();
            employee.payroll.finished = valid;
            if (!valid) {
                this.setError();
            }

            return valid;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Smooth-scrolls so the given y ends 160 pixels below the top edge. With several failed fields
     * setError calls this repeatedly, and the last call sets where the scroll ends.
     */
    private void moveScrollTo(int y) {
        this.scrollContent.smoothScrollTo(0, y - 160);
    }

    /**
     * Resets every highlight that setError can set. The status spinner uses its own drawable that
     * darkens when disabled, as it is for per job pay.
     */
    private void defaultFields() {
        this.textJobTitle.setBackgroundResource(R.drawable.et_general);
        this.textStartDate.setBackgroundResource(R.drawable.et_general);
        this.textAnnualSalary.setBackgroundResource(R.drawable.et_general);
        this.textHoursInPeriod.setBackgroundResource(R.drawable.et_general);
        this.textHourlyRate.setBackgroundResource(R.drawable.et_general);
        this.spinnerStatus.setBackgroundResource(R.drawable.sp_general_darker_if_disable);
        this.spinnerPayBasis.setBackgroundResource(R.drawable.sp_general);
        this.spinnerPayFrequency.setBackgroundResource(R.drawable.sp_general);
    }

    private void setError() {
        try {

            defaultFields();
            // A key missing from the map counts as passed. The category has no background to mark,
            // so its row shakes for 800 ms instead.
            if (FormValidation.fieldsCheck.containsKey("category") && !FormValidation.fieldsCheck.get("category")) {
                YoYo.with(Techniques.Shake).duration(800).playOn(contentOptionTerm);
            }

            if (FormValidation.fieldsCheck.containsKey("startDate") && !FormValidation.fieldsCheck.get("startDate")) {
                this.moveScrollTo(textStartDate.getTop());
                textStartDate.setBackgroundResource(R.drawable.et_error_default);
            }

            if (FormValidation.fieldsCheck.containsKey("status") && !FormValidation.fieldsCheck.get("status")) {
                this.moveScrollTo(spinnerStatus.getTop());
                spinnerStatus.setBackgroundResource(R.drawable.sp_error_default);
            }

            if (FormValidation.fieldsCheck.containsKey("paymentBasis") && !FormValidation.fieldsCheck.get("paymentBasis")) {
                this.moveScrollTo(spinnerPayBasis.getTop());
                spinnerPayBasis.setBackgroundResource(R.drawable.sp_error_default);
            }

            if (FormValidation.fieldsCheck.containsKey("annualSalary") && !FormValidation.fieldsCheck.get("annualSalary")) {
                this.moveScrollTo(textAnnualSalary.getTop());
                textAnnualSalary.setBackgroundResource(R.drawable.et_error_default);
            }

            if (FormValidation.fieldsCheck.containsKey("payFrequency") && !FormValidation.fieldsCheck.get("payFrequency")) {
                this.moveScrollTo(spinnerPayFrequency.getTop());
                spinnerPayFrequency.setBackgroundResource(R.drawable.sp_error_default);
            }

            // Hours and rate are flagged only while visible, since per job pay hides them.
            if (textHoursInPeriod.getVisibility() == View.VISIBLE) {
                if (FormValidation.fieldsCheck.containsKey("payPeriod") && !FormValidation.fieldsCheck.get("payPeriod")) {
                    this.moveScrollTo(textHoursInPeriod.getTop());
                    textHoursInPeriod.setBackgroundResource(R.drawable.et_error_default);
                }
            }

            if (textHourlyRate.getVisibility() == View.VISIBLE) {
                if (FormValidation.fieldsCheck.containsKey("KEY_HOURLY_RATE") && !FormValidation.fieldsCheck.get("KEY_HOURLY_RATE")) {
                    this.moveScrollTo(textHourlyRate.getTop());
                    textHourlyRate.setBackgroundResource(R.drawable.et_error_default);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a vertical offset in the same pixel units as the scrollY passed to onScrollChange.
     */
    public void restoreScroll(float scroll) {
        // scrollTo clamps it to the scroll range. The float is truncated to an int.
        scrollContent.scrollTo(0, (int) scroll);
    }
}
