/*
 * Wraps the item_list_stp_detail layout, whose root is a CoordinatorLayout holding an icon and a
 * detail text view. Both inflate overloads route the new tree through bind, which finds each child
 * by ID and builds the holder, or throws if one is absent.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemListStpDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView textDetail;

  private ItemListStpDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView iconCheck, @NonNull TextView textDetail) {
    this.rootView = rootView;
    this.iconCheck = iconCheck;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListStpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root
    // carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_stp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStpDetailBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "iconCheck";
      // The resource ID is icon_check while the reported name is iconCheck, so when this lookup
      // returns null the exception reads "Missing required view with ID: iconCheck".
      ImageView iconCheck = rootView.findViewById(R.id.icon_check);
      if (iconCheck == null) {
        break missingId;
      }

      missingId = "textDetail";
      TextView textDetail = rootView.findViewById(R.id.textDetail);
      if (textDetail == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, this cast throws ClassCastException even though
      // both children were found.
      return new ItemListStpDetailBinding((CoordinatorLayout) rootView, iconCheck, textDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
