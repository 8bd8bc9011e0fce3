/*
 * Wraps the view_toast layout in a typed object. The root is a LinearLayout holding a CardView, an
 * error ImageView, an info ImageView and a message TextView. The inflate overloads create this
 * tree and call bind, which requires all four children. The error and info images are both looked
 * up and stored, so each binding always holds both.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView zToastCardView;

  @NonNull
  public final ImageView zToastImgError;

  @NonNull
  public final ImageView zToastImgInfo;

  @NonNull
  public final TextView zToastText;

  private ViewToastBinding(@NonNull LinearLayout rootView, @NonNull CardView zToastCardView,
      @NonNull ImageView zToastImgError, @NonNull ImageView zToastImgInfo,
      @NonNull TextView zToastText) {
    this.rootView = rootView;
    this.zToastCardView = zToastCardView;
    this.zToastImgError = zToastImgError;
    this.zToastImgInfo = zToastImgInfo;
    this.zToastText = zToastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the toast root is returned unattached
    // unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The lookups run card, error image, info image, text, and the first missing one ends the
    // block. For example, a root with z_toast_cardView and z_toast_img_error but no
    // z_toast_img_info throws "Missing required view with ID: zToastImgInfo", and z_toast_text is
    // never checked.
    missingId: {
      id = R.id.z_toast_cardView;
      missingName = "zToastCardView";
      // The card is typed as androidx CardView, so a card widget of any other class under this id
      // fails the assignment with ClassCastException.
      CardView zToastCardView = rootView.findViewById(id);
      if (zToastCardView == null) {
        break missingId;
      }

      id = R.id.z_toast_img_error;
      missingName = "zToastImgError";
      ImageView zToastImgError = rootView.findViewById(id);
      if (zToastImgError == null) {
        break missingId;
      }

      id = R.id.z_toast_img_info;
      missingName = "zToastImgInfo";
      ImageView zToastImgInfo = rootView.findViewById(id);
      if (zToastImgInfo == null) {
        break missingId;
      }

      id = R.id.z_toast_text;
      missingName = "zToastText";
      TextView zToastText = rootView.findViewById(id);
      if (zToastText == null) {
        break missingId;
      }

      // The constructor takes the children in the same order they were looked up, after the root
      // has been cast to LinearLayout.
      return new ViewToastBinding((LinearLayout) rootView, zToastCardView, zToastImgError,
          zToastImgInfo, zToastText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
