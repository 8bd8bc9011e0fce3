/*
 * Shows payslips grouped under period headings in a RecyclerView. A Payroll with a null id becomes
 * a heading row showing its period. Any other Payroll becomes a payslip row with its name and a
 * pay-period date or date range. Tapping a payslip row passes its position and Payroll to the
 * OnAction listener, and heading rows have no click handling.
 */
package com.fentelio.easypayslip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.util.DateManager;

import java.util.ArrayList;

public class PayslipListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_CATEGORY = 0;
    private final static int TYPE_ITEM = 1;

    /**
     * Headings and payslips share this one list in display order. The list must already hold the
     * heading entries (id null) wherever a heading should appear.
     */
    private ArrayList<Payroll> items;
    public PayslipListAdapter.OnAction listener = null;

    public PayslipListAdapter(ArrayList<Payroll> records) {
        this.items = records;
    }

    public void setItems(ArrayList<Payroll> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null id is the only thing that marks a heading.
        if (items.get(position).id == null)
            return TYPE_CATEGORY;
        else
            return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CATEGORY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payslip_category, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payslip, parent, false);
            return new ItemViewHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if ( holder instanceof ItemViewHolder ) {
            // pos and item are captured by the click lambda below, so a tap reports the values
            // from this bind.
            int pos = holder.getAdapterPosition();
            Payroll item = items.get(pos);

            ItemViewHolder itemHolder = (ItemViewHolder)holder;
            itemHolder.textName.setText(item.namePayroll);

            String dateText = "";
            // The comparison is on formatted text, not raw dates. If start and end format to the
            // same text, one date shows, otherwise "start - end". Two dates that DateManager
            // formats identically therefore collapse to a single date.
            if (DateManager.getDateFormattedForPayslipTab(item.payPeriodStart).equals(
                    DateManager.getDateFormattedForPayslipTab(item.payPeriodEnd))) {
                dateText = DateManager.getDateFormattedForPayslipTab(item.payPeriodStart);
            }
            else {
                dateText = DateManager.getDateFormattedForPayslipTab(item.payPeriodStart) +
                        " - " + DateManager.getDateFormattedForPayslipTab(item.payPeriodEnd);
            }

            itemHolder.textDetail.setText(dateText);
            // The listener is read when the row is tapped, so calling setOnAction after binding
            // still takes effect.
            itemHolder.view.setOnClickListener(v -> {
                if ( listener != null ) {
                    listener.onClick(pos, item);
                }
            });

        } else {

            int pos = holder.getAdapterPosition();
            Payroll item = items.get(pos);

            CategoryViewHolder categoryHolder = (CategoryViewHolder)holder;
            // A heading row shows only the period text of its placeholder Payroll.
            categoryHolder.textTitle.setText(item.period);

        }

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView textName;
        TextView textDetail;

        ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            textName = itemView.findViewById(R.id.textName);
            textDetail = itemView.findViewById(R.id.textDetail);
        }

    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView textTitle;

        CategoryViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.textTitle);
        }

    }

    // LISTENERS
    public interface OnAction {
        public void onClick(int position, Object object);
    }

    /**
     * Only one listener is kept, and null turns off click reporting.
     */
    public void setOnAction(PayslipListAdapter.OnAction listener) {
        this.listener = listener;
    }

}
