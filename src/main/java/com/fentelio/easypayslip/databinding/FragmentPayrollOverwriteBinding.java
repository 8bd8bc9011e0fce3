/*
 * Binds the views of the fragment_payroll_overwrite layout to typed fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * methods or hand an existing tree to bind. Both paths end in bind, which looks up each required
 * view by id and passes them to the private constructor. The resulting object keeps the root and
 * the child views for the caller to read, and getRoot returns that root for the host to display.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class FragmentPayrollOverwriteBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout there, so a layout whose root is another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonAdd;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final AppCompatButton buttonDiscard;

  @NonNull
  public final AppCompatButton buttonMakeChange;

  @NonNull
  public final LinearLayout contentAdd;

  @NonNull
  public final LinearLayout contentButtonsManual;

  @NonNull
  public final LinearLayout contentPaygWithholding;

  @NonNull
  public final LinearLayout contentSuperannuation;

  @NonNull
  public final RelativeLayout contentTop;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textPaygWithholding;

  @NonNull
  public final TextView textSuperannuation;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null;
   * this is what lets the fields be marked NonNull.
   */
  private FragmentPayrollOverwriteBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout buttonAdd, @NonNull ImageView buttonBack,
      @NonNull AppCompatButton buttonDiscard, @NonNull AppCompatButton buttonMakeChange,
      @NonNull LinearLayout contentAdd, @NonNull LinearLayout contentButtonsManual,
      @NonNull LinearLayout contentPaygWithholding, @NonNull LinearLayout contentSuperannuation,
      @NonNull RelativeLayout contentTop, @NonNull TextView textDescription,
      @NonNull TextView textPaygWithholding, @NonNull TextView textSuperannuation,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonBack = buttonBack;
    this.buttonDiscard = buttonDiscard;
    this.buttonMakeChange = buttonMakeChange;
    this.contentAdd = contentAdd;
    this.contentButtonsManual = contentButtonsManual;
    this.contentPaygWithholding = contentPaygWithholding;
    this.contentSuperannuation = contentSuperannuation;
    this.contentTop = contentTop;
    this.textDescription = textDescription;
    this.textPaygWithholding = textPaygWithholding;
    this.textSuperannuation = textSuperannuation;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated layout root itself, never the parent container it may have been added
    // to.
    return rootView;
  }

  @NonNull
  public static FragmentPayrollOverwriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned tree is detached and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayrollOverwriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because LayoutInflater.inflate with attach set returns the
    // parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_payroll_overwrite, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayrollOverwriteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    // The labelled block lets any failed lookup break straight to the throw below, with missingId
    // still holding the name set just before that lookup.
    missingId: {
      missingId = "buttonAdd";
      // findViewById searches rootView and all of its descendants, so a view nested at any depth
      // is found.
      FrameLayout buttonAdd = rootView.findViewById(R.id.buttonAdd);
      if (buttonAdd == null) {
        break missingId;
      }

      missingId = "buttonBack";
      ImageView buttonBack = rootView.findViewById(R.id.buttonBack);
      if (buttonBack == null) {
        break missingId;
      }

      missingId = "buttonDiscard";
      AppCompatButton buttonDiscard = rootView.findViewById(R.id.buttonDiscard);
      if (buttonDiscard == null) {
        break missingId;
      }

      missingId = "buttonMakeChange";
      AppCompatButton buttonMakeChange = rootView.findViewById(R.id.buttonMakeChange);
      if (buttonMakeChange == null) {
        break missingId;
      }

      missingId = "contentAdd";
      LinearLayout contentAdd = rootView.findViewById(R.id.contentAdd);
      if (contentAdd == null) {
        break missingId;
      }

      missingId = "contentButtonsManual";
      LinearLayout contentButtonsManual = rootView.findViewById(R.id.contentButtonsManual);
      if (contentButtonsManual == null) {
        break missingId;
      }

      missingId = "contentPaygWithholding";
      LinearLayout contentPaygWithholding = rootView.findViewById(R.id.contentPaygWithholding);
      if (contentPaygWithholding == null) {
        break missingId;
      }

      missingId = "contentSuperannuation";
      LinearLayout contentSuperannuation = rootView.findViewById(R.id.contentSuperannuation);
      if (contentSuperannuation == null) {
        break missingId;
      }

      // Example: if the layout lacks contentTop, the eight earlier lookups succeed, missingId
      // becomes "contentTop", and the break yields "Missing required view with ID: contentTop".
      missingId = "contentTop";
      RelativeLayout contentTop = rootView.findViewById(R.id.contentTop);
      if (contentTop == null) {
        break missingId;
      }

      missingId = "textDescription";
      TextView textDescription = rootView.findViewById(R.id.textDescription);
      if (textDescription == null) {
        break missingId;
      }

      missingId = "textPaygWithholding";
      TextView textPaygWithholding = rootView.findViewById(R.id.textPaygWithholding);
      if (textPaygWithholding == null) {
        break missingId;
      }

      missingId = "textSuperannuation";
      TextView textSuperannuation = rootView.findViewById(R.id.textSuperannuation);
      if (textSuperannuation == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "toolbar";
      // Last of the fourteen checks; construction is reached only after every lookup has returned
      // a view.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after all child lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new FragmentPayrollOverwriteBinding((RelativeLayout) rootView, buttonAdd, buttonBack,
          buttonDiscard, buttonMakeChange, contentAdd, contentButtonsManual, contentPaygWithholding,
          contentSuperannuation, contentTop, textDescription, textPaygWithholding,
          textSuperannuation, textTitle, toolbar);
    }
    // Reached only through a break, so missingId always names the single view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
