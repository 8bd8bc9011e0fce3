/*
 * A code and description pair whose fields are both exposed to Gson.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class EntityType implements Serializable {
    @Expose
    public String code;
    @Expose
    public String description;
}
