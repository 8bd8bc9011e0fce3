/*
 * Wraps the employee details layout so callers reach its twelve required child views through typed
 * final fields. Either inflate overload builds the tree from R.layout.fragment_employee_details
 * and hands it to bind. bind can also wrap a tree that was inflated elsewhere. bind looks up every
 * id under the given root and builds the holder only when all of them are present; otherwise it
 * throws, naming the first id it could not find. After construction the object holds no other
 * state, so getRoot and the fields never change.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.SpinnerLayout;

public final class FragmentEmployeeDetailsBinding implements ViewBinding {

  /**
   * Same object as the view passed to bind, cast to RelativeLayout; it is private, so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field below is final and set once from bind's lookups, so none can be null after
   * construction, and a freshly inflated layout needs a new binding object.
   */
  @NonNull
  public final TextView buttonImport;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final SpinnerLayout spinnerState;

  @NonNull
  public final CustomLabelEditText textAddress1;

  @NonNull
  public final CustomLabelEditText textAddress2;

  /**
   * Typed as DatePickerView, so the view with id textDateOfBirth must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DatePickerView textDateOfBirth;

  @NonNull
  public final CustomLabelEditText textEmail;

  @NonNull
  public final CustomLabelEditText textFirstName;

  @NonNull
  public final CustomLabelEditText textLastName;

  @NonNull
  public final CustomLabelEditText textPhoneNumber;

  @NonNull
  public final CustomLabelEditText textPostcode;

  @NonNull
  public final CustomLabelEditText textTown;

  private FragmentEmployeeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonImport, @NonNull NestedScrollView scrollContent,
      @NonNull SpinnerLayout spinnerState, @NonNull CustomLabelEditText textAddress1,
      @NonNull CustomLabelEditText textAddress2, @NonNull DatePickerView textDateOfBirth,
      @NonNull CustomLabelEditText textEmail, @NonNull CustomLabelEditText textFirstName,
      @NonNull CustomLabelEditText textLastName, @NonNull CustomLabelEditText textPhoneNumber,
      @NonNull CustomLabelEditText textPostcode, @NonNull CustomLabelEditText textTown) {
    this.rootView = rootView;
    this.buttonImport = buttonImport;
    this.scrollContent = scrollContent;
    this.spinnerState = spinnerState;
    this.textAddress1 = textAddress1;
    this.textAddress2 = textAddress2;
    this.textDateOfBirth = textDateOfBirth;
    this.textEmail = textEmail;
    this.textFirstName = textFirstName;
    this.textLastName = textLastName;
    this.textPhoneNumber = textPhoneNumber;
    this.textPostcode = textPostcode;
    this.textTown = textTown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment is done by hand, so the returned root is
    // the inflated layout itself rather than parent; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_employee_details, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a required view is missing, the layout is already attached to
      // parent when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below and skips all later
    // lookups; reaching the return means all twelve views were found.
    missingId: {
      id = R.id.buttonImport;
      TextView buttonImport = rootView.findViewById(id);
      if (buttonImport == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.spinnerState;
      SpinnerLayout spinnerState = rootView.findViewById(id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.textAddress1;
      CustomLabelEditText textAddress1 = rootView.findViewById(id);
      if (textAddress1 == null) {
        break missingId;
      }

      id = R.id.textAddress2;
      CustomLabelEditText textAddress2 = rootView.findViewById(id);
      if (textAddress2 == null) {
        break missingId;
      }

      id = R.id.textDateOfBirth;
      DatePickerView textDateOfBirth = rootView.findViewById(id);
      if (textDateOfBirth == null) {
        break missingId;
      }

      id = R.id.textEmail;
      CustomLabelEditText textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textFirstName;
      CustomLabelEditText textFirstName = rootView.findViewById(id);
      if (textFirstName == null) {
        break missingId;
      }

      id = R.id.textLastName;
      CustomLabelEditText textLastName = rootView.findViewById(id);
      if (textLastName == null) {
        break missingId;
      }

      id = R.id.textPhoneNumber;
      CustomLabelEditText textPhoneNumber = rootView.findViewById(id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textPostcode;
      CustomLabelEditText textPostcode = rootView.findViewById(id);
      if (textPostcode == null) {
        break missingId;
      }

      id = R.id.textTown;
      CustomLabelEditText textTown = rootView.findViewById(id);
      if (textTown == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even when every child
      // was found.
      return new FragmentEmployeeDetailsBinding((RelativeLayout) rootView, buttonImport,
          scrollContent, spinnerState, textAddress1, textAddress2, textDateOfBirth, textEmail,
          textFirstName, textLastName, textPhoneNumber, textPostcode, textTown);
    }
    // id still holds the failing lookup's value; for example, with textEmail absent from the
    // layout, the message becomes "Missing required view with ID: textEmail".
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
