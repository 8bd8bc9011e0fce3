/*
 * Holds the views of the fragment_employee_taxes layout as final fields so a caller looks each one
 * up only once. Both inflate overloads build the tree and pass its root to bind, which resolves
 * the ten child views by id and only then calls the private constructor, so no binding ever exists
 * with a null field. getRoot returns that same root, typed as RelativeLayout, which is what a
 * fragment would hand back as its content view.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentEmployeeTaxesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once in the constructor from a view that bind has already found, so
   * callers may use it without a null check for as long as they hold the binding.
   */
  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final SpinnerLayout spinnerTaxResidency;

  @NonNull
  public final SpinnerLayout spinnerTaxThreshold;

  @NonNull
  public final SwitchButton switchHelp;

  @NonNull
  public final SwitchButton switchSffs;

  @NonNull
  public final SwitchButton switchStsl;

  @NonNull
  public final AppCompatImageView textCheckTfn;

  @NonNull
  public final CustomLabelEditText textTFN;

  @NonNull
  public final TextView textTaxesDescription;

  private FragmentEmployeeTaxesBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView loading, @NonNull NestedScrollView scrollContent,
      @NonNull SpinnerLayout spinnerTaxResidency, @NonNull SpinnerLayout spinnerTaxThreshold,
      @NonNull SwitchButton switchHelp, @NonNull SwitchButton switchSffs,
      @NonNull SwitchButton switchStsl, @NonNull AppCompatImageView textCheckTfn,
      @NonNull CustomLabelEditText textTFN, @NonNull TextView textTaxesDescription) {
    this.rootView = rootView;
    this.loading = loading;
    this.scrollContent = scrollContent;
    this.spinnerTaxResidency = spinnerTaxResidency;
    this.spinnerTaxThreshold = spinnerTaxThreshold;
    this.switchHelp = switchHelp;
    this.switchSffs = switchSffs;
    this.switchStsl = switchStsl;
    this.textCheckTfn = textCheckTfn;
    this.textTFN = textTFN;
    this.textTaxesDescription = textTaxesDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the inflater returns the new root rather
    // than parent and uses parent only for layout params; addView then does the attaching. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_employee_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeTaxesBinding bind(@NonNull View rootView) {
    // missingId is rewritten before each lookup, so after a break it still names the view that was
    // just not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.loading;
      missingId = "loading";
      // Lookups run in this fixed order and stop at the first miss: a root lacking both loading
      // and switchHelp reports only loading.
      AVLoadingIndicatorView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      missingId = "scrollContent";
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.spinnerTaxResidency;
      missingId = "spinnerTaxResidency";
      SpinnerLayout spinnerTaxResidency = rootView.findViewById(id);
      if (spinnerTaxResidency == null) {
        break missingId;
      }

      id = R.id.spinnerTaxThreshold;
      missingId = "spinnerTaxThreshold";
      SpinnerLayout spinnerTaxThreshold = rootView.findViewById(id);
      if (spinnerTaxThreshold == null) {
        break missingId;
      }

      id = R.id.switchHelp;
      missingId = "switchHelp";
      SwitchButton switchHelp = rootView.findViewById(id);
      if (switchHelp == null) {
        break missingId;
      }

      id = R.id.switchSffs;
      missingId = "switchSffs";
      SwitchButton switchSffs = rootView.findViewById(id);
      if (switchSffs == null) {
        break missingId;
      }

      id = R.id.switchStsl;
      missingId = "switchStsl";
      SwitchButton switchStsl = rootView.findViewById(id);
      if (switchStsl == null) {
        break missingId;
      }

      id = R.id.textCheckTfn;
      missingId = "textCheckTfn";
      AppCompatImageView textCheckTfn = rootView.findViewById(id);
      if (textCheckTfn == null) {
        break missingId;
      }

      id = R.id.textTFN;
      missingId = "textTFN";
      CustomLabelEditText textTFN = rootView.findViewById(id);
      if (textTFN == null) {
        break missingId;
      }

      id = R.id.textTaxesDescription;
      missingId = "textTaxesDescription";
      TextView textTaxesDescription = rootView.findViewById(id);
      if (textTaxesDescription == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the passed root itself must be a RelativeLayout
      // or this cast throws ClassCastException.
      return new FragmentEmployeeTaxesBinding((RelativeLayout) rootView, loading, scrollContent,
          spinnerTaxResidency, spinnerTaxThreshold, switchHelp, switchSffs, switchStsl,
          textCheckTfn, textTFN, textTaxesDescription);
    }
    // Only reached through a break, e.g. a root without textTFN gives "Missing required view with
    // ID: textTFN".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
