/*
 * Binds the views of the activity_pdf layout to final fields so callers can use them directly.
 * inflate creates the tree from that layout and passes its root to bind. bind looks up each view
 * by id and returns a binding only when all five are present; otherwise it throws a
 * NullPointerException that names the first missing one.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to RelativeLayout after the lookups, and
   * findViewById searches only that view and its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPdfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonBack,
      @NonNull ImageView buttonShare, @NonNull PDFView pdfView, @NonNull TextView textTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonShare = buttonShare;
    this.pdfView = pdfView;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with attachToParent true and a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        missingId = "buttonBack";
        break missingId;
      }

      id = R.id.buttonShare;
      ImageView buttonShare = rootView.findViewById(id);
      if (buttonShare == null) {
        missingId = "buttonShare";
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        missingId = "pdfView";
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        missingId = "textTitle";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      return new ActivityPdfBinding((RelativeLayout) rootView, buttonBack, buttonShare, pdfView,
          textTitle, toolbar);
    }
    // For a missing title view, the message reads Missing required view with ID: textTitle. The
    // name is the field name as written here, not read from the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
