/*
 * Binds the nine required child views of the entitlements layout to final fields on one holder
 * object: four SwitchButton toggles, three CustomLabelEditText fields, a scroll container and a
 * plain View. The inflate overloads build the tree from R.layout.fragment_employee_entitlements
 * and pass it to bind, which can also wrap a tree inflated elsewhere. bind constructs the holder
 * only after every lookup succeeds; otherwise it throws, naming the first id that was not found.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentEmployeeEntitlementsBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Each SwitchButton field is a library class, so the view with each of these ids must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton switchAnnualLeaveLoading;

  @NonNull
  public final SwitchButton switchAnnualLeavePay;

  @NonNull
  public final SwitchButton switchLongService;

  @NonNull
  public final SwitchButton switchPersonalLeave;

  @NonNull
  public final CustomLabelEditText textAnnualLeavePay;

  @NonNull
  public final CustomLabelEditText textLongService;

  @NonNull
  public final CustomLabelEditText textPersonalLeave;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View viewBlocking;

  /**
   * Private, so bind is the only way to obtain an instance, and bind guarantees that each argument
   * is non-null.
   */
  private FragmentEmployeeEntitlementsBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView scrollContent, @NonNull SwitchButton switchAnnualLeaveLoading,
      @NonNull SwitchButton switchAnnualLeavePay, @NonNull SwitchButton switchLongService,
      @NonNull SwitchButton switchPersonalLeave, @NonNull CustomLabelEditText textAnnualLeavePay,
      @NonNull CustomLabelEditText textLongService, @NonNull CustomLabelEditText textPersonalLeave,
      @NonNull View viewBlocking) {
    this.rootView = rootView;
    this.scrollContent = scrollContent;
    this.switchAnnualLeaveLoading = switchAnnualLeaveLoading;
    this.switchAnnualLeavePay = switchAnnualLeavePay;
    this.switchLongService = switchLongService;
    this.switchPersonalLeave = switchPersonalLeave;
    this.textAnnualLeavePay = textAnnualLeavePay;
    this.textLongService = textLongService;
    this.textPersonalLeave = textPersonalLeave;
    this.viewBlocking = viewBlocking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflated layout, not parent, is the object handed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_employee_entitlements, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeEntitlementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set to that
    // lookup. So when several views are missing, only the earliest is reported: scrollContent
    // before viewBlocking, for example.
    missingId: {
      id = R.id.scrollContent;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.switchAnnualLeaveLoading;
      SwitchButton switchAnnualLeaveLoading = rootView.findViewById(id);
      if (switchAnnualLeaveLoading == null) {
        break missingId;
      }

      id = R.id.switchAnnualLeavePay;
      SwitchButton switchAnnualLeavePay = rootView.findViewById(id);
      if (switchAnnualLeavePay == null) {
        break missingId;
      }

      id = R.id.switchLongService;
      SwitchButton switchLongService = rootView.findViewById(id);
      if (switchLongService == null) {
        break missingId;
      }

      id = R.id.switchPersonalLeave;
      SwitchButton switchPersonalLeave = rootView.findViewById(id);
      if (switchPersonalLeave == null) {
        break missingId;
      }

      id = R.id.textAnnualLeavePay;
      CustomLabelEditText textAnnualLeavePay = rootView.findViewById(id);
      if (textAnnualLeavePay == null) {
        break missingId;
      }

      id = R.id.textLongService;
      CustomLabelEditText textLongService = rootView.findViewById(id);
      if (textLongService == null) {
        break missingId;
      }

      id = R.id.textPersonalLeave;
      CustomLabelEditText textPersonalLeave = rootView.findViewById(id);
      if (textPersonalLeave == null) {
        break missingId;
      }

      id = R.id.viewBlocking;
      View viewBlocking = rootView.findViewById(id);
      if (viewBlocking == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the RelativeLayout cast on the root is
      // the one check left.
      return new FragmentEmployeeEntitlementsBinding((RelativeLayout) rootView, scrollContent,
          switchAnnualLeaveLoading, switchAnnualLeavePay, switchLongService, switchPersonalLeave,
          textAnnualLeavePay, textLongService, textPersonalLeave, viewBlocking);
    }
    // Turns the numeric id back into its resource entry name, such as "viewBlocking", for the
    // exception message.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
