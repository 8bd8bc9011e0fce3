/*
 * Gson-mapped onboarding reply carrying the session token, account type and employer.
 */
package com.fentelio.easypayslip.api;

import com.fentelio.easypayslip.model.Employer;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseOnboard implements Serializable {
    @SerializedName("sessionToken")
    public String sessionToken;
    @SerializedName("accountType")
    public String accountType;
    @SerializedName("employer")
    public Employer employer;

    /**
     * Exact, case-sensitive match, so a null or differently cased type is not an accountant.
     */
    public boolean isAccountant() {
        return (accountType != null && accountType.equals("accountant"));
    }
}
