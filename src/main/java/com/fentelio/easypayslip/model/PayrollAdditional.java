/*
 * One extra pay line whose totalAmount is hours times rate, both held as text. Each setter
 * recomputes the total, and Payroll sums these totals into totalAdditional.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.util.Utils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import javax.annotation.Nullable;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayrollAdditional implements Serializable {

    @Expose
    public String name;

    @Expose
    public @Nullable
    String description;

    @Expose
    public String hours;

    @Expose
    public String rate;

    @Expose
    public String totalAmount;

    public void setHours(String hours) {
        this.hours = hours;
        calculateTotalAmount();
    }

    public void setRate(String rate) {
        this.rate = rate;
        calculateTotalAmount();
    }

    /**
     * Null or empty hours or rate give an empty total; "2" and "45.5" pass 91.0 to formatNumber.
     * Non-numeric text throws, is caught, and leaves the previous totalAmount.
     */
    private void calculateTotalAmount() {
        try {
            if (hours == null
                    || rate == null
                    || "".equals(hours)
                    || "".equals(rate)
                    ) {
                totalAmount = "";
            } else {
                totalAmount = Utils.formatNumber(String.valueOf(Double.parseDouble(hours) * Double.parseDouble(rate)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
