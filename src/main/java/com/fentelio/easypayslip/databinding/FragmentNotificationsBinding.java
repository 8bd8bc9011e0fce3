/*
 * Wraps the fragment_notifications layout, rooted in a RelativeLayout, with typed references to
 * its back and save buttons, two SwitchButton toggles, two CustomLabelEditText fields and a
 * Toolbar. inflate creates the view tree and hands it to bind, and bind alone can wrap a tree
 * inflated elsewhere. Either way, all seven views must be found or no binding is returned.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatButton buttonSave;

  /**
   * SwitchButton comes from the com.kyleduo switchbutton library, not the platform. The view with
   * this ID must be of that class, or the assignment from findViewById in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchButton switchEmployee;

  @NonNull
  public final SwitchButton switchEmployer;

  @NonNull
  public final CustomLabelEditText textEmailEmployee;

  @NonNull
  public final CustomLabelEditText textEmailEmployer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonBack, @NonNull AppCompatButton buttonSave,
      @NonNull SwitchButton switchEmployee, @NonNull SwitchButton switchEmployer,
      @NonNull CustomLabelEditText textEmailEmployee,
      @NonNull CustomLabelEditText textEmailEmployer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSave = buttonSave;
    this.switchEmployee = switchEmployee;
    this.switchEmployer = switchEmployer;
    this.textEmailEmployee = textEmailEmployee;
    this.textEmailEmployer = textEmailEmployer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed here even when attachToParent is true. Inflating with true would return
    // parent rather than the new root, and bind would then search and cast parent instead.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    String missingId;
    // Views are looked up in the order below, and missingId names the one being sought. When
    // several are absent, the exception names only the earliest; for example, buttonBack is
    // reported before toolbar.
    missingId: {
      missingId = "buttonBack";
      AppCompatImageButton buttonBack = rootView.findViewById(R.id.buttonBack);
      if (buttonBack == null) {
        break missingId;
      }

      missingId = "buttonSave";
      AppCompatButton buttonSave = rootView.findViewById(R.id.buttonSave);
      if (buttonSave == null) {
        break missingId;
      }

      missingId = "switchEmployee";
      SwitchButton switchEmployee = rootView.findViewById(R.id.switchEmployee);
      if (switchEmployee == null) {
        break missingId;
      }

      missingId = "switchEmployer";
      SwitchButton switchEmployer = rootView.findViewById(R.id.switchEmployer);
      if (switchEmployer == null) {
        break missingId;
      }

      missingId = "textEmailEmployee";
      CustomLabelEditText textEmailEmployee = rootView.findViewById(R.id.textEmailEmployee);
      if (textEmailEmployee == null) {
        break missingId;
      }

      missingId = "textEmailEmployer";
      CustomLabelEditText textEmailEmployer = rootView.findViewById(R.id.textEmailEmployer);
      if (textEmailEmployer == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if bind is given a view of
      // another type.
      return new FragmentNotificationsBinding((RelativeLayout) rootView, buttonBack, buttonSave,
          switchEmployee, switchEmployer, textEmailEmployee, textEmailEmployer, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
