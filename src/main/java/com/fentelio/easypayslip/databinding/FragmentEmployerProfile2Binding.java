/*
 * Binds the fragment_employer_profile_2 layout: a RelativeLayout root holding one SpinnerTextView
 * and nine CustomLabelEditText views, whose names cover first, middle and last names, address
 * lines, town, postcode, email and phone. inflate creates the tree and passes it to bind. bind
 * finds every child by id before the private constructor stores them, so getRoot and each field
 * are usable as soon as a binding is returned.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerTextView;

public final class FragmentEmployerProfile2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only field not of type CustomLabelEditText; the element under R.id.spinnerState must be a
   * SpinnerTextView, or the cast in bind's lookup throws ClassCastException.
   */
  @NonNull
  public final SpinnerTextView spinnerState;

  /**
   * The nine CustomLabelEditText fields share one type, so swapping two ids in the layout would
   * still bind without error; only the ids tie each field to its element.
   */
  @NonNull
  public final CustomLabelEditText textAddress1;

  @NonNull
  public final CustomLabelEditText textAddress2;

  @NonNull
  public final CustomLabelEditText textEmail;

  @NonNull
  public final CustomLabelEditText textPhoneNumber;

  @NonNull
  public final CustomLabelEditText textPostcode;

  @NonNull
  public final CustomLabelEditText textTown;

  @NonNull
  public final CustomLabelEditText userFirstName;

  @NonNull
  public final CustomLabelEditText userLastName;

  @NonNull
  public final CustomLabelEditText userMiddleName;

  /**
   * Parameters follow the order of the lookups in bind; because several share a type, a swapped
   * argument would still compile and would assign the views to the wrong fields.
   */
  private FragmentEmployerProfile2Binding(@NonNull RelativeLayout rootView,
      @NonNull SpinnerTextView spinnerState, @NonNull CustomLabelEditText textAddress1,
      @NonNull CustomLabelEditText textAddress2, @NonNull CustomLabelEditText textEmail,
      @NonNull CustomLabelEditText textPhoneNumber, @NonNull CustomLabelEditText textPostcode,
      @NonNull CustomLabelEditText textTown, @NonNull CustomLabelEditText userFirstName,
      @NonNull CustomLabelEditText userLastName, @NonNull CustomLabelEditText userMiddleName) {
    this.rootView = rootView;
    this.spinnerState = spinnerState;
    this.textAddress1 = textAddress1;
    this.textAddress2 = textAddress2;
    this.textEmail = textEmail;
    this.textPhoneNumber = textPhoneNumber;
    this.textPostcode = textPostcode;
    this.textTown = textTown;
    this.userFirstName = userFirstName;
    this.userLastName = userLastName;
    this.userMiddleName = userMiddleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployerProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployerProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root; addView attaches it when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_employer_profile_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployerProfile2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Any lookup that returns null breaks out of this block to the throw, with missingId left
    // naming that view.
    missingId: {
      id = R.id.spinnerState;
      missingId = "spinnerState";
      SpinnerTextView spinnerState = rootView.findViewById(id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.textAddress1;
      missingId = "textAddress1";
      CustomLabelEditText textAddress1 = rootView.findViewById(id);
      if (textAddress1 == null) {
        break missingId;
      }

      id = R.id.textAddress2;
      missingId = "textAddress2";
      CustomLabelEditText textAddress2 = rootView.findViewById(id);
      if (textAddress2 == null) {
        break missingId;
      }

      id = R.id.textEmail;
      missingId = "textEmail";
      CustomLabelEditText textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textPhoneNumber;
      missingId = "textPhoneNumber";
      CustomLabelEditText textPhoneNumber = rootView.findViewById(id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textPostcode;
      missingId = "textPostcode";
      CustomLabelEditText textPostcode = rootView.findViewById(id);
      if (textPostcode == null) {
        break missingId;
      }

      id = R.id.textTown;
      missingId = "textTown";
      CustomLabelEditText textTown = rootView.findViewById(id);
      if (textTown == null) {
        break missingId;
      }

      // The three user name fields are looked up last, so a layout missing both textEmail and
      // userMiddleName reports textEmail.
      id = R.id.userFirstName;
      missingId = "userFirstName";
      CustomLabelEditText userFirstName = rootView.findViewById(id);
      if (userFirstName == null) {
        break missingId;
      }

      id = R.id.userLastName;
      missingId = "userLastName";
      CustomLabelEditText userLastName = rootView.findViewById(id);
      if (userLastName == null) {
        break missingId;
      }

      id = R.id.userMiddleName;
      missingId = "userMiddleName";
      CustomLabelEditText userMiddleName = rootView.findViewById(id);
      if (userMiddleName == null) {
        break missingId;
      }

      // All ten children were found by this point; the root must also be a RelativeLayout for this
      // cast to succeed.
      return new FragmentEmployerProfile2Binding((RelativeLayout) rootView, spinnerState,
          textAddress1, textAddress2, textEmail, textPhoneNumber, textPostcode, textTown,
          userFirstName, userLastName, userMiddleName);
    }
    // For a layout lacking only the postcode field, the message reads "Missing required view with
    // ID: textPostcode".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
