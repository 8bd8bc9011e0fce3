/*
 * A deduction line whose numeric total, held as a Double rather than text like other lines,
 * Payroll adds directly into totalDeduction.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayrollDeduction implements Serializable {

    @Expose
    public String description;

    @Expose
    public String type;

    @Expose
    public Double total;
}
