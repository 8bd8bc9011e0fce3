/*
 * Wraps the item_payroll_additional layout, a ZSwipeLayout root with a delete control and text
 * views for a name, hours, rate and total amount. Both inflate overloads end in bind, which checks
 * the five children in a fixed order and either returns a holder with every field set or throws
 * naming the first missing one. The holder keeps no other state and never re-queries the tree
 * after construction.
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

public final class ItemPayrollAdditionalBinding implements ViewBinding {
  @NonNull
  private final ZSwipeLayout rootView;

  /**
   * Typed as RelativeLayout and found under button_delete, the same ID used in the other payroll
   * row bindings; the name reported on failure is buttonDelete.
   */
  @NonNull
  public final RelativeLayout buttonDelete;

  @NonNull
  public final TextView textHours;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textTotalAmount;

  private ItemPayrollAdditionalBinding(@NonNull ZSwipeLayout rootView,
      @NonNull RelativeLayout buttonDelete, @NonNull TextView textHours, @NonNull TextView textName,
      @NonNull TextView textRate, @NonNull TextView textTotalAmount) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.textHours = textHours;
    this.textName = textName;
    this.textRate = textRate;
    this.textTotalAmount = textTotalAmount;
  }

  @Override
  @NonNull
  public ZSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayrollAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout parameters come from a container, and false for
    // attachToParent keeps the addView step from running on that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayrollAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payroll_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayrollAdditionalBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "buttonDelete";
      RelativeLayout buttonDelete = rootView.findViewById(R.id.button_delete);
      if (buttonDelete == null) {
        break missingId;
      }

      missingId = "textHours";
      TextView textHours = rootView.findViewById(R.id.textHours);
      if (textHours == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.textName);
      if (textName == null) {
        break missingId;
      }

      missingId = "textRate";
      TextView textRate = rootView.findViewById(R.id.textRate);
      if (textRate == null) {
        break missingId;
      }

      missingId = "textTotalAmount";
      TextView textTotalAmount = rootView.findViewById(R.id.textTotalAmount);
      if (textTotalAmount == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would surface as ClassCastException.
      return new ItemPayrollAdditionalBinding((ZSwipeLayout) rootView, buttonDelete, textHours,
          textName, textRate, textTotalAmount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
