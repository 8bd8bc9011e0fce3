/*
 * Wraps the item_payroll_employee layout, a RelativeLayout root with a check box, a logo image,
 * and text views for detail, initials and name. The inflate overloads produce the tree, attach it
 * to a parent only when asked, and pass it to bind, which resolves the five children in order and
 * returns the holder or throws naming the first absent one.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemPayrollEmployeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named check and found by R.id.check, so a failed lookup reports just "check".
   */
  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textInitials;

  @NonNull
  public final TextView textName;

  private ItemPayrollEmployeeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull ImageView imageLogo,
      @NonNull TextView textDetail, @NonNull TextView textInitials, @NonNull TextView textName) {
    this.rootView = rootView;
    this.check = check;
    this.imageLogo = imageLogo;
    this.textDetail = textDetail;
    this.textInitials = textInitials;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayrollEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root has no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayrollEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens once, by the explicit addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payroll_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayrollEmployeeBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "check";
      AppCompatCheckBox check = rootView.findViewById(R.id.check);
      if (check == null) {
        break missingId;
      }

      missingId = "imageLogo";
      ImageView imageLogo = rootView.findViewById(R.id.imageLogo);
      if (imageLogo == null) {
        break missingId;
      }

      missingId = "textDetail";
      TextView textDetail = rootView.findViewById(R.id.textDetail);
      if (textDetail == null) {
        break missingId;
      }

      missingId = "textInitials";
      TextView textInitials = rootView.findViewById(R.id.textInitials);
      if (textInitials == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.textName);
      if (textName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast then requires the layout
      // root to be a RelativeLayout, else ClassCastException.
      return new ItemPayrollEmployeeBinding((RelativeLayout) rootView, check, imageLogo, textDetail,
          textInitials, textName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
