/*
 * Shows a list of ATOError entries as bullet lines. Each line is its error number's description
 * inserted into the symbol_bullet_text string resource. Every position reports TYPE_ITEM, so each
 * row is bound through ItemViewHolder.
 */
package com.fentelio.easypayslip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.ATOError;

import java.util.ArrayList;

public class STPErrorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_CATEGORY = 0;
    private final static int TYPE_ITEM = 1;

    /**
     * Held by reference and replaced wholesale by setItems, which redraws every row.
     */
    private ArrayList<ATOError> items;
    /**
     * Captured from the parent in onCreateViewHolder and used in onBindViewHolder to format text.
     * A holder is always created before it is bound, so this is set by the time it is read.
     */
    private Context context;
    private boolean firstCategory = false;

    public STPErrorListAdapter(ArrayList<ATOError> errorNumbers) {
        this.items = errorNumbers;
    }

    public void setItems(ArrayList<ATOError> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a plain item, whatever the entry holds.
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        if (viewType == TYPE_CATEGORY) {
            // Both view types inflate item_simple_text, and both holders read the same textDetail
            // view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Every entry needs a non-null errorNumber. Its description fills the format argument
            // of the bullet string resource.
            ATOError item = items.get(position);
            ((ItemViewHolder) holder).textDetail.setText(context.getString(R.string.symbol_bullet_text, item.errorNumber.description));
        } else if (holder instanceof CategoryViewHolder) {
            ATOError item = items.get(position);

            CategoryViewHolder categoryHolder = ((CategoryViewHolder) holder);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textDetail;

        ItemViewHolder(View itemView) {
            super(itemView);

            textDetail = itemView.findViewById(R.id.textDetail);
        }
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView textDetail;

        CategoryViewHolder(View itemView) {
            super(itemView);

            textDetail = itemView.findViewById(R.id.textDetail);
        }
    }

}
