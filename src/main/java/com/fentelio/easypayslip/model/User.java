/*
 * Holds a user's name, contact, address and abn fields, plus an optional logo as a nested
 * UserImage. The id is handed to the ObjectDAO superclass through a package-private constructor,
 * so only code in this package can build one directly. Jackson ignores unknown properties and
 * leaves out null fields.
 */
package com.fentelio.easypayslip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User extends ObjectDAO implements Serializable {
    @Expose
    public String name;
    @Expose
    public String state;
    @Expose
    public String abn;
    @Expose
    public String address;
    @Expose
    public String phoneNumber;
    @Expose
    public String firstName;
    @Expose
    public String lastName;
    @Expose
    public String middleName;
    @Expose
    public String email;
    @Expose
    public UserImage imageLogo;
    @Expose
    public String postCode;
    @Expose
    public String suburb;

    User(String id) {
        super(id);
    }
}
