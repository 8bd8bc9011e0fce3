/*
 * Wraps the slider_item layout in a typed object. The root is a LinearLayout holding a sliderTitle
 * TextView, four description TextViews (sliderDesc to sliderDesc4) and a sliderImage ImageView.
 * The inflate overloads build the tree and call bind, which is also usable on an existing view.
 * bind checks all six children in declaration order and produces a binding only if every one
 * exists.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class SliderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sliderDesc;

  @NonNull
  public final TextView sliderDesc2;

  @NonNull
  public final TextView sliderDesc3;

  @NonNull
  public final TextView sliderDesc4;

  @NonNull
  public final ImageView sliderImage;

  @NonNull
  public final TextView sliderTitle;

  private SliderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView sliderDesc,
      @NonNull TextView sliderDesc2, @NonNull TextView sliderDesc3, @NonNull TextView sliderDesc4,
      @NonNull ImageView sliderImage, @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.sliderDesc = sliderDesc;
    this.sliderDesc2 = sliderDesc2;
    this.sliderDesc3 = sliderDesc3;
    this.sliderDesc4 = sliderDesc4;
    this.sliderImage = sliderImage;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is never passed through to the inflater, the returned root is always
    // the slider item itself. addView below is the only place it is attached.
    View root = inflater.inflate(R.layout.slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The lookups use the layout's snake_case ids, such as slider_desc, but missingName holds the
    // field's camelCase name. A root lacking slider_desc3 therefore fails with "Missing required
    // view with ID: sliderDesc3". sliderDesc and sliderDesc2 must have been found before that
    // check is reached.
    missingId: {
      id = R.id.slider_desc;
      missingName = "sliderDesc";
      TextView sliderDesc = rootView.findViewById(id);
      if (sliderDesc == null) {
        break missingId;
      }

      id = R.id.slider_desc2;
      missingName = "sliderDesc2";
      TextView sliderDesc2 = rootView.findViewById(id);
      if (sliderDesc2 == null) {
        break missingId;
      }

      id = R.id.slider_desc3;
      missingName = "sliderDesc3";
      TextView sliderDesc3 = rootView.findViewById(id);
      if (sliderDesc3 == null) {
        break missingId;
      }

      id = R.id.slider_desc4;
      missingName = "sliderDesc4";
      TextView sliderDesc4 = rootView.findViewById(id);
      if (sliderDesc4 == null) {
        break missingId;
      }

      id = R.id.slider_image;
      missingName = "sliderImage";
      // The unchecked assignment means a non-ImageView under slider_image throws
      // ClassCastException here rather than the missing-view message.
      ImageView sliderImage = rootView.findViewById(id);
      if (sliderImage == null) {
        break missingId;
      }

      id = R.id.slider_title;
      missingName = "sliderTitle";
      TextView sliderTitle = rootView.findViewById(id);
      if (sliderTitle == null) {
        break missingId;
      }

      // Constructor argument order matches the field order, not the lookup order. sliderImage and
      // sliderTitle come last because that is where the constructor declares them.
      return new SliderItemBinding((LinearLayout) rootView, sliderDesc, sliderDesc2, sliderDesc3,
          sliderDesc4, sliderImage, sliderTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
