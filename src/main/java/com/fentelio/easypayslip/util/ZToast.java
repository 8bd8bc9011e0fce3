/*
 * Shows a long-duration toast with a custom layout pinned to the top of the screen and stretched
 * across its width. The info and error variants differ only in which icon is visible and whether
 * the card is blue or orange.
 */
package com.fentelio.easypayslip.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.fentelio.easypayslip.R;

public class ZToast {

    public static void info (Context context, CharSequence charSequence) {
        showToast(context, false, charSequence);
    }

    public static void error(Context context, CharSequence charSequence) {
        showToast(context, true, charSequence);
    }

    private static void showToast(Context context, boolean isError, CharSequence message) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        CardView cardViewTree = view.findViewById(R.id.z_toast_cardView);
        ImageView imageViewTree =  view.findViewById(R.id.z_toast_img_info);
        ImageView imageViewError =  view.findViewById(R.id.z_toast_img_error);
        TextView textViewTree = view.findViewById(R.id.z_toast_text);
        textViewTree.setText(message);

        // Exactly one of the two icons stays visible, so the layout never shows both icons or
        // neither.
        imageViewTree.setVisibility(isError ? View.GONE : View.VISIBLE);
        imageViewError.setVisibility(isError ? View.VISIBLE : View.GONE);
        cardViewTree.setCardBackgroundColor(context.getResources().getColor(isError ? R.color.colorOrange : R.color.colorBlue));

        // The empty text is only a placeholder, because the custom view set on the next line
        // supplies everything that is shown.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        toast.setView(view);

        toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL,0, 0);
        toast.show();
    }
}
