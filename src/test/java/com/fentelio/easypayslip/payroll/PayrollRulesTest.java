/*
 * Checks how a Payroll turns its item lists, hours and rate into formatted totals, and how
 * PayrollDetailAddFragment enforces a cap per item kind, discards unsaved edits and refuses
 * incomplete items. The items helper builds lists of ready-made items for each Content kind by
 * parsing fixed JSON. Both the totals test and the screen tests feed those lists into their
 * subjects. addScreen hosts the fragment in a bare Robolectric activity and records whatever the
 * fragment hands back through its callback, so tests can inspect the list returned on Back.
 * Dialogs, toasts and typing go through helpers statically imported from PayrollJobsTest.
 */
package com.fentelio.easypayslip.payroll;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.fragment.PayrollDetailAddFragment;
import com.fentelio.easypayslip.fragment.PayrollDetailAddFragment.Content;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.PayrollAdditional;
import com.fentelio.easypayslip.model.PayrollAllowances;
import com.fentelio.easypayslip.model.PayrollDeduction;
import com.fentelio.easypayslip.model.PayrollOvertime;
import com.fentelio.easypayslip.model.PayrollPerQuantity;
import com.fentelio.easypayslip.view.SpinnerTextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.fentelio.easypayslip.payroll.PayrollJobsTest.dialog;
import static com.fentelio.easypayslip.payroll.PayrollJobsTest.text;
import static com.fentelio.easypayslip.payroll.PayrollJobsTest.toast;
import static com.fentelio.easypayslip.payroll.PayrollJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The payslip's totals, and the add screen's caps and required fields. */
@RunWith(RobolectricTestRunner.class)
public class PayrollRulesTest {

