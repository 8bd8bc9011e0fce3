/*
 * Validation reply adding a boolean "valid" flag to the inherited server message.
 */
package com.fentelio.easypayslip.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseValidation extends ResponseBase implements Serializable {
    @SerializedName("valid")
    public boolean valid;
}
