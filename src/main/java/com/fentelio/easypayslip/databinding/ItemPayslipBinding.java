/*
 * Wraps the item_payslip layout, a RelativeLayout root holding a detail text view and a name text
 * view. inflate creates the tree, attaches it to the parent only when asked, and passes it to
 * bind, which finds both children by ID and returns the holder or throws naming the first missing
 * one.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemPayslipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textName;

  private ItemPayslipBinding(@NonNull RelativeLayout rootView, @NonNull TextView textDetail,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.textDetail = textDetail;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayslipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayslipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a given parent still supplies layout parameters,
    // and the addView below requires that parent to be non-null.
    View root = inflater.inflate(R.layout.item_payslip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayslipBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "textDetail";
      TextView textDetail = rootView.findViewById(R.id.textDetail);
      if (textDetail == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.textName);
      if (textName == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ItemPayslipBinding((RelativeLayout) rootView, textDetail, textName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
