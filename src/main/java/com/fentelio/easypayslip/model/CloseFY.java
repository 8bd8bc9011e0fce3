/*
 * Serializable year entry read from the "name" JSON key, plus a selection flag.
 */
package com.fentelio.easypayslip.model;

import com.fentelio.easypayslip.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloseFY implements Serializable {

    @SerializedName("name")
    public String name;

    public boolean isSelected;

    public String getFullName() {
        return name + " Final STP File";
    }

    /**
     * Removes every "FY" from name and parses the rest with Utils.parseInt; a null result gives 0,
     * so "FY2021" leaves "2021" to parse.
     */
    public int getYear() {
        Integer year = Utils.parseInt(name.replace("FY", ""));
        return year != null? year : 0;
    }
}
