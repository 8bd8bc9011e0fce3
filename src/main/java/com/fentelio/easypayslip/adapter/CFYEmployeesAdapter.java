/*
 * Lists CloseFYEmployee rows, each with a photo or initials, a name, a job description and a
 * checkbox. The selection lives on each item's isSelected flag. A checkbox tap flips the flag and
 * reports the new state through OnItemChecked. selectAll, isAnySelected and getSelectedItems read
 * or write the same flags across the whole list. selectAll then refreshes every row so the
 * checkboxes redraw from the flags.
 */
package com.fentelio.easypayslip.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.model.CloseFYEmployee;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CFYEmployeesAdapter extends RecyclerView.Adapter<CFYEmployeesAdapter.ItemViewHolder> {
    private List<CloseFYEmployee> items;
    private BaseActivity activity;
    private OnItemChecked onItemChecked;

    /**
     * A null list becomes an empty one. Otherwise the caller's list and its items are shared, so
     * selection changes land on those same objects.
     */
    public CFYEmployeesAdapter(BaseActivity activity, List<CloseFYEmployee> items, OnItemChecked onItemChecked) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        this.activity = activity;
        this.onItemChecked = onItemChecked;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payroll_employee, parent, false);
        return new ItemViewHolder(view);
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
        TextView textInitials;
        TextView textName;
        TextView textDetail;
        ImageView imageLogo;
        CheckBox check;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            this.textInitials = itemView.findViewById(R.id.textInitials);
            this.textName = itemView.findViewById(R.id.textName);
            this.textDetail = itemView.findViewById(R.id.textDetail);
            this.imageLogo = itemView.findViewById(R.id.imageLogo);
            this.check = itemView.findViewById(R.id.check);
        }

        void onBind(CloseFYEmployee item) {
            // Holders are recycled, so the old image and initials are cleared before this item's
            // data is applied.
            imageLogo.setImageBitmap(null);
            textInitials.setVisibility(View.GONE);
            textName.setText(item.name);
            textDetail.setText(item.jobDesc);
            check.setChecked(item.isSelected);
            // A non-empty imageUrl loads a rounded image. Otherwise, initials taken from the name
            // appear in place of the photo.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                CustomImageLoader.displayImage(item.imageUrl, imageLogo, CustomImageLoader.getDisplayOptionsRounded(200));
            } else {
                textInitials.setText(Utils.getInitials(item.name));
                textInitials.setVisibility(View.VISIBLE);
            }

            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped rather than read from the checkbox, which keeps the item
                    // as the record of selection. The listener receives the new value, so it gets
                    // true after a check.
                    item.isSelected = !item.isSelected;
                    if (onItemChecked != null) {
                        onItemChecked.OnChecked(item.isSelected);
                    }
                }
            });
        }
    }

    public void setOnItemChecked(OnItemChecked onItemChecked) {
        this.onItemChecked = onItemChecked;
    }

    /**
     * Stops at the first selected item; an empty list gives false.
     */
    public boolean isAnySelected() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    public void selectAll(boolean select) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = select;
        }
        // notifyDataSetChanged rebinds every visible row so each checkbox picks up the new flag.
        notifyDataSetChanged();
    }

    /**
     * Returns a new list holding the selected items in list order, or an empty list when none are
     * selected.
     */
    public List<CloseFYEmployee> getSelectedItems() {
        List<CloseFYEmployee> selectedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                selectedItems.add(items.get(i));
            }
        }
        return selectedItems;
    }
}
