/*
 * Wraps the item_employee_category layout and holds typed references to its separator view and
 * title text, so callers read fields instead of repeating lookups. Both inflate overloads end in
 * bind, which searches the inflated tree for each required child by ID and either builds the
 * holder or throws naming the first view it could not find. The root must be a RelativeLayout,
 * since bind casts it.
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

public final class ItemEmployeeCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textTitle;

  private ItemEmployeeCategoryBinding(@NonNull RelativeLayout rootView, @NonNull View separator,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.separator = separator;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmployeeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters. Attachment, when asked for, happens in the next step, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_employee_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeCategoryBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "separator";
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemEmployeeCategoryBinding((RelativeLayout) rootView, separator, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
