/*
 * Inflates or binds the dialog_employer_wpn layout and holds typed references to its six named
 * child views, with the LinearLayout root returned by getRoot. Both inflate overloads end in bind.
 * bind looks each child up by id in a fixed order and builds the binding only from all six,
 * otherwise throwing with the name of the first one absent. Fields are final and set once in the
 * private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomEditText;
import com.wang.avi.AVLoadingIndicatorView;

public final class DialogEmployerWpnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final AppCompatButton buttonSaveWpn;

  @NonNull
  public final LinearLayout contentWpn;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final AppCompatImageView textCheck;

  @NonNull
  public final CustomEditText textWpn;

  private DialogEmployerWpnBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonClose,
      @NonNull AppCompatButton buttonSaveWpn, @NonNull LinearLayout contentWpn,
      @NonNull AVLoadingIndicatorView loading, @NonNull AppCompatImageView textCheck,
      @NonNull CustomEditText textWpn) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSaveWpn = buttonSaveWpn;
    this.contentWpn = contentWpn;
    this.loading = loading;
    this.textCheck = textCheck;
    this.textWpn = textWpn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployerWpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployerWpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only supplies layout
    // parameters, and the addView below does the attaching. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_employer_wpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployerWpnBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labeled block gives failures a single exit. Each step records id and missingName before
    // its lookup, so a break leaves missingName naming the view that was not found, and all later
    // lookups are skipped.
    missingId: {
      id = R.id.buttonClose;
      missingName = "buttonClose";
      // Each lookup searches the whole subtree under rootView. If the id belongs to a view of
      // another class, the assignment to the typed local throws ClassCastException rather than
      // yielding null.
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonSaveWpn;
      missingName = "buttonSaveWpn";
      AppCompatButton buttonSaveWpn = rootView.findViewById(id);
      if (buttonSaveWpn == null) {
        break missingId;
      }

      id = R.id.contentWpn;
      missingName = "contentWpn";
      LinearLayout contentWpn = rootView.findViewById(id);
      if (contentWpn == null) {
        break missingId;
      }

      id = R.id.loading;
      missingName = "loading";
      AVLoadingIndicatorView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textCheck;
      missingName = "textCheck";
      AppCompatImageView textCheck = rootView.findViewById(id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.textWpn;
      missingName = "textWpn";
      CustomEditText textWpn = rootView.findViewById(id);
      if (textWpn == null) {
        break missingId;
      }

      return new DialogEmployerWpnBinding((LinearLayout) rootView, buttonClose, buttonSaveWpn,
          contentWpn, loading, textCheck, textWpn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
