/*
 * Hosts a bottom-tab dashboard in which five tab buttons swap one shared container between
 * fragment objects held in fields, and the current tab's icon is tinted. Launch extras choose the
 * first tab and an STP status. On resume it runs an update check first, and its callback then
 * builds the views; a guard makes sure the views are wired at most once. A response that forces or
 * recommends an update sends the user to UpdateActivity unless this launch came from there. Back
 * presses are offered to the reports and settings fragments before the default handling runs.
 */
package com.fentelio.easypayslip.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.UpdateResponse;
import com.fentelio.easypayslip.api.request.CommonApi;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.fragment.EmployeesFragment;
import com.fentelio.easypayslip.fragment.PayrollFragment;
import com.fentelio.easypayslip.fragment.ReportsFragment;
import com.fentelio.easypayslip.fragment.STPFragment;
import com.fentelio.easypayslip.fragment.SettingsFragment;
import com.fentelio.easypayslip.model.Employer;

public class DashboardActivity extends BaseActivity {

    /**
     * EMPLOYEE_ADD is treated exactly like EMPLOYEES in both gotoScreen and setUpButtons.
     */
    public enum Screen {
        EMPLOYEES, EMPLOYEE_ADD, PAYROLL, STP, REPORTS, SETTINGS
    }

    private static final String KEY_GO_TO_SCREEN = "KEY_GO_TO_SCREEN";
    private static final String KEY_IS_LAUNCH_FROM_UPDATE_ACTIVITY = "KEY_IS_LAUNCH_FROM_UPDATE_ACTIVITY";
    private static final String KEY_STP_STATUS = "KEY_STP_STATUS";

    /**
     * finishAffinity closes the caller's task stack so the dashboard starts fresh. The screen and
     * status may be null (EmployeeWellDoneActivity passes a null status); onCreate then reads them
     * back as null.
     */
    public static void startThisActivity(Activity activity, Screen screen, STPFragment.Status stpStatus) {
        activity.finishAffinity();
        activity.startActivity(new Intent(activity, DashboardActivity.class)
                                               .putExtra(KEY_GO_TO_SCREEN, screen)
                                               .putExtra(KEY_STP_STATUS, stpStatus));
    }

    /**
     * The flag stops handleUpdateResponse from sending the user back to UpdateActivity, which
     * would otherwise bounce between the two screens.
     */
    public static void startThisActivityFromUpdateActivity(Activity activity) {
        activity.finishAffinity();
        activity.startActivity(new Intent(activity, DashboardActivity.class)
                .putExtra(KEY_IS_LAUNCH_FROM_UPDATE_ACTIVITY, true));
    }

    private LinearLayout buttonEmployees;
    private LinearLayout buttonPayroll;
    private LinearLayout buttonSTP;
    private LinearLayout buttonReports;
    private LinearLayout buttonSettings;
    /**
     * Decides which tab icon setUpButtons tints.
     */
    private Screen currentScreen = Screen.EMPLOYEES;
    /**
     * The fragments are created once per activity instance and reused on every tab switch, so
     * returning to a tab puts the same fragment object back in the container.
     */
    private EmployeesFragment employeesFragment = EmployeesFragment.newInstance(this);
    private PayrollFragment payrollFragment = PayrollFragment.newInstance(this);
    private ReportsFragment reportsFragment = ReportsFragment.newInstance();
    private SettingsFragment settingsFragment = SettingsFragment.newInstance();
    private STPFragment stpFragment = STPFragment.newInstance();
    private EmployerApi employerApi = new EmployerApi();
    private Employer employer;
    /**
     * gotoScreen is the first tab requested by the launch intent; when it is null, setUpView falls
     * back to the SECTION extra. stpStatus is used once by setSTPFragment and then cleared.
     */
    private Screen gotoScreen;
    private STPFragment.Status stpStatus;
    /**
     * Cleared in onPause, so only the first resume after the launch skips the update redirect;
     * later resumes can still redirect.
     */
    private boolean isLaunchFromUpdateActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // With this set, onResume runs the update check and builds the views only from its
        // callback.
        isAllowToCheckUpdate = true;


