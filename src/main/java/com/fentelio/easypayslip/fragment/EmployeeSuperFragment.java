/*
 * Shows and edits an employee's superannuation details on one page of a paged form, copying values
 * between the Employee model and eight labelled input fields. When the page starts,
 * setUpSavedEmployee fills the fields from employee.superannuation. Edits to the rate field run
 * validateForm, which reads the fields back and reports validity through onFormValid. The fund ABN
 * is checked remotely by checkAbn through CommonApi, and isLoading and isCheckAbn hold the state
 * of that lookup, which getModelData and validate depend on. validate is the stricter pass: it
 * refuses while a lookup is in flight, records the finished flag, and highlights the rate field on
 * failure.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.request.CommonApi;
import com.fentelio.easypayslip.model.ABNInfo;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeeSuperannuation;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.OnFormValid;
import com.fentelio.easypayslip.util.OnScrollChange;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class EmployeeSuperFragment extends BaseFragment {

    /**
     * Bundle keys read back in onCreate; newInstance itself sets the fields directly rather than
     * through arguments.
     */
    public static final String EMPLOYEE = "employee";
    public static final String ON_SCROLL_CHANGE = "on_scroll_change";
    public static final String ON_FORM_VALID = "on_form_valid";

    /**
     * Sent with every validity report through onFormValid.
     */
    private final int position = 4;

    public Employee employee;

    public OnScrollChange onScrollChange = null;
    public OnFormValid onFormValid = null;

    private NestedScrollView scrollContent;

    // Super fund
    private CustomLabelEditText textFundName;
    private CustomLabelEditText textUsi;
    private CustomLabelEditText textFundABN;
    private CustomLabelEditText textMembershipReference;

    private CustomLabelEditText textSuperRate;
    private CustomLabelEditText textSalarySacrifice;
    private CustomLabelEditText textEmployeeAdditional;
    private CustomLabelEditText textSpouse;

    private AppCompatImageView textCheck;
    private AVLoadingIndicatorView loading;

    private CommonApi commonApi;

    /**
     * True while an ABN lookup is outstanding; checkAbn returns early while it is set, so only one
     * request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * True only after a lookup succeeded for the value still in the field; getModelData saves the
     * ABN only when this is true.
     */
    private boolean isCheckAbn = false;
    /**
     * Set while setUpSavedEmployee writes saved values into the fields, so validateForm does not
     * copy the half-filled fields back into employee.
     */
    private boolean startFill = false;

    /**
     * Stores the employee and both listeners on the new fragment; since no arguments bundle is set
     * here, onCreate keeps these values.
     */
    public static EmployeeSuperFragment newInstance(Employee employee, OnScrollChange onScrollChange, OnFormValid onFormValid) {
        EmployeeSuperFragment fragment = new EmployeeSuperFragment();
        fragment.employee = employee;
        fragment.onScrollChange = onScrollChange;
        fragment.onFormValid = onFormValid;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments, when present, replace whatever newInstance assigned, and a missing key sets
        // that field to null.
        if (getArguments() != null) {
            employee = (Employee) getArguments().getSerializable(EMPLOYEE);
            onScrollChange = (OnScrollChange) getArguments().getSerializable(ON_SCROLL_CHANGE);
            onFormValid = (OnFormValid) getArguments().getSerializable(ON_FORM_VALID);
        }
        // Falls back to an empty Employee so later code can dereference employee.
        if (employee == null) {
            employee = new Employee();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_super, container, false);
        setUpViewPage(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns to the top each time the page starts, then refills the fields from the model.
        scrollContent.smoothScrollTo(0, 0);
        setUpSavedEmployee();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scrollContent != null)
            scrollContent.scrollTo(0, 0);
    }

    /**
     * Binds the views and wires three listeners: ABN edits trigger a lookup, rate edits revalidate
     * the page, and scrolling is forwarded to onScrollChange.
     */
    private void setUpViewPage(View view) {
        commonApi = new CommonApi();

        scrollContent = view.findViewById(R.id.scrollContent);

        // Super Fund
        textFundName = view.findViewById(R.id.textFundName);
        textUsi = view.findViewById(R.id.textUsi);
        textFundABN = view.findViewById(R.id.textFundABN);
        textMembershipReference = view.findViewById(R.id.textMembershipReference);

        textSuperRate = view.findViewById(R.id.textSuperRate);
        textSalarySacrifice = view.findViewById(R.id.textSalarySacrifice);
        textEmployeeAdditional = view.findViewById(R.id.textEmployeeAdditional);
        textSpouse = view.findViewById(R.id.textSpouse);

        loading = view.findViewById(R.id.loading);
        textCheck = view.findViewById(R.id.textCheck);

        textFundABN.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                // Any edit hides the old verification mark; a lookup starts only once the value is
                // longer than 10 characters, so an 11-character value triggers one and a
                // 10-character value does not.
                textCheck.setVisibility(View.GONE);
                if (textFundABN.getValue().length() > 10)  {
                    checkAbn();
                }
            }
        });

        textSuperRate.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                validateForm();
           }
        });


        scrollContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // isAdded stops scrolls from being forwarded once the fragment is no longer
                // attached.
                if (isAdded() && onScrollChange != null) {
                    onScrollChange.onScrollChange(v, scrollY);
                }
            }
        });
    }

    // Fill the fields from the saved employee
    public void setUpSavedEmployee() {
        try {
            startFill = true;
            // Only non-empty saved values are written, so an empty saved value leaves whatever the
            // field already shows.
            if (employee.superannuation.superFundName != null && !"".equals(employee.superannuation.superFundName)) {
                textFundName.setText(employee.superannuation.superFundName);
            }
            if (employee.superannuation.usi != null && !"".equals(employee.superannuation.usi)) {
                textUsi.setText(employee.superannuation.usi);
            }
            if (employee.superannuation.superFundAbn != null && !employee.superannuation.superFundAbn.isEmpty()) {
                textFundABN.setText(employee.superannuation.superFundAbn);
            }
            if (employee.superannuation.membershipReference != null && !"".equals(employee.superannuation.membershipReference)) {
                textMembershipReference.setText(employee.superannuation.membershipReference);
            }

            if (employee.superannuation.superRate != null && !"".equals(employee.superannuation.superRate)) {
                textSuperRate.setText(employee.superannuation.superRate);
            }
            if (employee.superannuation.salarySacrifice != null && !"".equals(employee.superannuation.salarySacrifice)) {
                textSalarySacrifice.setText(employee.superannuation.salarySacrifice);
            }
            if (employee.superannuation.additional != null && !"".equals(employee.superannuation.additional)) {
                textEmployeeAdditional.setText(employee.superannuation.additional);
            }
            if (employee.superannuation.spouse != null && !"".equals(employee.superannuation.spouse)) {
                textSpouse.setText(employee.superannuation.spouse);
            }

            // Rechecks a saved ABN on load; if a lookup is already running, checkAbn returns
            // without starting another.
            if (!textFundABN.getValue().isEmpty()) {
                checkAbn();
            }

            startFill = false;
        } catch (Exception ignored) { ignored.printStackTrace(); }
    }

    // Check the super fund's ABN
    private void checkAbn() {
        // This guard keeps lookups serial; a change made meanwhile is caught by the comparison in
        // onResult.
        if (isLoading) return;
        isLoading = true;
        // Cleared before the request, so until a result arrives the ABN counts as unverified.
        isCheckAbn = false;
        loading.setVisibility(View.VISIBLE);
        textCheck.setVisibility(View.GONE);

        // Captured so the result can be matched against the field value at the time it returns.
        final String requestedAbn = textFundABN.getValue();
        commonApi.getAbn(requestedAbn, new OnResponseListener<ABNInfo>() {
            @Override
            public void onResult(ABNInfo abnInfo) {
                loading.setVisibility(View.GONE);
                textCheck.setVisibility(View.VISIBLE);
                // isLoading must be cleared before the retry below, otherwise the guard at the top
                // of checkAbn would drop it.
                isLoading = false;
                // If the ABN was edited while this request was in flight, the result belongs to
                // the old value, so a new lookup is issued for the current text instead of marking
                // it verified.
                if (!requestedAbn.equals(textFundABN.getValue())) {
                    checkAbn();
                    return;
                }
                isCheckAbn = true;
                textCheck.setImageResource(R.mipmap.ic_verified);
                textFundABN.setBackgroundResource(R.drawable.et_general);
            }

            @Override
            public void onFail(boolean result, String message) {
                loading.setVisibility(View.GONE);
                textCheck.setVisibility(View.VISIBLE);
                textCheck.setImageResource(R.mipmap.ic_not_verified);
                isCheckAbn = false;
                isLoading = false;
                // A true result leads to logout; otherwise the server message is shown, or a
                // generic retry message when there is none.
                if (result) {
                    logout(true);
                } else if (message != null) {
                    ZToast.error(getContext(), message);
                } else {
                    ZToast.error(getContext(), getString(R.string.error_server_retry_later));
                }
            }
        });
    }

    public void validateForm() {
        // Clears earlier error highlighting before checking again.
        defaultFields();

        // While setUpSavedEmployee is filling, the model is left as saved and only validated.
        if (!startFill) getModelData();

        // The rules live in EmployeePagerFragment.validateSuper, applied to the current employee.
        EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());

        boolean validate = pagerFragment.validateSuper();

        if (isAdded() && onFormValid != null) {
            onFormValid.onFormValid(position, validate);
        }
    }

    public boolean validate() {
        try {
            // A fund ABN still being looked up would be saved empty, so the page waits for it.
            if (isLoading) return false;
            getModelData();

            // Clears results of earlier checks so setError only sees what this validation
            // recorded.
            FormValidation.fieldsCheck.clear();

            EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());

            boolean validate = pagerFragment.validateSuper();

            // The super section's finished flag follows the outcome of its validation.
            employee.superannuation.finished = validate;

            if (!validate) {
                setError();
            }
            return validate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies all eight fields into employee.superannuation. The ABN is kept only if it is longer
     * than 10 characters and already verified; otherwise an empty string is stored. When
     * verification is missing, a lookup is started, but checkAbn clears isCheckAbn before
     * returning, so the test that follows finds it false and this call stores an empty string.
     */
    private void getModelData() {
        try {
            if (textFundABN.getValue().length() > 10) {
                if (isCheckAbn)
                    employee.superannuation.superFundAbn = textFundABN.getValue();
                else {
                    checkAbn();
                    if (!isCheckAbn)
                        employee.superannuation.superFundAbn = "";
                }
            } else
                employee.superannuation.superFundAbn = "";
            employee.superannuation.superFundName = textFundName.getValue();
            employee.superannuation.usi = textUsi.getValue();
            employee.superannuation.membershipReference = textMembershipReference.getValue();

            employee.superannuation.superRate = textSuperRate.getRealValue();
            employee.superannuation.salarySacrifice = textSalarySacrifice.getRealValue();
            employee.superannuation.additional = textEmployeeAdditional.getRealValue();
            employee.superannuation.spouse = textSpouse.getRealValue();

        } catch (Exception e) {
            e.printStackTrace();
            new EmployeeSuperannuation();
        }

    }

    private void moveScrollTo(int viewTop) {
        // Leaves 160 pixels above the field visible, so a field whose top is 500 scrolls to 340.
        scrollContent.smoothScrollTo(0, viewTop - 160);
    }

    /**
     * Resets all eight input backgrounds to the normal style.
     */
    private void defaultFields() {
        textFundName.setBackgroundResource(R.drawable.et_general);
        textFundABN.setBackgroundResource(R.drawable.et_general);
        textUsi.setBackgroundResource(R.drawable.et_general);
        textMembershipReference.setBackgroundResource(R.drawable.et_general);

        textSuperRate.setBackgroundResource(R.drawable.et_general);
        textSalarySacrifice.setBackgroundResource(R.drawable.et_general);
        textEmployeeAdditional.setBackgroundResource(R.drawable.et_general);
        textSpouse.setBackgroundResource(R.drawable.et_general);
    }

    /**
     * Only the rate entry of FormValidation.fieldsCheck is read; a false value there marks the
     * rate field and scrolls to it, while other failures get no highlight.
     */
    private void setError() {
        try {
            defaultFields();
            if (FormValidation.fieldsCheck.containsKey("rate") && !FormValidation.fieldsCheck.get("rate")) {
                textSuperRate.setBackgroundResource(R.drawable.et_error_default);
                moveScrollTo(textSuperRate.getTop());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreScroll(float scrollY) {
        // The float is truncated and scrollTo clamps it to the scroll range, so 1234.7 with a
        // range of 800 scrolls to 800.
        scrollContent.scrollTo(0, (int) scrollY);
    }
}
