/*
 * Holds direct references to the views of the fragment_settings layout, so callers can reach them
 * without their own lookups. Callers get an instance from one of the inflate methods or from bind.
 * inflate creates the view tree and hands its root to bind. bind finds each of the twenty-one
 * child views by id and passes them, with the root, to the private constructor. The instance keeps
 * no other state, and every field is final, so the stored references never change after
 * construction.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

/**
 * Meets the ViewBinding contract through getRoot alone. The public fields are set once in the
 * constructor and never reassigned.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to RelativeLayout, so a layout whose
   * root has another type fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonATOPaymentSummary;

  @NonNull
  public final AppCompatButton buttonAuthentication;

  @NonNull
  public final AppCompatButton buttonContactEmail;

  @NonNull
  public final AppCompatButton buttonContactPhone;

  @NonNull
  public final AppCompatButton buttonFairWorkInfo;

  @NonNull
  public final AppCompatButton buttonHelp;

  @NonNull
  public final AppCompatButton buttonLogout;

  @NonNull
  public final AppCompatButton buttonNotifications;

  @NonNull
  public final AppCompatButton buttonPaymentSummary;

  @NonNull
  public final AppCompatButton buttonPrivacyPolicy;

  @NonNull
  public final AppCompatButton buttonProfile;

  @NonNull
  public final AppCompatButton buttonSelectFinancialYear;

  @NonNull
  public final AppCompatButton buttonSuperForms;

  @NonNull
  public final AppCompatButton buttonTFNDeclaration;

  @NonNull
  public final AppCompatButton buttonTermsOfUse;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final RecyclerView settingFyRecyclerView;

  @NonNull
  public final TextView textAbout;

  /**
   * Although its name starts with text, this view is looked up and held as an AppCompatButton. The
   * view with id textAccountType must therefore be that class or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton textAccountType;

  @NonNull
  public final TextView textFinancialYear;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null. The constructor only stores the references it is given.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonATOPaymentSummary, @NonNull AppCompatButton buttonAuthentication,
      @NonNull AppCompatButton buttonContactEmail, @NonNull AppCompatButton buttonContactPhone,
      @NonNull AppCompatButton buttonFairWorkInfo, @NonNull AppCompatButton buttonHelp,
      @NonNull AppCompatButton buttonLogout, @NonNull AppCompatButton buttonNotifications,
      @NonNull AppCompatButton buttonPaymentSummary, @NonNull AppCompatButton buttonPrivacyPolicy,
      @NonNull AppCompatButton buttonProfile, @NonNull AppCompatButton buttonSelectFinancialYear,
      @NonNull AppCompatButton buttonSuperForms, @NonNull AppCompatButton buttonTFNDeclaration,
      @NonNull AppCompatButton buttonTermsOfUse, @NonNull FrameLayout contentFragment,
      @NonNull RecyclerView settingFyRecyclerView, @NonNull TextView textAbout,
      @NonNull AppCompatButton textAccountType, @NonNull TextView textFinancialYear,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonATOPaymentSummary = buttonATOPaymentSummary;
    this.buttonAuthentication = buttonAuthentication;
    this.buttonContactEmail = buttonContactEmail;
    this.buttonContactPhone = buttonContactPhone;
    this.buttonFairWorkInfo = buttonFairWorkInfo;
    this.buttonHelp = buttonHelp;
    this.buttonLogout = buttonLogout;
    this.buttonNotifications = buttonNotifications;
    this.buttonPaymentSummary = buttonPaymentSummary;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.buttonProfile = buttonProfile;
    this.buttonSelectFinancialYear = buttonSelectFinancialYear;
    this.buttonSuperForms = buttonSuperForms;
    this.buttonTFNDeclaration = buttonTFNDeclaration;
    this.buttonTermsOfUse = buttonTermsOfUse;
    this.contentFragment = contentFragment;
    this.settingFyRecyclerView = settingFyRecyclerView;
    this.textAbout = textAbout;
    this.textAccountType = textAccountType;
    this.textFinancialYear = textFinancialYear;
    this.title = title;
  }

  /**
   * Returns the very view object that was passed to bind, typed as RelativeLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the root element that depend on a parent are not applied,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. That way parent only supplies layout
    // parameters, and inflate returns the layout's own root rather than parent. Passing true would
    // make bind search and cast parent instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, searching rootView and its descendants, and stops at the
   * first one not found, so only that one is reported. For example, if both buttonHelp and title
   * are missing, the message names buttonHelp. Each result is assigned to a variable of the
   * expected type, so a view of the wrong type throws ClassCastException instead of being reported
   * as missing.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.buttonATOPaymentSummary;
      AppCompatButton buttonATOPaymentSummary = rootView.findViewById(id);
      if (buttonATOPaymentSummary == null) {
        missingId = "buttonATOPaymentSummary";
        break missingId;
      }

      id = R.id.buttonAuthentication;
      AppCompatButton buttonAuthentication = rootView.findViewById(id);
      if (buttonAuthentication == null) {
        missingId = "buttonAuthentication";
        break missingId;
      }

      id = R.id.buttonContactEmail;
      AppCompatButton buttonContactEmail = rootView.findViewById(id);
      if (buttonContactEmail == null) {
        missingId = "buttonContactEmail";
        break missingId;
      }

      id = R.id.buttonContactPhone;
      AppCompatButton buttonContactPhone = rootView.findViewById(id);
      if (buttonContactPhone == null) {
        missingId = "buttonContactPhone";
        break missingId;
      }

      id = R.id.buttonFairWorkInfo;
      AppCompatButton buttonFairWorkInfo = rootView.findViewById(id);
      if (buttonFairWorkInfo == null) {
        missingId = "buttonFairWorkInfo";
        break missingId;
      }

      id = R.id.buttonHelp;
      AppCompatButton buttonHelp = rootView.findViewById(id);
      if (buttonHelp == null) {
        missingId = "buttonHelp";
        break missingId;
      }

      id = R.id.buttonLogout;
      AppCompatButton buttonLogout = rootView.findViewById(id);
      if (buttonLogout == null) {
        missingId = "buttonLogout";
        break missingId;
      }

      id = R.id.buttonNotifications;
      AppCompatButton buttonNotifications = rootView.findViewById(id);
      if (buttonNotifications == null) {
        missingId = "buttonNotifications";
        break missingId;
      }

      id = R.id.buttonPaymentSummary;
      AppCompatButton buttonPaymentSummary = rootView.findViewById(id);
      if (buttonPaymentSummary == null) {
        missingId = "buttonPaymentSummary";
        break missingId;
      }

      id = R.id.buttonPrivacyPolicy;
      AppCompatButton buttonPrivacyPolicy = rootView.findViewById(id);
      if (buttonPrivacyPolicy == null) {
        missingId = "buttonPrivacyPolicy";
        break missingId;
      }

      id = R.id.buttonProfile;
      AppCompatButton buttonProfile = rootView.findViewById(id);
      if (buttonProfile == null) {
        missingId = "buttonProfile";
        break missingId;
      }

      id = R.id.buttonSelectFinancialYear;
      AppCompatButton buttonSelectFinancialYear = rootView.findViewById(id);
      if (buttonSelectFinancialYear == null) {
        missingId = "buttonSelectFinancialYear";
        break missingId;
      }

      id = R.id.buttonSuperForms;
      AppCompatButton buttonSuperForms = rootView.findViewById(id);
      if (buttonSuperForms == null) {
        missingId = "buttonSuperForms";
        break missingId;
      }

      id = R.id.buttonTFNDeclaration;
      AppCompatButton buttonTFNDeclaration = rootView.findViewById(id);
      if (buttonTFNDeclaration == null) {
        missingId = "buttonTFNDeclaration";
        break missingId;
      }

      id = R.id.buttonTermsOfUse;
      AppCompatButton buttonTermsOfUse = rootView.findViewById(id);
      if (buttonTermsOfUse == null) {
        missingId = "buttonTermsOfUse";
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        missingId = "contentFragment";
        break missingId;
      }

      // The layout id is setting_fyRecyclerView, but on failure the message carries the field name
      // settingFyRecyclerView. Search the layout for the former when this error appears.
      id = R.id.setting_fyRecyclerView;
      RecyclerView settingFyRecyclerView = rootView.findViewById(id);
      if (settingFyRecyclerView == null) {
        missingId = "settingFyRecyclerView";
        break missingId;
      }

      id = R.id.textAbout;
      TextView textAbout = rootView.findViewById(id);
      if (textAbout == null) {
        missingId = "textAbout";
        break missingId;
      }

      id = R.id.textAccountType;
      AppCompatButton textAccountType = rootView.findViewById(id);
      if (textAccountType == null) {
        missingId = "textAccountType";
        break missingId;
      }

      id = R.id.textFinancialYear;
      TextView textFinancialYear = rootView.findViewById(id);
      if (textFinancialYear == null) {
        missingId = "textFinancialYear";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. rootView itself must be a
      // RelativeLayout for this cast to pass.
      return new FragmentSettingsBinding((RelativeLayout) rootView, buttonATOPaymentSummary,
          buttonAuthentication, buttonContactEmail, buttonContactPhone, buttonFairWorkInfo,
          buttonHelp, buttonLogout, buttonNotifications, buttonPaymentSummary, buttonPrivacyPolicy,
          buttonProfile, buttonSelectFinancialYear, buttonSuperForms, buttonTFNDeclaration,
          buttonTermsOfUse, contentFragment, settingFyRecyclerView, textAbout, textAccountType,
          textFinancialYear, title);
    }
    // Reached only through a break from the block above, so missingId has always been assigned
    // here. The message is the fixed prefix followed by the field name, for example ending in
    // buttonLogout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
