/*
 * Holds the 2FA setup data exchanged with Gson, including the secret, a numeric code, QR image
 * data and a manual key.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MFA implements Serializable {
    @Expose
    public String id;
    @Expose
    public String secret;
    @Expose
    public int code;
    @Expose
    public String qrCodeImage;
    @Expose
    public String manualSetupKey;
}
