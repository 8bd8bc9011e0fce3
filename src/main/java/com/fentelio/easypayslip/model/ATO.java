/*
 * Gson-exposed record holding a code, id, message, send date and a list of ATOError entries; every
 * field starts null.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ATO implements Serializable {

    @Expose
    public String code;
    @Expose
    public String id;
    @Expose
    public String message;
    @Expose
    public Date dateSent;
    @Expose
    public ArrayList<ATOError> errorList;
}
