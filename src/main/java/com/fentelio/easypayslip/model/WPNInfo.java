/*
 * Holds a number and a name, both starting empty; isValid needs a non-null, non-empty number, and
 * name lacks Expose.
 */
package com.fentelio.easypayslip.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class WPNInfo implements Serializable {
    @Expose
    public String number = "";
    public String name = "";

    public boolean isValid() {
        return !TextUtils.isEmpty(number);
    }
}
