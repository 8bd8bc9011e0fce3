/*
 * Inflates or binds the dialog_general_info layout and exposes its RelativeLayout root with seven
 * children: cancel and OK buttons, a LinearLayout content area, two plain separator Views, and
 * detail and title texts. bind checks each child by id in that order, so a missing one is reported
 * by its field name and the rest are not looked up. Each binding is immutable and refers to
 * exactly one inflated tree.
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

public final class DialogGeneralInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed as plain View, so bind accepts a view of any class under R.id.separator.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separatorMiddle;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textTitle;

  private DialogGeneralInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonOk,
      @NonNull LinearLayout content, @NonNull View separator, @NonNull View separatorMiddle,
      @NonNull TextView textDetail, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.content = content;
    this.separator = separator;
    this.separatorMiddle = separatorMiddle;
    this.textDetail = textDetail;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. With attachToParent true, addView appends
    // the root as the parent's last child.
    View root = inflater.inflate(R.layout.dialog_general_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneralInfoBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The two separators are the only lookups that cannot fail on type, since they are assigned to
    // View. The other five can throw ClassCastException if the layout changes a widget's class
    // under the same id.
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

      id = R.id.separator;
      missingName = "separator";
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorMiddle;
      missingName = "separatorMiddle";
      View separatorMiddle = rootView.findViewById(id);
      if (separatorMiddle == null) {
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

      // Arguments follow the constructor's order, which matches the declared fields. Swapping the
      // two AppCompatButton or the two TextView arguments would still compile but would bind each
      // field to the wrong view.
      return new DialogGeneralInfoBinding((RelativeLayout) rootView, buttonCancel, buttonOk, content,
          separator, separatorMiddle, textDetail, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
