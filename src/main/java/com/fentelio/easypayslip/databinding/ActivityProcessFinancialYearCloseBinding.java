/*
 * Wraps the activity_process_financial_year_close layout, whose only bound child is a Toolbar
 * under a RelativeLayout root. inflate builds the layout, and bind checks that the toolbar id
 * resolves inside it, throwing a NullPointerException naming toolbar if it does not.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ActivityProcessFinancialYearCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProcessFinancialYearCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessFinancialYearCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessFinancialYearCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root itself; it is added to parent only
    // when asked.
    View root = inflater.inflate(R.layout.activity_process_financial_year_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessFinancialYearCloseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // The cast runs only after the toolbar is found, so a root that is not a RelativeLayout
      // raises ClassCastException here.
      return new ActivityProcessFinancialYearCloseBinding((RelativeLayout) rootView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
