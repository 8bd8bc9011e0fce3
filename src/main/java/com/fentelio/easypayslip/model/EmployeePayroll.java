/*
 * Serializable payroll settings: category, status, pay basis, rates, frequency and job title, plus
 * boolean switches for optional pay parts. Jackson ignores unknown properties and omits nulls;
 * finished is hidden from Jackson and from an @Expose-honouring Gson.
 */
package com.fentelio.easypayslip.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.R;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeePayroll implements Serializable
{
    @Expose
    public String employmentCategory;
    @Expose
    public String status;
    @Expose
    public Date employmentDate;
    @Expose
    public String payType;
    @Expose
    public String annualSalary;
    @Expose
    public Double hourlyRate;
    @Expose
    public Double payPeriod;
    @Expose
    public String payFrequency;
    @Expose
    public Double payrollWeek;

    /**
     * These optional pay switches all start false.
     */
    @Expose
    public boolean overtime = false;
    @Expose
    public boolean allowances = false;
    @Expose
    public boolean bonus = false;
    @Expose
    public boolean commission = false;
    @Expose
    public boolean deductions = false;
    @Expose
    public boolean directorsFees = false;

    @Expose
    public boolean completed = false;
    @JsonIgnore
    @Expose(deserialize = false, serialize = false)
    public boolean finished = false;

    @Expose
    public String jobTitle;

    /**
     * payType is stored first, so a null context keeps it as given. With a context, payType must
     * be non-null and the pay_basis array needs at least three items; when payType equals the
     * third item it is replaced by "per job".
     */
    public void setPayType(String payType, Context context){
        this.payType = payType;

        if (context==null)
        return;
        String[] payTypeList = context.getResources().getStringArray(R.array.pay_basis);
        if(payType.equals(payTypeList[2])) {
            this.payType = "per job";
        }
    }
}
