/*
 * Wraps the fragment_payroll_dummy_payslip_pdf layout, rooted in a LinearLayout, with a button and
 * a PDFView from the barteksc pdfviewer library. bind resolves both views before building the
 * binding.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentPayrollDummyPayslipPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton pdfCompleteInfoButton;

  @NonNull
  public final PDFView pdfPdfView;

  private FragmentPayrollDummyPayslipPdfBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton pdfCompleteInfoButton, @NonNull PDFView pdfPdfView) {
    this.rootView = rootView;
    this.pdfCompleteInfoButton = pdfCompleteInfoButton;
    this.pdfPdfView = pdfPdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayrollDummyPayslipPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayrollDummyPayslipPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root, not parent, is returned. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_payroll_dummy_payslip_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayrollDummyPayslipPdfBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The resource IDs use underscores (pdf_completeInfoButton, pdf_pdfView), while missingId
      // records the camel-case field names. An error message therefore names the field, not the ID
      // in the layout.
      missingId = "pdfCompleteInfoButton";
      AppCompatButton pdfCompleteInfoButton = rootView.findViewById(R.id.pdf_completeInfoButton);
      if (pdfCompleteInfoButton == null) {
        break missingId;
      }

      missingId = "pdfPdfView";
      PDFView pdfPdfView = rootView.findViewById(R.id.pdf_pdfView);
      if (pdfPdfView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentPayrollDummyPayslipPdfBinding((LinearLayout) rootView,
          pdfCompleteInfoButton, pdfPdfView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
