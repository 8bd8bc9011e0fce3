/*
 * Wraps the fragment_payroll_detail_add layout, rooted in a RelativeLayout, with fifteen typed
 * view references: two ImageView buttons, seven LinearLayout containers, a nested RelativeLayout,
 * a RecyclerView, three TextView labels and a Toolbar. inflate produces the tree, and bind
 * resolves all fifteen IDs before the constructor runs, so any binding handed out has every
 * reference set.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class FragmentPayrollDetailAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * buttonAdd and buttonBack are typed as ImageView, so callers get only ImageView methods. The
   * layout views with these IDs must be ImageView or a subclass for bind's assignments to succeed.
   */
  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final LinearLayout contentAdd;

  @NonNull
  public final LinearLayout contentList;

  /**
   * bind requires each of the five contentTitles* containers. A layout lacking any one of them
   * makes bind throw rather than leave that field null.
   */
  @NonNull
  public final LinearLayout contentTitlesAdditional;

  @NonNull
  public final LinearLayout contentTitlesAllowance;

  @NonNull
  public final LinearLayout contentTitlesDeduction;

  @NonNull
  public final LinearLayout contentTitlesOvertime;

  @NonNull
  public final LinearLayout contentTitlesPerQuantity;

  /**
   * A second RelativeLayout below the root. Unlike rootView, it is found by its own ID rather than
   * taken from the view passed to bind.
   */
  @NonNull
  public final RelativeLayout contentTop;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final TextView textAllowance;

  @NonNull
  public final TextView textButtonAdd;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPayrollDetailAddBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonAdd, @NonNull ImageView buttonBack, @NonNull LinearLayout contentAdd,
      @NonNull LinearLayout contentList, @NonNull LinearLayout contentTitlesAdditional,
      @NonNull LinearLayout contentTitlesAllowance, @NonNull LinearLayout contentTitlesDeduction,
      @NonNull LinearLayout contentTitlesOvertime, @NonNull LinearLayout contentTitlesPerQuantity,
      @NonNull RelativeLayout contentTop, @NonNull RecyclerView listData,
      @NonNull TextView textAllowance, @NonNull TextView textButtonAdd, @NonNull TextView textTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonBack = buttonBack;
    this.contentAdd = contentAdd;
    this.contentList = contentList;
    this.contentTitlesAdditional = contentTitlesAdditional;
    this.contentTitlesAllowance = contentTitlesAllowance;
    this.contentTitlesDeduction = contentTitlesDeduction;
    this.contentTitlesOvertime = contentTitlesOvertime;
    this.contentTitlesPerQuantity = contentTitlesPerQuantity;
    this.contentTop = contentTop;
    this.listData = listData;
    this.textAllowance = textAllowance;
    this.textButtonAdd = textButtonAdd;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayrollDetailAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayrollDetailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root. Attachment, if
    // requested, follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payroll_detail_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayrollDetailAddBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets every failed lookup jump to the single throw below, with missingId
    // naming that view. Lookups run in order, so a missing textTitle is reported only if the
    // thirteen views before it were all found.
    missingId: {
      missingId = "buttonAdd";
      // findViewById searches rootView and its descendants, so an ID that exists only outside this
      // tree is not found.
      ImageView buttonAdd = rootView.findViewById(R.id.buttonAdd);
      if (buttonAdd == null) {
        break missingId;
      }

      missingId = "buttonBack";
      ImageView buttonBack = rootView.findViewById(R.id.buttonBack);
      if (buttonBack == null) {
        break missingId;
      }

      missingId = "contentAdd";
      LinearLayout contentAdd = rootView.findViewById(R.id.contentAdd);
      if (contentAdd == null) {
        break missingId;
      }

      missingId = "contentList";
      LinearLayout contentList = rootView.findViewById(R.id.contentList);
      if (contentList == null) {
        break missingId;
      }

      missingId = "contentTitlesAdditional";
      LinearLayout contentTitlesAdditional = rootView.findViewById(R.id.contentTitlesAdditional);
      if (contentTitlesAdditional == null) {
        break missingId;
      }

      missingId = "contentTitlesAllowance";
      LinearLayout contentTitlesAllowance = rootView.findViewById(R.id.contentTitlesAllowance);
      if (contentTitlesAllowance == null) {
        break missingId;
      }

      missingId = "contentTitlesDeduction";
      LinearLayout contentTitlesDeduction = rootView.findViewById(R.id.contentTitlesDeduction);
      if (contentTitlesDeduction == null) {
        break missingId;
      }

      missingId = "contentTitlesOvertime";
      LinearLayout contentTitlesOvertime = rootView.findViewById(R.id.contentTitlesOvertime);
      if (contentTitlesOvertime == null) {
        break missingId;
      }

      missingId = "contentTitlesPerQuantity";
      LinearLayout contentTitlesPerQuantity = rootView.findViewById(R.id.contentTitlesPerQuantity);
      if (contentTitlesPerQuantity == null) {
        break missingId;
      }

      missingId = "contentTop";
      RelativeLayout contentTop = rootView.findViewById(R.id.contentTop);
      if (contentTop == null) {
        break missingId;
      }

      missingId = "listData";
      RecyclerView listData = rootView.findViewById(R.id.listData);
      if (listData == null) {
        break missingId;
      }

      missingId = "textAllowance";
      TextView textAllowance = rootView.findViewById(R.id.textAllowance);
      if (textAllowance == null) {
        break missingId;
      }

      missingId = "textButtonAdd";
      TextView textButtonAdd = rootView.findViewById(R.id.textButtonAdd);
      if (textButtonAdd == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Views are passed in the constructor's parameter order. The seven LinearLayout and three
      // TextView parameters share types, so swapping two of them would compile and silently cross
      // the fields.
      return new FragmentPayrollDetailAddBinding((RelativeLayout) rootView, buttonAdd, buttonBack,
          contentAdd, contentList, contentTitlesAdditional, contentTitlesAllowance,
          contentTitlesDeduction, contentTitlesOvertime, contentTitlesPerQuantity, contentTop,
          listData, textAllowance, textButtonAdd, textTitle, toolbar);
    }
    // Reached only through a break, since the block's last statement returns. The message carries
    // the Java field name recorded in missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
