/*
 * Binds the activity_tfa_code layout, a RelativeLayout root with fourteen named views including
 * buttons, text inputs, a nested RelativeLayout and a Toolbar. Either inflate overload builds the
 * view tree and passes its root to bind, which resolves each view by resource id in declaration
 * order. bind constructs the binding only after all fourteen lookups return a view. The first
 * lookup that returns null stops the pass and becomes the name in a NullPointerException.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class ActivityTfaCodeBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the argument to bind, cast to RelativeLayout after all
   * lookups, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The object found at buttonClose must be an AppCompatImageButton or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton buttonClose;

  /**
   * Typed as LinearLayout, the same type as emailTypeLayout and smsTypeLayout.
   */
  @NonNull
  public final LinearLayout buttonHelp;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final AppCompatButton buttonSendCodeByEmail;

  @NonNull
  public final AppCompatButton buttonSendCodeViaText;

  /**
   * A RelativeLayout nested in the root and found by the id design_bottom_sheet. The failure
   * message reports it as designBottomSheet.
   */
  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final LinearLayout emailTypeLayout;

  @NonNull
  public final AppCompatImageView iconCheck;

  @NonNull
  public final LinearLayout smsTypeLayout;

  @NonNull
  public final TextView text2FADesc;

  /**
   * textEmail and textMobile share the CustomEditText type, while textEnterCode uses
   * CustomLabelEditText.
   */
  @NonNull
  public final CustomEditText textEmail;

  @NonNull
  public final CustomLabelEditText textEnterCode;

  @NonNull
  public final CustomEditText textMobile;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTfaCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull LinearLayout buttonHelp,
      @NonNull ImageButton buttonPaste, @NonNull AppCompatButton buttonSendCodeByEmail,
      @NonNull AppCompatButton buttonSendCodeViaText,
      @NonNull RelativeLayout designBottomSheet, @NonNull LinearLayout emailTypeLayout,
      @NonNull AppCompatImageView iconCheck, @NonNull LinearLayout smsTypeLayout,
      @NonNull TextView text2FADesc, @NonNull CustomEditText textEmail,
      @NonNull CustomLabelEditText textEnterCode, @NonNull CustomEditText textMobile,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonHelp = buttonHelp;
    this.buttonPaste = buttonPaste;
    this.buttonSendCodeByEmail = buttonSendCodeByEmail;
    this.buttonSendCodeViaText = buttonSendCodeViaText;
    this.designBottomSheet = designBottomSheet;
    this.emailTypeLayout = emailTypeLayout;
    this.iconCheck = iconCheck;
    this.smsTypeLayout = smsTypeLayout;
    this.text2FADesc = text2FADesc;
    this.textEmail = textEmail;
    this.textEnterCode = textEnterCode;
    this.textMobile = textMobile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any container, so the root's layout_ attributes yield no LayoutParams.
   */
  @NonNull
  public static ActivityTfaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent, and that root is what bind
    // must receive. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tfa_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaCodeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup records the field name and breaks out to the throw. Lookups stop at the
    // first null, so if both textEmail and textMobile are absent the message names textEmail.
    missingId: {
      id = R.id.buttonClose;
      AppCompatImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        missingId = "buttonClose";
        break missingId;
      }

      id = R.id.buttonHelp;
      LinearLayout buttonHelp = rootView.findViewById(id);
      if (buttonHelp == null) {
        missingId = "buttonHelp";
        break missingId;
      }

      id = R.id.buttonPaste;
      ImageButton buttonPaste = rootView.findViewById(id);
      if (buttonPaste == null) {
        missingId = "buttonPaste";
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

      id = R.id.design_bottom_sheet;
      RelativeLayout designBottomSheet = rootView.findViewById(id);
      if (designBottomSheet == null) {
        missingId = "designBottomSheet";
        break missingId;
      }

      id = R.id.emailTypeLayout;
      LinearLayout emailTypeLayout = rootView.findViewById(id);
      if (emailTypeLayout == null) {
        missingId = "emailTypeLayout";
        break missingId;
      }

      // When absent, the id icon_check is reported as iconCheck, because the message uses the
      // field name.
      id = R.id.icon_check;
      AppCompatImageView iconCheck = rootView.findViewById(id);
      if (iconCheck == null) {
        missingId = "iconCheck";
        break missingId;
      }

      id = R.id.smsTypeLayout;
      LinearLayout smsTypeLayout = rootView.findViewById(id);
      if (smsTypeLayout == null) {
        missingId = "smsTypeLayout";
        break missingId;
      }

      id = R.id.text2FADesc;
      TextView text2FADesc = rootView.findViewById(id);
      if (text2FADesc == null) {
        missingId = "text2FADesc";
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

      // Arguments must follow the constructor's parameter order. Three LinearLayouts, two
      // AppCompatButtons and two CustomEditTexts share types, so swapping any such pair compiles
      // but binds fields to the wrong views.
      return new ActivityTfaCodeBinding((RelativeLayout) rootView, buttonClose, buttonHelp,
          buttonPaste, buttonSendCodeByEmail, buttonSendCodeViaText, designBottomSheet,
          emailTypeLayout, iconCheck, smsTypeLayout, text2FADesc, textEmail, textEnterCode,
          textMobile, toolbar);
    }
    // For example, a layout without text2FADesc yields Missing required view with ID: text2FADesc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
