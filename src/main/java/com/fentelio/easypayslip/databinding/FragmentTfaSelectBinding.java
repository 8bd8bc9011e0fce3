/*
 * Holds typed references to the views of the fragment_tfa_select layout so callers need no lookups
 * of their own. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required view by ID and stops at the first one it cannot find, throwing with that
 * view's name. On success the private constructor stores the root and all ten child views in final
 * fields, so every field of a returned instance is non-null and fixed for its lifetime.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class FragmentTfaSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAuthApp;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final AppCompatButton buttonSendCodeByEmail;

  @NonNull
  public final AppCompatButton buttonSendCodeViaText;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final CustomEditText textEmail;

  @NonNull
  public final CustomLabelEditText textEnterCode;

  @NonNull
  public final CustomEditText textMobile;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTfaSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAuthApp, @NonNull ImageView buttonBack,
      @NonNull AppCompatButton buttonSendCodeByEmail, @NonNull AppCompatButton buttonSendCodeViaText,
      @NonNull FrameLayout contentFragment, @NonNull ImageView iconCheck,
      @NonNull CustomEditText textEmail, @NonNull CustomLabelEditText textEnterCode,
      @NonNull CustomEditText textMobile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAuthApp = buttonAuthApp;
    this.buttonBack = buttonBack;
    this.buttonSendCodeByEmail = buttonSendCodeByEmail;
    this.buttonSendCodeViaText = buttonSendCodeViaText;
    this.contentFragment = contentFragment;
    this.iconCheck = iconCheck;
    this.textEmail = textEmail;
    this.textEnterCode = textEnterCode;
    this.textMobile = textMobile;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use it
   * as that layout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a container until
   * someone adds it to one.
   */
  @NonNull
  public static FragmentTfaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens only through the explicit addView
    // below. With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tfa_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaSelectBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block is a single exit for lookup failures: each check either falls through to
    // the next view or records a name and breaks straight to the throw. Only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.buttonAuthApp;
      AppCompatButton buttonAuthApp = rootView.findViewById(id);
      if (buttonAuthApp == null) {
        missingId = "buttonAuthApp";
        break missingId;
      }

      id = R.id.buttonBack;
      ImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        missingId = "buttonBack";
        break missingId;
      }

      id = R.id.buttonSendCodeByEmail;
      AppCompatButton buttonSendCodeByEmail = rootView.findViewById(id);
      if (buttonSendCodeByEmail == null) {
        missingId = "buttonSendCodeByEmail";
        break missingId;
      }

      id = R.id.buttonSendCodeViaText;
      AppCompatButton buttonSendCodeViaText = rootView.findViewById(id);
      if (buttonSendCodeViaText == null) {
        missingId = "buttonSendCodeViaText";
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        missingId = "contentFragment";
        break missingId;
      }

      // The reported name is the field name, not the resource name, so a missing icon_check view
      // yields "Missing required view with ID: iconCheck".
      id = R.id.icon_check;
      ImageView iconCheck = rootView.findViewById(id);
      if (iconCheck == null) {
        missingId = "iconCheck";
        break missingId;
      }

      id = R.id.textEmail;
      CustomEditText textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        missingId = "textEmail";
        break missingId;
      }

      id = R.id.textEnterCode;
      CustomLabelEditText textEnterCode = rootView.findViewById(id);
      if (textEnterCode == null) {
        missingId = "textEnterCode";
        break missingId;
      }

      id = R.id.textMobile;
      CustomEditText textMobile = rootView.findViewById(id);
      if (textMobile == null) {
        missingId = "textMobile";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root makes this
      // throw ClassCastException rather than the NullPointerException used for missing children.
      return new FragmentTfaSelectBinding((RelativeLayout) rootView, buttonAuthApp, buttonBack,
          buttonSendCodeByEmail, buttonSendCodeViaText, contentFragment, iconCheck, textEmail,
          textEnterCode, textMobile, toolbar);
    }
    // Reached only through a break, so missingId is always assigned at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
