/*
 * Serializable year response: a lodged flag, a report URL and the employee list under the
 * "employees" key; Jackson skips unknown properties and leaves out null fields.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CloseFYInfo implements Serializable {

    @SerializedName("hasLodged")
    public boolean hasLodged;
    @SerializedName("reportURL")
    public String reportURL;
    @SerializedName("employees")
    public List<CloseFYEmployee> closeFYEmployeeList;

}
