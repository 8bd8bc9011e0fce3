/*
 * Wraps the item_employee_inactive layout, whose binding holds no child views, only its
 * LinearLayout root. Both inflate overloads inflate without attaching, add the root to the parent
 * on request, and hand it to bind.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemEmployeeInactiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemEmployeeInactiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmployeeInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_employee_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeInactiveBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the one case rejected by name. A non-null view that is
    // not a LinearLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmployeeInactiveBinding((LinearLayout) rootView);
  }
}
