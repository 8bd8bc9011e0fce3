/*
 * Binds the item_cfy_calculation layout, whose LinearLayout root wraps a single
 * ZCalculationLayout. inflate creates the tree, attaches it only on request, and hands it to bind.
 * bind returns a binding when that one child exists and otherwise throws NullPointerException
 * naming it.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.ZCalculationLayout;

public final class ItemCfyCalculationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZCalculationLayout itemCfyCalculationLayout;

  /**
   * Called only from bind, after the child lookup has succeeded.
   */
  private ItemCfyCalculationBinding(@NonNull LinearLayout rootView,
      @NonNull ZCalculationLayout itemCfyCalculationLayout) {
    this.rootView = rootView;
    this.itemCfyCalculationLayout = itemCfyCalculationLayout;
  }

  /**
   * Typed as LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCfyCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCfyCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView is the only attach path and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cfy_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCfyCalculationBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // This is the only required view. If it is absent, the message names the field,
      // itemCfyCalculationLayout, not the resource item_cfy_calculationLayout.
      id = R.id.item_cfy_calculationLayout;
      ZCalculationLayout itemCfyCalculationLayout = rootView.findViewById(id);
      if (itemCfyCalculationLayout == null) {
        missingId = "itemCfyCalculationLayout";
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCfyCalculationBinding((LinearLayout) rootView, itemCfyCalculationLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
