/*
 * Per-employee totals read from named JSON keys; computeNetPay folds the allowance and deduction
 * maps into a net amount and caches it in netPay.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CloseFYEmployee implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("grossWages")
    public float grossWages;
    @SerializedName("taxes")
    public float taxes;
    @SerializedName("salarySacrifice")
    public float salarySacrifice;
    @SerializedName("superGuarantee")
    public float superGuarantee;
    @SerializedName("deductions")
    public Map<String, Float> deductions;
    @SerializedName("allowances")
    public Map<String, Float> allowances;
    @SerializedName("name")
    public String name;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("jobDesc")
    public String jobDesc;

    public boolean isSelected;

    private float netPay;

    /**
     * Both maps must be non-null; empty ones add 0, and superGuarantee is not part of the sum.
     * Example: gross 1000, allowances 50, taxes 200, deductions 30, salary sacrifice 20 gives 1000
     * + 50 - 200 - 30 - 20 = 800.
     */
    public float computeNetPay() {

        float totalAllowances = 0;
        float totalDeductions = 0;

        for(Map.Entry<String, Float> entry : allowances.entrySet()) {
            totalAllowances += entry.getValue();
        }

        for(Map.Entry<String, Float> entry : deductions.entrySet()) {
            totalDeductions += entry.getValue();
        }

        netPay = grossWages + totalAllowances - taxes - totalDeductions - salarySacrifice;

        return netPay;
    }
}
