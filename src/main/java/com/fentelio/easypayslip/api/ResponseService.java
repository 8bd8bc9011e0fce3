/*
 * Generic reply envelope with a list or a single item; both message fields default to empty
 * strings, not null.
 */
package com.fentelio.easypayslip.api;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ResponseService<T> {

    @Expose
    public ArrayList<T> list;

    @Expose
    public T item;

    @Expose
    public String messageCode = "";

    @Expose
    public String message = "";

}
