/*
 * Inflates or binds the dialog_fy_close_info layout, a LinearLayout root with eight children: a
 * close image, five description texts, a proceed button and a title. The static inflate overloads
 * funnel into bind, which checks the children in declaration order and stops at the first absent
 * one. Callers keep the returned instance and read its public final fields, none of which change
 * after construction.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogFyCloseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView diFyCloseInfoCloseImage;

  @NonNull
  public final TextView diFyCloseInfoDesc1;

  @NonNull
  public final TextView diFyCloseInfoDesc2;

  @NonNull
  public final TextView diFyCloseInfoDesc3;

  @NonNull
  public final TextView diFyCloseInfoDesc4;

  @NonNull
  public final TextView diFyCloseInfoDesc5;

  @NonNull
  public final AppCompatButton diFyCloseInfoProceedButton;

  @NonNull
  public final TextView diFyCloseInfoTitle;

  /**
   * Private so that instances come only from bind, which ensures every argument is non-null.
   */
  private DialogFyCloseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView diFyCloseInfoCloseImage, @NonNull TextView diFyCloseInfoDesc1,
      @NonNull TextView diFyCloseInfoDesc2, @NonNull TextView diFyCloseInfoDesc3,
      @NonNull TextView diFyCloseInfoDesc4, @NonNull TextView diFyCloseInfoDesc5,
      @NonNull AppCompatButton diFyCloseInfoProceedButton, @NonNull TextView diFyCloseInfoTitle) {
    this.rootView = rootView;
    this.diFyCloseInfoCloseImage = diFyCloseInfoCloseImage;
    this.diFyCloseInfoDesc1 = diFyCloseInfoDesc1;
    this.diFyCloseInfoDesc2 = diFyCloseInfoDesc2;
    this.diFyCloseInfoDesc3 = diFyCloseInfoDesc3;
    this.diFyCloseInfoDesc4 = diFyCloseInfoDesc4;
    this.diFyCloseInfoDesc5 = diFyCloseInfoDesc5;
    this.diFyCloseInfoProceedButton = diFyCloseInfoProceedButton;
    this.diFyCloseInfoTitle = diFyCloseInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFyCloseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFyCloseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null for the one-argument overload; attachment happens only through the
    // addView call below, after inflation with attaching disabled.
    View root = inflater.inflate(R.layout.dialog_fy_close_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFyCloseInfoBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // On any failed lookup the code breaks out of this block to the throw, with missingName still
    // holding the name set just before that lookup. For example, if desc1 to desc3 exist but
    // di_fy_close_info_desc4 does not, the message ends in diFyCloseInfoDesc4, and desc5, the
    // button and the title are never looked up.
    missingId: {
      id = R.id.di_fy_close_info_closeImage;
      missingName = "diFyCloseInfoCloseImage";
      // findViewById returns a single match from the subtree, so if an id appears more than once
      // in the layout, only one of those views is bound.
      ImageView diFyCloseInfoCloseImage = rootView.findViewById(id);
      if (diFyCloseInfoCloseImage == null) {
        break missingId;
      }

      id = R.id.di_fy_close_info_desc1;
      missingName = "diFyCloseInfoDesc1";
      TextView diFyCloseInfoDesc1 = rootView.findViewById(id);
      if (diFyCloseInfoDesc1 == null) {
        break missingId;
      }

      id = R.id.di_fy_close_info_desc2;
      missingName = "diFyCloseInfoDesc2";
      TextView diFyCloseInfoDesc2 = rootView.findViewById(id);
      if (diFyCloseInfoDesc2 == null) {
        break missingId;
      }

      id = R.id.di_fy_close_info_desc3;
      missingName = "diFyCloseInfoDesc3";
      TextView diFyCloseInfoDesc3 = rootView.findViewById(id);
      if (diFyCloseInfoDesc3 == null) {
        break missingId;
      }

      id = R.id.di_fy_close_info_desc4;
      missingName = "diFyCloseInfoDesc4";
      TextView diFyCloseInfoDesc4 = rootView.findViewById(id);
      if (diFyCloseInfoDesc4 == null) {
        break missingId;
      }

      id = R.id.di_fy_close_info_desc5;
      missingName = "diFyCloseInfoDesc5";
      TextView diFyCloseInfoDesc5 = rootView.findViewById(id);
      if (diFyCloseInfoDesc5 == null) {
        break missingId;
      }

      id = R.id.di_fy_close_info_proceedButton;
      missingName = "diFyCloseInfoProceedButton";
      AppCompatButton diFyCloseInfoProceedButton = rootView.findViewById(id);
      if (diFyCloseInfoProceedButton == null) {
        break missingId;
      }

      id = R.id.di_fy_close_info_title;
      missingName = "diFyCloseInfoTitle";
      TextView diFyCloseInfoTitle = rootView.findViewById(id);
      if (diFyCloseInfoTitle == null) {
        break missingId;
      }

      // The cast root is the same object that was passed in, so getRoot returns the very view the
      // caller inflated or supplied.
      return new DialogFyCloseInfoBinding((LinearLayout) rootView, diFyCloseInfoCloseImage,
          diFyCloseInfoDesc1, diFyCloseInfoDesc2, diFyCloseInfoDesc3, diFyCloseInfoDesc4,
          diFyCloseInfoDesc5, diFyCloseInfoProceedButton, diFyCloseInfoTitle);
    }
    // Reached only through a break, because the successful path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
