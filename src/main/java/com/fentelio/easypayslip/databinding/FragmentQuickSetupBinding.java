/*
 * Binds the quick setup layout, whose root is a FrameLayout, to typed references for its add and
 * OK buttons, two ZTextInputLayout fields, input and success containers, and title, subtitle and
 * later texts. inflate builds the view tree and passes it to bind. bind finds each of the ten
 * children by id and either returns the filled, unchangeable holder or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.ZTextInputLayout;

public final class FragmentQuickSetupBinding implements ViewBinding {
  /**
   * bind casts the bound view to FrameLayout, so this layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton quickAddButton;

  @NonNull
  public final ZTextInputLayout quickEditText;

  @NonNull
  public final LinearLayout quickInputsLayout;

  @NonNull
  public final TextView quickLater;

  @NonNull
  public final AppCompatButton quickOkButton;

  @NonNull
  public final ZTextInputLayout quickPhoneNumber;

  @NonNull
  public final TextView quickSubtitle;

  /**
   * Two separate success containers; bind requires both quick_successLayout and
   * quick_successLayout2 to be present.
   */
  @NonNull
  public final LinearLayout quickSuccessLayout;

  @NonNull
  public final LinearLayout quickSuccessLayout2;

  @NonNull
  public final TextView quickTitle;

  private FragmentQuickSetupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton quickAddButton, @NonNull ZTextInputLayout quickEditText,
      @NonNull LinearLayout quickInputsLayout, @NonNull TextView quickLater,
      @NonNull AppCompatButton quickOkButton, @NonNull ZTextInputLayout quickPhoneNumber,
      @NonNull TextView quickSubtitle, @NonNull LinearLayout quickSuccessLayout,
      @NonNull LinearLayout quickSuccessLayout2, @NonNull TextView quickTitle) {
    this.rootView = rootView;
    this.quickAddButton = quickAddButton;
    this.quickEditText = quickEditText;
    this.quickInputsLayout = quickInputsLayout;
    this.quickLater = quickLater;
    this.quickOkButton = quickOkButton;
    this.quickPhoneNumber = quickPhoneNumber;
    this.quickSubtitle = quickSubtitle;
    this.quickSuccessLayout = quickSuccessLayout;
    this.quickSuccessLayout2 = quickSuccessLayout2;
    this.quickTitle = quickTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and the add below happens
    // only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quick_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickSetupBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The reported name is the field name, not the resource name: a missing R.id.quick_addButton
    // is reported as "quickAddButton", so search the layout for the underscored id.
    missingId: {
      missingId = "quickAddButton";
      AppCompatButton quickAddButton = rootView.findViewById(R.id.quick_addButton);
      if (quickAddButton == null) {
        break missingId;
      }

      missingId = "quickEditText";
      ZTextInputLayout quickEditText = rootView.findViewById(R.id.quick_editText);
      if (quickEditText == null) {
        break missingId;
      }

      missingId = "quickInputsLayout";
      LinearLayout quickInputsLayout = rootView.findViewById(R.id.quick_inputsLayout);
      if (quickInputsLayout == null) {
        break missingId;
      }

      missingId = "quickLater";
      TextView quickLater = rootView.findViewById(R.id.quick_later);
      if (quickLater == null) {
        break missingId;
      }

      missingId = "quickOkButton";
      AppCompatButton quickOkButton = rootView.findViewById(R.id.quick_okButton);
      if (quickOkButton == null) {
        break missingId;
      }

      missingId = "quickPhoneNumber";
      ZTextInputLayout quickPhoneNumber = rootView.findViewById(R.id.quick_phoneNumber);
      if (quickPhoneNumber == null) {
        break missingId;
      }

      missingId = "quickSubtitle";
      TextView quickSubtitle = rootView.findViewById(R.id.quick_subtitle);
      if (quickSubtitle == null) {
        break missingId;
      }

      missingId = "quickSuccessLayout";
      LinearLayout quickSuccessLayout = rootView.findViewById(R.id.quick_successLayout);
      if (quickSuccessLayout == null) {
        break missingId;
      }

      // Ninth lookup; it runs only after the first eight succeeded, since each earlier null breaks
      // out before reaching it.
      missingId = "quickSuccessLayout2";
      LinearLayout quickSuccessLayout2 = rootView.findViewById(R.id.quick_successLayout2);
      if (quickSuccessLayout2 == null) {
        break missingId;
      }

      missingId = "quickTitle";
      TextView quickTitle = rootView.findViewById(R.id.quick_title);
      if (quickTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new FragmentQuickSetupBinding((FrameLayout) rootView, quickAddButton, quickEditText,
          quickInputsLayout, quickLater, quickOkButton, quickPhoneNumber, quickSubtitle,
          quickSuccessLayout, quickSuccessLayout2, quickTitle);
    }
    // Only reached by a break, e.g. no R.id.quick_title gives "Missing required view with ID:
    // quickTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
