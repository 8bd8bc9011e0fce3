/*
 * Form data for a quick setup, with validity checks that call FormValidation. Phone is optional,
 * so null or empty counts as valid and only a number that is given is checked.
 */
package com.fentelio.easypayslip.model;

import com.fentelio.easypayslip.util.FormValidation;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class QuickSetup implements Serializable {

    @Expose
    public String email;

    @Expose
    public String password;

    @Expose
    public String fullName;

    @Expose
    public String businessName;

    @Expose
    public String phone;

    public boolean isValidBusinessName() {
        return FormValidation.isBusinessNameValid(businessName);
    }

    public boolean isValidEmail() {
        return FormValidation.isEmailValid(email);
    }

    public boolean isValidPassword() {
        return FormValidation.isPasswordValid(password);
    }

    public boolean isValidPhone() {
        return phone == null
                || phone.length() == 0
                || FormValidation.isPhoneValid(phone);
    }
}
