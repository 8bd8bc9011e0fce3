/*
 * Holds the views of the payslips report filter: start and end DatePickerView fields, an employee
 * RecyclerView with a select-all button, a report container, a content FrameLayout and a
 * process-report CircularProgressButton. inflate turns the layout into a view tree without
 * attaching it, optionally adds it to a parent, and hands it to bind. bind finds all seven
 * children by id and returns an unchangeable holder, or throws a NullPointerException naming the
 * first child not found.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.DatePickerView;

public final class FragmentReportsPayslipsFilterBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts to RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressButton buttonProcessReport;

  @NonNull
  public final AppCompatButton buttonSelectAll;

  @NonNull
  public final LinearLayout contentReport;

  @NonNull
  public final RecyclerView listEmployees;

  @NonNull
  public final FrameLayout reportsPayslipsContent;

  /**
   * End and start pickers are separate DatePickerView instances; bind looks up textEndDate before
   * textStartDate, so with both missing only textEndDate is named.
   */
  @NonNull
  public final DatePickerView textEndDate;

  @NonNull
  public final DatePickerView textStartDate;

  private FragmentReportsPayslipsFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton buttonProcessReport,
      @NonNull AppCompatButton buttonSelectAll, @NonNull LinearLayout contentReport,
      @NonNull RecyclerView listEmployees, @NonNull FrameLayout reportsPayslipsContent,
      @NonNull DatePickerView textEndDate, @NonNull DatePickerView textStartDate) {
    this.rootView = rootView;
    this.buttonProcessReport = buttonProcessReport;
    this.buttonSelectAll = buttonSelectAll;
    this.contentReport = contentReport;
    this.listEmployees = listEmployees;
    this.reportsPayslipsContent = reportsPayslipsContent;
    this.textEndDate = textEndDate;
    this.textStartDate = textStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsPayslipsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsPayslipsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root; attaching happens only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reports_payslips_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsPayslipsFilterBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step records the field name before the lookup, so a break reports it; e.g. a missing
    // R.id.reports_payslips_content is reported as "reportsPayslipsContent".
    missingId: {
      missingId = "buttonProcessReport";
      CircularProgressButton buttonProcessReport = rootView.findViewById(R.id.buttonProcessReport);
      if (buttonProcessReport == null) {
        break missingId;
      }

      missingId = "buttonSelectAll";
      AppCompatButton buttonSelectAll = rootView.findViewById(R.id.buttonSelectAll);
      if (buttonSelectAll == null) {
        break missingId;
      }

      missingId = "contentReport";
      LinearLayout contentReport = rootView.findViewById(R.id.contentReport);
      if (contentReport == null) {
        break missingId;
      }

      missingId = "listEmployees";
      RecyclerView listEmployees = rootView.findViewById(R.id.listEmployees);
      if (listEmployees == null) {
        break missingId;
      }

      missingId = "reportsPayslipsContent";
      FrameLayout reportsPayslipsContent = rootView.findViewById(R.id.reports_payslips_content);
      if (reportsPayslipsContent == null) {
        break missingId;
      }

      missingId = "textEndDate";
      DatePickerView textEndDate = rootView.findViewById(R.id.textEndDate);
      if (textEndDate == null) {
        break missingId;
      }

      missingId = "textStartDate";
      DatePickerView textStartDate = rootView.findViewById(R.id.textStartDate);
      if (textStartDate == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new FragmentReportsPayslipsFilterBinding((RelativeLayout) rootView,
          buttonProcessReport, buttonSelectAll, contentReport, listEmployees,
          reportsPayslipsContent, textEndDate, textStartDate);
    }
    // Only reached by a break out of the labeled block; the message ends with the recorded field
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
