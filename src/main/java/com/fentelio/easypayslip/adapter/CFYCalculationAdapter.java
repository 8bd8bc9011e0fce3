/*
 * Shows each entry of a name-to-number map as an editable ZCalculationLayout row. It fetches the
 * key and value for a position through Utils index helpers and passes both as strings. When a row
 * reports a new value, the map entry for the key at that row's position is overwritten and the
 * change is forwarded to the outer listener. The RecyclerView is sized to its full content and has
 * nested scrolling turned off.
 */
package com.fentelio.easypayslip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.view.ZCalculationLayout;

import java.util.HashMap;
import java.util.Map;

public class CFYCalculationAdapter extends RecyclerView.Adapter<CFYCalculationAdapter.ItemViewHolder> {
    private Map<String, Float> items;
    private ZCalculationLayout.OnValueChangeListener onValueChangeListener;

    /**
     * A null map becomes an empty HashMap; otherwise the caller's map is kept, so row edits
     * written back are visible to the caller.
     */
    public CFYCalculationAdapter(Map<String, Float> items, ZCalculationLayout.OnValueChangeListener action) {
        if (items == null) {
            items = new HashMap<>();
        }
        this.items = items;
        this.onValueChangeListener = action;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cfy_calculation, parent, false);
        setFixedHeight(parent);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Concatenating with "" turns the key and the Float value into strings, so a null value is
        // shown as the text "null".
        holder.onBind(Utils.getMapKeyByIndex(items, position) + "", Utils.getMapValueByIndex(items, position) + "");
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ZCalculationLayout calculationLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            calculationLayout = itemView.findViewById(R.id.item_cfy_calculationLayout);
        }

        void onBind(String name, String value) {
            calculationLayout.setName(name);
            calculationLayout.setValue(value);

            calculationLayout.setOnValueChangeListener(new ZCalculationLayout.OnValueChangeListener() {
                @Override
                public void onValueChange(float value, boolean isUserChanged) {
                    // The key is looked up by the holder's layout position at the moment of the
                    // change, not captured at bind time.
                    String key = Utils.getMapKeyByIndex(items, getLayoutPosition()) + "";
                    items.put(key, value);
                    if (onValueChangeListener != null) {
                        onValueChangeListener.onValueChange(value, isUserChanged);
                    }
                }
            });
        }
    }


    private void setFixedHeight(ViewGroup parent) {
        // With zero or one item, the RecyclerView keeps its own height.
        if (items.size() <= 1) {
            return;
        }

        ViewGroup.LayoutParams params = parent.getLayoutParams();
        // Each new holder resizes the RecyclerView to its whole scroll range plus vertical
        // padding, so every row is laid out at once. The cast assumes the parent is a
        // RecyclerView.
        params.height = ((RecyclerView) parent).computeVerticalScrollRange() + parent.getPaddingTop() + parent.getPaddingBottom();
        parent.setLayoutParams(params);
    }
}
