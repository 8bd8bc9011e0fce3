/*
 * Holds typed references to the views of the activity_payroll_summary layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind, and bind can also be called on a root inflated elsewhere. bind finds each view by
 * resource id once and throws a NullPointerException naming the first absent one. A binding is
 * therefore constructed only when all its view fields are non-null.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.fentelio.easypayslip.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * The constructor is private and called only from bind, so every instance comes from a completed
 * lookup pass.
 */
public final class ActivityPayrollSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout only after all lookups pass, so
   * a root of another type fails with ClassCastException rather than a missing-view message.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final CircularProgressButton buttonSend;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final LinearLayout contentTitle;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPayrollSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull CircularProgressButton buttonSend,
      @NonNull FrameLayout contentFragment, @NonNull LinearLayout contentTitle,
      @NonNull PDFView pdfView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSend = buttonSend;
    this.contentFragment = contentFragment;
    this.contentTitle = contentTitle;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayrollSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayrollSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies LayoutParams for it. Attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_payroll_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayrollSummaryBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup stores the view's name and breaks to the throw after the block, so the
    // return inside is reached only when all six lookups succeed. Lookups run in field order: if
    // pdfView and toolbar are both absent, the message names pdfView.
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        missingId = "buttonClose";
        break missingId;
      }

      id = R.id.buttonSend;
      CircularProgressButton buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        missingId = "buttonSend";
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        missingId = "contentFragment";
        break missingId;
      }

      id = R.id.contentTitle;
      LinearLayout contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        missingId = "contentTitle";
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        missingId = "pdfView";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      return new ActivityPayrollSummaryBinding((RelativeLayout) rootView, buttonClose, buttonSend,
          contentFragment, contentTitle, pdfView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
