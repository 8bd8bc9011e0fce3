/*
 * Binds the activity_quick_setup layout, a LinearLayout root holding a PageIndicatorView and five
 * ViewPagers, each exposed as a final field. inflate builds the tree and passes its root to bind.
 * bind resolves the six views by resource id in a fixed order and either constructs the binding
 * with all of them or throws a NullPointerException naming the first one absent.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.R;
import com.rd.PageIndicatorView;

public final class ActivityQuickSetupBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView quickIndicator;

  @NonNull
  public final ViewPager quickViewPager1;

  @NonNull
  public final ViewPager quickViewPager2;

  @NonNull
  public final ViewPager quickViewPager3;

  @NonNull
  public final ViewPager quickViewPager4;

  @NonNull
  public final ViewPager quickViewPager5;

  private ActivityQuickSetupBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView quickIndicator, @NonNull ViewPager quickViewPager1,
      @NonNull ViewPager quickViewPager2, @NonNull ViewPager quickViewPager3,
      @NonNull ViewPager quickViewPager4, @NonNull ViewPager quickViewPager5) {
    this.rootView = rootView;
    this.quickIndicator = quickIndicator;
    this.quickViewPager1 = quickViewPager1;
    this.quickViewPager2 = quickViewPager2;
    this.quickViewPager3 = quickViewPager3;
    this.quickViewPager4 = quickViewPager4;
    this.quickViewPager5 = quickViewPager5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_quick_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickSetupBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Resource ids use underscore names such as quick_indicator, but the failure message uses
      // the field name, so a missing quick_indicator is reported as quickIndicator.
      id = R.id.quick_indicator;
      PageIndicatorView quickIndicator = rootView.findViewById(id);
      if (quickIndicator == null) {
        missingId = "quickIndicator";
        break missingId;
      }

      // The five pagers are checked in numeric order. If quick_viewPager3 and quick_viewPager5 are
      // both absent, only quickViewPager3 is reported.
      id = R.id.quick_viewPager1;
      ViewPager quickViewPager1 = rootView.findViewById(id);
      if (quickViewPager1 == null) {
        missingId = "quickViewPager1";
        break missingId;
      }

      id = R.id.quick_viewPager2;
      ViewPager quickViewPager2 = rootView.findViewById(id);
      if (quickViewPager2 == null) {
        missingId = "quickViewPager2";
        break missingId;
      }

      id = R.id.quick_viewPager3;
      ViewPager quickViewPager3 = rootView.findViewById(id);
      if (quickViewPager3 == null) {
        missingId = "quickViewPager3";
        break missingId;
      }

      id = R.id.quick_viewPager4;
      ViewPager quickViewPager4 = rootView.findViewById(id);
      if (quickViewPager4 == null) {
        missingId = "quickViewPager4";
        break missingId;
      }

      id = R.id.quick_viewPager5;
      ViewPager quickViewPager5 = rootView.findViewById(id);
      if (quickViewPager5 == null) {
        missingId = "quickViewPager5";
        break missingId;
      }

      // The pager arguments all share one type, so the compiler cannot catch two of them passed in
      // swapped positions. The order must match the constructor's parameters.
      return new ActivityQuickSetupBinding((LinearLayout) rootView, quickIndicator, quickViewPager1,
          quickViewPager2, quickViewPager3, quickViewPager4, quickViewPager5);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
