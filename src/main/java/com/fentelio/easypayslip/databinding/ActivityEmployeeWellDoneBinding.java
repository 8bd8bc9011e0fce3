/*
 * Binds R.layout.activity_employee_well_done, whose LinearLayout root holds three TextViews and an
 * AppCompatButton. inflate builds the tree and passes its root to bind, which finds the four
 * children in a fixed order and only then constructs the binding, so every public field is
 * non-null once an instance exists.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ActivityEmployeeWellDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quickSubtitle;

  @NonNull
  public final TextView quickTitle;

  @NonNull
  public final TextView wellLaterText;

  @NonNull
  public final AppCompatButton wellSampleButton;

  /**
   * Reachable only from bind, after each view has been checked for null.
   */
  private ActivityEmployeeWellDoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quickSubtitle, @NonNull TextView quickTitle, @NonNull TextView wellLaterText,
      @NonNull AppCompatButton wellSampleButton) {
    this.rootView = rootView;
    this.quickSubtitle = quickSubtitle;
    this.quickTitle = quickTitle;
    this.wellLaterText = wellLaterText;
    this.wellSampleButton = wellSampleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeWellDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root detached from any parent; a caller that wants it in a container must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeWellDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand afterwards keeps root equal to
    // the layout's root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_employee_well_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeWellDoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Lookup order decides which name is reported when several views are absent: with both
    // quick_subtitle and quick_title missing, the message names quickSubtitle only.
    missingId: {
      missingId = "quickSubtitle";
      TextView quickSubtitle = rootView.findViewById(R.id.quick_subtitle);
      if (quickSubtitle == null) {
        break missingId;
      }

      missingId = "quickTitle";
      TextView quickTitle = rootView.findViewById(R.id.quick_title);
      if (quickTitle == null) {
        break missingId;
      }

      missingId = "wellLaterText";
      TextView wellLaterText = rootView.findViewById(R.id.well_laterText);
      if (wellLaterText == null) {
        break missingId;
      }

      missingId = "wellSampleButton";
      AppCompatButton wellSampleButton = rootView.findViewById(R.id.well_sampleButton);
      if (wellSampleButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new ActivityEmployeeWellDoneBinding((LinearLayout) rootView, quickSubtitle, quickTitle,
          wellLaterText, wellSampleButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
