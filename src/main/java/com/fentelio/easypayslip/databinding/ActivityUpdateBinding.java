/*
 * Binds the activity_update layout, a LinearLayout root holding a CircularProgressButton, an
 * ImageView and a TextView, to final fields. inflate builds the tree, and bind resolves the three
 * views by id. bind returns the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.fentelio.easypayslip.R;

public final class ActivityUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout after the lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton buttonUpdate;

  @NonNull
  public final ImageView buttonUpdateClose;

  @NonNull
  public final TextView textUpdateDesc;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton buttonUpdate, @NonNull ImageView buttonUpdateClose,
      @NonNull TextView textUpdateDesc) {
    this.rootView = rootView;
    this.buttonUpdate = buttonUpdate;
    this.buttonUpdateClose = buttonUpdateClose;
    this.textUpdateDesc = textUpdateDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so inflate returns the layout root. parent, if given, sets its LayoutParams,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.buttonUpdate;
      CircularProgressButton buttonUpdate = rootView.findViewById(id);
      if (buttonUpdate == null) {
        missingId = "buttonUpdate";
        break missingId;
      }

      id = R.id.buttonUpdateClose;
      // Typed as ImageView, not ImageButton. A view with this id of an unrelated class throws
      // ClassCastException at this assignment.
      ImageView buttonUpdateClose = rootView.findViewById(id);
      if (buttonUpdateClose == null) {
        missingId = "buttonUpdateClose";
        break missingId;
      }

      id = R.id.textUpdateDesc;
      TextView textUpdateDesc = rootView.findViewById(id);
      if (textUpdateDesc == null) {
        missingId = "textUpdateDesc";
        break missingId;
      }

      return new ActivityUpdateBinding((LinearLayout) rootView, buttonUpdate, buttonUpdateClose,
          textUpdateDesc);
    }
    // If buttonUpdate and textUpdateDesc are both absent, only buttonUpdate appears in the
    // message, because its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
