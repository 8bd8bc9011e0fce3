/*
 * Wraps the item_fy layout and exposes its single AppCompatButton. inflate builds the view tree
 * without attaching it, adds it to the parent on request, and passes it to bind, which looks up
 * the button and returns the holder or throws naming the missing view.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemFyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton itemFyButton;

  private ItemFyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton itemFyButton) {
    this.rootView = rootView;
    this.itemFyButton = itemFyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFyBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "itemFyButton";
      // The lookup uses resource ID item_fy_button, but a failure reports the field name, so a
      // missing button yields the message "Missing required view with ID: itemFyButton".
      AppCompatButton itemFyButton = rootView.findViewById(R.id.item_fy_button);
      if (itemFyButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFyBinding((LinearLayout) rootView, itemFyButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
