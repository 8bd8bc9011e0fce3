/*
 * Holds one payslip's pay data and keeps its derived totals current. Each list or hours setter
 * stores the value and then recomputes the matching total string, formatted through
 * Utils.formatNumber. Base hours feed three things in order: the pay type total (base times
 * hours), the leave totals for each enabled leave type, and the base hourly rate of every overtime
 * line, which also rebuilds totalOvertime. Calculation failures are caught and printed, so a
 * calculation stops where it fails. Nested BaseAmount subclasses carry bonus, commission and
 * director fee amounts with a description.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.util.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Jackson reads this type ignoring unknown properties and writes it without null fields. Gson
 * writes fields directly and does not call setters, so data loaded through Gson keeps its stored
 * totals instead of recomputing them.
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Payroll extends ObjectDAO implements Serializable {

    @Expose
    public boolean generated = false;

    @Expose
    public String employeeId;

    @Expose
    public String employerId;

    @Expose
    public Date paymentDate;

    @Expose
    public Date payPeriodStart;

    @Expose
    public Date payPeriodEnd;

    @Expose
    public String paymentType;

    @Expose
    public Double paymentTypeHours;

    /**
     * Used as a rate: multiplied by paymentTypeHours for the pay type total and by each leave
     * hours value for leave totals, and handed to every overtime line as its base hourly rate.
     */
    @Expose
    public Double paymentTypeBaseHours;

    /**
     * Formatted product of base hours and hours, or empty when either is null; it changes only
     * through the two setters.
     */
    @Expose
    public String paymentTypeTotal;

    @Expose
    public String namePayroll;

    @Expose
    public boolean isFinal = false;

    @Expose
    public boolean canDelete = false;

    /**
     * Skipped by Jackson but still exposed to Gson, as is employeeName below.
     */
    @JsonIgnore
    @Expose
    public String employeeFirstName;

    @JsonIgnore
    @Expose
    public String employeeName;

    @Expose(deserialize = false, serialize = false)
    public String totalOvertime;

    @Expose(deserialize = false, serialize = false)
    public String totalAdditional;

    @Expose
    public String totalDeduction;

    @Expose
    private @Nullable
    Double annualLeaveHours;

    @Expose
    private @Nullable
    Double sickLeaveHours;

    @Expose
    private @Nullable
    Double personalLeaveHours;

    @Expose
    @Nullable
    private Double longLeaveHours;

    @Expose
    public String totalAmountAllowances;

    @Expose
    public Double overwrite_PAYG;

    @Expose
    public Double overwrite_Super;

    @Expose
    public Boolean isOverwrite;

    @Expose(deserialize = false, serialize = false)
    public String totalPerQuantity;

    @Expose(deserialize = false, serialize = false)
    public boolean isDiscardPayslip;

    @Expose
    public String urlResume;

    @Expose
    public ArrayList<PayrollAdditional> additionals = new ArrayList<>();

    @Expose
    public boolean showOvertime = false;

    @Expose
    public ArrayList<PayrollOvertime> overtimes = new ArrayList<>();

    @Expose
    public ArrayList<PayrollPerQuantity> quantities = new ArrayList<>();

    @Expose
    public boolean showAllowance = false;

    @Expose
    public ArrayList<PayrollAllowances> allowances = new ArrayList<>();

    @Expose
    public String totalAmountAllowancesNonTaxed;

    @Expose
    public ArrayList<PayrollAllowances> allowancesNonTaxed = new ArrayList<>();

    @Expose
    public ArrayList<PayrollDeduction> deductions = new ArrayList<>();

    @Expose
    public boolean showEntitlements = false;

    @Expose
    public boolean isAnnualLeave = false;

    @Expose
    public boolean isSickLeave = false;

    @Expose
    public boolean isPersonalLeave = false;

    @Expose
    public boolean isLongServiceLeave = false;

    @Expose
    public boolean payLeave;

    @Expose
    public Bonus bonus;

    @Expose
    public List<Commission> commissions;

    @Expose
    public DirectorsFees directorsFees;

    /**
     * Leave hours times paymentTypeBaseHours, e.g. 7.5 hours at 30.0 gives 225.0, held as a Double
     * and returned as text by its getter.
     */
    @Expose
    @Nullable
    private Double annualLeaveHoursTotal;

    @Expose
    @Nullable
    private Double sickLeaveHoursTotal;

    @Expose
    @Nullable
    private Double personalLeaveHoursTotal;

    @Expose
    @Nullable
    private Double longLeaveHoursTotal;

    @Expose
    public String period;

    public Payroll()
    {
        super(getType());
    }

    /**
     * Runs the default constructor first so the ObjectDAO type is set before period.
     */
    public Payroll(String period)
    {
        this();

        this.period = period;
    }

    /**
     * Recomputes everything that depends on base hours: the pay type total, then leave totals,
     * then every overtime line and totalOvertime. For example base 30 and hours 38 pass "1140.0"
     * to Utils.formatNumber.
     */
    public void setPaymentTypeBaseHours(Double paymentTypeBaseHours) {
        this.paymentTypeBaseHours = paymentTypeBaseHours;
        calculatePaymentTypeTotal();
        calculateEntitlements();
        // A null value is passed on as is; updateHourlyRateOvertime turns it into a rate of 0.
        updateHourlyRateOvertime(paymentTypeBaseHours);
    }

    /**
     * Only the pay type total depends on hours, so leave and overtime totals stay as they were.
     */
    public void setPaymentTypeHours(Double paymentTypeHours) {
        this.paymentTypeHours = paymentTypeHours;
        calculatePaymentTypeTotal();
    }

    private void calculatePaymentTypeTotal() {
        try {
            if (paymentTypeBaseHours != null && paymentTypeHours != null) {
                paymentTypeTotal = Utils.formatNumber(String.valueOf(paymentTypeBaseHours * paymentTypeHours));
            } else {
                paymentTypeTotal = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdditionals(ArrayList<PayrollAdditional> additionals) {
        this.additionals = additionals;
        calculateTotalAdditional();
    }

    /**
     * Parses each line's totalAmount text and adds it up. A null list leaves totalAdditional
     * unchanged. A line whose hours or rate were missing carries an empty totalAmount, so
     * parseDouble throws, the sum is dropped and the old total stays. An empty list gives the
     * formatted 0.0.
     */
    private void calculateTotalAdditional() {
        try {
            if (additionals == null) return;
            double t = 0;
            for (int i = 0; i < additionals.size(); i++) {
                t += Double.parseDouble(additionals.get(i).totalAmount);
            }
            totalAdditional = Utils.formatNumber(String.valueOf(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the lines' existing overtimeTotalAmount values without pushing the base rate into them,
     * so each line keeps the rate it already had until setPaymentTypeBaseHours or
     * updateHourlyRateOvertime runs.
     */
    public void setOvertimes(ArrayList<PayrollOvertime> overtimes) {
        this.overtimes = overtimes;
        calculateTotalOvertime();
    }

    /**
     * Each item's calculateTotalAmount is rerun while summing, so item totals are refreshed as
     * well.
     */
    public void setPerQuantities(ArrayList<PayrollPerQuantity> quantities) {
        this.quantities = quantities;
        calculateTotalPerQuantity();
    }

    /**
     * Like the other totals, an exception aborts the sum and the previous total is kept. A null
     * list gives 0. Each item's calculateTotalAmount also rewrites that item's totalAmount.
     */
    private void calculateTotalPerQuantity() {
        double t = 0;
        try {
            if (quantities != null) {
                for (PayrollPerQuantity p : quantities) {
                    t += Double.parseDouble(p.calculateTotalAmount());
                }
            }
            totalPerQuantity = Utils.formatNumber(String.valueOf(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeductions(ArrayList<PayrollDeduction> deductions) {
        this.deductions = deductions;
        calculateTotalDeduction();
    }

    /**
     * A null total on any deduction throws on unboxing. The sum is then aborted and the previous
     * totalDeduction is kept.
     */
    private void calculateTotalDeduction() {
        double t = 0;
        try {
            if (deductions != null) {
                for (PayrollDeduction p : deductions) {
                    t += p.total;
                }
            }
            totalDeduction = Utils.formatNumber(String.valueOf(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes a base rate into every overtime line, each of which recomputes its
     * overtimeTotalAmount, then sums those amounts. Null becomes 0, so non-hourly lines then total
     * 0. A null or empty list returns at once and leaves totalOvertime untouched, while
     * calculateTotalOvertime gives 0.0 for an empty list.
     */
    public void updateHourlyRateOvertime(Double value) {
        try {
            if (overtimes == null || overtimes.size() == 0) return;
            double t = 0;
            for (int i = 0; i < overtimes.size(); i++) {
                overtimes.get(i).setBaseHourlyRate(value != null ? value : 0);
                t += Double.parseDouble(overtimes.get(i).overtimeTotalAmount);
            }
            totalOvertime = Utils.formatNumber(String.valueOf(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no null check on the list: a null list throws inside the try and totalOvertime keeps its
     * old value.
     */
    private void calculateTotalOvertime() {
        double t = 0;
        try {
            for (int i = 0; i < overtimes.size(); i++) {
                t += Double.parseDouble(overtimes.get(i).overtimeTotalAmount);
            }
            totalOvertime = Utils.formatNumber(String.valueOf(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAllowances(ArrayList<PayrollAllowances> allowances) {
        this.allowances = allowances;
        calculateTotalAllowances();
    }

    /**
     * A null list, or a line with an empty totalAmount (left that way when its qty or amount is
     * missing), aborts the sum and keeps the old total.
     */
    private void calculateTotalAllowances() {
        double t = 0;
        try {
            for (int i = 0; i < allowances.size(); i++) {
                t += Double.parseDouble(allowances.get(i).totalAmount);
            }
            totalAmountAllowances = Utils.formatNumber(String.valueOf(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAllowancesNonTaxed(ArrayList<PayrollAllowances> allowancesNonTaxed) {
        try {
            this.allowancesNonTaxed = allowancesNonTaxed;
            calculateTotalAllowancesNotTaxes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same summing as for taxed allowances, written to a separate total so the two kinds stay
     * apart.
     */
    private void calculateTotalAllowancesNotTaxes() {
        double t = 0;
        try {
            for (int i = 0; i < allowancesNonTaxed.size(); i++) {
                t += Double.parseDouble(allowancesNonTaxed.get(i).totalAmount);
            }
            totalAmountAllowancesNonTaxed = Utils.formatNumber(String.valueOf(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each leave setter stores its hours and reruns calculateEntitlements for all four leave
     * types, not just its own.
     */
    @SuppressWarnings("ConstantConditions")
    public void setAnnualLeaveHours(@Nullable Double annualLeaveHours) {
        this.annualLeaveHours = annualLeaveHours;
        calculateEntitlements();
    }

    /**
     * Returns Double.toString text, e.g. "225.0", not the Utils.formatNumber form of the other
     * totals; null when unset or cleared. The other three leave getters work the same way.
     */
    @Nullable
    public String getAnnualLeaveHoursTotal() {
        return annualLeaveHoursTotal == null ? null : annualLeaveHoursTotal.toString();
    }

    @SuppressWarnings("ConstantConditions")
    public void setSickLeaveHours(@Nullable Double sickLeaveHours) {
        this.sickLeaveHours = sickLeaveHours;
        calculateEntitlements();
    }

    @Nullable
    public String getSickLeaveHoursTotal() {
        return sickLeaveHoursTotal == null ? null : sickLeaveHoursTotal.toString();
    }

    @SuppressWarnings("ConstantConditions")
    public void setPersonalLeaveHours(@Nullable Double personalLeaveHours) {
        this.personalLeaveHours = personalLeaveHours;
        calculateEntitlements();
    }

    @Nullable
    public String getPersonalLeaveHoursTotal() {
        return personalLeaveHoursTotal == null ? null : personalLeaveHoursTotal.toString();
    }

    @SuppressWarnings("ConstantConditions")
    public void setLongLeaveHours(@Nullable Double longLeaveHours) {
        this.longLeaveHours = longLeaveHours;
        calculateEntitlements();
    }

    @Nullable
    public String getLongLeaveHoursTotal() {
        return longLeaveHoursTotal == null ? null : longLeaveHoursTotal.toString();
    }

    /**
     * A leave total is recomputed only while its flag is true; with the flag false the old total
     * is kept even if its hours changed. Null hours clear the total. Non-null hours with a null
     * paymentTypeBaseHours throw on unboxing; the exception is caught, so that total and the ones
     * after it, in annual, sick, personal, long service order, are left as they were.
     */
    private void calculateEntitlements() {
        try {
            if (isAnnualLeave) {
                if (annualLeaveHours == null) {
                    annualLeaveHoursTotal = null; // reset total
                } else {
                    annualLeaveHoursTotal = annualLeaveHours * paymentTypeBaseHours;
                }
            }
            if (isSickLeave) {
                if (sickLeaveHours == null) {
                    sickLeaveHoursTotal = null; // reset total
                } else {
                    sickLeaveHoursTotal = sickLeaveHours * paymentTypeBaseHours;
                }
            }

            if (isPersonalLeave) {
                if (personalLeaveHours == null) {
                    personalLeaveHoursTotal = null; // reset total
                } else {
                    personalLeaveHoursTotal = personalLeaveHours * paymentTypeBaseHours;
                }
            }
            if (isLongServiceLeave) {
                if (longLeaveHours == null) {
                    longLeaveHoursTotal = null; // reset total
                } else {
                    longLeaveHoursTotal = longLeaveHours * paymentTypeBaseHours;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the constructor can call it in super(...), before the instance exists.
     */
    public static String getType() {
        return "PayrollDAO";
    }

    /**
     * Bonus, Commission and DirectorsFees add nothing to BaseAmount; the separate types only tell
     * the amounts apart.
     */
    public static class Bonus extends BaseAmount implements Serializable {

        public Bonus(double amount, String description) {
            super(amount, description);
        }
    }

    public static class Commission extends BaseAmount implements Serializable {

        public Commission(double amount, String description) {
            super(amount, description);
        }
    }

    public static class DirectorsFees extends BaseAmount implements Serializable {

        public DirectorsFees(double amount, String description) {
            super(amount, description);
        }
    }

    public static class BaseAmount implements Serializable {

        @SerializedName("amount")
        public double amount;

        @SerializedName("description")
        public String description;

        public BaseAmount(double amount, String description) {
            this.amount = amount;
            this.description = description;
        }
    }
}