    /** count filled items of the content's kind, as the add screen saves them */
    @SuppressWarnings("unchecked")
    static <T> ArrayList<T> items(Content content, int count) {
        // Both arrays are indexed by Content.ordinal(), so their entries must stay in the
        // declaration order of Content's constants; the two allowance kinds share one item. Each
        // item carries a stored total that the payslip sums, e.g. 37.5 = 3 × 12.5 for an
        // allowance.
        String[] json = {"{name:'Additional rate 1',rate:'45',hours:'2',totalAmount:'90'}",
                "{overtime:'1.5x',overtimeManualRate:'1.5',overtimeTotal:'2',overtimeTotalAmount:'90'}",
                "{name:'Per item',quantity:4,rate:2.5,totalAmount:'10'}",
                "{value:'Tool allowance',qty:'3',amount:'12.5',totalAmount:'37.5'}",
                "{value:'Tool allowance',qty:'3',amount:'12.5',totalAmount:'37.5'}",
                "{type:'Union fees',total:12.75}"};
        // The class Gson builds for each kind; it must line up with the JSON at the same index.
        Class<?>[] types = {PayrollAdditional.class, PayrollOvertime.class, PayrollPerQuantity.class,
                PayrollAllowances.class, PayrollAllowances.class, PayrollDeduction.class};
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A new object is parsed on every pass, so the list holds count distinct items rather
            // than one item repeated; the unchecked cast relies on the caller's T matching the
            // kind's class.
            list.add((T) new Gson().fromJson(json[content.ordinal()], types[content.ordinal()]));
        }
        return list;
    }

    @Test
    public void payrollTotalsFollowItsListsAndRate() {
        Payroll payroll = new Payroll();
        payroll.isAnnualLeave = true;
        // The value given here acts as the hourly rate: 30 × 38 hours gives the 1,140.00 checked
        // next, formatted with a thousands separator and two decimals.
        payroll.setPaymentTypeBaseHours(30.0);
        payroll.setPaymentTypeHours(38.0);
        assertEquals("1,140.00", payroll.paymentTypeTotal);
        payroll.setOvertimes(items(Content.OVERTIME, 1));
        payroll.setAdditionals(items(Content.ADDITIONAL, 2));
        payroll.setAllowances(items(Content.ALLOWANCES, 2));
        payroll.setAllowancesNonTaxed(items(Content.ALLOWANCES_NT, 1));
        payroll.setPerQuantities(items(Content.PER_JOB_UNIT, 3));
        payroll.setDeductions(items(Content.DEDUCTION, 2));
        payroll.setAnnualLeaveHours(7.6);
        // Each list setter recomputes its total from the items' stored amounts: 2 × 90 = 180.00, 2
        // × 37.5 = 75.00, 1 × 37.5 = 37.50, 3 × 10 = 30.00 and 2 × 12.75 = 25.50.
        assertEquals("180.00", payroll.totalAdditional);
        assertEquals("75.00", payroll.totalAmountAllowances);
        assertEquals("37.50", payroll.totalAmountAllowancesNonTaxed);
        assertEquals("30.00", payroll.totalPerQuantity);
        assertEquals("25.50", payroll.totalDeduction);
        // Leave is priced at the rate, 7.6 × 30 = 228.0, and comes back as a plain number string
        // without grouping or fixed decimals, unlike the other totals.
        assertEquals("228.0", payroll.getAnnualLeaveHoursTotal());

        // The rate prices the hours, the overtime and the leave
        payroll.setPaymentTypeBaseHours(40.0);
        // Changing the rate reprices every rate-based total without setting the lists again: 40 ×
        // 38 = 1,520.00.
        assertEquals("1,520.00", payroll.paymentTypeTotal);
        // Overtime is recomputed from the rate rather than taken from the item's stored 90: a 1.5
        // multiplier × 2 hours × 40 = 120.00.
        assertEquals("120.00", payroll.totalOvertime);
        // 7.6 leave hours × 40 = 304.0.
        assertEquals("304.0", payroll.getAnnualLeaveHoursTotal());
        payroll.setAnnualLeaveHours(null);
        // Clearing the leave hours gives a null total rather than zero.
        assertNull(payroll.getAnnualLeaveHoursTotal());
    }

    /** The add screen of the content and list in an activity; Back hands the list to back. */
    static View addScreen(Content content, ArrayList<?> data, ArrayList<Object> back) {
        // setup() takes the activity through its lifecycle so a fragment can be added to it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Every result the fragment passes back is appended to back; the action and shown
        // arguments are ignored.
        PayrollDetailAddFragment fragment = PayrollDetailAddFragment.newInstance(content, data, 30,
                (action, shown, result) -> back.add(result));
        // commitNow adds the fragment synchronously, so its view exists when this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void addScreenRefusesOneMoreThanItsCap() {
        // Each kind with its cap; the list is filled to exactly the cap, so one more add must be
        // refused.
        Object[][] caps = {{Content.ADDITIONAL, 4}, {Content.OVERTIME, 6}, {Content.ALLOWANCES, 10},
                {Content.ALLOWANCES_NT, 10}, {Content.PER_JOB_UNIT, 4}, {Content.DEDUCTION, 6}};
        for (Object[] cap : caps) {
            ArrayList<Object> data = items((Content) cap[0], (Integer) cap[1]);
            View screen = addScreen((Content) cap[0], data, new ArrayList<>());
            screen.findViewById(R.id.buttonAdd).performClick();
            // At the cap, Add shows a toast naming the cap; the kind and the actual toast go into
            // the failure message.
            assertTrue(cap[0] + " " + toast(), toast().startsWith("You can add at most " + cap[1] + " "));
            assertNull(dialog());
            // Removing an item from the list the screen was given brings it below the cap, which
            // the screen notices because it reads that same list.
            data.remove(0);
            screen.findViewById(R.id.buttonAdd).performClick();
            assertNotNull(cap[0].toString(), dialog());
            // The dialog is dismissed so the next kind's dialog() check does not see this one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // A null list counts as empty: Add still opens the dialog.
        addScreen(Content.DEDUCTION, null, new ArrayList<>()).findViewById(R.id.buttonAdd).performClick();
        assertNotNull(dialog());
    }

    /** An edit changes its item only when saved; hours keep a typed fraction such as "1.0". */
    @Test
    public void addScreenChangesAnItemOnlyWhenItsEditIsSaved() throws Exception {
        // Each kind paired with a numeric field of its edit dialog.
        Object[][] edits = {{Content.ADDITIONAL, R.id.textRate}, {Content.OVERTIME, R.id.textTotalOvertime},
                {Content.PER_JOB_UNIT, R.id.textPerQuantityRate}, {Content.DEDUCTION, R.id.textTotal}};
        for (Object[] edit : edits) {
            ArrayList<Object> data = items((Content) edit[0], 1);
            RecyclerView list = addScreen((Content) edit[0], data, new ArrayList<>()).findViewById(R.id.listData);
            // The list lays out its rows after the fragment is attached, so the test waits for the
            // first row before clicking it.
            TestSupport.waitFor(() -> list.getChildCount() > 0);
            list.getChildAt(0).performClick();
            // The list is captured as JSON before editing, so the comparison below catches a
            // change to any field.
            String saved = new Gson().toJson(data);
            type(dialog(), (Integer) edit[1], "7");
            if (edit[0] == Content.ADDITIONAL) {
                // Typing 1.0 checks that the hours field keeps the trailing fraction and appends
                // its unit instead of reformatting to 1.
                type(dialog(), R.id.textHours, "1.0");
                assertEquals("1.0 hours", text(dialog(), R.id.textHours));
            }
            // Closing without saving must leave the item exactly as it was, so the dialog's edits
            // cannot be written into the item before a save.
            dialog().findViewById(R.id.buttonClose).performClick();
            assertEquals(edit[0].toString(), saved, new Gson().toJson(data));
        }
    }

    @Test
    public void addScreenSavesOnlyAFilledItem() {
        ArrayList<PayrollAllowances> data = new ArrayList<>();
        ArrayList<Object> back = new ArrayList<>();
        View screen = addScreen(Content.ALLOWANCES, data, back);
        screen.findViewById(R.id.buttonAdd).performClick();
        // Quantity alone, then quantity and amount, are not enough: no item is saved while the
        // allowance type is still unselected.
        type(dialog(), R.id.textQTY, "3");
        dialog().findViewById(R.id.buttonAddAllowances).performClick();
        type(dialog(), R.id.textAmount, "12.5");
        dialog().findViewById(R.id.buttonAddAllowances).performClick();
        assertEquals(0, data.size());
        ((SpinnerTextView) dialog().findViewById(R.id.spinnerAllowanceType)).setSelection(2);
        // With a type chosen, the item is saved and the dialog closes; its total is 3 × 12.5 =
        // 37.50.
        dialog().findViewById(R.id.buttonAddAllowances).performClick();
        assertNull(dialog());
        assertEquals("37.50", data.get(0).totalAmount);
        // Back hands over the very list object the screen was given.
        screen.findViewById(R.id.buttonBack).performClick();
        assertSame(data, back.get(0));

        ArrayList<PayrollPerQuantity> jobs = new ArrayList<>();
        addScreen(Content.PER_JOB_UNIT, jobs, back).findViewById(R.id.buttonAdd).performClick();
        type(dialog(), R.id.textPerQuantityCount, "4");
        type(dialog(), R.id.textPerQuantityRate, "2.5");
        // This description is 43 characters, over the 40 limit, so saving is refused with a toast
        // even though count and rate are filled.
        type(dialog(), R.id.textPerQuantityDescription, "Deliveries to the north side of the harbour");
        dialog().findViewById(R.id.buttonAddPerQuantity).performClick();
        assertEquals("The description must be under 40 characters.", toast());
        assertEquals(0, jobs.size());
    }
}
