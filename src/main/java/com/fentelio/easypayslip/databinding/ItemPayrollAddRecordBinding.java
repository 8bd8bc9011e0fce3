/*
 * Wraps the item_payroll_add_record layout, a ZSwipeLayout root holding a delete control and four
 * value text views. inflate creates the tree unattached, adds it to the parent when attachToParent
 * is true, and hands it to bind. bind resolves five children in a fixed order and stops at the
 * first one not found, throwing with that view's field name. Otherwise it casts the root and fills
 * every final field once.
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

public final class ItemPayrollAddRecordBinding implements ViewBinding {
  @NonNull
  private final ZSwipeLayout rootView;

  /**
   * buttonDelete is typed as a RelativeLayout, not a Button, so only View and ViewGroup methods
   * apply to it; its resource ID is button_delete.
   */
  @NonNull
  public final RelativeLayout buttonDelete;

  @NonNull
  public final TextView itemTextValue1;

  @NonNull
  public final TextView itemTextValue2;

  @NonNull
  public final TextView itemTextValue3;

  @NonNull
  public final TextView itemTextValue4;

  private ItemPayrollAddRecordBinding(@NonNull ZSwipeLayout rootView,
      @NonNull RelativeLayout buttonDelete, @NonNull TextView itemTextValue1,
      @NonNull TextView itemTextValue2, @NonNull TextView itemTextValue3,
      @NonNull TextView itemTextValue4) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.itemTextValue1 = itemTextValue1;
    this.itemTextValue2 = itemTextValue2;
    this.itemTextValue3 = itemTextValue3;
    this.itemTextValue4 = itemTextValue4;
  }

  @Override
  @NonNull
  public ZSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayrollAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayrollAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches by itself. With a non-null
    // parent it still derives layout parameters, and the addView below needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_payroll_add_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayrollAddRecordBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "buttonDelete";
      RelativeLayout buttonDelete = rootView.findViewById(R.id.button_delete);
      if (buttonDelete == null) {
        break missingId;
      }

      missingId = "itemTextValue1";
      TextView itemTextValue1 = rootView.findViewById(R.id.itemTextValue1);
      if (itemTextValue1 == null) {
        break missingId;
      }

      missingId = "itemTextValue2";
      TextView itemTextValue2 = rootView.findViewById(R.id.itemTextValue2);
      if (itemTextValue2 == null) {
        break missingId;
      }

      missingId = "itemTextValue3";
      TextView itemTextValue3 = rootView.findViewById(R.id.itemTextValue3);
      if (itemTextValue3 == null) {
        break missingId;
      }

      // Lookups run in field order, so with itemTextValue2 and itemTextValue4 both absent the
      // message names itemTextValue2 and the later lookups never run.
      missingId = "itemTextValue4";
      TextView itemTextValue4 = rootView.findViewById(R.id.itemTextValue4);
      if (itemTextValue4 == null) {
        break missingId;
      }

      return new ItemPayrollAddRecordBinding((ZSwipeLayout) rootView, buttonDelete, itemTextValue1,
          itemTextValue2, itemTextValue3, itemTextValue4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
