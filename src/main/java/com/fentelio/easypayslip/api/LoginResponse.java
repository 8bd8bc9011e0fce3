/*
 * Gson-mapped login reply that adds account status and two-factor details to the onboarding fields
 * inherited from ResponseOnboard.
 */
package com.fentelio.easypayslip.api;

import com.fentelio.easypayslip.model.Login;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse extends ResponseOnboard implements Serializable {

    @SerializedName("accountStatus")
    public int accountStatus;
    @SerializedName("valid2FA")
    public boolean isValid2FA;
    @SerializedName("method2FA")
    public String method2FA;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("employerId")
    public String employerId;

    /**
     * Maps the method string: null gives null, "email" gives email, "text" gives sms, and any
     * other value falls back to app.
     */
    public Login.Method2FA get2faMethod() {
        if (method2FA == null)
            return null;

        if (method2FA.equals("email")) {
            return Login.Method2FA.email;
        } else if (method2FA.equals("text"))
            return Login.Method2FA.sms;
        else
            return Login.Method2FA.app;
    }
}
