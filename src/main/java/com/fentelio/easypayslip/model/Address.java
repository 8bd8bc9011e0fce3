/*
 * Serializable postal address whose parts all start as empty strings.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Address implements Serializable {
    @Expose
    public String postCode = "";
    @Expose
    public String addressLine1 = "";
    @Expose
    public String addressLine2 = "";
    @Expose
    public String townCity = "";
    @Expose
    public String state = "";
    public String getFullAddress() {
        return addressLine1 + " , " + townCity + " , " + state + " " + postCode;
    }
}
