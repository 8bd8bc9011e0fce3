/*
 * Holds the RelativeLayout root of the fragment_stp_outstanding layout, together with its
 * LinearLayout contentEmpty and RecyclerView listReport. inflate creates the tree and then calls
 * bind. bind resolves both children by id and throws a NullPointerException naming the first one
 * that is absent. The field names match those in FragmentStpCompletedBinding, but this layout has
 * no contentComplete.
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

public final class FragmentStpOutstandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentEmpty;

  @NonNull
  public final RecyclerView listReport;

  /**
   * Private, so only bind creates instances, and only after checking that both views are non-null.
   */
  private FragmentStpOutstandingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentEmpty, @NonNull RecyclerView listReport) {
    this.rootView = rootView;
    this.contentEmpty = contentEmpty;
    this.listReport = listReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStpOutstandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStpOutstandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root. Adding it to parent
    // happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_stp_outstanding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStpOutstandingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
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

      // Reached only when both lookups succeed. The root must be a RelativeLayout for the cast to
      // pass.
      return new FragmentStpOutstandingBinding((RelativeLayout) rootView, contentEmpty, listReport);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
