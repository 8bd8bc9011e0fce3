/*
 * Serializable entitlement settings: nullable Double balances paired with boolean switches for
 * each leave type. Jackson ignores unknown properties and skips null balances on write; finished
 * is hidden from Jackson and from a Gson that honours @Expose, so it is never persisted.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeeEntitlements implements Serializable {
    @Expose
    public Double personalLeavePayCarrieOver;
    @Expose
    public Double annualLeavePay;
    @Expose
    public Double longServiceLeaveCarrieOver;
    @Expose
    public Double sickLeavePayCarrieOver;

    @Expose
    public boolean isAnnualLeavePay;
    @Expose
    public boolean isAnnualLeaveLoading;
    @Expose
    public boolean isPersonalLeavePay;
    @Expose
    public boolean isLongServiceLeave;
    @Expose
    public boolean isSickLeavePay;

    @JsonIgnore
    @Expose(deserialize = false, serialize = false)
    public boolean finished = false;
}
