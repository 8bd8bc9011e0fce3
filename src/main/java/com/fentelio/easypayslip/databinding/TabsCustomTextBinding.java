/*
 * Wraps the tabs_custom_text layout, whose root is itself a TextView, in a typed object exposing
 * that root and a customText field. inflate creates the view and calls bind, which resolves
 * customText by the custom_text id. The binding is returned only when that lookup succeeds.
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

public final class TabsCustomTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customText;

  private TabsCustomTextBinding(@NonNull TextView rootView, @NonNull TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsCustomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsCustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, the view is not attached during inflation, so root is the
    // TextView itself and never the parent.
    View root = inflater.inflate(R.layout.tabs_custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsCustomTextBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.custom_text;
      missingName = "customText";
      // The root is a TextView and not a ViewGroup, so findViewById can only match the root
      // itself. Bind succeeds only when the root's own id is custom_text, and then customText and
      // rootView are the same object.
      TextView customText = rootView.findViewById(id);
      if (customText == null) {
        break missingId;
      }

      // The cast requires the root to be a TextView; the same object is passed both as root and as
      // customText when the lookup matched the root.
      return new TabsCustomTextBinding((TextView) rootView, customText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
