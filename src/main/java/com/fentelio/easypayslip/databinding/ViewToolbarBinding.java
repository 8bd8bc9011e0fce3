/*
 * Keeps direct references to the back button, logo image and title of the view_toolbar layout, so
 * callers do not have to look them up again. Both inflate variants build the view tree and pass
 * its root to bind. bind finds each child by ID in a fixed order and builds the holder only when
 * all three are present; otherwise it throws with the name of the first one it could not find. The
 * root must be a FrameLayout, because bind casts it to one.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton toolbarBack;

  @NonNull
  public final ImageView toolbarLogoImage;

  @NonNull
  public final TextView toolbarTitle;

  private ViewToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton toolbarBack, @NonNull ImageView toolbarLogoImage,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarLogoImage = toolbarLogoImage;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the parent only supplies layout parameters
    // and the explicit addView below does the attaching. This means parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves the name of the child that failed.
    // For example, a layout without the title gives "Missing required view with ID: toolbarTitle".
    missing: {
      missingId = "toolbarBack";
      AppCompatButton toolbarBack = rootView.findViewById(R.id.toolbar_back);
      if (toolbarBack == null) {
        break missing;
      }

      missingId = "toolbarLogoImage";
      ImageView toolbarLogoImage = rootView.findViewById(R.id.toolbar_logoImage);
      if (toolbarLogoImage == null) {
        break missing;
      }

      missingId = "toolbarTitle";
      TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missing;
      }

      return new ViewToolbarBinding((FrameLayout) rootView, toolbarBack, toolbarLogoImage,
          toolbarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
