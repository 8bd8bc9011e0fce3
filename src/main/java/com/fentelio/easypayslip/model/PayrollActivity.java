/*
 * Picks the employees and date range for a payroll activity report; Report needs idsEmployees to
 * be non-empty.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PayrollActivity implements Serializable {

    @Expose
    public Date startDate;

    @Expose
    public Date endDate;

    @Expose
    public ArrayList<String> idsEmployees;
}
