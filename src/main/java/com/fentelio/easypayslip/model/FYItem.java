/*
 * Represents one FY choice parsed by Gson, with its name, date range and flags, and derives a year
 * number and a display range from it.
 */
package com.fentelio.easypayslip.model;

import com.fentelio.easypayslip.util.DateManager;
import com.fentelio.easypayslip.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class FYItem implements Serializable {

	@SerializedName("name")
	public String name;

	@SerializedName("dateFrom")
	public Date dateFrom;

	@SerializedName("dateTo")
	public Date dateTo;

	@SerializedName("available")
	public boolean isAvailable;

	@SerializedName("active")
	public boolean isActive;

	public boolean isSelected;

	/**
	 * Strips "FY" and parses the rest, so "FY2021" gives 2021 and a non-numeric remainder gives 0;
	 * name must not be null.
	 */
	public int getYear(){
		Integer year = Utils.parseInt(name.replace("FY", ""));
		return year != null ? year : 0;
	}

	/**
	 * Available entries show both dates joined by " - "; unavailable ones show "Not Available"
	 * without touching the dates.
	 */
	public String getFinancialYear(){
		return isAvailable ? DateManager.getDateFormattedForFYList(dateFrom) + " - " + DateManager.getDateFormattedForFYList(dateTo) : "Not Available";
	}

}
