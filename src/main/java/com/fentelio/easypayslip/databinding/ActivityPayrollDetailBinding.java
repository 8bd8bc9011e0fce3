/*
 * Binds R.layout.activity_payroll_detail. Its RelativeLayout root contains a FrameLayout, a
 * TextView named buttonLodgeSTP, a ViewPager, a SmartTabLayout and a LinearLayout named toolbar.
 * inflate creates the tree, and bind resolves the five children, building the binding only when
 * all are present; a missing one causes a NullPointerException naming that field. The pager and
 * tab strip are only located here, and linking them is left to the caller.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityPayrollDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addContent;

  /**
   * Declared as a TextView, so any click handling is set on a plain TextView.
   */
  @NonNull
  public final TextView buttonLodgeSTP;

  @NonNull
  public final ViewPager payrollPager;

  @NonNull
  public final SmartTabLayout payrollPagerTabs;

  /**
   * Typed as LinearLayout, so Toolbar methods are not available on it; if the layout's toolbar ID
   * points at another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout toolbar;

  private ActivityPayrollDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addContent, @NonNull TextView buttonLodgeSTP,
      @NonNull ViewPager payrollPager, @NonNull SmartTabLayout payrollPagerTabs,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.addContent = addContent;
    this.buttonLodgeSTP = buttonLodgeSTP;
    this.payrollPager = payrollPager;
    this.payrollPagerTabs = payrollPagerTabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_payroll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayrollDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingId: {
      missingId = "addContent";
      // The field is addContent while the ID is add_content; the error message uses the field
      // name.
      FrameLayout addContent = rootView.findViewById(R.id.add_content);
      if (addContent == null) {
        break missingId;
      }

      missingId = "buttonLodgeSTP";
      TextView buttonLodgeSTP = rootView.findViewById(R.id.buttonLodgeSTP);
      if (buttonLodgeSTP == null) {
        break missingId;
      }

      missingId = "payrollPager";
      ViewPager payrollPager = rootView.findViewById(R.id.payrollPager);
      if (payrollPager == null) {
        break missingId;
      }

      missingId = "payrollPagerTabs";
      SmartTabLayout payrollPagerTabs = rootView.findViewById(R.id.payrollPagerTabs);
      if (payrollPagerTabs == null) {
        break missingId;
      }

      missingId = "toolbar";
      LinearLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException.
      return new ActivityPayrollDetailBinding((RelativeLayout) rootView, addContent, buttonLodgeSTP,
          payrollPager, payrollPagerTabs, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
