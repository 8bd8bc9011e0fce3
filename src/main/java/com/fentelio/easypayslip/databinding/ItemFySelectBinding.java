/*
 * Wraps the item_fy_select layout: a RelativeLayout root holding a check box and two text views
 * for a name and dates. inflate produces the tree, attaches it to the parent only on request, and
 * defers to bind, which resolves the three children in a fixed order and returns the holder or
 * throws. Fields are final and public, so a holder stays tied to one inflated view tree.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemFySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkButton;

  @NonNull
  public final TextView fyDatesText;

  @NonNull
  public final TextView fyNameText;

  private ItemFySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkButton, @NonNull TextView fyDatesText,
      @NonNull TextView fyNameText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.fyDatesText = fyDatesText;
    this.fyNameText = fyNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false here lets a given parent supply layout parameters without adding the
    // view twice; the optional addView that follows requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fy_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFySelectBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a failure can report it.
    String missingId;
    missingId: {
      missingId = "checkButton";
      // Lookups run check box, dates, then name; if both the check box and name were missing, the
      // message names only checkButton because the first failure ends the block.
      AppCompatCheckBox checkButton = rootView.findViewById(R.id.checkButton);
      if (checkButton == null) {
        break missingId;
      }

      missingId = "fyDatesText";
      TextView fyDatesText = rootView.findViewById(R.id.fyDatesText);
      if (fyDatesText == null) {
        break missingId;
      }

      missingId = "fyNameText";
      TextView fyNameText = rootView.findViewById(R.id.fyNameText);
      if (fyNameText == null) {
        break missingId;
      }

      return new ItemFySelectBinding((RelativeLayout) rootView, checkButton, fyDatesText, fyNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
