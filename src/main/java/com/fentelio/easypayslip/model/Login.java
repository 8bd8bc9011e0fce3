/*
 * Holds an employer's login credentials and 2FA settings, including a TOTP object created up
 * front, and turns the stored 2FA method text into an enum.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Login implements Serializable {

    public enum Method2FA {
        app,
        email,
        sms
    }

    @Expose
    public String email;
    @Expose
    public String password;
    @Expose
    public String tokenForgot;
    @Expose
    public String secret;
    @Expose
    public MFA topt = new MFA();
    @Expose
    public boolean enable2FA;
    @Expose
    public UserDevice device;
    @Expose
    private String method2FA;

    /**
     * null stays null, "email" gives email, "text" gives sms, and any other text, "sms" included,
     * gives app.
     */
    public Method2FA get2faMethod() {
        return method2FA == null ? null : method2FA.equals("email") ? Method2FA.email : method2FA.equals("text") ? Method2FA.sms : Method2FA.app;
    }
}
