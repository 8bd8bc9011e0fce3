/*
 * Gives typed access to the eleven required child views of R.layout.fragment_employee_super: an
 * AVLoadingIndicatorView, an AppCompatImageView, a NestedScrollView and eight CustomLabelEditText
 * fields. Either inflate overload builds the tree and hands it to bind, and bind can also wrap a
 * tree inflated elsewhere. bind looks up each id in a fixed order and constructs the holder only
 * when every view exists. Otherwise it throws a NullPointerException carrying the entry name of
 * the first missing id. Once built, the object only exposes these final references and the root.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentEmployeeSuperBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's AVLoadingIndicatorView, so the view with id loading must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Declared as AppCompatImageView, so a view of another class under this id fails the assignment
   * in bind.
   */
  @NonNull
  public final AppCompatImageView textCheck;

  @NonNull
  public final CustomLabelEditText textEmployeeAdditional;

  @NonNull
  public final CustomLabelEditText textFundABN;

  @NonNull
  public final CustomLabelEditText textFundName;

  @NonNull
  public final CustomLabelEditText textMembershipReference;

  @NonNull
  public final CustomLabelEditText textSalarySacrifice;

  @NonNull
  public final CustomLabelEditText textSpouse;

  @NonNull
  public final CustomLabelEditText textSuperRate;

  @NonNull
  public final CustomLabelEditText textUsi;

  /**
   * Private; bind is the sole caller and passes only views it has already checked for null.
   */
  private FragmentEmployeeSuperBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView loading, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatImageView textCheck, @NonNull CustomLabelEditText textEmployeeAdditional,
      @NonNull CustomLabelEditText textFundABN, @NonNull CustomLabelEditText textFundName,
      @NonNull CustomLabelEditText textMembershipReference,
      @NonNull CustomLabelEditText textSalarySacrifice, @NonNull CustomLabelEditText textSpouse,
      @NonNull CustomLabelEditText textSuperRate, @NonNull CustomLabelEditText textUsi) {
    this.rootView = rootView;
    this.loading = loading;
    this.scrollContent = scrollContent;
    this.textCheck = textCheck;
    this.textEmployeeAdditional = textEmployeeAdditional;
    this.textFundABN = textFundABN;
    this.textFundName = textFundName;
    this.textMembershipReference = textMembershipReference;
    this.textSalarySacrifice = textSalarySacrifice;
    this.textSpouse = textSpouse;
    this.textSuperRate = textSuperRate;
    this.textUsi = textUsi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeSuperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not built against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated layout as the return value; attachment,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_employee_super, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is invoked on it
      // directly; the view is attached before bind checks it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeSuperBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first missing view breaks out here and later ids are never looked up, so with loading
    // absent, only "loading" is reported even if others are missing too.
    missingId: {
      id = R.id.loading;
      AVLoadingIndicatorView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textCheck;
      AppCompatImageView textCheck = rootView.findViewById(id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.textEmployeeAdditional;
      CustomLabelEditText textEmployeeAdditional = rootView.findViewById(id);
      if (textEmployeeAdditional == null) {
        break missingId;
      }

      id = R.id.textFundABN;
      CustomLabelEditText textFundABN = rootView.findViewById(id);
      if (textFundABN == null) {
        break missingId;
      }

      id = R.id.textFundName;
      CustomLabelEditText textFundName = rootView.findViewById(id);
      if (textFundName == null) {
        break missingId;
      }

      id = R.id.textMembershipReference;
      CustomLabelEditText textMembershipReference = rootView.findViewById(id);
      if (textMembershipReference == null) {
        break missingId;
      }

      id = R.id.textSalarySacrifice;
      CustomLabelEditText textSalarySacrifice = rootView.findViewById(id);
      if (textSalarySacrifice == null) {
        break missingId;
      }

      id = R.id.textSpouse;
      CustomLabelEditText textSpouse = rootView.findViewById(id);
      if (textSpouse == null) {
        break missingId;
      }

      id = R.id.textSuperRate;
      CustomLabelEditText textSuperRate = rootView.findViewById(id);
      if (textSuperRate == null) {
        break missingId;
      }

      id = R.id.textUsi;
      CustomLabelEditText textUsi = rootView.findViewById(id);
      if (textUsi == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast of the root to RelativeLayout throws
      // ClassCastException if the layout's root is another type.
      return new FragmentEmployeeSuperBinding((RelativeLayout) rootView, loading, scrollContent,
          textCheck, textEmployeeAdditional, textFundABN, textFundName, textMembershipReference,
          textSalarySacrifice, textSpouse, textSuperRate, textUsi);
    }
    // Converts the id left by the failing lookup into its entry name; the exception thrown is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
