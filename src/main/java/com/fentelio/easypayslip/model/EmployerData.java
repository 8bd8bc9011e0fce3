/*
 * Wraps an Employer for transport, tagged with the type string "EmployerDataDAO" passed up to
 * ObjectDAO. Gson builds and prints it from JSON in which the employer sits under the key
 * "employerDTO".
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
public class EmployerData extends ObjectDAO implements Serializable {

    /**
     * Jackson skips this field entirely, while Gson maps it under the name "employerDTO" instead
     * of "employer".
     */
    @JsonIgnore
    @Expose
    @SerializedName("employerDTO")
    public Employer employer;

    public EmployerData() {
        super(EmployerData.getType());
    }

    public static EmployerData fromJson(String json) {
        return new Gson().fromJson(json, EmployerData.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static String getType() {
        return "EmployerDataDAO";
    }

}
