/*
 * Holds the RelativeLayout root and three children of the fragment_stp_completed layout. These are
 * two LinearLayout containers, contentComplete and contentEmpty, and the RecyclerView listReport.
 * inflate builds the tree and passes its root to bind. bind finds the three children by id in that
 * order and gives them to the private constructor. No other state is kept.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class FragmentStpCompletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentComplete;

  @NonNull
  public final LinearLayout contentEmpty;

  @NonNull
  public final RecyclerView listReport;

  private FragmentStpCompletedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentComplete, @NonNull LinearLayout contentEmpty,
      @NonNull RecyclerView listReport) {
    this.rootView = rootView;
    this.contentComplete = contentComplete;
    this.contentEmpty = contentEmpty;
    this.listReport = listReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStpCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStpCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root, not parent. Attaching is
    // done manually below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stp_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks contentComplete, then contentEmpty, then listReport. If both containers are missing,
   * only contentComplete is named in the exception.
   */
  @NonNull
  public static FragmentStpCompletedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.contentComplete;
      LinearLayout contentComplete = rootView.findViewById(id);
      if (contentComplete == null) {
        missingId = "contentComplete";
        break missingId;
      }

      id = R.id.contentEmpty;
      LinearLayout contentEmpty = rootView.findViewById(id);
      if (contentEmpty == null) {
        missingId = "contentEmpty";
        break missingId;
      }

      id = R.id.listReport;
      RecyclerView listReport = rootView.findViewById(id);
      if (listReport == null) {
        missingId = "listReport";
        break missingId;
      }

      // Runs only once all three children are found. rootView must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new FragmentStpCompletedBinding((RelativeLayout) rootView, contentComplete,
          contentEmpty, listReport);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
