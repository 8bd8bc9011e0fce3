/*
 * Shows a list of CloseFY items as buttons, each labelled with the item's full name. Tapping a
 * button builds a modal dialog. The dialog's title and five description lines are filled from the
 * item, with the descriptions made by formatting string resources with item.name. Its proceed
 * button dismisses the dialog and asks the owning BaseActivity to push a CFYReviewFragment for
 * that item, while its close image only dismisses it. The activity passed in serves both as the
 * dialog's context and as the target of the fragment push.
 */
package com.fentelio.easypayslip.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.fragment.closeFY.CFYReviewFragment;
import com.fentelio.easypayslip.model.CloseFY;

import java.util.ArrayList;
import java.util.List;

public class CFYAdapter extends RecyclerView.Adapter<CFYAdapter.ItemViewHolder> {
    private List<CloseFY> items;
    private BaseActivity activity;

    /**
     * A null list is swapped for an empty one so getItemCount never dereferences null. A non-null
     * list is kept by reference, so a caller that changes it must notify the adapter itself.
     */
    public CFYAdapter(BaseActivity activity, List<CloseFY> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fy, parent, false);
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
        Button button;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.item_fy_button);
        }

        /**
         * The click listener is replaced on every bind, so a recycled holder always opens the
         * popup for the item it shows now, not for an item it was bound to earlier.
         */
        void onBind(CloseFY item) {
            button.setText(item.getFullName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFYCloseInfoPopup(item);
                }
            });
        }

        void showFYCloseInfoPopup(CloseFY item) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_fy_close_info);
            // A transparent window background lets the dialog layout's own background show instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            // Outside touches and the back key are both disabled, so the proceed button and the
            // close image are the only ways the dialog goes away.
            dialog.setCancelable(false);
            dialog.show();

            TextView title = dialog.findViewById(R.id.di_fy_close_info_title);
            TextView description1 = dialog.findViewById(R.id.di_fy_close_info_desc1);
            TextView description2 = dialog.findViewById(R.id.di_fy_close_info_desc2);
            TextView description3 = dialog.findViewById(R.id.di_fy_close_info_desc3);
            TextView description4 = dialog.findViewById(R.id.di_fy_close_info_desc4);
            TextView description5 = dialog.findViewById(R.id.di_fy_close_info_desc5);

            title.setText(item.getFullName());
            // Each description string resource takes item.name as its format argument, so all five
            // lines name the same year.
            description1.setText(dialog.getContext().getResources().getString(R.string.fy_info_popup_desc_1, item.name));
            description2.setText(dialog.getContext().getResources().getString(R.string.fy_info_popup_desc_2, item.name));
            description3.setText(dialog.getContext().getResources().getString(R.string.fy_info_popup_desc_3, item.name));
            description4.setText(dialog.getContext().getResources().getString(R.string.fy_info_popup_desc_4, item.name));
            description5.setText(dialog.getContext().getResources().getString(R.string.fy_info_popup_desc_5, item.name));

            View proceedButton = dialog.findViewById(R.id.di_fy_close_info_proceedButton);
            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before pushing keeps the dialog from staying on screen over the
                    // review fragment.
                    dialog.dismiss();
                    activity.pushFragment(CFYReviewFragment.newInstance(item));
                }
            });

            View closeButton = dialog.findViewById(R.id.di_fy_close_info_closeImage);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }
}
