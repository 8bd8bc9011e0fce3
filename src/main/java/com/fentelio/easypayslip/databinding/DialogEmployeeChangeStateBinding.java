/*
 * Holds typed references to seven views of the employee change-state dialog layout and its
 * RelativeLayout root. inflate builds the hierarchy and hands it to bind. bind finds every view by
 * id in a fixed order and constructs the object only after all seven are present. Field values are
 * final and set once in the private constructor.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.DatePickerView;

public final class DialogEmployeeChangeStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonState;

  /**
   * Found by id inside the root; getRoot returns the outer RelativeLayout, not this container.
   */
  @NonNull
  public final LinearLayout contentStartDate;

  /**
   * A DatePickerView despite the text prefix; the widget under this id in the layout must be that
   * type or bind throws ClassCastException.
   */
  @NonNull
  public final DatePickerView textDate;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView titleStartDate;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private DialogEmployeeChangeStateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull AppCompatButton buttonState,
      @NonNull LinearLayout contentStartDate, @NonNull DatePickerView textDate,
      @NonNull TextView textDetail, @NonNull TextView textTitle,
      @NonNull TextView titleStartDate) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonState = buttonState;
    this.contentStartDate = contentStartDate;
    this.textDate = textDate;
    this.textDetail = textDetail;
    this.textTitle = textTitle;
    this.titleStartDate = titleStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployeeChangeStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own XML layout params are ignored and attachment is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployeeChangeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is this layout's root; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.dialog_employee_change_state, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployeeChangeStateBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view and bails out of the block.
    int id;
    String missingId;
    missingId: {
      // Checks follow field order and stop at the first absent view. With contentStartDate
      // missing, buttonClose and buttonState are found and the error names contentStartDate.
      id = R.id.buttonClose;
      missingId = "buttonClose";
      AppCompatImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonState;
      missingId = "buttonState";
      AppCompatButton buttonState = rootView.findViewById(id);
      if (buttonState == null) {
        break missingId;
      }

      id = R.id.contentStartDate;
      missingId = "contentStartDate";
      LinearLayout contentStartDate = rootView.findViewById(id);
      if (contentStartDate == null) {
        break missingId;
      }

      id = R.id.textDate;
      missingId = "textDate";
      DatePickerView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDetail;
      missingId = "textDetail";
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.textTitle;
      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleStartDate;
      missingId = "titleStartDate";
      TextView titleStartDate = rootView.findViewById(id);
      if (titleStartDate == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogEmployeeChangeStateBinding((RelativeLayout) rootView, buttonClose,
          buttonState, contentStartDate, textDate, textDetail, textTitle, titleStartDate);
    }
    // Only a break leads here, so missingId always holds the name assigned just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
