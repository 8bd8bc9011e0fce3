/*
 * Wraps the item_stp_list layout in a typed object. The root is a RelativeLayout holding an arrow
 * ImageView and four TextViews: textEndDate, textPaymentDate, textSTPLodged and textStartDate.
 * inflate creates the tree and passes it to bind, which resolves all five children by id in turn.
 * bind returns a binding only when every child was found; otherwise it throws with the name of the
 * first one that was not.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemStpListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView textEndDate;

  @NonNull
  public final TextView textPaymentDate;

  @NonNull
  public final TextView textSTPLodged;

  @NonNull
  public final TextView textStartDate;

  private ItemStpListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView textEndDate, @NonNull TextView textPaymentDate,
      @NonNull TextView textSTPLodged, @NonNull TextView textStartDate) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.textEndDate = textEndDate;
    this.textPaymentDate = textPaymentDate;
    this.textSTPLodged = textSTPLodged;
    this.textStartDate = textStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater apply the parent's layout
    // params while still returning this row's own root view.
    View root = inflater.inflate(R.layout.item_stp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStpListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step records id and missingName before findViewById, and a null result jumps straight
    // to the throw. Take a root that has arrow and textEndDate but lacks textPaymentDate: the
    // block stops at the third lookup, and the message names textPaymentDate. textSTPLodged and
    // textStartDate are never searched for in that case.
    missingId: {
      id = R.id.arrow;
      missingName = "arrow";
      // findViewById's result is assigned to ImageView without a check, so a different widget type
      // under this id causes ClassCastException rather than the missing-view exception.
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.textEndDate;
      missingName = "textEndDate";
      TextView textEndDate = rootView.findViewById(id);
      if (textEndDate == null) {
        break missingId;
      }

      id = R.id.textPaymentDate;
      missingName = "textPaymentDate";
      TextView textPaymentDate = rootView.findViewById(id);
      if (textPaymentDate == null) {
        break missingId;
      }

      id = R.id.textSTPLodged;
      missingName = "textSTPLodged";
      TextView textSTPLodged = rootView.findViewById(id);
      if (textSTPLodged == null) {
        break missingId;
      }

      id = R.id.textStartDate;
      missingName = "textStartDate";
      TextView textStartDate = rootView.findViewById(id);
      if (textStartDate == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is checked only after all children are found, so a wrong
      // root type fails here with ClassCastException.
      return new ItemStpListBinding((RelativeLayout) rootView, arrow, textEndDate, textPaymentDate,
          textSTPLodged, textStartDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
