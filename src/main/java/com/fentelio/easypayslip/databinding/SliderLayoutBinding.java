/*
 * Wraps the slider_layout layout in a typed object. The root is a RelativeLayout holding an
 * InfiniteViewPager and six PagerIndicator views from the com.daimajia slider library, one per
 * indicator position. inflate builds the tree and delegates to bind, which resolves the pager and
 * then each indicator in a fixed order. Either all seven children are found and wrapped, or bind
 * throws NullPointerException naming the first child that is absent; no partial binding is ever
 * returned.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.fentelio.easypayslip.R;

public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfiniteViewPager daimajiaSliderViewpager;

  @NonNull
  public final PagerIndicator defaultBottomLeftIndicator;

  @NonNull
  public final PagerIndicator defaultBottomRightIndicator;

  @NonNull
  public final PagerIndicator defaultCenterBottomIndicator;

  @NonNull
  public final PagerIndicator defaultCenterTopIndicator;

  @NonNull
  public final PagerIndicator defaultCenterTopLeftIndicator;

  @NonNull
  public final PagerIndicator defaultCenterTopRightIndicator;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SliderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull InfiniteViewPager daimajiaSliderViewpager,
      @NonNull PagerIndicator defaultBottomLeftIndicator,
      @NonNull PagerIndicator defaultBottomRightIndicator,
      @NonNull PagerIndicator defaultCenterBottomIndicator,
      @NonNull PagerIndicator defaultCenterTopIndicator,
      @NonNull PagerIndicator defaultCenterTopLeftIndicator,
      @NonNull PagerIndicator defaultCenterTopRightIndicator) {
    this.rootView = rootView;
    this.daimajiaSliderViewpager = daimajiaSliderViewpager;
    this.defaultBottomLeftIndicator = defaultBottomLeftIndicator;
    this.defaultBottomRightIndicator = defaultBottomRightIndicator;
    this.defaultCenterBottomIndicator = defaultCenterBottomIndicator;
    this.defaultCenterTopIndicator = defaultCenterTopIndicator;
    this.defaultCenterTopLeftIndicator = defaultCenterTopLeftIndicator;
    this.defaultCenterTopRightIndicator = defaultCenterTopRightIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params suit the parent's type. The result stays the
    // slider root, and attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // All seven ids are required, so a layout that leaves out even one indicator position fails
    // the whole bind. The order is pager, bottom left, bottom right, center bottom, center top,
    // center top left, center top right. For example, if the pager and both bottom corner
    // indicators exist but default_center_bottom_indicator does not, the exception names
    // defaultCenterBottomIndicator and the three top indicators are not looked up.
    missingId: {
      id = R.id.daimajia_slider_viewpager;
      missingName = "daimajiaSliderViewpager";
      // The pager is taken from this app's layout by id, so the library classes only need to match
      // the widget types declared there. A view of another type under this id makes the assignment
      // throw ClassCastException.
      InfiniteViewPager daimajiaSliderViewpager = rootView.findViewById(id);
      if (daimajiaSliderViewpager == null) {
        break missingId;
      }

      id = R.id.default_bottom_left_indicator;
      missingName = "defaultBottomLeftIndicator";
      // Each indicator is typed as PagerIndicator when it is assigned, so the six indicator
      // lookups differ only in their id and the name that is reported.
      PagerIndicator defaultBottomLeftIndicator = rootView.findViewById(id);
      if (defaultBottomLeftIndicator == null) {
        break missingId;
      }

      id = R.id.default_bottom_right_indicator;
      missingName = "defaultBottomRightIndicator";
      PagerIndicator defaultBottomRightIndicator = rootView.findViewById(id);
      if (defaultBottomRightIndicator == null) {
        break missingId;
      }

      id = R.id.default_center_bottom_indicator;
      missingName = "defaultCenterBottomIndicator";
      PagerIndicator defaultCenterBottomIndicator = rootView.findViewById(id);
      if (defaultCenterBottomIndicator == null) {
        break missingId;
      }

      id = R.id.default_center_top_indicator;
      missingName = "defaultCenterTopIndicator";
      PagerIndicator defaultCenterTopIndicator = rootView.findViewById(id);
      if (defaultCenterTopIndicator == null) {
        break missingId;
      }

      id = R.id.default_center_top_left_indicator;
      missingName = "defaultCenterTopLeftIndicator";
      PagerIndicator defaultCenterTopLeftIndicator = rootView.findViewById(id);
      if (defaultCenterTopLeftIndicator == null) {
        break missingId;
      }

      id = R.id.default_center_top_right_indicator;
      missingName = "defaultCenterTopRightIndicator";
      PagerIndicator defaultCenterTopRightIndicator = rootView.findViewById(id);
      if (defaultCenterTopRightIndicator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven children are confirmed, so a
      // layout with a different root type fails at this line.
      return new SliderLayoutBinding((RelativeLayout) rootView, daimajiaSliderViewpager,
          defaultBottomLeftIndicator, defaultBottomRightIndicator, defaultCenterBottomIndicator,
          defaultCenterTopIndicator, defaultCenterTopLeftIndicator, defaultCenterTopRightIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
