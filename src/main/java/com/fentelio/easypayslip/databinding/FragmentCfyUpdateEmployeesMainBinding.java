/*
 * Holds typed references to the three views of the fragment_cfy_update_employees_main layout: a
 * continue button, a SmartTabLayout and a ZViewPager, all under a LinearLayout root. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child by ID and creates the
 * instance only when all three exist, so callers read the public fields directly and use getRoot
 * as the fragment's content view.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.ZViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentCfyUpdateEmployeesMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton fragmentCfyUpdateContinueButton;

  @NonNull
  public final SmartTabLayout fragmentCfyUpdateSmartTabLayout;

  @NonNull
  public final ZViewPager fragmentCfyUpdateViewPager;

  /**
   * Private, so bind is the only caller. bind reaches it only after every lookup has succeeded,
   * which keeps all fields non-null.
   */
  private FragmentCfyUpdateEmployeesMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton fragmentCfyUpdateContinueButton,
      @NonNull SmartTabLayout fragmentCfyUpdateSmartTabLayout,
      @NonNull ZViewPager fragmentCfyUpdateViewPager) {
    this.rootView = rootView;
    this.fragmentCfyUpdateContinueButton = fragmentCfyUpdateContinueButton;
    this.fragmentCfyUpdateSmartTabLayout = fragmentCfyUpdateSmartTabLayout;
    this.fragmentCfyUpdateViewPager = fragmentCfyUpdateViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCfyUpdateEmployeesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCfyUpdateEmployeesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, but the parent still goes to the inflater so the root
    // gets layout params that fit it. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_cfy_update_employees_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCfyUpdateEmployeesMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves behind the name of the first view not found. For
    // example, if only the button is present, this holds fragmentCfyUpdateSmartTabLayout.
    String missingName;
    missingId: {
      missingName = "fragmentCfyUpdateContinueButton";
      AppCompatButton fragmentCfyUpdateContinueButton = rootView.findViewById(R.id.fragment_cfy_update_continueButton);
      if (fragmentCfyUpdateContinueButton == null) {
        break missingId;
      }

      missingName = "fragmentCfyUpdateSmartTabLayout";
      SmartTabLayout fragmentCfyUpdateSmartTabLayout = rootView.findViewById(R.id.fragment_cfy_update_smartTabLayout);
      if (fragmentCfyUpdateSmartTabLayout == null) {
        break missingId;
      }

      missingName = "fragmentCfyUpdateViewPager";
      ZViewPager fragmentCfyUpdateViewPager = rootView.findViewById(R.id.fragment_cfy_update_viewPager);
      if (fragmentCfyUpdateViewPager == null) {
        break missingId;
      }

      return new FragmentCfyUpdateEmployeesMainBinding((LinearLayout) rootView,
          fragmentCfyUpdateContinueButton, fragmentCfyUpdateSmartTabLayout,
          fragmentCfyUpdateViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
