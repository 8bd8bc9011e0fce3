/*
 * Serializable, Gson-exposed business-number record with a name, entity type, contact and trading
 * names; isValid checks only that the number is non-empty.
 */
package com.fentelio.easypayslip.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ABNInfo implements Serializable {
    @Expose
    public String number = "";
    @Expose
    public String name = "";
    @Expose
    public EntityType entityType = new EntityType();
    @Expose
    public Contact contact = new Contact();
    @Expose
    public String userTradingName = "";
    @Expose
    public String companyName;
    @Expose
    public String tradingName;

    public ABNInfo() {
        companyName = tradingName == null? name : tradingName;
    }

    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either one makes the record invalid.
        if(TextUtils.isEmpty(number))
            return false;

        return true;
    }
}
