/*
 * Wraps the view_spinner_layout layout in a typed object. The root is a LinearLayout holding a
 * hint TextView and a SpinnerTextView from the app's own view package. inflate builds the tree and
 * hands it to bind, which finds the hint first and then the spinner text view. A binding exists
 * only when both were found; otherwise bind throws naming the first one absent.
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
import com.fentelio.easypayslip.view.SpinnerTextView;

public final class ViewSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerHintTextView;

  @NonNull
  public final SpinnerTextView spinnerSpinnerTextView;

  private ViewSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerHintTextView, @NonNull SpinnerTextView spinnerSpinnerTextView) {
    this.rootView = rootView;
    this.spinnerHintTextView = spinnerHintTextView;
    this.spinnerSpinnerTextView = spinnerSpinnerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params while returning this layout's own
    // root, which addView below may attach.
    View root = inflater.inflate(R.layout.view_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.spinner_hintTextView;
      missingName = "spinnerHintTextView";
      // A missing hint stops the block immediately, so spinner_spinnerTextView is only searched
      // for once the hint has been found.
      TextView spinnerHintTextView = rootView.findViewById(id);
      if (spinnerHintTextView == null) {
        break missingId;
      }

      id = R.id.spinner_spinnerTextView;
      missingName = "spinnerSpinnerTextView";
      // The result is assigned to SpinnerTextView without a type check, so a plain TextView under
      // this id throws ClassCastException instead of reaching the missing-view message.
      SpinnerTextView spinnerSpinnerTextView = rootView.findViewById(id);
      if (spinnerSpinnerTextView == null) {
        break missingId;
      }

      return new ViewSpinnerLayoutBinding((LinearLayout) rootView, spinnerHintTextView,
          spinnerSpinnerTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
