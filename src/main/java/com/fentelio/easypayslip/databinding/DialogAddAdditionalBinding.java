/*
 * Binds the dialog for adding an additional item: a RelativeLayout root with an add button, a
 * close image button, a spinner-style text view and four labelled edit texts. Both inflate
 * overloads inflate the layout and then delegate to bind. bind can also wrap a view inflated
 * elsewhere. bind finds each of the seven views by id in declaration order and returns a binding
 * only when all seven are present. On the first id it cannot find, it throws NullPointerException
 * naming that field, so the caller never receives a binding with null fields.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerTextView;

@SuppressWarnings("unused")
public final class DialogAddAdditionalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddAdditional;

  /**
   * The buttonClose id is also looked up by the other dialog bindings; the lookup here is scoped
   * to this dialog's root, so only its own close button is found.
   */
  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final SpinnerTextView spinnerName;

  @NonNull
  public final CustomLabelEditText textDescription;

  @NonNull
  public final CustomLabelEditText textHours;

  @NonNull
  public final CustomLabelEditText textRate;

  @NonNull
  public final CustomLabelEditText textTotalAmount;

  private DialogAddAdditionalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAddAdditional, @NonNull AppCompatImageButton buttonClose,
      @NonNull SpinnerTextView spinnerName, @NonNull CustomLabelEditText textDescription,
      @NonNull CustomLabelEditText textHours, @NonNull CustomLabelEditText textRate,
      @NonNull CustomLabelEditText textTotalAmount) {
    this.rootView = rootView;
    this.buttonAddAdditional = buttonAddAdditional;
    this.buttonClose = buttonClose;
    this.spinnerName = spinnerName;
    this.textDescription = textDescription;
    this.textHours = textHours;
    this.textRate = textRate;
    this.textTotalAmount = textTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only borrows parent for layout params; attaching
    // happens below so that bind always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.dialog_add_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAdditionalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report that view's field name.
    String missingId;
    // Each step records the field name before its lookup, so a break leaves missingId pointing at
    // the failing view; e.g. if textHours is absent, the three views before it are found and the
    // message ends in "textHours".
    missingId: {
      missingId = "buttonAddAdditional";
      AppCompatButton buttonAddAdditional = rootView.findViewById(R.id.buttonAddAdditional);
      if (buttonAddAdditional == null) {
        break missingId;
      }

      missingId = "buttonClose";
      AppCompatImageButton buttonClose = rootView.findViewById(R.id.buttonClose);
      if (buttonClose == null) {
        break missingId;
      }

      missingId = "spinnerName";
      SpinnerTextView spinnerName = rootView.findViewById(R.id.spinnerName);
      if (spinnerName == null) {
        break missingId;
      }

      missingId = "textDescription";
      CustomLabelEditText textDescription = rootView.findViewById(R.id.textDescription);
      if (textDescription == null) {
        break missingId;
      }

      missingId = "textHours";
      CustomLabelEditText textHours = rootView.findViewById(R.id.textHours);
      if (textHours == null) {
        break missingId;
      }

      missingId = "textRate";
      CustomLabelEditText textRate = rootView.findViewById(R.id.textRate);
      if (textRate == null) {
        break missingId;
      }

      missingId = "textTotalAmount";
      CustomLabelEditText textTotalAmount = rootView.findViewById(R.id.textTotalAmount);
      if (textTotalAmount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise ClassCastException
      // is thrown after all lookups have passed.
      return new DialogAddAdditionalBinding((RelativeLayout) rootView, buttonAddAdditional,
          buttonClose, spinnerName, textDescription, textHours, textRate, textTotalAmount);
    }
    // A missing id fails early with the field name rather than surfacing later as an unexplained
    // null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
