/*
 * Pairs a UserImage with an id.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.UUID;

public class EmployeeImage implements Serializable {

    @Expose
    public String id;
    @Expose
    public UserImage image;

    /**
     * Each new instance gets a fresh random UUID string as its id.
     */
    public EmployeeImage() {
        id = UUID.randomUUID().toString();
    }
}
