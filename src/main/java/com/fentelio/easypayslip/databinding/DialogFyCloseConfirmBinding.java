/*
 * Inflates or binds the dialog_fy_close_confirm layout and exposes its RelativeLayout root plus
 * four child views: a button, a link text, a description and a title. bind resolves them by id one
 * after another and constructs the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the missing field.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogFyCloseConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonProcess;

  @NonNull
  public final TextView linkTextView;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private DialogFyCloseConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonProcess, @NonNull TextView linkTextView,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonProcess = buttonProcess;
    this.linkTextView = linkTextView;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFyCloseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFyCloseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach. attachToParent alone decides whether addView runs, and
    // it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_fy_close_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFyCloseConfirmBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // The resource id is button_process while the recorded name is the field name, so a missing
      // view reports "Missing required view with ID: buttonProcess", not the resource name.
      id = R.id.button_process;
      missingName = "buttonProcess";
      AppCompatButton buttonProcess = rootView.findViewById(id);
      if (buttonProcess == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      missingName = "linkTextView";
      TextView linkTextView = rootView.findViewById(id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.textDesc;
      missingName = "textDesc";
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTitle;
      missingName = "textTitle";
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; binding any other
      // root, such as one from a different layout, fails here with ClassCastException.
      return new DialogFyCloseConfirmBinding((RelativeLayout) rootView, buttonProcess, linkTextView,
          textDesc, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
