/*
 * Holds the RelativeLayout root of the fragment_tfa_instructions layout and six children: an
 * AppCompatImageButton, a nested RelativeLayout, an ImageView, a TextView, a CustomLabelEditText
 * from the app's own view package, and a Toolbar. inflate builds the tree and calls bind. bind
 * finds each child by id in field order, throws on the first absent one, and passes them all to
 * the private constructor.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class FragmentTfaInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  /**
   * Bound from the layout id design_bottom_sheet. A failure message names the field,
   * designBottomSheet, not the id.
   */
  @NonNull
  public final RelativeLayout designBottomSheet;

  /**
   * Bound from the layout id icon_check, so the exception text reads iconCheck when it is absent.
   */
  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView textCode;

  /**
   * Held as the app's CustomLabelEditText. The view with id textEnterCode must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomLabelEditText textEnterCode;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTfaInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull RelativeLayout designBottomSheet,
      @NonNull ImageView iconCheck, @NonNull TextView textCode,
      @NonNull CustomLabelEditText textEnterCode, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.designBottomSheet = designBottomSheet;
    this.iconCheck = iconCheck;
    this.textCode = textCode;
    this.textEnterCode = textEnterCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTfaInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than parent. Attaching
    // happens manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tfa_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaInstructionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.buttonClose;
      AppCompatImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        missingId = "buttonClose";
        break missingId;
      }

      // For example, if design_bottom_sheet is absent, binding stops here and the message ends
      // with designBottomSheet. The later lookups are skipped.
      id = R.id.design_bottom_sheet;
      RelativeLayout designBottomSheet = rootView.findViewById(id);
      if (designBottomSheet == null) {
        missingId = "designBottomSheet";
        break missingId;
      }

      id = R.id.icon_check;
      ImageView iconCheck = rootView.findViewById(id);
      if (iconCheck == null) {
        missingId = "iconCheck";
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = rootView.findViewById(id);
      if (textCode == null) {
        missingId = "textCode";
        break missingId;
      }

      id = R.id.textEnterCode;
      CustomLabelEditText textEnterCode = rootView.findViewById(id);
      if (textEnterCode == null) {
        missingId = "textEnterCode";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // Reached only after all six lookups succeed. rootView must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new FragmentTfaInstructionsBinding((RelativeLayout) rootView, buttonClose,
          designBottomSheet, iconCheck, textCode, textEnterCode, toolbar);
    }
    // Only a break reaches this line, so missingId is always set to the first field whose view was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
