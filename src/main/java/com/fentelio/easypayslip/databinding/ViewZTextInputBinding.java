/*
 * Keeps direct references to the four children of the view_z_text_input layout: the background
 * layout, the trailing icon, the message text and the CustomLabelEditText input. Either inflate
 * variant builds the view tree and passes its root to bind. bind looks up the children in order
 * and constructs the holder only when every one is present. The first absent child aborts the
 * process with an exception that names it. The root must be a LinearLayout.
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
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class ViewZTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout zInputBackgroundLayout;

  @NonNull
  public final ImageView zInputIconEnd;

  @NonNull
  public final TextView zInputMessageText;

  @NonNull
  public final CustomLabelEditText zInputTextInputLayout;

  private ViewZTextInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout zInputBackgroundLayout, @NonNull ImageView zInputIconEnd,
      @NonNull TextView zInputMessageText,
      @NonNull CustomLabelEditText zInputTextInputLayout) {
    this.rootView = rootView;
    this.zInputBackgroundLayout = zInputBackgroundLayout;
    this.zInputIconEnd = zInputIconEnd;
    this.zInputMessageText = zInputMessageText;
    this.zInputTextInputLayout = zInputTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; addView below does that on request, so a caller passing
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.view_z_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZTextInputBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in declaration order and missingId is updated before each one. For example,
    // if the background layout is found but the icon is not, the exception message ends in
    // "zInputIconEnd" and later children are never searched.
    missing: {
      missingId = "zInputBackgroundLayout";
      LinearLayout zInputBackgroundLayout = rootView.findViewById(R.id.z_input_backgroundLayout);
      if (zInputBackgroundLayout == null) {
        break missing;
      }

      missingId = "zInputIconEnd";
      ImageView zInputIconEnd = rootView.findViewById(R.id.z_input_iconEnd);
      if (zInputIconEnd == null) {
        break missing;
      }

      missingId = "zInputMessageText";
      TextView zInputMessageText = rootView.findViewById(R.id.z_input_messageText);
      if (zInputMessageText == null) {
        break missing;
      }

      missingId = "zInputTextInputLayout";
      CustomLabelEditText zInputTextInputLayout = rootView.findViewById(R.id.z_input_textInputLayout);
      if (zInputTextInputLayout == null) {
        break missing;
      }

      // Reached only after all four children were found, so every public field of the holder is
      // non-null. The cast fails if the root is not a LinearLayout.
      return new ViewZTextInputBinding((LinearLayout) rootView, zInputBackgroundLayout, zInputIconEnd,
          zInputMessageText, zInputTextInputLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
