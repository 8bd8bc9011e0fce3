/*
 * Models an STP report that also serves as a list row: data reports carry payroll fields, and
 * header rows carry only a title, a status and a null id. getFilteredReportList sorts reports into
 * groups by status and puts a header row, built from the group's first report, in front of each
 * non-empty group. It then returns either the to-be-lodged and invalid groups or the pending and
 * complete groups. Status is stored as the enum ordinal, and getStatus maps it back.
 */
package com.fentelio.easypayslip.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.DateManager;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class STPReport implements Serializable {
    @Expose
    public String id;
    @Expose
    public String authorizedName;
    /**
     * headerTitle and isHeaderType are marked to be skipped by Gson's Expose filtering and by
     * Jackson, so they exist only in memory for list display.
     */
    @Expose(deserialize = false, serialize = false)
    @JsonIgnore
    public final String headerTitle;
    @Expose(deserialize = false, serialize = false)
    @JsonIgnore
    public final boolean isHeaderType;
    @Expose
    public ArrayList<String> payrolls;
    @Expose
    public Date payPeriodStart;
    @Expose
    public Date payPeriodEnd;
    @Expose
    public Date paymentDate;
    @Expose
    public Date createdDate;
    @Expose
    public Date updateDate;
    /**
     * Holds a Status ordinal, so 0 is Pending, 1 Complete, 2 Invalid and 3 ToBeLodged.
     */
    @Expose
    public int status;
    @Expose
    public boolean isFinal;
    @Expose
    public String urlResume;
    @Expose
    public ATO ato;
    @Expose
    public String period;
    /**
     * Ordinals are stored in status and matched by number in getStatus, so the constants must keep
     * this order.
     */
    public enum Status{
        Pending,
        Complete,
        Invalid,
        ToBeLodged
    }

    /**
     * Builds a header row for the given status, with a null id. Invalid and ToBeLodged titles get
     * the STP suffix appended, and any row with a non-null title counts as a header.
     */
    public STPReport(Context context, Status status) {
        this.id = null;
        this.status = status.ordinal();
        String headerStpSuffix = context.getString(R.string.header_stp_suffix);
        if (status == Status.Pending) {
            headerTitle = context.getString(R.string.pending_ato_response);
        } else if (status == Status.Complete) {
            headerTitle = context.getString(R.string.completed);
        } else if (status == Status.Invalid) {
            headerTitle = context.getString(R.string.action_required) + headerStpSuffix;
        } else if (status == Status.ToBeLodged) {
            headerTitle = context.getString(R.string.header_to_be_lodged) + headerStpSuffix;
        }else{
            headerTitle = null;
        }
        isHeaderType = headerTitle != null;
    }

    /**
     * Builds a header row with any title; status stays 0, so getStatus returns Pending. A null
     * title gives a non-header row with a null id.
     */
    public STPReport(String headerTitle) {
        this.id = null;
        this.headerTitle = headerTitle;
        isHeaderType = headerTitle != null;
    }

    /**
     * Builds a data report with a fresh random UUID as its id; it is never a header.
     */
    public STPReport(){
        this.id = UUID.randomUUID().toString();
        this.headerTitle = null;
        isHeaderType = false;
    }



    /**
     * Only the status of report is used, so the header's title and color match that report's
     * group.
     */
    public static STPReport getHeaderReport(Context context, STPReport report){
        return new STPReport(context, report.getStatus());
    }

    /**
     * Formats both period dates with DateManager and joins them as "start - end".
     */
    public String getPaymentRange(){
        String dateFrom = DateManager.getDateFormattedForSTPTab(payPeriodStart);
        String dateTo = DateManager.getDateFormattedForSTPTab(payPeriodEnd);

        StringBuilder paymentRange = new StringBuilder();
        paymentRange.append(dateFrom);
        paymentRange.append(" - ");
        paymentRange.append(dateTo);
        return paymentRange.toString();
    }

    /**
     * Grouping uses the exact is*Status checks, so a report whose status lies outside 0 to 3
     * matches none of them and is dropped. For example, with Complete A, Pending B and Invalid C
     * and showLodgeLists false, the result is [Pending header, B, Complete header, A]; with
     * showLodgeLists true, it is [Invalid header, C].
     */
    public static ArrayList<STPReport> getFilteredReportList(Context context, ArrayList<STPReport> list, boolean showLodgeLists) {
        ArrayList<STPReport> listFiltered = new ArrayList<>();
        ArrayList<STPReport> listPending = new ArrayList<>();
        ArrayList<STPReport> listComplete = new ArrayList<>();
        ArrayList<STPReport> listInvalid = new ArrayList<>();
        ArrayList<STPReport> listToBeLodged = new ArrayList<>();
        for (STPReport stpReport : list) {
            if (stpReport.isPendingStatus())
                listPending.add(stpReport);
            else if (stpReport.isCompleteStatus())
                listComplete.add(stpReport);
            else if (stpReport.isInvalidStatus())
                listInvalid.add(stpReport);
            else if(stpReport.isToBeLodgedStatus())
                listToBeLodged.add(stpReport);
        }
        // Each non-empty group starts with a header entry
        if (listPending.size() > 0)
            listPending.add(0, STPReport.getHeaderReport(context, listPending.get(0)));

        if (listComplete.size() > 0)
            listComplete.add(0, STPReport.getHeaderReport(context, listComplete.get(0)));

        if (listInvalid.size() > 0)
            listInvalid.add(0, STPReport.getHeaderReport(context, listInvalid.get(0)));
        if (listToBeLodged.size() > 0)
            listToBeLodged.add(0, STPReport.getHeaderReport(context, listToBeLodged.get(0)));

        // The lodge view shows ToBeLodged before Invalid; the other view shows Pending before
        // Complete, and groups left out of the chosen view are discarded.
        if(showLodgeLists){
            listFiltered.addAll(listToBeLodged);
            listFiltered.addAll(listInvalid);
        }else {
            listFiltered.addAll(listPending);
            listFiltered.addAll(listComplete);
        }
        return listFiltered;
    }

    public boolean isPendingStatus(){
        return status == Status.Pending.ordinal();
    }

    public boolean isCompleteStatus(){
        return status == Status.Complete.ordinal();
    }

    public boolean isInvalidStatus(){
        return status == Status.Invalid.ordinal();
    }

    public boolean isToBeLodgedStatus(){return status == Status.ToBeLodged.ordinal();}

    public int getHeaderColor(Context context){
        switch (getStatus()){
            case Pending:
                return ContextCompat.getColor(context, R.color.color_orange);
            case Complete:
                return ContextCompat.getColor(context, R.color.color_green);
            case Invalid:
                return ContextCompat.getColor(context, R.color.colorPrimary);
            case ToBeLodged:
                return ContextCompat.getColor(context, R.color.color_header_to_bo_lodge);
        }
        return ContextCompat.getColor(context, R.color.color_header_to_bo_lodge);
    }

    /**
     * Any value outside 0 to 3 maps to Pending, even though isPendingStatus is false for that
     * value.
     */
    public Status getStatus(){
        switch (status){
            case 0:
                return Status.Pending;
            case 1:
                return Status.Complete;
            case 2:
                return Status.Invalid;
            case 3:
                return Status.ToBeLodged;
            default:
                return Status.Pending;
        }
    }
}
