/*
 * Drives one page of an employee form. It fills tax fields from an Employee, checks the typed TFN
 * with a remote validation call, and writes the field values back into the employee's taxe record.
 * On start it fills the views from the saved model and then wires the listeners. Each edit of the
 * TFN restarts a one-second timer whose task, on the UI thread, either starts a check for values
 * longer than seven characters or marks the field in error. The flags isLoading and isValidTfn are
 * shared by that task, the check's callbacks and getModelData, so checks do not overlap and an
 * unconfirmed TFN is stored empty.
 */
package com.fentelio.easypayslip.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseValidation;
import com.fentelio.easypayslip.api.request.CommonApi;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeeTaxes;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.OnFormValid;
import com.fentelio.easypayslip.util.OnScrollChange;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

public class EmployeeTaxesFragment extends BaseFragment {
    /**
     * Bundle keys read in onCreate; newInstance sets the same three fields directly instead.
     */
    public static final String ON_SCROLL_CHANGE = "on_scroll_change";
    public static final String EMPLOYEE = "employee";
    public static final String ON_FORM_VALID = "on_form_valid";
    private NestedScrollView scrollContent;

    private CustomLabelEditText textTFN;
    private SpinnerLayout spinnerTaxResidency;
    private SpinnerLayout spinnerTaxThreshold;
    private AppCompatImageView textCheckTfn;
    private AVLoadingIndicatorView loading;
    private TextView textTaxesDescription;
    private SwitchButton switchSffs;
    private SwitchButton switchHelp;
    private SwitchButton switchStsl;

    private OnScrollChange onScrollChange = null;
    private OnFormValid onFormValid = null;

    public Employee employee;
    /**
     * isLoading is true from the start of checkTFN until its reply or failure. isValidTfn is true
     * only after a reply for the text still in the field said valid.
     */
    private boolean isLoading = false;
    private boolean isValidTfn = false;
    /**
     * Set while setUpSavedEmployee fills the views, so validateForm does not copy half-filled
     * fields into the model.
     */
    private boolean startFill = false;

    private Timer timer;
    /**
     * Quiet time after the last TFN edit before the delayed task runs.
     */
    private final long DELAY = 1000; // in ms

    /**
     * Page index handed to onFormValid so the listener can tell which page reported.
     */
    private final int position = 3;

    public static EmployeeTaxesFragment newInstance(Employee employee, OnScrollChange onScrollChange, OnFormValid onFormValid) {
        EmployeeTaxesFragment fragment = new EmployeeTaxesFragment();
        fragment.employee = employee;
        fragment.onScrollChange = onScrollChange;
        fragment.onFormValid = onFormValid;
        return fragment;
    }

    public EmployeeTaxesFragment() {
        // Required empty public constructor
    }

    private CommonApi commonApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, each of the three fields is replaced by its entry, which is null
        // if that key is absent.
        if (getArguments() != null) {
            onScrollChange = (OnScrollChange) getArguments().getSerializable(ON_SCROLL_CHANGE);
            employee = (Employee) getArguments().getSerializable(EMPLOYEE);
            onFormValid = (OnFormValid) getArguments().getSerializable(ON_FORM_VALID);
        }

        // Later code reads employee.taxe without checking employee itself, so a missing employee
        // becomes a fresh one.
        if(employee == null)
            employee = new Employee();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employee_taxes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpViewPage(view);

