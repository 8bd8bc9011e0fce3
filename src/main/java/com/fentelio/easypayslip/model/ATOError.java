/*
 * Gson-exposed error entry: an id, two ATOErrorField parts for the value and what it belongs to,
 * and an ATOErrorNumber.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ATOError implements Serializable {

    @Expose
    public String id;
    @Expose
    public ATOErrorField errorValue;
    @Expose
    public ATOErrorField errorBelongsTo;
    @Expose
    public ATOErrorNumber errorNumber;
}
