/*
 * Models an employer account whose nested company, contact, login and bucket objects are created
 * up front, so callers can read them without null checks unless JSON sets them to null. The raw
 * int status and the optional subscription drive the derived getters: status maps to a Status
 * value and to which event to send, and the subscription's day counts give the status and type
 * labels. Gson converts the whole object to and from JSON.
 */
package com.fentelio.easypayslip.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
public class Employer extends User implements Serializable {

    public enum Status {
        init, registered, blocked, update;

        /**
         * Maps stored status codes: 1 gives registered, 2 blocked, 3 update, and any other value,
         * including 0 and negatives, falls back to init.
         */
        public static Status valueOfInt(int status){
            switch (status){
                case 1:  return registered;
                case 2:  return blocked;
                case 3:  return update;
                default: return init;
            }
        }

    }

    @Expose
    public Company company = new Company();
    @Expose
    public Contact contact = new Contact();
    @Expose
    public Login login = new Login();
    @Expose
    public Bucket bucket = new Bucket();
    @Expose
    public String companyName;
    @Expose(serialize = false)
    public EmployerFY financialYear;
    @Expose
    public String employerId;
    @Expose
    public String tradingName = "";
    @Expose
    public int status;
    @Expose
    public EmployerStripe subscription;

    public final boolean isOptionalCompany = true;

    /**
     * Passes the fixed type string "EmployerDAO" to the superclass.
     */
    public Employer() {
        super(Employer.getType());
    }

    public static Employer fromJson(String json) {
        return new Gson().fromJson(json, Employer.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public Status getStatus(){
        return Status.valueOfInt(status);
    }

    public boolean isExpiredSubscription(){
        if(subscription != null){
            return subscription.isExpiredSubscription();
        }
        return false;
    }


    public String getSubscriptionTypeDescription(Context context){
        if ( subscription != null )
            return subscription.getSubscriptionTypeDescription(context);
        return "";
    }

    /**
     * A positive daySubscription wins over trial days: daySubscription 0 with dayTrial 5 gives
     * "Trialing", and both at 0 give "Unpaid"; a missing subscription gives null.
     */
    public String getSubStatus(){
        if(subscription == null) return null;
        if(subscription.daySubscription > 0) return "Active";
        if(subscription.dayTrial > 0) return "Trialing";
        return "Unpaid";
    }

    /**
     * Uses the same order as getSubStatus, so only a positive dayTrial with no subscription days
     * yields "Trial"; every other case returns "Stripe".
     */
    public String getSubType(){
        if(subscription == null) return null;
        if(subscription.daySubscription > 0) return "Stripe";
        if(subscription.dayTrial > 0) return "Trial";
        return "Stripe";
    }

    /**
     * Checks the raw value, so a code such as 4 maps to init in getStatus but does not trigger
     * this event.
     */
    public boolean isSendCompleteRegisterEvent() { return status == 0; }

    public boolean isSendUpdateProfileEvent() { return status == 1; }

    /**
     * Relies on login being non-null; a missing device short-circuits to false before isValid2FA
     * is read.
     */
    public boolean is2FAEnabledAndValidated(){
        return login.enable2FA && login.device != null && login.device.isValid2FA;
    }

    public boolean isAllowGoToSTPScreen(){
        return is2FAEnabledAndValidated();
    }

    public static String getType() {
        return "EmployerDAO";
    }

    public boolean isValidCompany(){
        return true;
    }

}
