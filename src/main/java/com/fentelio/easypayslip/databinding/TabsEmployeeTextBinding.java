/*
 * Wraps the tabs_employee_text layout, whose root is a TextView, in a typed object with the root
 * and a customText field. The inflate overloads inflate that layout and pass it to bind, which
 * requires a view with the custom_text id. This id is the same one looked up for tabs_custom_text,
 * so both bindings expose their tab label through a field of the same name.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class TabsEmployeeTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customText;

  private TabsEmployeeTextBinding(@NonNull TextView rootView, @NonNull TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsEmployeeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsEmployeeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params and returns
    // the TextView root.
    View root = inflater.inflate(R.layout.tabs_employee_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsEmployeeTextBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.custom_text;
      missingName = "customText";
      // A TextView has no children, so this finds only the root, and only when the root carries
      // the custom_text id. On success customText is the root view itself; otherwise bind throws
      // naming customText.
      TextView customText = rootView.findViewById(id);
      if (customText == null) {
        break missingId;
      }

      return new TabsEmployeeTextBinding((TextView) rootView, customText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
