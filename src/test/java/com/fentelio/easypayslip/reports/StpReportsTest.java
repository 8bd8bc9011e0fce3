/*
 * Robolectric tests of the dashboard's STP tab, run against the test server from ServerTestBase.
 * The tests build state through the server API first: they sign up, complete the business, add
 * employees, create pay runs and send reports. Then they open the dashboard straight on the STP
 * screen with openStp and read the outstanding and completed lists through list. One test holds
 * the server's answers so it can leave the tab before they arrive. The last test checks
 * STPReport.getFilteredReportList on its own, without the server.
 */
package com.fentelio.easypayslip.reports;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.ServerTestBase;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.PayrollSummaryActivity;
import com.fentelio.easypayslip.fragment.STPCompleteFragment;
import com.fentelio.easypayslip.fragment.STPFragment;
import com.fentelio.easypayslip.fragment.STPOutstandingFragment;
import com.fentelio.easypayslip.model.STPReport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StpReportsTest extends ServerTestBase {

    /**
     * The status extra may be null. afterProcessPayroll makes the tab show its after-payroll
     * toast, and afterLodgeSTP preselects a pager page, as the tests below check.
     */
    static DashboardActivity openStp(STPFragment.Status status) {
        return TestSupport.launch(DashboardActivity.class, new Intent()
                .putExtra("KEY_GO_TO_SCREEN", DashboardActivity.Screen.STP).putExtra("KEY_STP_STATUS", status));
    }

    /**
     * Returns null while the content fragment is not attached or the wanted page has no view yet,
     * so callers poll it with waitFor instead of reading it once.
     */
    static RecyclerView list(DashboardActivity dashboard, Class<? extends Fragment> page) {
        Fragment tab = dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_content);
        // The empty-list fallback turns a missing content fragment into a null result rather than
        // a NullPointerException.
        for (Fragment f : tab == null ? new ArrayList<Fragment>() : tab.getChildFragmentManager().getFragments())
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.listReport);
        return null;
    }

    /** The outstanding and completed reports; after a pay run, its message; a report opens its summary. */
    @Test
    public void stpTabListsReportsAndOpensThem() throws Exception {
        // Two pay runs for one employee: the first, dated a week ago, has its report sent with an
        // authorised name, and the second, dated today, is left unsent.
        String token = TestSupport.signUp("stp1@example.com", "secret1").login.device.sessionToken;
        Fixture.completeBusiness(token);
        String ann = Fixture.employee(token, "Ann");
        Fixture.payRun(token, ann, LocalDate.now().minusDays(7));
        // At this point the first pay run's report is the only entry, so element 0 of the list is
        // the one sent below.
        String lodgedStp = TestSupport.call("GET", "stp", "", token).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        TestSupport.call("PUT", "stp/send", "{\"id\":\"" + lodgedStp + "\",\"authorizedName\":\"Jane Citizen\"}", token);
        Fixture.payRun(token, ann, LocalDate.now());

        // The launch goes through Fixture.holdAnswers with a condition that is true once the
        // dashboard content is an STPFragment.
        DashboardActivity dashboard = Fixture.holdAnswers(server, () -> openStp(STPFragment.Status.afterProcessPayroll),
                d -> d.getSupportFragmentManager().findFragmentById(R.id.dashboard_content) instanceof STPFragment, 100);
        // The afterProcessPayroll status is what makes this custom toast appear.
        TestSupport.waitFor(() -> ShadowToast.showedCustomToast(dashboard.getString(R.string.stp_message_load_after_payroll), R.id.z_toast_text));
        RecyclerView outstanding = list(dashboard, STPOutstandingFragment.class), completed = list(dashboard, STPCompleteFragment.class);
        TestSupport.waitFor(() -> outstanding.getAdapter() != null && completed.getAdapter() != null);
        // Each count is one header row plus one report, because the adapters hold header rows as
        // items, as reportsAreFilteredByStatus shows.
        assertEquals(2, outstanding.getAdapter().getItemCount());
        assertEquals(2, completed.getAdapter().getItemCount());

        // Position 1 skips the header row. A completed report starts an activity whose
        // serializable "report" extra is the report that was sent earlier.
        completed.findViewHolderForAdapterPosition(1).itemView.performClick();
        STPReport report = (STPReport) TestSupport.nextStartedActivity().getSerializableExtra("report");
        assertEquals(lodgedStp, report.id);
        // The unsent report opens PayrollSummaryActivity. Its Send button becomes visible once the
        // summary has loaded.
        outstanding.findViewHolderForAdapterPosition(1).itemView.performClick();
        PayrollSummaryActivity summary = (PayrollSummaryActivity) TestSupport.launchNext();
        View send = summary.findViewById(R.id.buttonSend);
        TestSupport.waitFor(() -> send.getVisibility() == View.VISIBLE);

        // With afterLodgeSTP, the pager opens on index 1 instead of the first page.
        DashboardActivity afterLodging = openStp(STPFragment.Status.afterLodgeSTP);
        TestSupport.waitFor(() -> afterLodging.findViewById(R.id.SingleTouchPager) != null);
        assertEquals(1, ((ViewPager) afterLodging.findViewById(R.id.SingleTouchPager)).getCurrentItem());
    }

    /** A report the ATO rejected shows its errors and is lodged again; the list reloads. */
    @Test
    public void rejectedReportShowsErrorsAndRelodges() throws Exception {
        // The report is sent before completeBusiness runs, which leads to the "no ABN or WPN"
        // error checked below. Completing the business afterwards lets the relodge go through.
        String token = TestSupport.signUp("stp2@example.com", "secret2").login.device.sessionToken;
        Fixture.payRun(token, Fixture.employee(token, "Bob"), LocalDate.now());
        String id = TestSupport.call("GET", "stp", "", token).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        TestSupport.call("PUT", "stp/send", "{\"id\":\"" + id + "\"}", token);
        Fixture.completeBusiness(token);

        // A null status gives neither the toast nor a preselected page.
        DashboardActivity dashboard = openStp(null);
        // list is called again on every poll because the page's view may not exist on earlier
        // passes.
        TestSupport.waitFor(() -> list(dashboard, STPOutstandingFragment.class) != null && list(dashboard, STPOutstandingFragment.class).getAdapter() != null);
        RecyclerView outstanding = list(dashboard, STPOutstandingFragment.class);
        // The rejected report is one row under its header.
        assertEquals(2, outstanding.getAdapter().getItemCount());
        outstanding.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The pause lets the detail dialog open before getLatestDialog reads it.
        TestSupport.idle(100);
        Dialog detail = ShadowDialog.getLatestDialog();
        RecyclerView errors = detail.findViewById(R.id.listValidations);
        TestSupport.waitFor(() -> errors.getChildCount() > 0);
        assertTrue(((TextView) errors.getChildAt(0).findViewById(R.id.textDetail)).getText().toString().contains("The payer has no ABN or WPN."));
        // After the relodge the outstanding list drops to 0 rows, header included. The server then
        // reports status 1, which the filter test files under Completed.
        detail.findViewById(R.id.buttonStpRelodge).performClick();
        TestSupport.waitFor(() -> outstanding.getAdapter().getItemCount() == 0);
        assertEquals(1, TestSupport.call("GET", "stp", "", token).getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** Left while its reports load, the STP tab drops the late answer. */
    @Test
    public void stpTabLeftWhileLoadingDropsTheAnswer() throws Exception {
        String token = TestSupport.signUp("stp3@example.com", "secret3").login.device.sessionToken;
        Fixture.payRun(token, Fixture.employee(token, "Ann"), LocalDate.now());
        // The condition waits until the outstanding page exists, advances the main looper 100 ms,
        // and leaves for the Employees tab. It returns true only after leaving, so the held
        // answers arrive once the tab is gone.
        DashboardActivity dashboard = Fixture.holdAnswers(server, () -> openStp(STPFragment.Status.afterProcessPayroll), d -> {
            if (list(d, STPOutstandingFragment.class) == null) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            d.findViewById(R.id.buttonEmployees).performClick();
            return true;
        }, 0);
        // Half a second is enough for the late answer to be handled, and the after-payroll toast
        // it would have shown must not appear.
        TestSupport.idle(500);
        assertFalse(ShadowToast.showedCustomToast(dashboard.getString(R.string.stp_message_load_after_payroll), R.id.z_toast_text));
    }

    /**
     * Writes each row as its header title or its id, followed by '|', so a whole filtered list can
     * be compared in one assertEquals.
     */
    static String rows(ArrayList<STPReport> list) {
        StringBuilder s = new StringBuilder();
        for (STPReport r : list) s.append(r.isHeaderType ? r.headerTitle : r.id).append('|');
        return s.toString();
    }

    /** Outstanding: to be lodged, then rejected; completed: pending, then lodged; each group under its header. */
    @Test
    public void reportsAreFilteredByStatus() {
        ArrayList<STPReport> all = new ArrayList<>();
        // Ids are "s<status>-<index>". Statuses 1, 3, 0, 2, 3 at indexes 0 to 4 give s1-0, s3-1,
        // s0-2, s2-3 and s3-4.
        for (int status : new int[]{1, 3, 0, 2, 3}) {
            STPReport r = new STPReport();
            r.id = "s" + status + "-" + all.size();
            r.status = status;
            all.add(r);
        }
        // The context supplies the header titles.
        Context context = RuntimeEnvironment.getApplication();
        // For the outstanding list (true), both status-3 reports come under "To be lodged (STP)"
        // in input order, then the status-2 report under "Action required (STP)". Statuses 0 and 1
        // are left out.
        assertEquals("To be lodged (STP)|s3-1|s3-4|Action required (STP)|s2-3|", rows(STPReport.getFilteredReportList(context, all, true)));
        // For the completed list (false), the status-0 report comes under "Pending ATO response"
        // and the status-1 report under "Completed".
        assertEquals("Pending ATO response|s0-2|Completed|s1-0|", rows(STPReport.getFilteredReportList(context, all, false)));
    }
}
