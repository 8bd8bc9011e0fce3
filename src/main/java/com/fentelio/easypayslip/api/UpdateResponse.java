/*
 * Version-check reply saying whether an update is forced or only recommended, with a message to
 * show.
 */
package com.fentelio.easypayslip.api;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateResponse implements Serializable {

    @Expose
    public String message;

    @Expose
    public boolean forceUpdate;

    @Expose
    public boolean recommendUpdate;
}
