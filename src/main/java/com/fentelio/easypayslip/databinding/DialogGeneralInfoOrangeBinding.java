/*
 * Inflates or binds the dialog_general_info_orange layout, a RelativeLayout root with cancel and
 * OK buttons, a LinearLayout content area, and detail and title texts. It mirrors
 * DialogGeneralInfoBinding except that no separator views are looked up or held; the five shared
 * ids resolve in the same order. bind returns the binding only when every child is found and
 * otherwise throws with the first missing field name.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogGeneralInfoOrangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textTitle;

  private DialogGeneralInfoOrangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonOk,
      @NonNull LinearLayout content, @NonNull TextView textDetail, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.content = content;
    this.textDetail = textDetail;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneralInfoOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneralInfoOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, as the one-argument overload passes, the root comes back detached
    // and the caller must add it to a parent or window.
    View root = inflater.inflate(R.layout.dialog_general_info_orange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneralInfoOrangeBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets missingName before the lookup it describes. Moving that assignment after the
    // lookup would make a failure report the previous field instead.
    missingId: {
      id = R.id.buttonCancel;
      missingName = "buttonCancel";
      AppCompatButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      missingName = "buttonOk";
      AppCompatButton buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.content;
      missingName = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.textDetail;
      missingName = "textDetail";
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.textTitle;
      missingName = "textTitle";
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // buttonCancel and buttonOk share a type, so only the argument order keeps each field
      // pointing at the view with its own id.
      return new DialogGeneralInfoOrangeBinding((RelativeLayout) rootView, buttonCancel, buttonOk,
          content, textDetail, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
