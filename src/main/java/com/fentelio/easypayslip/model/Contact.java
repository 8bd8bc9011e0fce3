/*
 * Serializable contact details, exposed to Gson, whose fields all start as empty strings rather
 * than null; EmployeeDetails extends it.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Contact implements Serializable {
    @Expose
    public String firstName = "";
    @Expose
    public String middleName = "";
    @Expose
    public String lastName = "";
    @Expose
    public String phoneNumber = "";
    @Expose
    public String email = "";
    @Expose
    public String fullName = "";
}
