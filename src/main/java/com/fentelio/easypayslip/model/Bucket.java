/*
 * Gson-exposed, serializable pair of a name and a password string.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Bucket implements Serializable {

    @Expose
    public String name;
    @Expose
    public String password;
}
