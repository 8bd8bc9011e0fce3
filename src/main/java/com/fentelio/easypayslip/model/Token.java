/*
 * Holds three token strings for JSON exchange; Jackson ignores unknown properties when reading and
 * leaves null fields out when writing.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Token implements Serializable {
    @Expose
    public String token;
    @Expose
    public String tokenUnify;
    @Expose
    public String sessionToken;
}
