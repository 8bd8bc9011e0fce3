/*
 * Wraps the fragment_employer_profile_3 layout, whose root is a ScrollView, with typed references
 * to four CustomLabelEditText views. Both inflate overloads end in bind, which finds each view by
 * ID once and then builds the binding.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class FragmentEmployerProfile3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomLabelEditText textEmail;

  @NonNull
  public final CustomLabelEditText textFirstName;

  @NonNull
  public final CustomLabelEditText textLastName;

  @NonNull
  public final CustomLabelEditText textMiddleName;

  private FragmentEmployerProfile3Binding(@NonNull ScrollView rootView,
      @NonNull CustomLabelEditText textEmail, @NonNull CustomLabelEditText textFirstName,
      @NonNull CustomLabelEditText textLastName, @NonNull CustomLabelEditText textMiddleName) {
    this.rootView = rootView;
    this.textEmail = textEmail;
    this.textFirstName = textFirstName;
    this.textLastName = textLastName;
    this.textMiddleName = textMiddleName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployerProfile3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployerProfile3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent but still return
    // the inflated view itself rather than parent. Attaching is then done by addView, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_employer_profile_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployerProfile3Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break reports the first view findViewById could
    // not find. If only textLastName were absent, the message would end with "textLastName".
    missingId: {
      missingId = "textEmail";
      CustomLabelEditText textEmail = rootView.findViewById(R.id.textEmail);
      if (textEmail == null) {
        break missingId;
      }

      missingId = "textFirstName";
      CustomLabelEditText textFirstName = rootView.findViewById(R.id.textFirstName);
      if (textFirstName == null) {
        break missingId;
      }

      missingId = "textLastName";
      CustomLabelEditText textLastName = rootView.findViewById(R.id.textLastName);
      if (textLastName == null) {
        break missingId;
      }

      missingId = "textMiddleName";
      CustomLabelEditText textMiddleName = rootView.findViewById(R.id.textMiddleName);
      if (textMiddleName == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ScrollView.
      return new FragmentEmployerProfile3Binding((ScrollView) rootView, textEmail, textFirstName,
          textLastName, textMiddleName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
