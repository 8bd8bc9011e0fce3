/*
 * Holds the RelativeLayout root of the fragment_tfa_app layout and seven child views: buttonBack,
 * an ImageView; buttonStart, a CircularProgressButton; a FrameLayout; two containers, contentOff
 * and contentOn; a SwitchButton; and a Toolbar. Instances come only from inflate, which builds the
 * tree, or from bind on an existing tree. bind looks each child up by id under the root, in field
 * order, and the first missing one aborts binding. All fields are final and set once by the
 * private constructor.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.fentelio.easypayslip.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentTfaAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final CircularProgressButton buttonStart;

  @NonNull
  public final FrameLayout contentFragment;

  /**
   * contentOff is a LinearLayout while contentOn is a RelativeLayout. Each lookup assigns to its
   * declared type, so changing either container's type in the layout needs the matching change
   * here.
   */
  @NonNull
  public final LinearLayout contentOff;

  @NonNull
  public final RelativeLayout contentOn;

  @NonNull
  public final SwitchButton switchAuthentication;

  /**
   * Resolved from the id toolbar. FragmentTfaInstructionsBinding uses the same id name, and each
   * binding finds only the view under the root it was given.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, once all seven lookups have returned non-null
   * views.
   */
  private FragmentTfaAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonBack,
      @NonNull CircularProgressButton buttonStart, @NonNull FrameLayout contentFragment,
      @NonNull LinearLayout contentOff, @NonNull RelativeLayout contentOn,
      @NonNull SwitchButton switchAuthentication, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonStart = buttonStart;
    this.contentFragment = contentFragment;
    this.contentOff = contentOff;
    this.contentOn = contentOn;
    this.switchAuthentication = switchAuthentication;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTfaAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which bind then casts to
    // RelativeLayout. If attachToParent is true, parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_tfa_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants. If both contentOff and toolbar are missing, the
   * exception names contentOff, because it is checked first.
   */
  @NonNull
  public static FragmentTfaAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        missingId = "buttonBack";
        break missingId;
      }

      id = R.id.buttonStart;
      CircularProgressButton buttonStart = rootView.findViewById(id);
      if (buttonStart == null) {
        missingId = "buttonStart";
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        missingId = "contentFragment";
        break missingId;
      }

      id = R.id.contentOff;
      LinearLayout contentOff = rootView.findViewById(id);
      if (contentOff == null) {
        missingId = "contentOff";
        break missingId;
      }

      id = R.id.contentOn;
      RelativeLayout contentOn = rootView.findViewById(id);
      if (contentOn == null) {
        missingId = "contentOn";
        break missingId;
      }

      id = R.id.switchAuthentication;
      SwitchButton switchAuthentication = rootView.findViewById(id);
      if (switchAuthentication == null) {
        missingId = "switchAuthentication";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // Only reached when every lookup found a view. rootView must itself be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new FragmentTfaAppBinding((RelativeLayout) rootView, buttonBack, buttonStart,
          contentFragment, contentOff, contentOn, switchAuthentication, toolbar);
    }
    // missingId always holds the field name set just before the break, for example
    // switchAuthentication.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
