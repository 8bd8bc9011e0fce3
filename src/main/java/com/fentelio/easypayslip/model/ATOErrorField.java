/*
 * Field name and value pair, exposed to Gson and serializable.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ATOErrorField implements Serializable {

    @Expose
    public String field;
    @Expose
    public String value;
}
