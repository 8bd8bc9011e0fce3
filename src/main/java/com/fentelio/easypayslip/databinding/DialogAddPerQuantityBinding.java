/*
 * Holds typed references to the seven views of the per-quantity dialog layout and to its
 * RelativeLayout root. Either inflate overload builds the hierarchy and hands it to bind, and bind
 * can also be called on a hierarchy inflated elsewhere. bind looks up each view once, in a fixed
 * order, and constructs the object only after every lookup has succeeded. Callers then read final
 * fields instead of searching the tree again.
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

public final class DialogAddPerQuantityBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddPerQuantity;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final SpinnerTextView spinnerPerQuantityTypeName;

  @NonNull
  public final CustomLabelEditText textPerQuantityCount;

  @NonNull
  public final CustomLabelEditText textPerQuantityDescription;

  @NonNull
  public final CustomLabelEditText textPerQuantityRate;

  @NonNull
  public final CustomLabelEditText textPerQuantityTotal;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private DialogAddPerQuantityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAddPerQuantity,
      @NonNull AppCompatImageButton buttonClose,
      @NonNull SpinnerTextView spinnerPerQuantityTypeName,
      @NonNull CustomLabelEditText textPerQuantityCount,
      @NonNull CustomLabelEditText textPerQuantityDescription,
      @NonNull CustomLabelEditText textPerQuantityRate,
      @NonNull CustomLabelEditText textPerQuantityTotal) {
    this.rootView = rootView;
    this.buttonAddPerQuantity = buttonAddPerQuantity;
    this.buttonClose = buttonClose;
    this.spinnerPerQuantityTypeName = spinnerPerQuantityTypeName;
    this.textPerQuantityCount = textPerQuantityCount;
    this.textPerQuantityDescription = textPerQuantityDescription;
    this.textPerQuantityRate = textPerQuantityRate;
    this.textPerQuantityTotal = textPerQuantityTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPerQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and its own XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPerQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step, because passing true here would make inflate
    // return the parent rather than this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_add_per_quantity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: attachToParent true with a null parent throws
      // NullPointerException before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPerQuantityBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view and bails out of the block.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first absent view. If only buttonClose were
      // missing, two lookups run and the message names buttonClose.
      id = R.id.buttonAddPerQuantity;
      missingId = "buttonAddPerQuantity";
      // findViewById searches rootView and its descendants. A view with this id but a different
      // type fails with ClassCastException, not with the missing-view error.
      AppCompatButton buttonAddPerQuantity = rootView.findViewById(id);
      if (buttonAddPerQuantity == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      missingId = "buttonClose";
      AppCompatImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.spinnerPerQuantityTypeName;
      missingId = "spinnerPerQuantityTypeName";
      SpinnerTextView spinnerPerQuantityTypeName = rootView.findViewById(id);
      if (spinnerPerQuantityTypeName == null) {
        break missingId;
      }

      id = R.id.textPerQuantityCount;
      missingId = "textPerQuantityCount";
      CustomLabelEditText textPerQuantityCount = rootView.findViewById(id);
      if (textPerQuantityCount == null) {
        break missingId;
      }

      id = R.id.textPerQuantityDescription;
      missingId = "textPerQuantityDescription";
      CustomLabelEditText textPerQuantityDescription = rootView.findViewById(id);
      if (textPerQuantityDescription == null) {
        break missingId;
      }

      id = R.id.textPerQuantityRate;
      missingId = "textPerQuantityRate";
      CustomLabelEditText textPerQuantityRate = rootView.findViewById(id);
      if (textPerQuantityRate == null) {
        break missingId;
      }

      id = R.id.textPerQuantityTotal;
      missingId = "textPerQuantityTotal";
      CustomLabelEditText textPerQuantityTotal = rootView.findViewById(id);
      if (textPerQuantityTotal == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogAddPerQuantityBinding((RelativeLayout) rootView, buttonAddPerQuantity,
          buttonClose, spinnerPerQuantityTypeName, textPerQuantityCount, textPerQuantityDescription,
          textPerQuantityRate, textPerQuantityTotal);
    }
    // Only reachable through a break, so missingId holds the name set just before the failed
    // lookup. The message uses that name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
