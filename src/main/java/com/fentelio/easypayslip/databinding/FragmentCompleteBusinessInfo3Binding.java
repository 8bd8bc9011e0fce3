/*
 * Gives typed access to the fragment_complete_business_info_3 layout, which has a ScrollView root
 * holding one button and two ZTextInputLayouts. Its inflate overloads produce the tree, optionally
 * add it to a parent, and then call bind. bind finds all three views or throws, naming the first
 * one that is absent.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.ZTextInputLayout;

public final class FragmentCompleteBusinessInfo3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton employerLetsGoButton;

  @NonNull
  public final ZTextInputLayout employerTextFirstName;

  @NonNull
  public final ZTextInputLayout employerTextLastName;

  private FragmentCompleteBusinessInfo3Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton employerLetsGoButton,
      @NonNull ZTextInputLayout employerTextFirstName,
      @NonNull ZTextInputLayout employerTextLastName) {
    this.rootView = rootView;
    this.employerLetsGoButton = employerLetsGoButton;
    this.employerTextFirstName = employerTextFirstName;
    this.employerTextLastName = employerTextLastName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBusinessInfo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBusinessInfo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complete_business_info_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBusinessInfo3Binding bind(@NonNull View rootView) {
    // Tracks which lookup is in progress. If employer_textLastName alone is missing, the first two
    // checks pass, the third breaks, and the message ends in employerTextLastName.
    String missingName;
    missingId: {
      missingName = "employerLetsGoButton";
      AppCompatButton employerLetsGoButton = rootView.findViewById(R.id.employer_letsGoButton);
      if (employerLetsGoButton == null) {
        break missingId;
      }

      missingName = "employerTextFirstName";
      ZTextInputLayout employerTextFirstName = rootView.findViewById(R.id.employer_textFirstName);
      if (employerTextFirstName == null) {
        break missingId;
      }

      missingName = "employerTextLastName";
      ZTextInputLayout employerTextLastName = rootView.findViewById(R.id.employer_textLastName);
      if (employerTextLastName == null) {
        break missingId;
      }

      // The ScrollView cast fixes the root type. The three views may sit anywhere below it,
      // because findViewById searches the whole subtree.
      return new FragmentCompleteBusinessInfo3Binding((ScrollView) rootView, employerLetsGoButton,
          employerTextFirstName, employerTextLastName);
    }
    // Only a break from the block above reaches this line. A successful bind has already returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
