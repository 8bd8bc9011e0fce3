/*
 * Serializable employee record that nests details, entitlements, payroll, superannuation, tax
 * objects and payroll item lists, all created empty at construction except existPayroll. Jackson
 * ignores unknown properties and drops nulls on write.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Employee implements Serializable {
    @Expose
    public String id;
    @Expose
    public String employerId;
    @Expose
    public String idEmployer;
    @Expose(deserialize = false, serialize = false)
    public boolean temporal = true;
    @Expose
    public String ownerId;
    @JsonIgnore
    @Expose(deserialize = false, serialize = false)
    public boolean selected;

    @Expose
    public Date commencementDate;
    @Expose
    public Date cessationDate;
    @Expose
    public Boolean active;

    @Expose
    public EmployeeDetails detail = new EmployeeDetails();
    @Expose
    public EmployeeEntitlements entitlement = new EmployeeEntitlements();
    @Expose
    public EmployeePayroll payroll = new EmployeePayroll();
    /**
     * Unlike the other nested parts this starts null, and the NON_NULL rule leaves it out of
     * Jackson output until it is set.
     */
    @Expose
    public Payroll existPayroll = null;

    @Expose
    public EmployeeSuperannuation superannuation = new EmployeeSuperannuation();
    @Expose
    public EmployeeTaxes taxe = new EmployeeTaxes();

    @Expose
    public ArrayList<PayrollOvertime> overtimes = new ArrayList<>();
    @Expose
    public ArrayList<PayrollAdditional> additionals = new ArrayList<>();
    @Expose
    public ArrayList<PayrollPerQuantity> quantities = new ArrayList<>();
    @Expose
    public ArrayList<PayrollAllowances> allowances = new ArrayList<>();
    @Expose
    public ArrayList<PayrollDeduction> deductions = new ArrayList<>();
    /**
     * Same exclusion as selected; only the one-argument constructor sets it.
     */
    @JsonIgnore
    @Expose(deserialize = false, serialize = false)
    public String title = "";

    public Employee(){
    }

    public Employee(String title){
        this.title= title;
    }
}
