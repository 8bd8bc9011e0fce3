/*
 * Holds typed references to eight views of the edit-text dialog layout plus its RelativeLayout
 * root. Either inflate overload builds the hierarchy from R.layout.dialog_edit_text and passes it
 * to bind, and bind can also wrap a hierarchy inflated elsewhere. Each id is resolved once, in a
 * fixed order. The private constructor runs only after all eight views are found.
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
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public final class DialogEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonRevoke;

  @NonNull
  public final LinearLayout content;

  /**
   * Separate from the root: it is found by id inside the hierarchy, while getRoot returns the
   * outer RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentBackground;

  /**
   * Plain View type, so whatever widget carries this id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textDetail;

  /**
   * Its type must be CustomLabelEditText, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CustomLabelEditText textPassword;

  @NonNull
  public final TextView textTitle;

  private DialogEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonRevoke,
      @NonNull LinearLayout content, @NonNull RelativeLayout contentBackground,
      @NonNull View separator, @NonNull TextView textDetail,
      @NonNull CustomLabelEditText textPassword, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonRevoke = buttonRevoke;
    this.content = content;
    this.contentBackground = contentBackground;
    this.separator = separator;
    this.textDetail = textDetail;
    this.textPassword = textPassword;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower RelativeLayout type, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the inflated root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view and bails out of the block.
    int id;
    String missingId;
    missingId: {
      // The first null result breaks out. If textPassword and textTitle were both missing, six
      // lookups succeed and the message names only textPassword.
      id = R.id.buttonCancel;
      missingId = "buttonCancel";
      AppCompatButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonRevoke;
      missingId = "buttonRevoke";
      AppCompatButton buttonRevoke = rootView.findViewById(id);
      if (buttonRevoke == null) {
        break missingId;
      }

      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentBackground;
      missingId = "contentBackground";
      RelativeLayout contentBackground = rootView.findViewById(id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.separator;
      missingId = "separator";
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textDetail;
      missingId = "textDetail";
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.textPassword;
      missingId = "textPassword";
      CustomLabelEditText textPassword = rootView.findViewById(id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.textTitle;
      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached when all eight views exist; a root that is not a RelativeLayout throws
      // ClassCastException in this cast.
      return new DialogEditTextBinding((RelativeLayout) rootView, buttonCancel, buttonRevoke,
          content, contentBackground, separator, textDetail, textPassword, textTitle);
    }
    // Reached only by break, so missingId names the first absent field, not its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
