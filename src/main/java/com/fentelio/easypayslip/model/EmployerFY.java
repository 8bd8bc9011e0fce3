/*
 * Describes one FY attached to an employer, with its dates held as formatted strings, and builds
 * it from a selectable FYItem.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.util.DateManager;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployerFY implements Serializable {

    @Expose
    public String name; //ten hien thi
    @Expose
    public int year; //nam hien thi
    @Expose
    public String dateFrom;
    @Expose
    public String dateTo;
    @Expose
    public boolean active;  // true la fy dang active
    @Expose
    public String createdDate;

    /**
     * Copies a list entry into the form sent for an employer: the year comes from FYItem.getYear,
     * so a name that fails to parse gives 0, and both dates are turned into strings by
     * DateManager. createdDate is left null, so Jackson omits it. fyItem and its name must be
     * non-null.
     */
    public static EmployerFY getInstanceFrom(FYItem fyItem) {
        EmployerFY fy = new EmployerFY();
        fy.name = fyItem.name;
        fy.year = fyItem.getYear();
        fy.dateFrom = DateManager.getDateFormattedForEmployerFY(fyItem.dateFrom);
        fy.dateTo = DateManager.getDateFormattedForEmployerFY(fyItem.dateTo);
        fy.active = fyItem.isActive;
        return fy;
    }
}
