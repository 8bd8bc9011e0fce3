/*
 * Holds typed references to seven views of the app-rating dialog layout plus its RelativeLayout
 * root. inflate builds the hierarchy from R.layout.dialog_app_rating and passes it to bind. bind
 * finds each view by id in a fixed order and builds the object only once all seven are present.
 * The fields are final, so the references never change after construction.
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

public final class DialogAppRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonRating;

  @NonNull
  public final LinearLayout content;

  /**
   * Found by id below the root, so it is a different RelativeLayout from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentBackground;

  /**
   * Typed as plain View, so any kind of widget with this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textDetail;

  private DialogAppRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatImageButton buttonClose,
      @NonNull AppCompatButton buttonRating, @NonNull LinearLayout content,
      @NonNull RelativeLayout contentBackground, @NonNull View separator,
      @NonNull TextView textDetail) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
    this.buttonRating = buttonRating;
    this.content = content;
    this.contentBackground = contentBackground;
    this.separator = separator;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRatingBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view and bails out of the block.
    int id;
    String missingId;
    missingId: {
      // The first null lookup breaks out with missingId still naming that view. For example, a
      // layout without buttonRating stops after three lookups and reports buttonRating.
      id = R.id.buttonCancel;
      missingId = "buttonCancel";
      AppCompatButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      missingId = "buttonClose";
      AppCompatImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonRating;
      missingId = "buttonRating";
      AppCompatButton buttonRating = rootView.findViewById(id);
      if (buttonRating == null) {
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
      // A View lookup cannot fail on type, unlike the typed lookups around it, which throw
      // ClassCastException on a mismatched widget.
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

      // Reached only when all seven views were found; the root cast throws ClassCastException for
      // a root that is not a RelativeLayout.
      return new DialogAppRatingBinding((RelativeLayout) rootView, buttonCancel, buttonClose,
          buttonRating, content, contentBackground, separator, textDetail);
    }
    // Only reached via break, so missingId is always set; the text names the field, not the
    // numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
