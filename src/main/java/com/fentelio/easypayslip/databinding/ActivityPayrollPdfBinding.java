/*
 * Binds R.layout.activity_payroll_pdf, a RelativeLayout screen holding a PDFView, a user TextView,
 * a Toolbar and four controls: a close button, options and share icons, and a
 * CircularProgressButton. inflate builds the views and passes the root to bind, which looks up all
 * seven children by ID in field order. The binding is built only after every lookup succeeds, so
 * its public fields are never null; the first missing view instead raises a NullPointerException
 * naming its field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.fentelio.easypayslip.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPayrollPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AppCompatButton here, while ActivityEmployerProfileBinding binds the same buttonClose ID as
   * an ImageView; each binding searches only its own layout, so both work as long as each layout
   * declares the matching class.
   */
  @NonNull
  public final AppCompatButton buttonClose;

  @NonNull
  public final ImageView buttonOptions;

  /**
   * A view of another class under R.id.buttonSend makes the assignment in bind throw
   * ClassCastException instead of the NullPointerException.
   */
  @NonNull
  public final CircularProgressButton buttonSend;

  @NonNull
  public final ImageView buttonShare;

  /**
   * Only located here; loading a document into it is left to callers.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView textUser;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPayrollPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonClose, @NonNull ImageView buttonOptions,
      @NonNull CircularProgressButton buttonSend, @NonNull ImageView buttonShare,
      @NonNull PDFView pdfView, @NonNull TextView textUser, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonOptions = buttonOptions;
    this.buttonSend = buttonSend;
    this.buttonShare = buttonShare;
    this.pdfView = pdfView;
    this.textUser = textUser;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayrollPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent and without layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayrollPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root; a non-null parent still supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_payroll_pdf, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayrollPdfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // If only textUser were missing, the first five lookups succeed and the message reads "Missing
    // required view with ID: textUser".
    missingId: {
      missingId = "buttonClose";
      AppCompatButton buttonClose = rootView.findViewById(R.id.buttonClose);
      if (buttonClose == null) {
        break missingId;
      }

      missingId = "buttonOptions";
      ImageView buttonOptions = rootView.findViewById(R.id.buttonOptions);
      if (buttonOptions == null) {
        break missingId;
      }

      missingId = "buttonSend";
      CircularProgressButton buttonSend = rootView.findViewById(R.id.buttonSend);
      if (buttonSend == null) {
        break missingId;
      }

      missingId = "buttonShare";
      ImageView buttonShare = rootView.findViewById(R.id.buttonShare);
      if (buttonShare == null) {
        break missingId;
      }

      missingId = "pdfView";
      PDFView pdfView = rootView.findViewById(R.id.pdfView);
      if (pdfView == null) {
        break missingId;
      }

      missingId = "textUser";
      TextView textUser = rootView.findViewById(R.id.textUser);
      if (textUser == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ActivityPayrollPdfBinding((RelativeLayout) rootView, buttonClose, buttonOptions,
          buttonSend, buttonShare, pdfView, textUser, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
