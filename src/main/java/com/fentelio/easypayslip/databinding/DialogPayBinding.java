/*
 * Inflates or binds the dialog_pay layout, exposing its RelativeLayout root with a dismiss image
 * button, a button named buttonOpenWebPage, and detail and title texts. bind resolves the four
 * children by id in field order and returns a binding only when all are found. Otherwise it throws
 * a NullPointerException that names the first absent field.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonDismiss;

  @NonNull
  public final AppCompatButton buttonOpenWebPage;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textTitle;

  private DialogPayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonDismiss, @NonNull AppCompatButton buttonOpenWebPage,
      @NonNull TextView textDetail, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.buttonOpenWebPage = buttonOpenWebPage;
    this.textDetail = textDetail;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attaching disabled gives the root layout parameters from
    // parent when one is given. Attaching is left to the flag check that follows.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // If buttonDismiss is missing, missingName is buttonDismiss and the three later lookups are
      // skipped. If only textTitle is missing, the first three succeed and the message ends in
      // textTitle.
      id = R.id.buttonDismiss;
      missingName = "buttonDismiss";
      AppCompatImageButton buttonDismiss = rootView.findViewById(id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.buttonOpenWebPage;
      missingName = "buttonOpenWebPage";
      AppCompatButton buttonOpenWebPage = rootView.findViewById(id);
      if (buttonOpenWebPage == null) {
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

      // The constructor only stores references and sets no listeners or texts, so that work stays
      // with the caller.
      return new DialogPayBinding((RelativeLayout) rootView, buttonDismiss, buttonOpenWebPage,
          textDetail, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
