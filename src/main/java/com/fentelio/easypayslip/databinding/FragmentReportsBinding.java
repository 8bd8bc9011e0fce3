/*
 * Gives the reports screen typed references to a FrameLayout content area and three tab texts:
 * payroll, payroll detail and payslips. inflate and bind follow one path: the layout is inflated
 * unattached, optionally added to a parent, then bind looks up the four children and builds the
 * holder or throws naming the first one missing.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.reports_content; a missing one is reported as "reportsContent".
   */
  @NonNull
  public final FrameLayout reportsContent;

  @NonNull
  public final TextView textTabPayroll;

  @NonNull
  public final TextView textTabPayrollDetail;

  @NonNull
  public final TextView textTabPayslips;

  private FragmentReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout reportsContent, @NonNull TextView textTabPayroll,
      @NonNull TextView textTabPayrollDetail, @NonNull TextView textTabPayslips) {
    this.rootView = rootView;
    this.reportsContent = reportsContent;
    this.textTabPayroll = textTabPayroll;
    this.textTabPayrollDetail = textTabPayrollDetail;
    this.textTabPayslips = textTabPayslips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; an
    // attachToParent of true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups stop at the first null, so only one missing view is named even if several are
    // absent; e.g. without textTabPayroll the textTabPayrollDetail lookup never runs.
    missingId: {
      missingId = "reportsContent";
      FrameLayout reportsContent = rootView.findViewById(R.id.reports_content);
      if (reportsContent == null) {
        break missingId;
      }

      missingId = "textTabPayroll";
      TextView textTabPayroll = rootView.findViewById(R.id.textTabPayroll);
      if (textTabPayroll == null) {
        break missingId;
      }

      missingId = "textTabPayrollDetail";
      TextView textTabPayrollDetail = rootView.findViewById(R.id.textTabPayrollDetail);
      if (textTabPayrollDetail == null) {
        break missingId;
      }

      missingId = "textTabPayslips";
      TextView textTabPayslips = rootView.findViewById(R.id.textTabPayslips);
      if (textTabPayslips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new FragmentReportsBinding((RelativeLayout) rootView, reportsContent, textTabPayroll,
          textTabPayrollDetail, textTabPayslips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
