/*
 * Wraps the item_payroll_overtime layout, a ZSwipeLayout root with a delete control and text views
 * for overtime rate, total overtime and total amount. inflate creates the tree unattached, adds it
 * to the parent on request, and calls bind. bind checks the four children in field order and
 * throws naming the first missing one before any cast of the root.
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

public final class ItemPayrollOvertimeBinding implements ViewBinding {
  @NonNull
  private final ZSwipeLayout rootView;

  /**
   * A RelativeLayout found under button_delete; only View and ViewGroup methods apply to it.
   */
  @NonNull
  public final RelativeLayout buttonDelete;

  @NonNull
  public final TextView textOvertimeRate;

  @NonNull
  public final TextView textTotalAmount;

  @NonNull
  public final TextView textTotalOvertime;

  private ItemPayrollOvertimeBinding(@NonNull ZSwipeLayout rootView,
      @NonNull RelativeLayout buttonDelete, @NonNull TextView textOvertimeRate,
      @NonNull TextView textTotalAmount, @NonNull TextView textTotalOvertime) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.textOvertimeRate = textOvertimeRate;
    this.textTotalAmount = textTotalAmount;
    this.textTotalOvertime = textTotalOvertime;
  }

  @Override
  @NonNull
  public ZSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayrollOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayrollOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view is added at most once, through the addView below;
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payroll_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayrollOvertimeBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "buttonDelete";
      RelativeLayout buttonDelete = rootView.findViewById(R.id.button_delete);
      if (buttonDelete == null) {
        break missingId;
      }

      missingId = "textOvertimeRate";
      TextView textOvertimeRate = rootView.findViewById(R.id.textOvertimeRate);
      if (textOvertimeRate == null) {
        break missingId;
      }

      // textTotalAmount is checked before textTotalOvertime, so if both are missing the message
      // names textTotalAmount.
      missingId = "textTotalAmount";
      TextView textTotalAmount = rootView.findViewById(R.id.textTotalAmount);
      if (textTotalAmount == null) {
        break missingId;
      }

      missingId = "textTotalOvertime";
      TextView textTotalOvertime = rootView.findViewById(R.id.textTotalOvertime);
      if (textTotalOvertime == null) {
        break missingId;
      }

      // The constructor is private, so this line is the only place a holder is made, and every
      // field it receives has been checked non-null.
      return new ItemPayrollOvertimeBinding((ZSwipeLayout) rootView, buttonDelete, textOvertimeRate,
          textTotalAmount, textTotalOvertime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
