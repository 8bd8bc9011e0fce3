/*
 * Error code with its text description, exposed to Gson and serializable.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ATOErrorNumber implements Serializable {

    @Expose
    public String code;
    @Expose
    public String description;
}
