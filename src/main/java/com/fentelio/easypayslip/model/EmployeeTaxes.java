/*
 * Holds an employee's tax settings as public fields mapped by Jackson and Gson; the three boolean
 * flags default to false when absent from the JSON.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeeTaxes implements Serializable {

    @Expose
    public String tfn;
    @Expose
    public String taxResidency;
    @Expose
    public String taxBand;
    @Expose
    public boolean help;
    @Expose
    public boolean sfss;
    @Expose
    public boolean stsl;
    /**
     * Kept out of JSON both ways, so it reflects only what the app sets locally after parsing.
     */
    @JsonIgnore
    @Expose(serialize = false, deserialize = false)
    public boolean finished = false;
}
