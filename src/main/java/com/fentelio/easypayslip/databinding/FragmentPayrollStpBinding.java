/*
 * Gives a payroll STP screen typed, non-null references to its back and send buttons, check icon,
 * address and company name texts, confirm input, declaration text and toolbar. Both inflate
 * methods end in bind, which finds each child by id and builds the holder; callers that already
 * have an inflated tree call bind directly. A missing child stops bind with a NullPointerException
 * naming it, so a returned object always has all eight references set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class FragmentPayrollStpBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final CircularProgressButton buttonSend;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textCompanyName;

  @NonNull
  public final CustomLabelEditText textConfirm;

  @NonNull
  public final TextView textDeclaration;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPayrollStpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonBack, @NonNull CircularProgressButton buttonSend,
      @NonNull ImageView iconCheck, @NonNull TextView textAddress,
      @NonNull TextView textCompanyName, @NonNull CustomLabelEditText textConfirm,
      @NonNull TextView textDeclaration, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSend = buttonSend;
    this.iconCheck = iconCheck;
    this.textAddress = textAddress;
    this.textCompanyName = textCompanyName;
    this.textConfirm = textConfirm;
    this.textDeclaration = textDeclaration;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayrollStpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayrollStpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attachToRoot stays false so inflate
    // returns the layout root, and any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_payroll_stp, parent, false);
    // An attachToParent of true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayrollStpBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup, so a break on the first null carries that name to the
    // throw; lookups follow field order, so with both textAddress and toolbar missing the message
    // names textAddress.
    missingId: {
      missingId = "buttonBack";
      ImageView buttonBack = rootView.findViewById(R.id.buttonBack);
      if (buttonBack == null) {
        break missingId;
      }

      missingId = "buttonSend";
      CircularProgressButton buttonSend = rootView.findViewById(R.id.buttonSend);
      if (buttonSend == null) {
        break missingId;
      }

      missingId = "iconCheck";
      ImageView iconCheck = rootView.findViewById(R.id.iconCheck);
      if (iconCheck == null) {
        break missingId;
      }

      missingId = "textAddress";
      TextView textAddress = rootView.findViewById(R.id.textAddress);
      if (textAddress == null) {
        break missingId;
      }

      missingId = "textCompanyName";
      TextView textCompanyName = rootView.findViewById(R.id.textCompanyName);
      if (textCompanyName == null) {
        break missingId;
      }

      missingId = "textConfirm";
      CustomLabelEditText textConfirm = rootView.findViewById(R.id.textConfirm);
      if (textConfirm == null) {
        break missingId;
      }

      missingId = "textDeclaration";
      TextView textDeclaration = rootView.findViewById(R.id.textDeclaration);
      if (textDeclaration == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPayrollStpBinding((RelativeLayout) rootView, buttonBack, buttonSend,
          iconCheck, textAddress, textCompanyName, textConfirm, textDeclaration, toolbar);
    }
    // Only reached by a break, e.g. a layout lacking iconCheck gives "Missing required view with
    // ID: iconCheck".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
