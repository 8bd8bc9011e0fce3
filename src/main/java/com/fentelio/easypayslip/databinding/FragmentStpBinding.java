/*
 * Holds the root and the two child views of the fragment_stp layout, a ViewPager and a
 * SmartTabLayout, so callers can reach them directly. The inflate methods create the tree and pass
 * its root to bind. bind looks up both children by id, throws if either is absent, and hands them
 * to the private constructor.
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentStpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capitalised name is used as it stands. The lookup id and the failure message both use the
   * spelling SingleTouchPager.
   */
  @NonNull
  public final ViewPager SingleTouchPager;

  @NonNull
  public final SmartTabLayout menuPagerTabs;

  private FragmentStpBinding(@NonNull LinearLayout rootView, @NonNull ViewPager SingleTouchPager,
      @NonNull SmartTabLayout menuPagerTabs) {
    this.rootView = rootView;
    this.SingleTouchPager = SingleTouchPager;
    this.menuPagerTabs = menuPagerTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's own LinearLayout root rather than
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_stp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.SingleTouchPager;
      ViewPager SingleTouchPager = rootView.findViewById(id);
      if (SingleTouchPager == null) {
        missingId = "SingleTouchPager";
        break missingId;
      }

      id = R.id.menuPagerTabs;
      SmartTabLayout menuPagerTabs = rootView.findViewById(id);
      if (menuPagerTabs == null) {
        missingId = "menuPagerTabs";
        break missingId;
      }

      // rootView must be a LinearLayout here, or this cast throws ClassCastException.
      return new FragmentStpBinding((LinearLayout) rootView, SingleTouchPager, menuPagerTabs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
