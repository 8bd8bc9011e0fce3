/*
 * Binds R.layout.activity_employer_profile, a RelativeLayout screen with a close ImageView, a
 * CircularProgressButton, a bottom container, a ViewPager with a CircleIndicator, a Toolbar and a
 * content frame. Views flow one way: inflate builds the tree, bind locates the seven children
 * under the root and passes them to the private constructor, and callers then read the final
 * public fields. A missing child stops bind with a NullPointerException naming that field, so a
 * half-filled binding is never returned.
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
import androidx.viewpager.widget.ViewPager;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.fentelio.easypayslip.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityEmployerProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  /**
   * If the layout puts a view of another class under R.id.buttonNext, the assignment in bind
   * throws ClassCastException instead of the NullPointerException below.
   */
  @NonNull
  public final CircularProgressButton buttonNext;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final ViewPager employerPager;

  /**
   * The pager and its indicator are separate views; this binding only finds them and does not
   * connect the indicator to the pager.
   */
  @NonNull
  public final CircleIndicator employerPagerIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout tutorialContent;

  private ActivityEmployerProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull CircularProgressButton buttonNext,
      @NonNull LinearLayout contentBottom, @NonNull ViewPager employerPager,
      @NonNull CircleIndicator employerPagerIndicator, @NonNull Toolbar toolbar,
      @NonNull FrameLayout tutorialContent) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonNext = buttonNext;
    this.contentBottom = contentBottom;
    this.employerPager = employerPager;
    this.employerPagerIndicator = employerPagerIndicator;
    this.toolbar = toolbar;
    this.tutorialContent = tutorialContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so root is always the layout's own
    // root and never parent.
    View root = inflater.inflate(R.layout.activity_employer_profile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployerProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingId: {
      missingId = "buttonClose";
      ImageView buttonClose = rootView.findViewById(R.id.buttonClose);
      if (buttonClose == null) {
        break missingId;
      }

      missingId = "buttonNext";
      CircularProgressButton buttonNext = rootView.findViewById(R.id.buttonNext);
      if (buttonNext == null) {
        break missingId;
      }

      missingId = "contentBottom";
      LinearLayout contentBottom = rootView.findViewById(R.id.contentBottom);
      if (contentBottom == null) {
        break missingId;
      }

      missingId = "employerPager";
      ViewPager employerPager = rootView.findViewById(R.id.employerPager);
      if (employerPager == null) {
        break missingId;
      }

      missingId = "employerPagerIndicator";
      CircleIndicator employerPagerIndicator = rootView.findViewById(R.id.employerPagerIndicator);
      if (employerPagerIndicator == null) {
        break missingId;
      }

      missingId = "toolbar";
      // Resolved only within this root's subtree, so other layouts in the app that also use the
      // toolbar ID do not clash with it.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tutorialContent";
      // The field name tutorialContent differs from the ID tutorial_content; the exception message
      // uses the field name.
      FrameLayout tutorialContent = rootView.findViewById(R.id.tutorial_content);
      if (tutorialContent == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for a root of another class, even
      // after all seven lookups succeed.
      return new ActivityEmployerProfileBinding((RelativeLayout) rootView, buttonClose, buttonNext,
          contentBottom, employerPager, employerPagerIndicator, toolbar, tutorialContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