        if (getResources().getBoolean(R.bool.is_portrait_only)){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // With no extras, the three fields stay null or false and setUpView opens the default tab.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            gotoScreen = (Screen) extras.get(KEY_GO_TO_SCREEN);
            stpStatus = (STPFragment.Status) extras.get(KEY_STP_STATUS);
            isLaunchFromUpdateActivity = extras.getBoolean(KEY_IS_LAUNCH_FROM_UPDATE_ACTIVITY, false);
        }
    }

    @Override
    protected FragmentTransactionConfig onGetFragmentTransactionConfig(FragmentTransactionConfig fragmentTransactionConfig) {
        fragmentTransactionConfig.setContainerViewResId(R.id.dashboard_content);
        return super.onGetFragmentTransactionConfig(fragmentTransactionConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isLaunchFromUpdateActivity = false;

        // Resets three init flags in the app preferences on every pause. Any exception from the
        // cast or the writes is printed and swallowed, so pausing never fails because of it.
        try {
            Application application = (Application) getApplication();
            application.preferences.setInitSession(false);
            application.preferences.setInitPayroll(false);
            application.preferences.setInitReport(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * buttonEmployees is assigned only in setUpView, so a non-null value means the views and
     * listeners are already wired.
     */
    private boolean isSetupViews() {
        return buttonEmployees != null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isAllowToCheckUpdate) {
            checkUpdate();
        } else {
            setUpView();
        }
    }

    private void checkUpdate() {
        CommonApi commonApi = new CommonApi();
        // Both outcomes end in handleUpdateResponse. A failure or timeout passes null, so the
        // dashboard still opens without a response.
        commonApi.checkUpdate(new OnResponseListener<UpdateResponse>() {
            @Override
            public void onResult(UpdateResponse result) {
                handleUpdateResponse(result);
            }

            @Override
            public void onFail(boolean isTimeout, String message) {
                handleUpdateResponse(null);
            }
        });
    }

    private void handleUpdateResponse(UpdateResponse updateResponse) {
        // Redirects only when all four conditions hold. For example, recommendUpdate is true but
        // the launch came from UpdateActivity, so setUpView runs instead. finish drops the
        // dashboard so that back from the update screen does not land here.
        if (isAllowToCheckUpdate && !isLaunchFromUpdateActivity && updateResponse != null && (updateResponse.forceUpdate || updateResponse.recommendUpdate)) {
            UpdateActivity.startThisActivity(this, updateResponse);
            finish();
        } else {
            setUpView();
        }
    }

    /**
     * A positive daySubscription wins over the trial. For example, daySubscription 0 and dayTrial
     * 5 gives "Trialing"; when neither count is positive the result is "Unpaid".
     */
    private String getSubStatus(Employer employer){
        if(employer.subscription.daySubscription>0)return "Active";
        if(employer.subscription.dayTrial>0)return "Trialing";
        return "Unpaid";
    }

    /**
     * Uses the same checks in the same order, but returns "Stripe" both for an active subscription
     * and when neither count is positive.
     */
    private String getSubType(Employer employer){
        if(employer.subscription.daySubscription>0)return "Stripe";
        if(employer.subscription.dayTrial>0)return "Trial";

        return "Stripe";
    }

    private void setUpView() {
        // onResume calls this on every return to the activity. Without the guard, the listeners
        // would be rebound and the tab reset to the launch screen each time.
        if (isSetupViews()) {
            return;
        }

        buttonEmployees = findViewById(R.id.buttonEmployees);
        buttonPayroll = findViewById(R.id.buttonPayroll);
        buttonSTP = findViewById(R.id.buttonSTP);
        buttonReports = findViewById(R.id.buttonReports);
        buttonSettings = findViewById(R.id.buttonSettings);

        buttonEmployees.setOnClickListener(v -> gotoScreen(Screen.EMPLOYEES));
        buttonPayroll.setOnClickListener(v -> gotoScreen(Screen.PAYROLL));
        buttonReports.setOnClickListener(v -> gotoScreen(Screen.REPORTS));
        buttonSettings.setOnClickListener(v -> gotoScreen(Screen.SETTINGS));
        buttonSTP.setOnClickListener(v -> gotoScreen(Screen.STP));

        int section = 0;
        // SECTION is read only when the extra is present. Any non-zero value opens Payroll; zero
        // or a missing extra opens Employees.
        if(getIntent().getSerializableExtra("SECTION")!=null) {
            section = getIntent().getIntExtra("SECTION", 0);
        }
        // A screen passed through startThisActivity takes precedence over SECTION.
        if (gotoScreen != null) {
            gotoScreen(gotoScreen);
        } else {
            gotoScreen(section==0?Screen.EMPLOYEES:Screen.PAYROLL);
        }
        setUpButtons();
    }

    private void gotoScreen(Screen screen) {
        currentScreen = screen;
        // Pops back-stack entries up to and including the one named "1", so sub-screens pushed
        // inside a tab are dropped on every switch. The pop runs at once, before the tab's
        // fragment is put in, so it cannot bring the screen under the pushed one back on top of it.
        getSupportFragmentManager().popBackStackImmediate("1", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switch (screen) {
            case EMPLOYEES:
            case EMPLOYEE_ADD:
                setEmployeesFragment();
                break;
            case PAYROLL:
                setPayrollFragment();
                break;
            case REPORTS:
                setReportsFragment();
                break;
            case SETTINGS:
                setSettingsFragment();
                break;
            case STP:
                setSTPFragment();
                break;
        }
        setUpButtons();
    }

    public Screen getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Clears the tint on all five icons, then tints the one for currentScreen. It must run only
     * after setUpView has assigned the buttons, which holds for every caller shown.
     */
    private void setUpButtons() {
        setInactiveButton(buttonEmployees);
        setInactiveButton(buttonPayroll);
        setInactiveButton(buttonReports);
        setInactiveButton(buttonSettings);
        setInactiveButton(buttonSTP);

        switch (currentScreen) {
            case EMPLOYEES:
            case EMPLOYEE_ADD:
                setActiveButton(buttonEmployees);
                break;
            case PAYROLL:
                setActiveButton(buttonPayroll);
                break;
            case REPORTS:
                setActiveButton(buttonReports);
                break;
            case SETTINGS:
                setActiveButton(buttonSettings);
                break;
            case STP:
                setActiveButton(buttonSTP);
                break;
        }

    }

    /**
     * Assumes the first child of each tab layout is an ImageView; the cast fails otherwise.
     */
    private void setActiveButton(LinearLayout button) {
        ((ImageView) button.getChildAt(0)).setColorFilter(ContextCompat.getColor(this, R.color.colorBottomTabSelected));
    }

    /**
     * A transparent filter leaves the icon's own colours showing.
     */
    private void setInactiveButton(LinearLayout button) {
        ((ImageView) button.getChildAt(0)).setColorFilter(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * commitNow applies the replace synchronously, so the fragment is attached before setUpButtons
     * runs and before any later switch. commitNow cannot be combined with addToBackStack, so tab
     * switches never add back-stack entries.
     */
    private void setEmployeesFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dashboard_content, employeesFragment);
        transaction.commitNow();
        setUpButtons();
    }

    private void setPayrollFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dashboard_content, payrollFragment);
        transaction.commitNow();
        setUpButtons();
    }

    private void setReportsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dashboard_content, reportsFragment);
        transaction.commitNow();
        setUpButtons();
    }

    private void setSettingsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dashboard_content, settingsFragment);
        transaction.commitNow();
        setUpButtons();
    }

    private void setSTPFragment() {
        // The status is handed over through the field before the fragment is attached. Clearing it
        // afterwards means a later tap on the STP tab opens it without the launch status.
        stpFragment.status = stpStatus;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dashboard_content, stpFragment);
        transaction.commitNow();
        setUpButtons();
        stpStatus = null;
    }

    /**
     * The reports fragment always consumes back while it is added. The settings fragment decides
     * through its return value. A visible payroll fragment has onResume called directly. The
     * default handling runs only when hasBack is still true.
     */
    @Override
    public void onBackPressed() {
        boolean hasBack = true;
        if (reportsFragment.isAdded()) {
            reportsFragment.onBackPressed();
            hasBack = false;
        }
        if (settingsFragment.isAdded()) {
            hasBack = settingsFragment.onBackPressed();
        }
        if(payrollFragment.isVisible()) payrollFragment.onResume();

        getSupportFragmentManager().getFragments();

        if (hasBack) super.onBackPressed();
    }
}
