/*
 * Serializable company profile whose nested parts all start as fresh empty objects; it counts as
 * valid when either its ABN or its WPN record is valid.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Company implements Serializable {
    @Expose
    public String logo = "";
    @Expose
    public ABNInfo abn = new ABNInfo();
    @Expose
    public WPNInfo wpn = new WPNInfo();
    @Expose
    public Address address = new Address();
    @Expose
    public Contact authorizedPerson = new Contact();
    @Expose
    public UserImage imageUpload = new UserImage();
    /**
     * Computed once at construction and depends on authorizedPerson being declared above it; with
     * the default empty contact it becomes a single space.
     */
    @Expose
    public String nameAuthorizedPerson = getNameAuthorizedPerson();

    /**
     * The middle name is included only when non-null and non-empty: first, middle and last give
     * "first middle last", and no middle gives "first last".
     */
    public String getNameAuthorizedPerson() {

        String result;

        if(authorizedPerson.middleName != null && !authorizedPerson.middleName.isEmpty())
            result = authorizedPerson.middleName + " " + authorizedPerson.lastName;
        else
            result = authorizedPerson.lastName;

        result = authorizedPerson.firstName + " " + result;

        return result;
    }

    public boolean isValid() {
        if(abn == null || !abn.isValid()) {
            if(wpn == null || !wpn.isValid())
                return false;
        }

        return true;
    }
}
