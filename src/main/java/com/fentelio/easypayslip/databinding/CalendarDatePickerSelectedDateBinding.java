/*
 * Binds the selected-date header of a calendar date picker. The header is a LinearLayout root
 * holding day, month and year text views, an accessible layout that groups month and day, and a
 * further LinearLayout. Callers get an instance from an inflate overload, which inflates the
 * layout and then calls bind, or by passing an existing root to bind. bind looks up the five
 * children in a fixed order and throws on the first one that is absent, so a returned binding
 * always has every field set.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.codetroopers.betterpickers.widget.AccessibleLinearLayout;
import com.codetroopers.betterpickers.widget.AccessibleTextView;
import com.fentelio.easypayslip.R;

@SuppressWarnings("unused")
public final class CalendarDatePickerSelectedDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datePickerDay;

  @NonNull
  public final TextView datePickerMonth;

  @NonNull
  public final AccessibleLinearLayout datePickerMonthAndDay;

  @NonNull
  public final AccessibleTextView datePickerYear;

  /**
   * findViewById also checks the view it is called on, so this id is satisfied by either the root
   * or one of its descendants.
   */
  @NonNull
  public final LinearLayout dayPickerSelectedDateLayout;

  private CalendarDatePickerSelectedDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView datePickerDay, @NonNull TextView datePickerMonth,
      @NonNull AccessibleLinearLayout datePickerMonthAndDay,
      @NonNull AccessibleTextView datePickerYear,
      @NonNull LinearLayout dayPickerSelectedDateLayout) {
    this.rootView = rootView;
    this.datePickerDay = datePickerDay;
    this.datePickerMonth = datePickerMonth;
    this.datePickerMonthAndDay = datePickerMonthAndDay;
    this.datePickerYear = datePickerYear;
    this.dayPickerSelectedDateLayout = dayPickerSelectedDateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDatePickerSelectedDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params are applied, and the caller must add
    // the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDatePickerSelectedDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is left to the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_date_picker_selected_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDatePickerSelectedDateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report that view's field name.
    String missingId;
    // The lookup order decides which name gets reported when several views are missing; e.g. if
    // both month views are absent, only "datePickerMonth" appears in the message.
    missingId: {
      missingId = "datePickerDay";
      TextView datePickerDay = rootView.findViewById(R.id.date_picker_day);
      if (datePickerDay == null) {
        break missingId;
      }

      missingId = "datePickerMonth";
      TextView datePickerMonth = rootView.findViewById(R.id.date_picker_month);
      if (datePickerMonth == null) {
        break missingId;
      }

      missingId = "datePickerMonthAndDay";
      AccessibleLinearLayout datePickerMonthAndDay = rootView.findViewById(R.id.date_picker_month_and_day);
      if (datePickerMonthAndDay == null) {
        break missingId;
      }

      missingId = "datePickerYear";
      AccessibleTextView datePickerYear = rootView.findViewById(R.id.date_picker_year);
      if (datePickerYear == null) {
        break missingId;
      }

      missingId = "dayPickerSelectedDateLayout";
      LinearLayout dayPickerSelectedDateLayout = rootView.findViewById(R.id.day_picker_selected_date_layout);
      if (dayPickerSelectedDateLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CalendarDatePickerSelectedDateBinding((LinearLayout) rootView, datePickerDay,
          datePickerMonth, datePickerMonthAndDay, datePickerYear, dayPickerSelectedDateLayout);
    }
    // Only a break out of the labelled block reaches this line; the success path returns inside
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
