/*
 * Holds an employer's subscription record and turns its int codes into enum values and an expiry
 * check. isExpiredSubscription builds on getSubscriptionStatus, and the description comes from an
 * Android string resource.
 */
package com.fentelio.easypayslip.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.ALWAYS)
public class EmployerStripe implements Serializable {

    public enum SubscriptionType {
        Trial,
        iTunes,
        Stripe
    }

    public enum SubscriptionStatus {
        trialing,
        active,
        pastDue,
        unpaid,
        canceled
    }

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("typeSubscription")
    @Expose
    private int typeSubscription;
    @Expose
    public int dayTrial;
    @Expose
    public int daySubscription;
    @Expose
    public String subscriptionID;
    @Expose
    public String planID;
    @Expose
    public String customerID;
    @Expose
    public String datePurchase;
    @Expose
    public int quantityEmployees;

    /**
     * Only status codes 0 (trialing) and 1 (active) count as live; 2, 3 and any other value report
     * expired.
     */
    public boolean isExpiredSubscription(){
        SubscriptionStatus subscriptionStatus = getSubscriptionStatus();
        return subscriptionStatus != SubscriptionStatus.active && subscriptionStatus != SubscriptionStatus.trialing;
    }

    /**
     * Formats the subscription_desc resource with the employee count, for example 12 fills the
     * resource's placeholder with 12.
     */
    public String getSubscriptionTypeDescription(Context context){
        return context.getString(R.string.subscription_desc, quantityEmployees);
    }

    /**
     * Codes 0 to 3 map in order to trialing, active, pastDue and unpaid, and anything else, such
     * as 7 or -1, gives canceled.
     */
    public SubscriptionStatus getSubscriptionStatus(){
        if ( status == 0 ) return SubscriptionStatus.trialing;
        if ( status == 1 ) return SubscriptionStatus.active;
        if ( status == 2 ) return SubscriptionStatus.pastDue;
        if ( status == 3 ) return SubscriptionStatus.unpaid;
        return SubscriptionStatus.canceled;
    }

    /**
     * Derived from status: 0 gives Trial, 1 gives iTunes, and every other value gives Stripe.
     */
    public SubscriptionType getSubscriptionType(){
        if ( status == 0 ) return SubscriptionType.Trial;
        if ( status == 1 ) return SubscriptionType.iTunes;
        return SubscriptionType.Stripe;
    }

}
