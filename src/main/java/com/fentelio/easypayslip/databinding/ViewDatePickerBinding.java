/*
 * Wraps the view_date_picker layout in a typed object. The root is a LinearLayout holding a date
 * icon ImageView, a date TextView and a hint TextView. inflate builds the tree and calls bind,
 * which looks up the icon, then the date text, then the hint. Each lookup must succeed before the
 * next is tried, and a binding is only returned when all three were found.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView datePickerDateIcon;

  @NonNull
  public final TextView datePickerDateTextView;

  @NonNull
  public final TextView datePickerHintTextView;

  private ViewDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView datePickerDateIcon, @NonNull TextView datePickerDateTextView,
      @NonNull TextView datePickerHintTextView) {
    this.rootView = rootView;
    this.datePickerDateIcon = datePickerDateIcon;
    this.datePickerDateTextView = datePickerDateTextView;
    this.datePickerHintTextView = datePickerHintTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, is done by the explicit
    // addView so the returned root stays the date picker's LinearLayout.
    View root = inflater.inflate(R.layout.view_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Because the block stops at the first null, the order here decides which name is reported. If
    // the icon is present but date_picker_dateTextView is missing, the message names
    // datePickerDateTextView even when the hint view is missing too.
    missingId: {
      // The ids mix snake_case and camelCase, as in date_picker_dateIcon, while missingName always
      // uses the field's camelCase form.
      id = R.id.date_picker_dateIcon;
      missingName = "datePickerDateIcon";
      ImageView datePickerDateIcon = rootView.findViewById(id);
      if (datePickerDateIcon == null) {
        break missingId;
      }

      id = R.id.date_picker_dateTextView;
      missingName = "datePickerDateTextView";
      TextView datePickerDateTextView = rootView.findViewById(id);
      if (datePickerDateTextView == null) {
        break missingId;
      }

      id = R.id.date_picker_hintTextView;
      missingName = "datePickerHintTextView";
      TextView datePickerHintTextView = rootView.findViewById(id);
      if (datePickerHintTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last, after all three child lookups have passed.
      return new ViewDatePickerBinding((LinearLayout) rootView, datePickerDateIcon,
          datePickerDateTextView, datePickerHintTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
