/*
 * Wraps the payslips report layout, exposing a clear-filter image button, an empty-state container
 * and a RecyclerView list as non-null fields. Every path goes through bind, which finds the three
 * children by id in turn. It either builds the unchangeable holder around the RelativeLayout root
 * or throws a NullPointerException naming the first absent child.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class FragmentReportsPayslipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.button_clear_filter; a failure reports the name "buttonClearFilter".
   */
  @NonNull
  public final ImageButton buttonClearFilter;

  @NonNull
  public final LinearLayout contentEmpty;

  @NonNull
  public final RecyclerView listPayslips;

  private FragmentReportsPayslipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonClearFilter, @NonNull LinearLayout contentEmpty,
      @NonNull RecyclerView listPayslips) {
    this.rootView = rootView;
    this.buttonClearFilter = buttonClearFilter;
    this.contentEmpty = contentEmpty;
    this.listPayslips = listPayslips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsPayslipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsPayslipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching is done below only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reports_payslips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsPayslipsBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Example: a layout that has contentEmpty but no listPayslips passes the first two lookups and
    // throws with "listPayslips".
    missingId: {
      missingId = "buttonClearFilter";
      ImageButton buttonClearFilter = rootView.findViewById(R.id.button_clear_filter);
      if (buttonClearFilter == null) {
        break missingId;
      }

      missingId = "contentEmpty";
      LinearLayout contentEmpty = rootView.findViewById(R.id.contentEmpty);
      if (contentEmpty == null) {
        break missingId;
      }

      missingId = "listPayslips";
      RecyclerView listPayslips = rootView.findViewById(R.id.listPayslips);
      if (listPayslips == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentReportsPayslipsBinding((RelativeLayout) rootView, buttonClearFilter,
          contentEmpty, listPayslips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
