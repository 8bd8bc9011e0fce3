/*
 * Binds the fragment_employer_payslip_pdf layout, whose root is a LinearLayout, to its three
 * id-bearing children: a TextView, a PDFView and an AppCompatButton. Inflating goes through bind,
 * which finds all three or throws before the constructor runs.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentEmployerPayslipPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pdfEmployeeName;

  @NonNull
  public final PDFView pdfPdfView;

  @NonNull
  public final AppCompatButton pdfSaveAndSendPayslip;

  private FragmentEmployerPayslipPdfBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pdfEmployeeName, @NonNull PDFView pdfPdfView,
      @NonNull AppCompatButton pdfSaveAndSendPayslip) {
    this.rootView = rootView;
    this.pdfEmployeeName = pdfEmployeeName;
    this.pdfPdfView = pdfPdfView;
    this.pdfSaveAndSendPayslip = pdfSaveAndSendPayslip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployerPayslipPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployerPayslipPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so below, and it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_employer_payslip_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployerPayslipPdfBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The ids here carry a pdf_ prefix with underscores while missingId uses the field name, so
      // a missing R.id.pdf_pdfView is reported as pdfPdfView, not as the layout id.
      id = R.id.pdf_employeeName;
      missingId = "pdfEmployeeName";
      TextView pdfEmployeeName = rootView.findViewById(id);
      if (pdfEmployeeName == null) {
        break missingId;
      }

      id = R.id.pdf_pdfView;
      missingId = "pdfPdfView";
      PDFView pdfPdfView = rootView.findViewById(id);
      if (pdfPdfView == null) {
        break missingId;
      }

      id = R.id.pdf_saveAndSendPayslip;
      missingId = "pdfSaveAndSendPayslip";
      AppCompatButton pdfSaveAndSendPayslip = rootView.findViewById(id);
      if (pdfSaveAndSendPayslip == null) {
        break missingId;
      }

      // Reached only after all three views are found; the root must be a LinearLayout or this cast
      // throws.
      return new FragmentEmployerPayslipPdfBinding((LinearLayout) rootView, pdfEmployeeName,
          pdfPdfView, pdfSaveAndSendPayslip);
    }
    // For example, a layout that lacks the button reports "Missing required view with ID:
    // pdfSaveAndSendPayslip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
