/*
 * Binds fifteen views of the fragment_employee_add layout under a RelativeLayout root. They
 * include buttons and text views, a toolbar FrameLayout, a RoundedImageView, an ImageView, an
 * androidx ViewPager with a SmartTabLayout and a CircleIndicator, and a RelativeLayout named
 * viewBlocking. inflate produces the tree, and bind resolves every ID before calling the private
 * constructor, so each public field refers to a view inside the returned root. Nothing here
 * connects the tabs or the indicator to the pager; the binding only holds the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentEmployeeAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout despite the name, so callers get layout methods on it, not Button
   * methods.
   */
  @NonNull
  public final RelativeLayout buttonAddLogo;

  /**
   * A plain TextView, not a button class, even though the name says button.
   */
  @NonNull
  public final TextView buttonDone;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final LinearLayout contentNext;

  @NonNull
  public final LinearLayout contentPhoto;

  @NonNull
  public final CircleIndicator employeeDetailsPagerIndicator;

  @NonNull
  public final ViewPager employeePager;

  @NonNull
  public final SmartTabLayout employeePagerTabs;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final RoundedImageView imagePhoto;

  @NonNull
  public final TextView textInitials;

  @NonNull
  public final TextView textNoActivate;

  @NonNull
  public final TextView textTitleName;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final RelativeLayout viewBlocking;

  /**
   * Stores the root and fifteen children in field order. It has no checks of its own; bind has
   * already ensured that none are null.
   */
  private FragmentEmployeeAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonAddLogo, @NonNull TextView buttonDone,
      @NonNull AppCompatButton buttonNext, @NonNull LinearLayout contentNext,
      @NonNull LinearLayout contentPhoto, @NonNull CircleIndicator employeeDetailsPagerIndicator,
      @NonNull ViewPager employeePager, @NonNull SmartTabLayout employeePagerTabs,
      @NonNull ImageView iconEdit, @NonNull RoundedImageView imagePhoto,
      @NonNull TextView textInitials, @NonNull TextView textNoActivate,
      @NonNull TextView textTitleName, @NonNull FrameLayout toolbar,
      @NonNull RelativeLayout viewBlocking) {
    this.rootView = rootView;
    this.buttonAddLogo = buttonAddLogo;
    this.buttonDone = buttonDone;
    this.buttonNext = buttonNext;
    this.contentNext = contentNext;
    this.contentPhoto = contentPhoto;
    this.employeeDetailsPagerIndicator = employeeDetailsPagerIndicator;
    this.employeePager = employeePager;
    this.employeePagerTabs = employeePagerTabs;
    this.iconEdit = iconEdit;
    this.imagePhoto = imagePhoto;
    this.textInitials = textInitials;
    this.textNoActivate = textNoActivate;
    this.textTitleName = textTitleName;
    this.toolbar = toolbar;
    this.viewBlocking = viewBlocking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching happens in the if
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_employee_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeAddBinding bind(@NonNull View rootView) {
    // Holds the name of the lookup in progress. If toolbar is absent, the first thirteen lookups
    // succeed, the message names toolbar, and viewBlocking is never searched for.
    String missingName;
    missingId: {
      missingName = "buttonAddLogo";
      RelativeLayout buttonAddLogo = rootView.findViewById(R.id.buttonAddLogo);
      if (buttonAddLogo == null) {
        break missingId;
      }

      missingName = "buttonDone";
      TextView buttonDone = rootView.findViewById(R.id.buttonDone);
      if (buttonDone == null) {
        break missingId;
      }

      missingName = "buttonNext";
      AppCompatButton buttonNext = rootView.findViewById(R.id.buttonNext);
      if (buttonNext == null) {
        break missingId;
      }

      missingName = "contentNext";
      LinearLayout contentNext = rootView.findViewById(R.id.contentNext);
      if (contentNext == null) {
        break missingId;
      }

      missingName = "contentPhoto";
      LinearLayout contentPhoto = rootView.findViewById(R.id.contentPhoto);
      if (contentPhoto == null) {
        break missingId;
      }

      missingName = "employeeDetailsPagerIndicator";
      CircleIndicator employeeDetailsPagerIndicator = rootView.findViewById(R.id.employeeDetailsPagerIndicator);
      if (employeeDetailsPagerIndicator == null) {
        break missingId;
      }

      missingName = "employeePager";
      // The local type is the androidx ViewPager. An element of an unrelated class under
      // employeePager throws ClassCastException at this assignment rather than being reported as
      // missing.
      ViewPager employeePager = rootView.findViewById(R.id.employeePager);
      if (employeePager == null) {
        break missingId;
      }

      missingName = "employeePagerTabs";
      SmartTabLayout employeePagerTabs = rootView.findViewById(R.id.employeePagerTabs);
      if (employeePagerTabs == null) {
        break missingId;
      }

      missingName = "iconEdit";
      ImageView iconEdit = rootView.findViewById(R.id.iconEdit);
      if (iconEdit == null) {
        break missingId;
      }

      missingName = "imagePhoto";
      // Assigned as RoundedImageView, so the layout element under imagePhoto must be that class or
      // a subclass of it.
      RoundedImageView imagePhoto = rootView.findViewById(R.id.imagePhoto);
      if (imagePhoto == null) {
        break missingId;
      }

      missingName = "textInitials";
      TextView textInitials = rootView.findViewById(R.id.textInitials);
      if (textInitials == null) {
        break missingId;
      }

      missingName = "textNoActivate";
      TextView textNoActivate = rootView.findViewById(R.id.textNoActivate);
      if (textNoActivate == null) {
        break missingId;
      }

      missingName = "textTitleName";
      TextView textTitleName = rootView.findViewById(R.id.textTitleName);
      if (textTitleName == null) {
        break missingId;
      }

      missingName = "toolbar";
      FrameLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingName = "viewBlocking";
      RelativeLayout viewBlocking = rootView.findViewById(R.id.viewBlocking);
      if (viewBlocking == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all fifteen lookups have passed.
      return new FragmentEmployeeAddBinding((RelativeLayout) rootView, buttonAddLogo, buttonDone,
          buttonNext, contentNext, contentPhoto, employeeDetailsPagerIndicator, employeePager,
          employeePagerTabs, iconEdit, imagePhoto, textInitials, textNoActivate, textTitleName,
          toolbar, viewBlocking);
    }
    // The message names the field, not the resource ID. Because these IDs match the field names, a
    // missing viewBlocking reads the same in both forms.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
