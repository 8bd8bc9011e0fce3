/*
 * Wraps the item_stp_category layout in a typed object: a LinearLayout root holding an iconPoint
 * TextView, a plain View called separator and a textTitle TextView. Inflation goes through
 * inflate, which calls bind, or a caller binds an existing view directly. bind looks the three
 * children up in a fixed order and either returns a binding with all of them set or throws naming
 * the first one absent.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemStpCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconPoint;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textTitle;

  private ItemStpCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView iconPoint,
      @NonNull View separator, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconPoint = iconPoint;
    this.separator = separator;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStpCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStpCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; the root is
    // never attached here, so the result is always the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.item_stp_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStpCategoryBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run in the order iconPoint, separator, textTitle, and the first failure wins. Say
    // iconPoint and separator exist but textTitle does not: missingName was last set to
    // "textTitle", so the exception reads "Missing required view with ID: textTitle". If several
    // are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.iconPoint;
      missingName = "iconPoint";
      TextView iconPoint = rootView.findViewById(id);
      if (iconPoint == null) {
        break missingId;
      }

      id = R.id.separator;
      missingName = "separator";
      // separator is fetched as a plain View, so any widget type carrying that id satisfies this
      // lookup.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textTitle;
      missingName = "textTitle";
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemStpCategoryBinding((LinearLayout) rootView, iconPoint, separator, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
