package com.fentelio.easypayslip.payroll;

import android.os.Looper;
import android.view.View;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.PayrollSummaryActivity;
import com.fentelio.easypayslip.fragment.PayrollSTPDeclarationFragment;
import com.fentelio.easypayslip.fragment.TFASelectFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24 and J25: the pay run's STP report opened from the STP tab, declared and lodged. */
public class LodgeTest extends PayrollTestBase {

    /** A pay run of one employee processed and sent: its summary, from the STP tab. */
    PayrollSummaryActivity processedRun(boolean tfa) throws Exception {
        employer(true, tfa);
        employee("Ann");
        DashboardActivity activity = review(1);
        process(activity);
        return summary(sendLast(activity));
    }

    JsonObject report() throws Exception {
        return get("stp").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void summaryShowsThePayRunsReport() throws Exception {
        PayrollSummaryActivity summary = processedRun(true);
        assertTrue(shown(summary.getWindow().getDecorView()));
        assertEquals(payslip(0).get("id"), report().getAsJsonArray("payrolls").get(0));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.buttonSend).getVisibility());
    }

    @Test
    public void signedDeclarationLodgesTheReport() throws Exception {
        PayrollSummaryActivity summary = processedRun(true);
        summary.findViewById(R.id.buttonSend).performClick();
        TestSupport.waitFor(() -> summary.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof PayrollSTPDeclarationFragment);
        View declaration = summary.getSupportFragmentManager().findFragmentById(R.id.contentFragment).getView();
        assertTrue(TestSupport.texts(summary).contains("I, Jane Citizen, declare that the information is true and correct."));

        type(declaration, R.id.textConfirm, "Al");
        declaration.findViewById(R.id.buttonSend).performClick();
        TestSupport.idle(300);
        assertEquals(View.GONE, declaration.findViewById(R.id.iconCheck).getVisibility());
        assertEquals(3, report().get("status").getAsInt());

        type(declaration, R.id.textConfirm, "Jane Citizen");
        assertEquals(View.VISIBLE, declaration.findViewById(R.id.iconCheck).getVisibility());
        declaration.findViewById(R.id.buttonSend).performClick();
        TestSupport.waitFor(() -> dialog() != null && dialog().findViewById(R.id.textSent) != null);
        assertEquals(1, report().get("status").getAsInt());
        assertEquals("Jane Citizen", report().get("authorizedName").getAsString());
        // the sent dialog stays 2.2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertEquals(DashboardActivity.Screen.STP, ((DashboardActivity) TestSupport.launchNext()).getCurrentScreen());
    }

    @Test
    public void employerWithout2faIsAskedToSetItUp() throws Exception {
        PayrollSummaryActivity summary = processedRun(false);
        summary.findViewById(R.id.buttonSend).performClick();
        assertEquals("Two-factor authentication is required", text(dialog(), R.id.textTitle));
        dialog().findViewById(R.id.buttonOk).performClick();
        TestSupport.waitFor(() -> summary.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof TFASelectFragment);
        assertEquals(3, report().get("status").getAsInt());
    }
}
