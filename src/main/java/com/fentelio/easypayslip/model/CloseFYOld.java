/*
 * Serializable holder of an Employer plus the authorizing person's first and last names, kept
 * under their underscored field names for JSON.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CloseFYOld implements Serializable {

    @Expose
    public Employer employer;
    @Expose
    public String authorize_FirstName;
    @Expose
    public String authorize_LastName;
}
