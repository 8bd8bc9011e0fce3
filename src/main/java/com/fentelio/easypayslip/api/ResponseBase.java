/*
 * Gson base for replies that carry a server text under the "message" key.
 */
package com.fentelio.easypayslip.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseBase implements Serializable {
    @SerializedName("message")
    public String message;
}
