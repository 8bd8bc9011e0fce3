/*
 * Gson-exposed filter made of a start date, an end date and a list of employee ids, each wrapped
 * in the nested EmployeeId type.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Date;

public class EmployeeFilter {

    public static class EmployeeId {
        @Expose
        public String id;
    }

    @Expose
    public Date filterStartDate;

    @Expose
    public Date filterEndDate;

    @Expose
    public ArrayList<EmployeeId> filterEmployees;
}
