package com.fentelio.easypayslip.payroll;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.fragment.PayrollDetailAddFragment;
import com.fentelio.easypayslip.fragment.PayrollDetailAddFragment.Content;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.PayrollAdditional;
import com.fentelio.easypayslip.model.PayrollAllowances;
import com.fentelio.easypayslip.model.PayrollDeduction;
import com.fentelio.easypayslip.model.PayrollOvertime;
import com.fentelio.easypayslip.model.PayrollPerQuantity;
import com.fentelio.easypayslip.view.SpinnerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The payslip's totals, and the add screen's caps and required fields. */
@RunWith(RobolectricTestRunner.class)
public class PayrollRulesTest {

    static <T> ArrayList<T> list(int count, java.util.function.Supplier<T> item) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(item.get());
        }
        return list;
    }

    static PayrollOvertime overtime() {
        PayrollOvertime overtime = new PayrollOvertime();
        overtime.overtime = "1.5x";
        overtime.setOvertimeManualRate("1.5");
        overtime.setOvertimeTotal("2");
        return overtime;
    }

    static PayrollAdditional additional() {
        PayrollAdditional additional = new PayrollAdditional();
        additional.name = "Additional rate 1";
        additional.setRate("45");
        additional.setHours("2");
        return additional;
    }

    static PayrollAllowances allowance() {
        PayrollAllowances allowance = new PayrollAllowances();
        allowance.value = "Tool allowance";
        allowance.setQTY("3");
        allowance.setAmount("12.5");
        return allowance;
    }

    static PayrollPerQuantity perQuantity() {
        PayrollPerQuantity quantity = new PayrollPerQuantity();
        quantity.name = "Per item";
        quantity.setQuantity(4.0);
        quantity.setRate(2.5);
        return quantity;
    }

    static PayrollDeduction deduction() {
        PayrollDeduction deduction = new PayrollDeduction();
        deduction.type = "Union fees";
        deduction.total = 12.75;
        return deduction;
    }

    @Test
    public void payrollTotalsFollowItsListsAndRate() {
        Payroll payroll = new Payroll();
        payroll.isAnnualLeave = true;
        payroll.setPaymentTypeBaseHours(30.0);
        payroll.setPaymentTypeHours(38.0);
        assertEquals("1,140.00", payroll.paymentTypeTotal);
        payroll.setOvertimes(list(1, PayrollRulesTest::overtime));
        payroll.setAdditionals(list(2, PayrollRulesTest::additional));
        payroll.setAllowances(list(2, PayrollRulesTest::allowance));
        payroll.setAllowancesNonTaxed(list(1, PayrollRulesTest::allowance));
        payroll.setPerQuantities(list(3, PayrollRulesTest::perQuantity));
        payroll.setDeductions(list(2, PayrollRulesTest::deduction));
        payroll.setAnnualLeaveHours(7.6);
        assertEquals("180.00", payroll.totalAdditional);
        assertEquals("75.00", payroll.totalAmountAllowances);
        assertEquals("37.50", payroll.totalAmountAllowancesNonTaxed);
        assertEquals("30.00", payroll.totalPerQuantity);
        assertEquals("25.50", payroll.totalDeduction);
        assertEquals("228.0", payroll.getAnnualLeaveHoursTotal());

        // the rate prices the hours, the overtime and the leave
        payroll.setPaymentTypeBaseHours(40.0);
        assertEquals("1,520.00", payroll.paymentTypeTotal);
        assertEquals("120.00", payroll.totalOvertime);
        assertEquals("304.0", payroll.getAnnualLeaveHoursTotal());
        payroll.setAnnualLeaveHours(null);
        assertNull(payroll.getAnnualLeaveHoursTotal());
    }

    /** The add screen for the content and list, in an activity; the list handed back on Back. */
    static View addScreen(Content content, ArrayList<?> data, ArrayList<Object> back) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PayrollDetailAddFragment fragment = PayrollDetailAddFragment.newInstance(content, data, 30,
                (action, shown, result) -> back.add(result));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void addScreenRefusesOneMoreThanItsCap() {
        Object[][] caps = {{Content.ADDITIONAL, 4, list(4, PayrollRulesTest::additional)},
                {Content.OVERTIME, 6, list(6, PayrollRulesTest::overtime)},
                {Content.ALLOWANCES, 10, list(10, PayrollRulesTest::allowance)},
                {Content.ALLOWANCES_NT, 10, list(10, PayrollRulesTest::allowance)},
                {Content.PER_JOB_UNIT, 4, list(4, PayrollRulesTest::perQuantity)},
                {Content.DEDUCTION, 6, list(6, PayrollRulesTest::deduction)}};
        for (Object[] cap : caps) {
            ArrayList<?> data = (ArrayList<?>) cap[2];
            View screen = addScreen((Content) cap[0], data, new ArrayList<>());
            screen.findViewById(R.id.buttonAdd).performClick();
            assertTrue(cap[0] + " " + PayrollTestBase.toast(), PayrollTestBase.toast().startsWith("You can add at most " + cap[1] + " "));
            assertNull(PayrollTestBase.dialog());
            data.remove(0);
            screen.findViewById(R.id.buttonAdd).performClick();
            assertTrue(cap[0].toString(), PayrollTestBase.dialog() != null);
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void addScreenSavesOnlyAFilledItem() {
        ArrayList<PayrollAllowances> data = new ArrayList<>();
        ArrayList<Object> back = new ArrayList<>();
        View screen = addScreen(Content.ALLOWANCES, data, back);
        screen.findViewById(R.id.buttonAdd).performClick();
        PayrollTestBase.type(PayrollTestBase.dialog(), R.id.textQTY, "3");
        PayrollTestBase.dialog().findViewById(R.id.buttonAddAllowances).performClick();
        assertEquals(0, data.size());
        PayrollTestBase.type(PayrollTestBase.dialog(), R.id.textAmount, "12.5");
        PayrollTestBase.dialog().findViewById(R.id.buttonAddAllowances).performClick();
        assertEquals(0, data.size());
        ((SpinnerTextView) PayrollTestBase.dialog().findViewById(R.id.spinnerAllowanceType)).setSelection(2);
        PayrollTestBase.dialog().findViewById(R.id.buttonAddAllowances).performClick();
        assertNull(PayrollTestBase.dialog());
        assertEquals("37.50", data.get(0).totalAmount);
        screen.findViewById(R.id.buttonBack).performClick();
        assertSame(data, back.get(0));

        ArrayList<PayrollPerQuantity> jobs = new ArrayList<>();
        screen = addScreen(Content.PER_JOB_UNIT, jobs, back);
        screen.findViewById(R.id.buttonAdd).performClick();
        View dialog = PayrollTestBase.dialog();
        PayrollTestBase.type(dialog, R.id.textPerQuantityCount, "4");
        PayrollTestBase.type(dialog, R.id.textPerQuantityRate, "2.5");
        PayrollTestBase.type(dialog, R.id.textPerQuantityDescription, "Deliveries to the north side of the harbour");
        dialog.findViewById(R.id.buttonAddPerQuantity).performClick();
        assertEquals("The description must be under 40 characters.", PayrollTestBase.toast());
        assertEquals(0, jobs.size());
    }
}
