/*
 * One overtime line: overtime names the type, overtimeManualRate is a multiplier or, for the
 * hourly type, a rate, and overtimeTotal is the hours. Setters recompute overtimeTotalAmount, and
 * Payroll pushes in the base hourly rate, which is not serialized. The hourly type is recognised
 * by comparing overtime with an Android string resource read through Application.instance.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.Utils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayrollOvertime implements Serializable {

    @Expose
    public String overtime;

    @Expose
    public String overtimeManualRate;

    @Expose
    public String overtimeTotal;

    @Expose
    public String overtimeTotalAmount;

    @JsonIgnore
    @Expose(deserialize = false, serialize = false)
    private double baseHourlyRate = 0;

    public void setOvertimeManualRate(String overtimeManualRate) {
        this.overtimeManualRate = overtimeManualRate;
        calculateOvertimeTotalAmount();
    }

    public void setOvertimeTotal(String overtimeTotal) {
        this.overtimeTotal = overtimeTotal;
        calculateOvertimeTotalAmount();
    }

    public void setBaseHourlyRate(double baseHourlyRate) {
        this.baseHourlyRate = baseHourlyRate;
        calculateOvertimeTotalAmount();
    }

    public boolean isHourlyRate() {
        if (overtime == null) return false;
        // An exact match, so overtime must hold the resource text itself.
        return overtime.equals(Application.instance.getResources().getString(R.string.overtime_type_MEHR));
    }

    /**
     * Display text: a null rate gives "". If overtime contains "x" that text is shown as is, the
     * hourly type shows the rate with four decimals, and otherwise the formatted rate plus "x".
     * Needs overtime set whenever the rate is.
     */
    public String getRate() {
        if (overtimeManualRate == null) return "";
        String rate = Utils.formatNumber(overtimeManualRate) + "x";
        if (overtime.contains("x")) {
            rate = overtime;
        } else if (isHourlyRate()) {
            rate = Utils.formatMoneyFourDecimal(overtimeManualRate);
        }
        return rate;
    }

    private void calculateOvertimeTotalAmount() {
        try {
            if (overtimeManualRate == null
                    || overtimeTotal == null
                    || "".equals(overtimeManualRate)
                    || "".equals(overtimeTotal)
                    ) {
                overtimeTotalAmount = "";
            } else {
                boolean isHourly = isHourlyRate();
                double x = Double.parseDouble(overtimeManualRate);
                double y = Double.parseDouble(overtimeTotal);
                // Hourly lines use the manual rate directly; others scale by baseHourlyRate, e.g.
                // base 30, multiplier 1.5 and 4 hours give 180.0 before formatting.
                overtimeTotalAmount = Utils.formatNumber(String.valueOf((isHourly ? 1 : baseHourlyRate) * x * y));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
