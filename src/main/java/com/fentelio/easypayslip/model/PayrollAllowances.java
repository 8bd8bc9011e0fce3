/*
 * One allowance line: quantity times amount, both as text, makes totalAmount, which Payroll sums
 * into its taxed or non-taxed allowance total. Each new instance gets a random UUID id.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.util.Utils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.UUID;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayrollAllowances implements Serializable {

    @Expose
    public String id = UUID.randomUUID().toString();

    @Expose
    public String amount;

    @Expose
    public String qty;

    @Expose
    public String totalAmount;

    @Expose
    public String manualValue;

    @Expose
    public String value;

    public void setQTY(String qty) {
        this.qty = qty;
        calculateAllowancesTotalAmount();
    }

    public void setAmount(String amount) {
        this.amount = amount;
        calculateAllowancesTotalAmount();
    }

    /**
     * This calculation has no try, so non-numeric qty or amount throws NumberFormatException out
     * of the setter. Example: qty "3" and amount "12.5" pass 37.5 to formatNumber.
     */
    private void calculateAllowancesTotalAmount() {
        if (qty == null
                || amount == null
                || "".equals(qty)
                || "".equals(amount)
                ) {
            totalAmount = "";
        } else {
            totalAmount = Utils.formatNumber(String.valueOf(Double.parseDouble(qty) * Double.parseDouble(amount)));
        }
    }
}
