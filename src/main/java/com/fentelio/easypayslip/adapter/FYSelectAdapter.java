/*
 * A single-choice list of financial years, each row showing a name, dates and a check button. The
 * constructor clears all selections, then selects the active year and remembers its name. A tap on
 * an unselected row clears the rest, selects that row and redraws the list. It then tells
 * OnItemChecked whether the choice differs from the remembered active year.
 */
package com.fentelio.easypayslip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.databinding.ItemFySelectBinding;
import com.fentelio.easypayslip.model.FYItem;

import java.util.ArrayList;
import java.util.List;

public class FYSelectAdapter extends RecyclerView.Adapter<FYSelectAdapter.ItemViewHolder> {
    private List<FYItem> items;
    private OnItemChecked onItemChecked;
    private final String currentActiveFY;

    public FYSelectAdapter(List<FYItem> items, OnItemChecked onItemChecked) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        this.onItemChecked = onItemChecked;
        resetList();
        // If several items are active, all of them start selected and the last one's name is kept.
        String currentActiveFY = "";
        for (FYItem item : items) {
            if (item.isActive) {
                currentActiveFY = item.name;
            }
            if (item.isActive) {
                item.isSelected = true;
            }
        }
        this.currentActiveFY = currentActiveFY;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFySelectBinding binding = ItemFySelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        final ItemFySelectBinding binding;

        public ItemViewHolder(ItemFySelectBinding responseBinding) {
            super(responseBinding.getRoot());
            this.binding = responseBinding;
        }

        void onBind(FYItem fyItem) {
            binding.fyNameText.setText(fyItem.name);
            binding.fyDatesText.setText(fyItem.getFinancialYear());
            binding.checkButton.setChecked(fyItem.isSelected);
            // Unavailable years hide the check with INVISIBLE, which keeps its space so the rows
            // stay aligned.
            binding.checkButton.setVisibility(fyItem.isAvailable ? View.VISIBLE : View.INVISIBLE);

            binding.checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is already selected only keeps its check set. The
                    // selection can never be cleared this way, and no callback fires.
                    if (fyItem.isSelected) {
                        binding.checkButton.setChecked(true);
                        return;
                    }
                    resetList();
                    fyItem.isSelected = true;
                    notifyDataSetChanged();
                    // isChanged compares names, so choosing the year that was active at
                    // construction reports false.
                    boolean isChanged = !fyItem.name.equals(currentActiveFY);

                    if (onItemChecked != null) {
                        onItemChecked.OnChecked(isChanged);
                    }
                }
            });
        }
    }

    /**
     * Clears only the flags. Callers must refresh the list themselves, as the click handler does.
     */
    private void resetList() {
        for (FYItem item : items) {
            item.isSelected = false;
        }
    }
}
