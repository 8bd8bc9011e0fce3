/*
 * Wraps the item_payslip_category layout, a RelativeLayout root holding one textTitle TextView, in
 * a typed object. Both inflate overloads build the view tree and hand it to bind, and bind can
 * also be called on a view inflated elsewhere. bind throws rather than returning an instance with
 * a missing field, so a returned binding always has textTitle set.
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

public final class ItemPayslipCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTitle;

  private ItemPayslipCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayslipCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayslipCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout params for the parent's type. Passing
    // false keeps the returned view as the inflated root rather than the parent. Attaching, if
    // asked for, happens separately just below.
    View root = inflater.inflate(R.layout.item_payslip_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayslipCategoryBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.textTitle;
      missingName = "textTitle";
      // findViewById searches the root and all of its descendants, so textTitle may sit at any
      // depth inside the RelativeLayout.
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout; any other root type makes
      // this line throw ClassCastException instead of returning.
      return new ItemPayslipCategoryBinding((RelativeLayout) rootView, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
