/*
 * A per-job line priced as quantity times rate, with a unit name that matches an index in an
 * Android string array. Since name has its Expose flags off, only id carries the unit when Gson
 * filters on @Expose. computeId and computeNameById convert between name and id using that array.
 */
package com.fentelio.easypayslip.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.R;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Locale;

import javax.annotation.Nullable;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayrollPerQuantity implements Serializable {

    public static final int DESC_MAX_CHAR_COUNT = 40;
    @Expose
    private int id;
    @Expose(deserialize = false, serialize = false)
    public @Nullable
    String name;
    @Expose
    public @Nullable
    Double quantity;
    @Expose
    public @Nullable
    Double rate;
    @Expose
    public String description;
    @Expose
    public @Nullable
    String totalAmount;

    /**
     * Resets id to 0 first, so a null context or a name missing from the array leaves index 0;
     * name must be non-null when a context is given.
     */
    public void computeId(Context context) {
        this.id = 0;
        if (context == null) {
            return;
        }
        String[] names = context.getResources().getStringArray(R.array.per_job_unit_names);
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                this.id = i;
                return;
            }
        }
    }

    /**
     * Leaves name unchanged when context is null or id is outside the array.
     */
    public void computeNameById(Context context) {
        if (context == null) {
            return;
        }
        String[] descs = context.getResources().getStringArray(R.array.per_job_unit_names);
        for (int i = 0; i < descs.length; i++) {
            if (this.id == i) {
                this.name = descs[i];
                return;
            }
        }
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
        calculateTotalAmount();
    }

    public void setRate(Double rate) {
        this.rate = rate;
        calculateTotalAmount();
    }

    /**
     * Package-private so Payroll can recompute each item while summing. It always ends by writing
     * a two-decimal US-format string, so missing quantity or rate gives "0.00" and the empty
     * string set in that branch is overwritten. Example: 3 times 12.5 gives "37.50".
     */
    String calculateTotalAmount() {
        double total = 0;
        try {
            if (quantity == null || rate == null) {
                totalAmount = "";
            } else {
                total = quantity * rate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        totalAmount = String.format(Locale.US, "%.2f", total);
        return totalAmount;
    }
}
