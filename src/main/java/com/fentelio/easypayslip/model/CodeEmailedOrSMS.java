/*
 * Serializable wrapper around one code string, set by the constructor and exposed to Gson.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CodeEmailedOrSMS implements Serializable {

    @Expose
    public String code;

    public CodeEmailedOrSMS(String code){
        this.code = code;
    }
}
