/*
 * Wraps the welcome screen's LinearLayout root and keeps direct references to its two text
 * buttons, its slider and its free-trial button. Both inflate overloads end in bind, and bind can
 * also take a view that already exists. bind resolves each child by id once, so later code reads
 * the fields instead of searching the tree again. If any child is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.daimajia.slider.library.SliderLayout;
import com.fentelio.easypayslip.R;

@SuppressWarnings("unused")
public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcomeAccountantButton;

  @NonNull
  public final TextView welcomeSignInButton;

  @NonNull
  public final SliderLayout welcomeSlider;

  @NonNull
  public final AppCompatButton welcomeStartFreeTrialButton;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView welcomeAccountantButton, @NonNull TextView welcomeSignInButton,
      @NonNull SliderLayout welcomeSlider, @NonNull AppCompatButton welcomeStartFreeTrialButton) {
    this.rootView = rootView;
    this.welcomeAccountantButton = welcomeAccountantButton;
    this.welcomeSignInButton = welcomeSignInButton;
    this.welcomeSlider = welcomeSlider;
    this.welcomeStartFreeTrialButton = welcomeStartFreeTrialButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent, while the check below does any adding; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report that view's field name.
    String missingId;
    missingId: {
      missingId = "welcomeAccountantButton";
      TextView welcomeAccountantButton = rootView.findViewById(R.id.welcome_accountantButton);
      if (welcomeAccountantButton == null) {
        break missingId;
      }

      missingId = "welcomeSignInButton";
      TextView welcomeSignInButton = rootView.findViewById(R.id.welcome_signInButton);
      if (welcomeSignInButton == null) {
        break missingId;
      }

      missingId = "welcomeSlider";
      SliderLayout welcomeSlider = rootView.findViewById(R.id.welcome_slider);
      if (welcomeSlider == null) {
        break missingId;
      }

      missingId = "welcomeStartFreeTrialButton";
      AppCompatButton welcomeStartFreeTrialButton = rootView.findViewById(R.id.welcome_startFreeTrialButton);
      if (welcomeStartFreeTrialButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWelcomeBinding((LinearLayout) rootView, welcomeAccountantButton,
          welcomeSignInButton, welcomeSlider, welcomeStartFreeTrialButton);
    }
    // Reached only through a break, so missingId names the first lookup that returned null, e.g.
    // "welcomeSlider" when both text buttons exist but the slider does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
