/*
 * Binds the sign-in layout R.layout.activity_login, whose LinearLayout root holds email and
 * password fields of type ZTextInputLayout, a forgot-password TextView and an OK button. inflate
 * turns the layout into views and passes the root to bind, which finds the four children in order
 * and constructs the binding only if all of them exist. Callers reach the views through the final
 * public fields and the root through getRoot.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.ZTextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * signInEmailEditText and signInPasswordEditText share one type, so only the lookup IDs tell
   * them apart; swapping the IDs in the layout would not fail here.
   */
  @NonNull
  public final ZTextInputLayout signInEmailEditText;

  @NonNull
  public final TextView signInForgotPassword;

  @NonNull
  public final AppCompatButton signInOkButton;

  @NonNull
  public final ZTextInputLayout signInPasswordEditText;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ZTextInputLayout signInEmailEditText, @NonNull TextView signInForgotPassword,
      @NonNull AppCompatButton signInOkButton,
      @NonNull ZTextInputLayout signInPasswordEditText) {
    this.rootView = rootView;
    this.signInEmailEditText = signInEmailEditText;
    this.signInForgotPassword = signInForgotPassword;
    this.signInOkButton = signInOkButton;
    this.signInPasswordEditText = signInPasswordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout's LinearLayout, not parent; any attachment happens
    // on the next lines.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Lookups run in field order, so with both the password and email fields missing, the message
    // names signInEmailEditText.
    missingId: {
      missingId = "signInEmailEditText";
      ZTextInputLayout signInEmailEditText = rootView.findViewById(R.id.signIn_emailEditText);
      if (signInEmailEditText == null) {
        break missingId;
      }

      missingId = "signInForgotPassword";
      TextView signInForgotPassword = rootView.findViewById(R.id.signIn_forgotPassword);
      if (signInForgotPassword == null) {
        break missingId;
      }

      missingId = "signInOkButton";
      AppCompatButton signInOkButton = rootView.findViewById(R.id.signIn_okButton);
      if (signInOkButton == null) {
        break missingId;
      }

      missingId = "signInPasswordEditText";
      ZTextInputLayout signInPasswordEditText = rootView.findViewById(R.id.signIn_passwordEditText);
      if (signInPasswordEditText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root given to bind is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, signInEmailEditText,
          signInForgotPassword, signInOkButton, signInPasswordEditText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
