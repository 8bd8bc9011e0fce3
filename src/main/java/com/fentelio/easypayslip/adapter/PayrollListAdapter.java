/*
 * Lists employees for a payroll run. Each row shows the name, the job title, a photo or initials,
 * and a selection checkbox. Selection is stored in each Employee's selected flag, so it survives
 * view recycling. The checkbox toggles that flag, selectAll sets it on every employee, and
 * isAnySelected scans for it. After each tap the single OnItemChecked listener receives the new
 * state.
 */
package com.fentelio.easypayslip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.Utils;

import java.util.ArrayList;

public class PayrollListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list, and the selected flags and filled-in names are written into these
     * Employee objects.
     */
    private ArrayList<Employee> items;

    public PayrollListAdapter(ArrayList<Employee> items) {
        this.items = items;
    }

    public void setItems(ArrayList<Employee> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payroll_employee, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Employee item = items.get(position);
        ItemViewHolder itemHolder = ((ItemViewHolder)holder);

        // Holders are recycled, so the previous image is cleared and the initials hidden first.
        // Without this, a row with no photo could keep another employee's picture.
        itemHolder.imageLogo.setImageBitmap(null);
        itemHolder.textInitials.setVisibility(View.GONE);

        // Builds a display name when it is missing and stores it back in item.detail.name, so
        // later binds skip this step. firstName "Ana" with a null lastName gives "Ana", and with
        // lastName "Lee" it gives "Ana Lee". An empty firstName gives "" even when lastName is
        // set.
        if (item.detail.name==null || item.detail.name.equals("")) {

            if (item.detail.firstName!=null && !item.detail.firstName.equals("")) {
                item.detail.name = item.detail.lastName != null
                        ? item.detail.firstName + " " + item.detail.lastName
                        : item.detail.firstName;
            } else {
                item.detail.name = "";
            }

        }

        if (item.detail.name!=null && !item.detail.name.equals("")) {
            itemHolder.textName.setText(item.detail.name);
        } else {
            itemHolder.textName.setText("");
        }

        if (item.payroll.jobTitle != null && !item.payroll.jobTitle.isEmpty()) {
            itemHolder.textDetail.setText(item.payroll.jobTitle);
        } else {
            itemHolder.textDetail.setText("");
        }

        if (item.detail.imageUrl!=null && !item.detail.imageUrl.equals("")) {
            // When there is an image URL, CustomImageLoader fills imageLogo and the initials stay
            // hidden.
            CustomImageLoader.displayImage(item.detail.imageUrl, itemHolder.imageLogo, CustomImageLoader.getDisplayOptionsRounded(200));
        } else {

            // The initials are built from the name text just set on textName, which may be empty.
            itemHolder.textInitials.setText(Utils.getInitials(itemHolder.textName.getText().toString()));
            itemHolder.textInitials.setVisibility(View.VISIBLE);

        }

        itemHolder.check.setChecked(item.selected);
        // The handler flips the model flag instead of reading the checkbox. Because setChecked
        // above syncs the box with the flag on every bind, the two stay in step.
        itemHolder.check.setOnClickListener(view -> {
            item.selected = !item.selected;

            if ( onItemChecked != null ) {
                onItemChecked.OnChecked(item.selected);
            }

        });

    }

    /**
     * Returns true at the first selected employee. An empty list returns false.
     */
    public boolean isAnySelected() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected)
                return true;
        }
        return false;
    }

    /**
     * Sets every flag and redraws all rows, but does not call onItemChecked.
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = isSelected;
        }

        notifyDataSetChanged();
    }

    // listeners
    private OnItemChecked onItemChecked;
    public void setOnItemChecked(OnItemChecked onItemChecked) {
        this.onItemChecked = onItemChecked;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView textInitials;
        TextView textName;
        TextView textDetail;

        ImageView imageLogo;
        CheckBox check;

        ItemViewHolder(View itemView) {
            super(itemView);

            textInitials = itemView.findViewById(R.id.textInitials);
            textName = itemView.findViewById(R.id.textName);
            textDetail = itemView.findViewById(R.id.textDetail);
            imageLogo = itemView.findViewById(R.id.imageLogo);
            check = itemView.findViewById(R.id.check);
        }
    }
}
