/*
 * Contact extended with an address, birth date, image data and a stored name; getFullName
 * refreshes that name from the first and last names when both are present.
 */
package com.fentelio.easypayslip.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeeDetails extends Contact implements Serializable {

    @Expose
    public Address address;
    @Expose
    public Date dob;
    @Expose
    public String imageUrl;
    @JsonIgnore
    @Expose(deserialize = false, serialize = false)
    public boolean finished = false;
    @Expose
    public String name;

    @Expose
    public UserImage imageUpload = new UserImage();

    /**
     * Overwrites name as a side effect: first "A" and last "B" give "A B", while a missing part
     * returns the stored name, which may be null.
     */
    public String getFullName(){
        if(!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            this.name = firstName + " " + lastName;
        }

        return name;
    }
}
