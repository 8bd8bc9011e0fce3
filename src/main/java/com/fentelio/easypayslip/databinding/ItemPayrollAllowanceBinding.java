/*
 * Wraps the item_payroll_allowance layout, a ZSwipeLayout root with a delete control and text
 * views for allowance, amount, quantity and total. inflate builds the tree without attaching, adds
 * it to the parent on request, and calls bind. bind finds each child by ID in field order,
 * throwing at the first null, and only then casts the root and builds the holder.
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
import com.fentelio.easypayslip.view.ZSwipeLayout;

public final class ItemPayrollAllowanceBinding implements ViewBinding {
  @NonNull
  private final ZSwipeLayout rootView;

  @NonNull
  public final RelativeLayout buttonDelete;

  @NonNull
  public final TextView textAllowance;

  @NonNull
  public final TextView textAmount;

  /**
   * The field and its ID both use the spelling textQTY, and that spelling is what a failed lookup
   * reports.
   */
  @NonNull
  public final TextView textQTY;

  @NonNull
  public final TextView textTotal;

  private ItemPayrollAllowanceBinding(@NonNull ZSwipeLayout rootView,
      @NonNull RelativeLayout buttonDelete, @NonNull TextView textAllowance,
      @NonNull TextView textAmount, @NonNull TextView textQTY, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.textAllowance = textAllowance;
    this.textAmount = textAmount;
    this.textQTY = textQTY;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public ZSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayrollAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayrollAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout parameters for the root without attaching
    // it. If attachToParent is true the parent must be non-null, since the next step calls addView
    // on it.
    View root = inflater.inflate(R.layout.item_payroll_allowance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayrollAllowanceBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "buttonDelete";
      RelativeLayout buttonDelete = rootView.findViewById(R.id.button_delete);
      if (buttonDelete == null) {
        break missingId;
      }

      missingId = "textAllowance";
      TextView textAllowance = rootView.findViewById(R.id.textAllowance);
      if (textAllowance == null) {
        break missingId;
      }

      missingId = "textAmount";
      TextView textAmount = rootView.findViewById(R.id.textAmount);
      if (textAmount == null) {
        break missingId;
      }

      missingId = "textQTY";
      // Example: a layout that has textAllowance and textAmount but lacks textQTY passes the first
      // three lookups and throws "Missing required view with ID: textQTY"; textTotal is never
      // checked.
      TextView textQTY = rootView.findViewById(R.id.textQTY);
      if (textQTY == null) {
        break missingId;
      }

      missingId = "textTotal";
      TextView textTotal = rootView.findViewById(R.id.textTotal);
      if (textTotal == null) {
        break missingId;
      }

      return new ItemPayrollAllowanceBinding((ZSwipeLayout) rootView, buttonDelete, textAllowance,
          textAmount, textQTY, textTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
