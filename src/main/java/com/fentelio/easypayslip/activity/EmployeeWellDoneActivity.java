/*
 * Shows a completion screen whose two actions and the back key all open a fresh DashboardActivity.
 * The sample action opens the Payroll tab and the later link opens the Employees tab, each tracked
 * in analytics first.
 */
package com.fentelio.easypayslip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;

public class EmployeeWellDoneActivity extends BaseActivity {

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, EmployeeWellDoneActivity.class));
    }

    /**
     * Null until an action is tapped, so pressing back alone passes null and the dashboard opens
     * its default tab.
     */
    private DashboardActivity.Screen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_well_done);
        getAnalytics().track(Analytics.Event.WellDoneScreen);

        findViewById(R.id.well_sampleButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAnalytics().track(Analytics.Event.WellDoneSampleAction);
                goToScreen(DashboardActivity.Screen.PAYROLL);
            }
        });
        findViewById(R.id.well_laterText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAnalytics().track(Analytics.Event.WellDoneLaterAction);
                goToScreen(DashboardActivity.Screen.EMPLOYEES);
            }
        });
    }

    /**
     * Stores the choice and reuses onBackPressed, so the buttons and the back key share one launch
     * path.
     */
    private void goToScreen(DashboardActivity.Screen screen) {
        this.screen = screen;
        onBackPressed();
    }

    /**
     * super is never called; finishAffinity inside startThisActivity closes this screen instead.
     */
    @Override
    public void onBackPressed() {
        DashboardActivity.startThisActivity(this, screen, null);
    }
}
