/*
 * Request for a payroll activity report in summary or detail form. The constructor stores the same
 * activity in both activity fields and picks the typeReport text from isDetail. isValidForReport
 * then checks that the field for that form has at least one employee id.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Report implements Serializable {

    @Expose
    public String id;

    @Expose
    public String typeReport;

    @Expose
    public String urlReport;

    @Expose
    public Payroll payroll;

    @Expose
    public PayrollActivity payrollActivity;

    @Expose
    public PayrollActivity payrollActivityDetail;

    public final boolean isDetail;

    public Report(boolean isDetail, PayrollActivity activity) {
        this.isDetail = isDetail;
        this.typeReport = isDetail ? "payrollActivityDetail" : "PayrollActivity";
        this.payrollActivity = activity;
        this.payrollActivityDetail = activity;
    }

    public boolean isValidForReport() {
        if (isDetail) {
            // Needs a non-null activity from the constructor, or this throws.
            return !(payrollActivityDetail.idsEmployees == null || payrollActivityDetail.idsEmployees.size() <= 0);
        } else {
            return !(payrollActivity.idsEmployees == null || payrollActivity.idsEmployees.size() <= 0);
        }
    }
}
