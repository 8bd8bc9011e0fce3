/*
 * Shows one kind of payroll add-on record (additional pay, overtime, per-quantity work, allowances
 * or deductions) in a RecyclerView, with every row using the same swipeable layout. The kind is
 * fixed by the Content value given to the constructor. getItemViewType returns its ordinal for
 * every position, and onCreateViewHolder maps that ordinal to a holder subclass. onBindViewHolder
 * then calls that holder's onBind, which casts the item at its position to the matching model
 * class and fills up to four text columns. Tapping a row reports onEdit and tapping the swiped-out
 * delete button reports onDelete, both through the single OnAction listener with the position and
 * the raw item.
 */
package com.fentelio.easypayslip.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.fragment.PayrollDetailAddFragment;
import com.fentelio.easypayslip.model.PayrollAdditional;
import com.fentelio.easypayslip.model.PayrollAllowances;
import com.fentelio.easypayslip.model.PayrollDeduction;
import com.fentelio.easypayslip.model.PayrollOvertime;
import com.fentelio.easypayslip.model.PayrollPerQuantity;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.view.ZSwipeLayout;

import java.util.ArrayList;

public class PayrollAddListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * The element type is unchecked. Each holder casts items to the model class that matches
     * content, so the list may hold only that class, or binding throws ClassCastException.
     */
    private ArrayList<?> items;
    /**
     * Decides the view type of every row. ALLOWANCES and ALLOWANCES_NT both map to the allowance
     * holder.
     */
    private PayrollDetailAddFragment.Content content;

    public PayrollAddListAdapter(ArrayList<?> items, PayrollDetailAddFragment.Content content) {
        this.items = items;
        this.content = content;
    }

    /**
     * Keeps the caller's list reference and redraws all rows. The new list has to hold the same
     * model class that content implies.
     */
    public void setItems(ArrayList<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }



    //listener
    public PayrollAddListAdapter.OnAction listener = null;
    /**
     * Only one listener is kept, so a later call replaces the earlier one. With null, rows ignore
     * edit and delete taps.
     */
    public void setOnAction(PayrollAddListAdapter.OnAction listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so all holders created by one adapter are the same
        // class.
        return content.ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All kinds inflate one layout, and each holder hides the columns it does not fill.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payroll_add_record, parent, false);

        if ( viewType == PayrollDetailAddFragment.Content.ADDITIONAL.ordinal() ) {
            return new AdditionalItemViewHolder(view);
        } else if ( viewType == PayrollDetailAddFragment.Content.OVERTIME.ordinal() ) {
            return new OvertimeItemViewHolder(view);
        } else if ( viewType == PayrollDetailAddFragment.Content.PER_JOB_UNIT.ordinal() ) {
            return new PerJobItemViewHolder(view);
        } else if ( viewType == PayrollDetailAddFragment.Content.ALLOWANCES.ordinal() || viewType == PayrollDetailAddFragment.Content.ALLOWANCES_NT.ordinal() ) {
            return new AllowanceItemViewHolder(view);
        } else if ( viewType == PayrollDetailAddFragment.Content.DEDUCTION.ordinal() ) {
            return new DeductionItemViewHolder(view);
        } else {
            // Any Content value not matched above falls back to the per-quantity holder, which
            // casts items to PayrollPerQuantity.
            return new PerJobItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        // The holder classes are siblings, so at most one branch matches. Each onBind reads its
        // item by the holder's own position instead of pos.
        if ( holder instanceof AdditionalItemViewHolder ) {
            ((AdditionalItemViewHolder)holder).onBind();
        } else if ( holder instanceof PerJobItemViewHolder ) {
            ((PerJobItemViewHolder)holder).onBind();
        } else if ( holder instanceof OvertimeItemViewHolder ) {
            ((OvertimeItemViewHolder)holder).onBind();
        } else if ( holder instanceof AllowanceItemViewHolder ) {
            ((AllowanceItemViewHolder)holder).onBind();
        } else if ( holder instanceof DeductionItemViewHolder ) {
            ((DeductionItemViewHolder)holder).onBind();
        }

        ((ZSwipeLayout)holder.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( listener != null ) {
                    // pos is the value captured when this row was last bound, and the item is
                    // looked up in the current list at that index.
                    listener.onEdit(pos, items.get(pos));
                }
            }
        });

    }

    /**
     * The root view of item_payroll_add_record must be a SwipeLayout, since it is cast here and to
     * ZSwipeLayout when binding. onBind is called first by every subclass so the swipe and delete
     * wiring is set on each bind.
     */
    private class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView itemTextValue1;
        TextView itemTextValue2;
        TextView itemTextValue3;
        TextView itemTextValue4;

        SwipeLayout swipeLayout;
        View button_delete;

        BaseViewHolder(View itemView) {
            super(itemView);

            swipeLayout = (SwipeLayout)itemView;
            itemTextValue1 = itemView.findViewById(R.id.itemTextValue1);
            itemTextValue2 = itemView.findViewById(R.id.itemTextValue2);
            itemTextValue3 = itemView.findViewById(R.id.itemTextValue3);
            itemTextValue4 = itemView.findViewById(R.id.itemTextValue4);
            button_delete = itemView.findViewById(R.id.button_delete);

        }

        void onBind() {

            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // Attaches the delete button to the right edge, so a swipe pulls it out from that side
            // (PullOut mode).
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, button_delete); /// add drag view

            button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if ( listener != null ) {
                        // The position is read when the button is tapped, not when the row was
                        // bound.
                        int pos = getPosition();
                        listener.onDelete(pos, items.get(pos));
                    }
                }
            });

        }

    }

    private class AdditionalItemViewHolder extends PayrollAddListAdapter.BaseViewHolder {

        AdditionalItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills, in order, the label, the hours, the rate with four decimals and the total amount.
         */
        void onBind() {
            super.onBind();

            int position = getPosition();
            PayrollAdditional item = (PayrollAdditional) items.get(position);

            String sDescription = "";
            // TextUtils.isEmpty treats null and "" alike, so an item with a null description and
            // name "Bonus" shows "Bonus".
            if (!TextUtils.isEmpty(item.description))
                sDescription = item.description;
            else
                sDescription = item.name;

            itemTextValue1.setText(sDescription);
            itemTextValue2.setText(item.hours);
            itemTextValue3.setText(Utils.formatMoneyFourDecimal(item.rate));
            itemTextValue4.setText(Utils.formatMoney(item.totalAmount));
        }

    }

    private class OvertimeItemViewHolder extends PayrollAddListAdapter.BaseViewHolder {

        OvertimeItemViewHolder(View itemView) {
            super(itemView);
        }

        void onBind() {
            super.onBind();
            // Overtime fills only three columns. Every row in this adapter uses the same holder
            // class, so a recycled view never needs the fourth column shown again.
            itemTextValue4.setVisibility(View.GONE);

            int position = getPosition();
            PayrollOvertime item = (PayrollOvertime)items.get(position);

            itemTextValue1.setText(item.getRate());
            itemTextValue2.setText(item.overtimeTotal);
            itemTextValue3.setText(Utils.formatMoney(item.overtimeTotalAmount));
        }

    }

    private class PerJobItemViewHolder extends PayrollAddListAdapter.BaseViewHolder {

        PerJobItemViewHolder(View itemView) {
            super(itemView);
        }

        void onBind() {
            super.onBind();

            int position = getPosition();
            PayrollPerQuantity item = (PayrollPerQuantity)items.get(position);

            // A null total is shown as formatMoney("0") instead of being passed through as null.
            String sTotalAmount = "0";
            if (item.totalAmount!=null) {
                sTotalAmount = item.totalAmount;
            }

            if ( TextUtils.isEmpty(item.name) ) {
                // When the name is empty, the item computes it from the context before the
                // fallback below reads item.name.
                item.computeNameById(itemView.getContext());
            }

            String sDescription = "";
            if (!TextUtils.isEmpty(item.description))
                sDescription = item.description;
            else
                sDescription = item.name;

            itemTextValue1.setText(sDescription);
            // Concatenating with "" turns quantity and rate into text whatever their type. A null
            // value becomes the text "null".
            itemTextValue2.setText(item.quantity+"");
            itemTextValue3.setText(Utils.formatMoneyTwoDecimal(item.rate+""));

            itemTextValue4.setText(Utils.formatMoney(sTotalAmount));

        }

    }

    private class AllowanceItemViewHolder extends PayrollAddListAdapter.BaseViewHolder {

        AllowanceItemViewHolder(View itemView) {
            super(itemView);
        }

        void onBind() {
            super.onBind();

            int position = getPosition();
            PayrollAllowances allowance = (PayrollAllowances)items.get(position);
            // A null or empty manualValue falls back to value. For example, manualValue "" and
            // value "Tools" shows "Tools".
            String sValue = TextUtils.isEmpty(allowance.manualValue) ? allowance.value : allowance.manualValue;

            itemTextValue1.setText(sValue);
            itemTextValue2.setText(allowance.qty);
            itemTextValue3.setText(Utils.formatMoney(allowance.amount));
            itemTextValue4.setText(Utils.formatMoney(allowance.totalAmount));
        }

    }

    private class DeductionItemViewHolder extends PayrollAddListAdapter.BaseViewHolder {

        DeductionItemViewHolder(View itemView) {
            super(itemView);
        }

        void onBind() {
            super.onBind();

            // Deductions show only a label and the total formatted with two decimals.
            itemTextValue3.setVisibility(View.GONE);
            itemTextValue4.setVisibility(View.GONE);

            int position = getPosition();
            PayrollDeduction item = (PayrollDeduction)items.get(position);

            // type is the label when the description is null or empty.
            itemTextValue1.setText( TextUtils.isEmpty(item.description) ? item.type : item.description );
            itemTextValue2.setText( Utils.formatMoneyTwoDecimal(item.total+"") );
        }

    }

    /**
     * Both callbacks receive the untyped item, which the receiver must cast according to the
     * adapter's content.
     */
    public interface OnAction {
        public void onEdit(int position, Object object);
        public void onDelete(int position, Object object);
    }

}
