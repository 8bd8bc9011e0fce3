/*
 * Binds R.layout.activity_forgot_password: a RelativeLayout root with a close ImageView, a send
 * button, a CustomLabelEditText for the email, two TextViews and a Toolbar. inflate creates the
 * tree and hands the root to bind. bind finds all six children by ID in declaration order and
 * builds the binding only when none is null; otherwise it throws a NullPointerException that names
 * the first absent field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView forgotButtonClose;

  @NonNull
  public final AppCompatButton forgotButtonSend;

  /**
   * bind only checks that a view of this type exists under forgot_textEmail; it does not read or
   * validate its content.
   */
  @NonNull
  public final CustomLabelEditText forgotTextEmail;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textTitle;

  /**
   * Looked up by the toolbar ID that other layouts also use; findViewById searches only this
   * root's subtree, so there is no conflict.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView forgotButtonClose, @NonNull AppCompatButton forgotButtonSend,
      @NonNull CustomLabelEditText forgotTextEmail, @NonNull TextView textForgotPassword,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.forgotButtonClose = forgotButtonClose;
    this.forgotButtonSend = forgotButtonSend;
    this.forgotTextEmail = forgotTextEmail;
    this.textForgotPassword = textForgotPassword;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false instead of attachToParent keeps the returned view the layout root; with
    // attachToRoot true the inflater would return parent, which bind could not use as this root.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Example: if the layout lacked forgot_textEmail, the two earlier lookups succeed, missingId
    // becomes "forgotTextEmail", the break skips the return, and the message is "Missing required
    // view with ID: forgotTextEmail".
    missingId: {
      missingId = "forgotButtonClose";
      ImageView forgotButtonClose = rootView.findViewById(R.id.forgot_buttonClose);
      if (forgotButtonClose == null) {
        break missingId;
      }

      missingId = "forgotButtonSend";
      AppCompatButton forgotButtonSend = rootView.findViewById(R.id.forgot_buttonSend);
      if (forgotButtonSend == null) {
        break missingId;
      }

      missingId = "forgotTextEmail";
      CustomLabelEditText forgotTextEmail = rootView.findViewById(R.id.forgot_textEmail);
      if (forgotTextEmail == null) {
        break missingId;
      }

      missingId = "textForgotPassword";
      TextView textForgotPassword = rootView.findViewById(R.id.textForgotPassword);
      if (textForgotPassword == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException when bind is given a root of
      // another type.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, forgotButtonClose,
          forgotButtonSend, forgotTextEmail, textForgotPassword, textTitle, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
