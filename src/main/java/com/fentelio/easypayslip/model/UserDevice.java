/*
 * Describes the current device for a session. The constructor takes id from onGetDeviceId, which
 * reads the application instance's device id, and takes deviceInfo from the Build model, while
 * platform defaults to Android. The no-argument constructor passes a null session token.
 */
package com.fentelio.easypayslip.model;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.Application;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserDevice implements Serializable {
    @Expose
    public boolean isValid2FA;
    @Expose
    public String lastLoginDate;
    @Expose
    public String deviceId;
    @Expose
    public String platform = "Android";
    @Expose
    public String id;
    @Expose
    public String deviceInfo;
    @Expose
    public String sessionToken;
    @Expose
    public String userId;


    public UserDevice(String sessionToken) {
        this.id = onGetDeviceId();
        this.deviceInfo = Build.MODEL;
        this.sessionToken = sessionToken;
    }

    public UserDevice() {
        this(null);
    }

    /**
     * Runs during construction, so a subclass override executes before that subclass's own fields
     * are initialized.
     */
    protected String onGetDeviceId() {
        return Application.instance.getDeviceId_2();
    }
}
