/*
 * Holds an employee's superannuation details as public fields that Jackson and Gson map directly,
 * with unknown JSON properties ignored and null fields left out of Jackson output.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeeSuperannuation implements Serializable {

    @Expose
    public String superRate = "9.5";
    @Expose
    public String superFundName;
    @Expose
    public String superFundAbn;
    @Expose
    public String membershipReference;
    @Expose
    public String usi;
    @Expose
    public String salarySacrifice;
    @Expose
    public String spouse;
    @Expose
    public String productivity;
    @Expose
    public String redundancy;
    @Expose
    public String additional;
    @JsonIgnore
    @Expose(serialize = false, deserialize = false)
    public boolean finished = false;
}
