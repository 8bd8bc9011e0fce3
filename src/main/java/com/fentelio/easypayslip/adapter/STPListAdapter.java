/*
 * Lists STP reports grouped under status headers. Entries with isHeaderType set become header rows
 * with a title, a coloured dot from getHeaderColor, and an optional separator. Other entries
 * become report rows showing the start, end, payment and ATO sent dates, and a tap hands the
 * STPReport to the OnItemClick listener. The separator depends on the shared firstCategory flag,
 * so header appearance depends on the order in which headers are bound, not only on the list.
 */
package com.fentelio.easypayslip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.STPReport;
import com.fentelio.easypayslip.util.DateManager;

import java.util.ArrayList;

public class STPListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_CATEGORY = 0;
    private final static int TYPE_ITEM = 1;

    private ArrayList<STPReport> items;
    private String active = "";
    private String inactive = "";
    /**
     * Set once an Invalid header is bound and reset by setItems. A Pending header
     * shows its separator only if an Invalid header was bound earlier.
     */
    private boolean firstCategory = false;

    public STPListAdapter(ArrayList<STPReport> records) {
        this.items = records;
    }

    public void setItems(ArrayList<STPReport> items) {
        this.items = items;
        // The reset means a Pending header in the new list shows its separator only if an Invalid
        // header from the new list is bound first.
        firstCategory = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // isHeaderType alone decides the row type. Header entries are STPReport objects that carry
        // a title and a status.
        if (items.get(position).isHeaderType)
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stp_category, parent, false);
            return new STPListAdapter.CategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stp_list, parent, false);
            return new STPListAdapter.ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            STPReport item = items.get(position);

            ItemViewHolder itemHolder = ((ItemViewHolder) holder);
            itemHolder.textStartDate.setText(DateManager.getDateFormattedForSTPTab(item.payPeriodStart));
            itemHolder.textEndDate.setText(DateManager.getDateFormattedForSTPTab(item.payPeriodEnd));
            itemHolder.textPaymentDate.setText(DateManager.getDateFormattedForSTPTab(item.paymentDate));

            //setting response date
            itemHolder.textSTPLodged.setText(DateManager.getDateFormattedForSTPTab(item.ato.dateSent));

            // A final report replaces the payment date with its period followed by " Final", so a
            // period value X shows as "X Final".
            if (item.isFinal) {
                itemHolder.textPaymentDate.setText(item.period + " Final");
            }

            // The listener is read when the row is tapped, so setOnItemClick can be called after
            // binding.
            itemHolder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(item);
                }
            });

        } else if (holder instanceof CategoryViewHolder) {
            STPReport item = items.get(position);
            CategoryViewHolder categoryHolder = ((CategoryViewHolder) holder);
            categoryHolder.textTitle.setText(item.headerTitle);
            categoryHolder.iconPoint.setTextColor(item.getHeaderColor(holder.itemView.getContext()));

            // Once set, the flag stays true until setItems, even after the Invalid header scrolls
            // away. Holders bind as they come on screen, so a Pending header bound before any
            // Invalid header hides its separator until it is bound again.
            if (item.getStatus() == STPReport.Status.Invalid) {
                firstCategory = true;
            }

            // Only Pending headers may show the separator; other headers hide it.
            if (item.getStatus() == STPReport.Status.Pending) {
                // For [Invalid header, report, Pending header], the Invalid header binds first,
                // the flag becomes true, and the Pending separator is shown. A list with only a
                // Pending header leaves the flag false, so the separator stays GONE.
                categoryHolder.separator.setVisibility(firstCategory ? View.VISIBLE : View.GONE);
            } else {
                // The separator is hidden explicitly because a recycled header holder may still
                // carry VISIBLE from a Pending header.
                categoryHolder.separator.setVisibility(View.GONE);
            }
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textStartDate;
        TextView textEndDate;
        TextView textPaymentDate;
        TextView textSTPLodged;
        View arrow;

        ItemViewHolder(View itemView) {
            super(itemView);
            textStartDate = itemView.findViewById(R.id.textStartDate);
            textEndDate = itemView.findViewById(R.id.textEndDate);
            textPaymentDate = itemView.findViewById(R.id.textPaymentDate);
            textSTPLodged = itemView.findViewById(R.id.textSTPLodged);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;
        TextView iconPoint;
        View separator;

        CategoryViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.textTitle);
            iconPoint = itemView.findViewById(R.id.iconPoint);
            separator = itemView.findViewById(R.id.separator);
        }

    }

    //Interface
    public interface OnItemClick {
        public void OnItemClick(STPReport item);
    }

    //Listener
    private OnItemClick onItemClickListener;


    /**
     * Only one listener is kept, so a later call replaces it. With null, report rows ignore taps.
     */
    public void setOnItemClick(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
