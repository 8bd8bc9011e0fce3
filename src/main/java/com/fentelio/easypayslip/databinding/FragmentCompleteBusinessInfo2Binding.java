/*
 * Binds the nine child views of the fragment_complete_business_info_2 layout under a
 * RelativeLayout root: seven ZTextInputLayouts, a SpinnerTextView and a button. inflate builds the
 * tree from the layout resource and defers to bind. bind resolves the views in declaration order
 * and either returns a fully populated binding or throws, so a half-filled instance cannot exist.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.SpinnerTextView;
import com.fentelio.easypayslip.view.ZTextInputLayout;

public final class FragmentCompleteBusinessInfo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton employerOkButton2;

  @NonNull
  public final SpinnerTextView employerSpinnerState;

  @NonNull
  public final ZTextInputLayout employerTextAddress1;

  @NonNull
  public final ZTextInputLayout employerTextAddress2;

  @NonNull
  public final ZTextInputLayout employerTextPhoneNumber;

  @NonNull
  public final ZTextInputLayout employerTextPostcode;

  @NonNull
  public final ZTextInputLayout employerTextTown;

  @NonNull
  public final ZTextInputLayout employerUserFirstName;

  @NonNull
  public final ZTextInputLayout employerUserLastName;

  private FragmentCompleteBusinessInfo2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton employerOkButton2,
      @NonNull SpinnerTextView employerSpinnerState,
      @NonNull ZTextInputLayout employerTextAddress1,
      @NonNull ZTextInputLayout employerTextAddress2,
      @NonNull ZTextInputLayout employerTextPhoneNumber,
      @NonNull ZTextInputLayout employerTextPostcode, @NonNull ZTextInputLayout employerTextTown,
      @NonNull ZTextInputLayout employerUserFirstName,
      @NonNull ZTextInputLayout employerUserLastName) {
    // Only assigns the root and the nine children. Null checks have already been done by bind, the
    // sole caller of this private constructor.
    this.rootView = rootView;
    this.employerOkButton2 = employerOkButton2;
    this.employerSpinnerState = employerSpinnerState;
    this.employerTextAddress1 = employerTextAddress1;
    this.employerTextAddress2 = employerTextAddress2;
    this.employerTextPhoneNumber = employerTextPhoneNumber;
    this.employerTextPostcode = employerTextPostcode;
    this.employerTextTown = employerTextTown;
    this.employerUserFirstName = employerUserFirstName;
    this.employerUserLastName = employerUserLastName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBusinessInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBusinessInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; it only decides whether addView runs afterwards.
    // Either way the same bind is applied to the same root.
    View root = inflater.inflate(R.layout.fragment_complete_business_info_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBusinessInfo2Binding bind(@NonNull View rootView) {
    // Example: if the first two views exist but employer_textAddress1 does not, the third check
    // breaks with this already set to employerTextAddress1. The six lookups after it never run.
    String missingName;
    missingId: {
      missingName = "employerOkButton2";
      AppCompatButton employerOkButton2 = rootView.findViewById(R.id.employer_okButton2);
      if (employerOkButton2 == null) {
        break missingId;
      }

      missingName = "employerSpinnerState";
      // SpinnerTextView is assigned from the generic lookup, so the element under this ID must be
      // that class or a subclass, or the assignment throws ClassCastException.
      SpinnerTextView employerSpinnerState = rootView.findViewById(R.id.employer_spinnerState);
      if (employerSpinnerState == null) {
        break missingId;
      }

      missingName = "employerTextAddress1";
      ZTextInputLayout employerTextAddress1 = rootView.findViewById(R.id.employer_textAddress1);
      if (employerTextAddress1 == null) {
        break missingId;
      }

      missingName = "employerTextAddress2";
      ZTextInputLayout employerTextAddress2 = rootView.findViewById(R.id.employer_textAddress2);
      if (employerTextAddress2 == null) {
        break missingId;
      }

      missingName = "employerTextPhoneNumber";
      ZTextInputLayout employerTextPhoneNumber = rootView.findViewById(R.id.employer_textPhoneNumber);
      if (employerTextPhoneNumber == null) {
        break missingId;
      }

      missingName = "employerTextPostcode";
      ZTextInputLayout employerTextPostcode = rootView.findViewById(R.id.employer_textPostcode);
      if (employerTextPostcode == null) {
        break missingId;
      }

      missingName = "employerTextTown";
      ZTextInputLayout employerTextTown = rootView.findViewById(R.id.employer_textTown);
      if (employerTextTown == null) {
        break missingId;
      }

      missingName = "employerUserFirstName";
      ZTextInputLayout employerUserFirstName = rootView.findViewById(R.id.employer_userFirstName);
      if (employerUserFirstName == null) {
        break missingId;
      }

      missingName = "employerUserLastName";
      ZTextInputLayout employerUserLastName = rootView.findViewById(R.id.employer_userLastName);
      if (employerUserLastName == null) {
        break missingId;
      }

      // Assumes the layout's top element is a RelativeLayout. A root of any other type throws
      // ClassCastException here after all nine lookups have passed.
      return new FragmentCompleteBusinessInfo2Binding((RelativeLayout) rootView, employerOkButton2,
          employerSpinnerState, employerTextAddress1, employerTextAddress2,
          employerTextPhoneNumber, employerTextPostcode, employerTextTown, employerUserFirstName,
          employerUserLastName);
    }
    // The NullPointerException names the field rather than the resource ID, e.g.
    // employerTextPostcode for employer_textPostcode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
