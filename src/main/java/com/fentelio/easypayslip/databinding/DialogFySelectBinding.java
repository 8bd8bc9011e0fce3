/*
 * Inflates or binds the dialog_fy_select layout and exposes its RelativeLayout root, a close image
 * button, a process button, a MaxHeightRecyclerView and a title. bind looks the four children up
 * by id in that order and builds the binding only if all are found. Otherwise it throws with the
 * first missing field name.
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
import com.fentelio.easypayslip.view.MaxHeightRecyclerView;

public final class DialogFySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonProcess;

  @NonNull
  public final MaxHeightRecyclerView fyRecyclerView;

  @NonNull
  public final TextView textTitle;

  private DialogFySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull AppCompatButton buttonProcess,
      @NonNull MaxHeightRecyclerView fyRecyclerView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonProcess = buttonProcess;
    this.fyRecyclerView = fyRecyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fy_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFySelectBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // R.id.buttonClose is also used by dialog_employer_wpn, where it is read as an ImageView.
      // Here it must be an AppCompatImageButton, and a view of an unrelated class under this id
      // would make the assignment throw ClassCastException.
      id = R.id.buttonClose;
      missingName = "buttonClose";
      AppCompatImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_process;
      missingName = "buttonProcess";
      AppCompatButton buttonProcess = rootView.findViewById(id);
      if (buttonProcess == null) {
        break missingId;
      }

      id = R.id.fyRecyclerView;
      missingName = "fyRecyclerView";
      // The list is typed as MaxHeightRecyclerView, so a plain RecyclerView with this id in the
      // layout would fail the assignment instead of binding.
      MaxHeightRecyclerView fyRecyclerView = rootView.findViewById(id);
      if (fyRecyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      missingName = "textTitle";
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // All four arguments are known to be non-null here, which matches the @NonNull field
      // contracts.
      return new DialogFySelectBinding((RelativeLayout) rootView, buttonClose, buttonProcess,
          fyRecyclerView, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
