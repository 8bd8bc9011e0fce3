/*
 * Single prompt flag; Jackson ignores unknown properties and omits nulls, and Gson reads the field
 * through @Expose.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppRating implements Serializable
{
    @Expose
    public boolean shouldPrompt;
}
