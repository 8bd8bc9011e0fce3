/*
 * Holds an employer's payslip email settings, with both send flags switched on by default.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
public class Notification implements Serializable{

    @Expose
    public String employerId;
    @Expose
    public String emailEmployer;
    @Expose
    public String emailEmployee;
    @Expose
    public Boolean sendEmployer = true;
    /**
     * Field initialisers run in declaration order, so this copies the already set true and does
     * not track later changes to sendEmployer.
     */
    @Expose
    public Boolean sendEmployee = sendEmployer;

}
