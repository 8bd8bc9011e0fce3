/*
 * Collects the sixteen views of the fragment_complete_business_info_1 layout into final typed
 * fields under a LinearLayout root. These are three ZTextInputLayouts, a loading indicator, two
 * ImageViews, a checkbox, a button, a radio group with two radio buttons, and five container
 * layouts. Instances come only from bind, which is reached directly or through either inflate
 * overload. bind checks every lookup in a fixed order before it constructs anything. The fields
 * are assigned once and never change, so a caller can keep the binding and reuse its references
 * instead of looking views up again.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.ZTextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentCompleteBusinessInfo1Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view object that was passed to bind, narrowed to
   * LinearLayout by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentOptionId;

  @NonNull
  public final ZTextInputLayout employerAbnEditText;

  @NonNull
  public final AVLoadingIndicatorView employerAbnLoading;

  @NonNull
  public final LinearLayout employerAddLogoLayout;

  @NonNull
  public final ImageView employerButtonCloseImage;

  @NonNull
  public final AppCompatCheckBox employerConfirmCheckBox;

  @NonNull
  public final LinearLayout employerContentDataAbn;

  @NonNull
  public final LinearLayout employerContentDataWpn;

  @NonNull
  public final RelativeLayout employerContentImage;

  @NonNull
  public final ImageView employerImageLogo;

  @NonNull
  public final AppCompatButton employerOkButton;

  @NonNull
  public final RadioButton employerRbAbn;

  @NonNull
  public final RadioButton employerRbWpn;

  @NonNull
  public final RadioGroup employerRg;

  @NonNull
  public final ZTextInputLayout employerTradingNameEditText;

  @NonNull
  public final ZTextInputLayout employerWpnEditText;

  /**
   * Takes the root and the sixteen views in field order. It does no checks of its own and relies
   * on bind having already rejected any null lookup.
   */
  private FragmentCompleteBusinessInfo1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentOptionId, @NonNull ZTextInputLayout employerAbnEditText,
      @NonNull AVLoadingIndicatorView employerAbnLoading,
      @NonNull LinearLayout employerAddLogoLayout, @NonNull ImageView employerButtonCloseImage,
      @NonNull AppCompatCheckBox employerConfirmCheckBox,
      @NonNull LinearLayout employerContentDataAbn, @NonNull LinearLayout employerContentDataWpn,
      @NonNull RelativeLayout employerContentImage, @NonNull ImageView employerImageLogo,
      @NonNull AppCompatButton employerOkButton, @NonNull RadioButton employerRbAbn,
      @NonNull RadioButton employerRbWpn, @NonNull RadioGroup employerRg,
      @NonNull ZTextInputLayout employerTradingNameEditText,
      @NonNull ZTextInputLayout employerWpnEditText) {
    this.rootView = rootView;
    this.contentOptionId = contentOptionId;
    this.employerAbnEditText = employerAbnEditText;
    this.employerAbnLoading = employerAbnLoading;
    this.employerAddLogoLayout = employerAddLogoLayout;
    this.employerButtonCloseImage = employerButtonCloseImage;
    this.employerConfirmCheckBox = employerConfirmCheckBox;
    this.employerContentDataAbn = employerContentDataAbn;
    this.employerContentDataWpn = employerContentDataWpn;
    this.employerContentImage = employerContentImage;
    this.employerImageLogo = employerImageLogo;
    this.employerOkButton = employerOkButton;
    this.employerRbAbn = employerRbAbn;
    this.employerRbWpn = employerRbWpn;
    this.employerRg = employerRg;
    this.employerTradingNameEditText = employerTradingNameEditText;
    this.employerWpnEditText = employerWpnEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBusinessInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBusinessInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false means the inflater never attaches the root itself. attachToParent only
    // controls the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_complete_business_info_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBusinessInfo1Binding bind(@NonNull View rootView) {
    String missingName;
    // A break out of this labeled block skips the constructor and lands on the throw. Control
    // cannot fall off the end of the block, because its last statement returns.
    missingId: {
      missingName = "contentOptionId";
      LinearLayout contentOptionId = rootView.findViewById(R.id.contentOptionId);
      if (contentOptionId == null) {
        break missingId;
      }

      missingName = "employerAbnEditText";
      // findViewById searches the root and its descendants, and the local variable fixes the
      // result type. A view found under this ID but of another class throws ClassCastException
      // here instead of counting as missing.
      ZTextInputLayout employerAbnEditText = rootView.findViewById(R.id.employer_abnEditText);
      if (employerAbnEditText == null) {
        break missingId;
      }

      missingName = "employerAbnLoading";
      AVLoadingIndicatorView employerAbnLoading = rootView.findViewById(R.id.employer_abnLoading);
      if (employerAbnLoading == null) {
        break missingId;
      }

      missingName = "employerAddLogoLayout";
      LinearLayout employerAddLogoLayout = rootView.findViewById(R.id.employer_addLogoLayout);
      if (employerAddLogoLayout == null) {
        break missingId;
      }

      missingName = "employerButtonCloseImage";
      ImageView employerButtonCloseImage = rootView.findViewById(R.id.employer_buttonCloseImage);
      if (employerButtonCloseImage == null) {
        break missingId;
      }

      missingName = "employerConfirmCheckBox";
      AppCompatCheckBox employerConfirmCheckBox = rootView.findViewById(R.id.employer_confirmCheckBox);
      if (employerConfirmCheckBox == null) {
        break missingId;
      }

      missingName = "employerContentDataAbn";
      LinearLayout employerContentDataAbn = rootView.findViewById(R.id.employer_contentDataAbn);
      if (employerContentDataAbn == null) {
        break missingId;
      }

      missingName = "employerContentDataWpn";
      LinearLayout employerContentDataWpn = rootView.findViewById(R.id.employer_contentDataWpn);
      if (employerContentDataWpn == null) {
        break missingId;
      }

      missingName = "employerContentImage";
      RelativeLayout employerContentImage = rootView.findViewById(R.id.employer_contentImage);
      if (employerContentImage == null) {
        break missingId;
      }

      missingName = "employerImageLogo";
      ImageView employerImageLogo = rootView.findViewById(R.id.employer_imageLogo);
      if (employerImageLogo == null) {
        break missingId;
      }

      missingName = "employerOkButton";
      AppCompatButton employerOkButton = rootView.findViewById(R.id.employer_okButton);
      if (employerOkButton == null) {
        break missingId;
      }

      missingName = "employerRbAbn";
      RadioButton employerRbAbn = rootView.findViewById(R.id.employer_rb_abn);
      if (employerRbAbn == null) {
        break missingId;
      }

      missingName = "employerRbWpn";
      RadioButton employerRbWpn = rootView.findViewById(R.id.employer_rb_wpn);
      if (employerRbWpn == null) {
        break missingId;
      }

      // The radio group and its two radio buttons are looked up independently. The binding does
      // not check that the buttons are children of this group.
      missingName = "employerRg";
      RadioGroup employerRg = rootView.findViewById(R.id.employer_rg);
      if (employerRg == null) {
        break missingId;
      }

      missingName = "employerTradingNameEditText";
      ZTextInputLayout employerTradingNameEditText = rootView.findViewById(R.id.employer_tradingNameEditText);
      if (employerTradingNameEditText == null) {
        break missingId;
      }

      missingName = "employerWpnEditText";
      ZTextInputLayout employerWpnEditText = rootView.findViewById(R.id.employer_wpnEditText);
      if (employerWpnEditText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Binding a view tree with
      // another root type fails here with ClassCastException, even after all sixteen lookups have
      // passed.
      return new FragmentCompleteBusinessInfo1Binding((LinearLayout) rootView, contentOptionId,
          employerAbnEditText, employerAbnLoading, employerAddLogoLayout, employerButtonCloseImage,
          employerConfirmCheckBox, employerContentDataAbn, employerContentDataWpn,
          employerContentImage, employerImageLogo, employerOkButton, employerRbAbn, employerRbWpn,
          employerRg, employerTradingNameEditText, employerWpnEditText);
    }
    // Reached only through a break. The message carries the Java field name, not the resource
    // name, so a missing employer_rb_wpn is reported as employerRbWpn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