        // Listeners are not attached here; onStart does that through setUpSavedEmployee, after the
        // views are found.
        commonApi = new CommonApi();
    }

    @Override
    public void onStart() {
        super.onStart();

        if(scrollContent != null)
            scrollContent.scrollTo(0, 0);

        // Runs on every start, so returning to the page reloads the views from the model and
        // rewires the listeners; configListenerItems cancels the previous timer first.
        setUpSavedEmployee();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(scrollContent != null)
            scrollContent.scrollTo(0, 0);
    }

    @Override
    public void onDestroyView() {
        // Stops a pending TFN task from running against views that are gone; the task also returns
        // early when the fragment has no activity.
        if(timer != null)
            timer.cancel();
        super.onDestroyView();
    }

    private void setUpViewPage(View view)
    {
        scrollContent = view.findViewById(R.id.scrollContent);
        textTFN = view.findViewById(R.id.textTFN);
        spinnerTaxResidency = view.findViewById(R.id.spinnerTaxResidency);
        spinnerTaxThreshold = view.findViewById(R.id.spinnerTaxThreshold);
        textCheckTfn = view.findViewById(R.id.textCheckTfn);
        loading = view.findViewById(R.id.loading);
        textTaxesDescription = view.findViewById(R.id.textTaxesDescription);
        switchSffs = view.findViewById(R.id.switchSffs);
        switchHelp = view.findViewById(R.id.switchHelp);
        switchStsl = view.findViewById(R.id.switchStsl);
    }

    /**
     * Starts a remote check of the current TFN text, hiding the result icon and showing the
     * spinner until a callback restores both. Exceptions thrown while starting the request are
     * printed and not rethrown.
     */
    private void checkTFN()
    {
        try
        {
            isLoading = true;
            isValidTfn = false;
            textCheckTfn.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);

            // Kept final so the reply can be compared with whatever the field holds when the reply
            // arrives.
            final String tfn = textTFN.getValue();
            commonApi.validateTfn(tfn, new OnResponseListener<ResponseValidation>() {
                @Override
                public void onResult(ResponseValidation result) {
                    loading.setVisibility(View.GONE);
                    // A reply for a TFN no longer in the field is dropped. The debounce skipped the
                    // TFN typed meanwhile, as this check ran, so it is checked now.
                    if(!tfn.equals(textTFN.getValue()))
                    {
                        isLoading = false;
                        // Example: 12345678 is being checked when the user finishes typing
                        // 123456789. The reply for the first value is dropped, and because the new
                        // text has more than seven characters a fresh check starts for it.
                        if(textTFN.getValue().length() > 7)
                            checkTFN();
                        return;
                    }
                    textCheckTfn.setVisibility(View.VISIBLE);
                    isLoading = false;
                    isValidTfn = result.valid;
                    // A confirmed TFN is validated again, so the model and the page's validity take
                    // the reply; a validation while it was pending stored it empty.
                    if(isValidTfn)
                        validateForm();
                    // The explanatory text is shown only for a TFN the service rejected.
                    textCheckTfn.setImageResource(isValidTfn ? R.mipmap.ic_verified : R.mipmap.ic_not_verified);
                    textTaxesDescription.setVisibility(isValidTfn ? View.GONE : View.VISIBLE);
                    if(!isValidTfn)
                        Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(boolean accessTokenExpired, String responseMsg) {
                    // Clearing both flags lets the next edit or getModelData start a new check;
                    // the icon reappears with the image it last had.
                    isLoading = false;
                    isValidTfn = false;
                    loading.setVisibility(View.GONE);
                    textCheckTfn.setVisibility(View.VISIBLE);

                    // An expired access token logs the user out; otherwise the server's message,
                    // or a generic retry message when there is none, is shown.
                    if (accessTokenExpired) {
                        logout(true);
                    } else {
                        if (responseMsg != null) {
                            ZToast.error(getContext(), responseMsg);
                        } else {
                            ZToast.error(getContext(), getString(R.string.error_server_retry_later));
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setUpSwitch()
    {
        // A saved TFN of at least eight characters is checked again on every start, because
        // isValidTfn does not survive the views being rebuilt.
        if(textTFN.getValue().length() > 7)
            checkTFN();

        // On the first start the check-change listener is attached only afterwards, so the switch
        // colour for the restored state is set here.
        switchStsl.setBackColorRes(switchStsl.isChecked() ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
    }

    /**
     * Ensures a residency is selected, loads the threshold entries that match its text for three
     * known labels, and then selects the first threshold. Any other residency text leaves the
     * threshold entries as they were.
     */
    private void configSpinners()
    {
        // A negative position means nothing is selected yet, so the first residency is picked.
        if(spinnerTaxResidency.getSpinnerTextView().getSelectedItemPosition() < 0){
            spinnerTaxResidency.getSpinnerTextView().setSelection(0);
        }
        if(spinnerTaxResidency.getSpinnerTextView().getSelectedItem().equals(getString(R.string.resident))){
            spinnerTaxThreshold.getSpinnerTextView().setEntries(getResources().getStringArray(R.array.foreign_residents));
        }

        if(spinnerTaxResidency.getSpinnerTextView().getSelectedItem().equals(getString(R.string.non_resident))){
            spinnerTaxThreshold.getSpinnerTextView().setEntries(getResources().getStringArray(R.array.non_residents));
        }

        if(spinnerTaxResidency.getSpinnerTextView().getSelectedItem().equals(getString(R.string.working_holiday_maker))){
            spinnerTaxThreshold.getSpinnerTextView().setEntries(getResources().getStringArray(R.array.working_holiday_makers));
        }

        // This reset happens on every call. Example: switching the residency to the non-resident
        // label loads that list and selects its first item, dropping any earlier threshold choice.
        spinnerTaxThreshold.getSpinnerTextView().setSelection(0);
    }

    private void configListenerItems()
    {
        switchStsl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchStsl.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            // STSL is written to the model at once, while the other two switches are only read in
            // getModelData.
            employee.taxe.stsl = isChecked;
        });
        // Each residency change reloads the threshold list through configSpinners.
        spinnerTaxResidency.getSpinnerTextView().setListener((key -> configSpinners()));

        if(timer != null)
            timer.cancel();
        timer = new Timer();
        textTFN.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                // A TFN that has changed is not confirmed, nor shown as such, until its own check
                // answers.
                isValidTfn = false;
                textCheckTfn.setVisibility(View.GONE);
                // A cancelled Timer cannot take new tasks, so a new one is made. Dropping the
                // pending task means only the last edit within DELAY runs.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the timer's thread, so view work is posted to the UI
                        // thread. It is skipped once the fragment is detached.
                        Activity activity = getActivity();
                        if(activity == null)
                            return;
                        activity.runOnUiThread(() -> {

                            Log.e("textSizerEAL", String.valueOf(textTFN.getRealValue().length()));
                            Log.e("textSize", String.valueOf(textTFN.getValue().length()));

                            //si el text esta por encima del del valor minimo.
                            if(textTFN.getValue().length() > 7 && !isLoading)
                            {
                                // While a check is loading, even a long value takes the else
                                // branch; the running check's reply then sees that the text
                                // changed and checks the new value.
                                checkTFN();
                            }
                            else
                            {
                                textTaxesDescription.setVisibility(View.VISIBLE);
                                textCheckTfn.setVisibility(View.GONE);
                                // Recolours the field from the shared validation map.
                                setError();
                            }

                        });
                    }
                }, DELAY);
            }
        });

        scrollContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // The scroll position is forwarded only while the fragment is attached and a listener
            // was given.
            if(isAdded() && onScrollChange != null)
                onScrollChange.onScrollChange(v, scrollY);
        });
    }

    private void setUpSavedEmployee()
    {
        try
        {
            startFill = true;
            // A null or empty saved TFN shows the default tax text instead.
            textTFN.setText(employee.taxe.tfn == null || employee.taxe.tfn.isEmpty() ? getString(R.string.tax_default) : employee.taxe.tfn);
            switchStsl.setChecked(employee.taxe.stsl);
            switchSffs.setChecked(employee.taxe.sfss);
            switchHelp.setChecked(employee.taxe.help);

            // The residency is restored, and its threshold list loaded, before the saved band is
            // selected, because configSpinners always resets the threshold to its first item.
            if(employee.taxe.taxResidency != null && !employee.taxe.taxResidency.isEmpty()) {
                spinnerTaxResidency.getSpinnerTextView().setSelectedItem(employee.taxe.taxResidency);
                configSpinners();
            }
            if(employee.taxe.taxBand != null && !employee.taxe.taxBand.isEmpty())
            {
                spinnerTaxThreshold.getSpinnerTextView().setSelectedItem(employee.taxe.taxBand);
            }

            // Gives default selections when the residency is null or the band is missing. Example:
            // residency saved, band empty: the saved residency's list loads with its first item
            // selected.
            if(employee.taxe.taxResidency == null || (employee.taxe.taxResidency.isEmpty() && employee.taxe.taxBand == null) || employee.taxe.taxBand == null || employee.taxe.taxBand.isEmpty())
                configSpinners();

            // The saved TFN check starts before the text listener exists, so filling the field
            // does not also schedule a delayed task on the first start.
            setUpSwitch();
            configListenerItems();
            startFill = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the view values into employee.taxe. A TFN is stored only once confirmed, otherwise as
     * an empty string.
     */
    private void getModelData()
    {
        try
        {
            if(textTFN.getValue().length() > 7)
            {
                if(isValidTfn)
                {
                    employee.taxe.tfn = textTFN.getValue();
                }
                else
                {
                    // A check already running reports its own TFN, or checks the one typed since.
                    if(!isLoading)
                        checkTFN();
                    // checkTFN sets isValidTfn to false before its asynchronous call returns, so a
                    // fresh check always stores the TFN empty here. The reply's validateForm
                    // stores it later if it is valid.
                    if(!isValidTfn)
                        employee.taxe.tfn = "";
                }
            }
            else
            {
                // Seven characters or fewer can never be a stored TFN.
                employee.taxe.tfn = "";
            }
            // Spinner choices are stored as their displayed text, which setUpSavedEmployee later
            // selects again by text.
            employee.taxe.taxResidency = spinnerTaxResidency.getSpinnerTextView().getSelectedItem();
            employee.taxe.taxBand = spinnerTaxThreshold.getSpinnerTextView().getSelectedItem();
            employee.taxe.sfss = switchSffs.isChecked();
            employee.taxe.help = switchHelp.isChecked();
        }catch (Exception ex){
            ex.printStackTrace();
            EmployeeTaxes taxes = new EmployeeTaxes();
        }
    }

    private void setError()
    {
        try
        {
            // The error background appears only when the shared map holds "tfn" mapped to false. A
            // missing key gives the normal background.
            textTFN.setBackgroundResource(FormValidation.fieldsCheck.containsKey("tfn") && !FormValidation.fieldsCheck.get("tfn") ? R.drawable.et_error_default : R.drawable.et_general);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports this page's validity to the listener without clearing the shared map or setting
     * taxe.finished, unlike validate.
     */
    public void validateForm()
    {
        if(!startFill)
            getModelData();

        // An EmployeePagerFragment is built around the model only to run its taxes check.
        EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());

        boolean isValidTaxes = pagerFragment.validateTaxes();

        if(isAdded() && onFormValid != null)
            onFormValid.onFormValid(position, isValidTaxes);
    }

    public boolean validate()
    {
        try
        {
            // The model is refreshed from the views before it is judged, and this happens even
            // during filling.
            getModelData();

            // The shared map is emptied before validation, so it is not read as it stood from an
            // earlier validation.
            FormValidation.fieldsCheck.clear();

            EmployeePagerFragment pagerFragment = new EmployeePagerFragment(employee, getContext());

            boolean isValidTaxes = pagerFragment.validateTaxes();

            // The outcome is kept on the model as taxe.finished. Any exception above returns false
            // and leaves that flag unchanged.
            employee.taxe.finished = isValidTaxes;

            if(!isValidTaxes)
                setError();

            return isValidTaxes;
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    public void restoreScroll(float scrollY)
    {
        // Scrolls the content to its top, both directly and through fullScroll.
        scrollContent.scrollTo(0, 0);
        scrollContent.fullScroll(View.FOCUS_UP);
    }
}
