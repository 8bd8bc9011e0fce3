package com.fentelio.easypayslip.payroll;

import android.view.View;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.fragment.PayrollFragment;
import com.fentelio.easypayslip.fragment.PayrollReviewMainFragment;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.view.SpinnerLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J18: the pay run picked on the payroll tab, and what it refuses. */
public class PayRunTest extends PayrollTestBase {

    @Test
    public void pickedPayRunOpensOnItsReview() throws Exception {
        employer(true, true);
        employee("Ann");
        employee("Bob");
        DashboardActivity activity = payrollTab(2);
        thisWeek(activity);
        ((SpinnerLayout) activity.findViewById(R.id.spinnerPaymentType)).getSpinnerTextView().setSelection(1);
        activity.findViewById(R.id.buttonSelectAll).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonProcessPayroll).getVisibility());
        activity.findViewById(R.id.buttonProcessPayroll).performClick();

        TestSupport.waitFor(() -> page(activity) != null);
        assertTrue(top(activity) instanceof PayrollReviewMainFragment);
        assertTrue(TestSupport.texts(activity).containsAll(java.util.Arrays.asList("Ann", "Bob", "Ann Lee")));
    }

    @Test
    public void refusesEndBeforeStartAndNoEmployee() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = payrollTab(1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        date(activity, R.id.textStartDate).setDate(new Date());
        date(activity, R.id.textEndDate).setDate(yesterday.getTime());
        assertEquals("The end date must come after the start date.", toast());
        assertNull(date(activity, R.id.textEndDate).getDate());
        activity.findViewById(R.id.buttonSelectAll).performClick();
        activity.findViewById(R.id.buttonProcessPayroll).performClick();
        TestSupport.idle(300);
        assertTrue(top(activity) instanceof PayrollFragment);

        date(activity, R.id.textEndDate).setDate(new Date());
        activity.findViewById(R.id.buttonSelectAll).performClick();
        activity.findViewById(R.id.buttonProcessPayroll).performClick();
        assertEquals("Please select at least one employee.", toast());
        assertTrue(top(activity) instanceof PayrollFragment);
    }

    @Test
    public void moreEmployeesThanThePlanOpenThePlanDialog() throws Exception {
        employer(true, true);
        for (String name : new String[]{"Ann", "Bob", "Cy", "Di", "Ed", "Flo"}) {
            employee(name);
        }
        DashboardActivity activity = payrollTab(6);
        thisWeek(activity);
        activity.findViewById(R.id.listEmployees).findViewById(R.id.check).performClick();
        activity.findViewById(R.id.buttonProcessPayroll).performClick();
        assertEquals("Your plan covers 5 employees, but 6 are selected.", text(dialog(), R.id.textDetail));
        assertTrue(top(activity) instanceof PayrollFragment);
    }

    @Test
    public void endedTrialOpensTheExpiredDialog() throws Exception {
        employer(true, true);
        employee("Ann");
        // The employer as the server answers once the trial's days have run out
        JsonObject ended = get("employer").getAsJsonObject("item");
        ended.getAsJsonObject("subscription").addProperty("status", 3);
        Application.instance.preferences.setEmployerData(new Gson().fromJson(ended, Employer.class));
        DashboardActivity activity = payrollTab(1);
        thisWeek(activity);
        activity.findViewById(R.id.buttonSelectAll).performClick();
        activity.findViewById(R.id.buttonProcessPayroll).performClick();
        assertEquals("Subscribe to keep running payroll.", text(dialog(), R.id.textDetail));
        assertTrue(top(activity) instanceof PayrollFragment);
    }
}
