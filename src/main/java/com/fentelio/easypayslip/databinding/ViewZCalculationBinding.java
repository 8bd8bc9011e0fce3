/*
 * Keeps direct references to the name label, the CustomEditText value field and the layout that
 * wraps the value in the view_z_calculation layout. inflate builds the view tree and passes its
 * root to bind. bind resolves the three children by ID in order and returns a holder only when all
 * are present; otherwise it throws with the name of the first child it could not find. The root is
 * cast to LinearLayout, so the layout's top element must be one.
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
import com.fentelio.easypayslip.view.CustomEditText;

public final class ViewZCalculationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zCalNameTextView;

  @NonNull
  public final CustomEditText zCalValueEditText;

  @NonNull
  public final LinearLayout zCalValueLayout;

  private ViewZCalculationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zCalNameTextView, @NonNull CustomEditText zCalValueEditText,
      @NonNull LinearLayout zCalValueLayout) {
    this.rootView = rootView;
    this.zCalNameTextView = zCalNameTextView;
    this.zCalValueEditText = zCalValueEditText;
    this.zCalValueLayout = zCalValueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_z_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZCalculationBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block exits at the first null lookup with missingId already naming that field.
    // For example, a layout without the value layout ends with "Missing required view with ID:
    // zCalValueLayout".
    missing: {
      missingId = "zCalNameTextView";
      TextView zCalNameTextView = rootView.findViewById(R.id.z_cal_nameTextView);
      if (zCalNameTextView == null) {
        break missing;
      }

      missingId = "zCalValueEditText";
      CustomEditText zCalValueEditText = rootView.findViewById(R.id.z_cal_valueEditText);
      if (zCalValueEditText == null) {
        break missing;
      }

      missingId = "zCalValueLayout";
      LinearLayout zCalValueLayout = rootView.findViewById(R.id.z_cal_valueLayout);
      if (zCalValueLayout == null) {
        break missing;
      }

      // The holder is reached only when all three lookups returned a view, which is what makes the
      // NonNull annotations on the fields hold.
      return new ViewZCalculationBinding((LinearLayout) rootView, zCalNameTextView,
          zCalValueEditText, zCalValueLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
