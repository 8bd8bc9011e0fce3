/*
 * Holds typed references to six views of the authorized-person dialog layout and its
 * RelativeLayout root. inflate creates the hierarchy and forwards it to bind. bind resolves every
 * id once, in order, and only then calls the private constructor, so an instance never holds a
 * null view.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class DialogAuthorizedPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An image button, unlike buttonYes; the layout must use a matching widget for each id or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton buttonNo;

  @NonNull
  public final AppCompatButton buttonYes;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final CustomLabelEditText textFirstName;

  @NonNull
  public final CustomLabelEditText textLastName;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private DialogAuthorizedPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonNo, @NonNull AppCompatButton buttonYes,
      @NonNull TextView textDetail, @NonNull CustomLabelEditText textFirstName,
      @NonNull CustomLabelEditText textLastName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.textDetail = textDetail;
    this.textFirstName = textFirstName;
    this.textLastName = textLastName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorizedPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthorizedPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so inflate returns this layout's root for bind; attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.dialog_authorized_person, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorizedPersonBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view and bails out of the block.
    int id;
    String missingId;
    missingId: {
      // Views are checked in field order and the first missing one ends the block. With
      // textFirstName absent, the three earlier views are found and the error names textFirstName.
      id = R.id.buttonNo;
      missingId = "buttonNo";
      AppCompatImageButton buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      missingId = "buttonYes";
      AppCompatButton buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.textDetail;
      missingId = "textDetail";
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.textFirstName;
      missingId = "textFirstName";
      CustomLabelEditText textFirstName = rootView.findViewById(id);
      if (textFirstName == null) {
        break missingId;
      }

      id = R.id.textLastName;
      missingId = "textLastName";
      CustomLabelEditText textLastName = rootView.findViewById(id);
      if (textLastName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reaching here means all six lookups succeeded; the cast requires a RelativeLayout root.
      return new DialogAuthorizedPersonBinding((RelativeLayout) rootView, buttonNo, buttonYes,
          textDetail, textFirstName, textLastName, textTitle);
    }
    // Only a break reaches this, so missingId holds the name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
