/*
 * Keeps direct references to the back button, share icon and title of the view_toolbar_fy layout,
 * so screens can wire them without looking them up again. Both inflate variants inflate the
 * layout, attach it to the parent only on request, and pass the root to bind. bind checks the
 * three children in declaration order and builds the holder only when every lookup succeeds; the
 * first absent child stops the search and is named in the thrown exception. The root view must be
 * a FrameLayout.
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

public final class ViewToolbarFyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton fragmentCfyReviewToolbarBack;

  @NonNull
  public final ImageView fragmentCfyReviewToolbarShareIcon;

  @NonNull
  public final TextView fragmentCfyReviewToolbarTitle;

  private ViewToolbarFyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton fragmentCfyReviewToolbarBack,
      @NonNull ImageView fragmentCfyReviewToolbarShareIcon,
      @NonNull TextView fragmentCfyReviewToolbarTitle) {
    this.rootView = rootView;
    this.fragmentCfyReviewToolbarBack = fragmentCfyReviewToolbarBack;
    this.fragmentCfyReviewToolbarShareIcon = fragmentCfyReviewToolbarShareIcon;
    this.fragmentCfyReviewToolbarTitle = fragmentCfyReviewToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarFyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarFyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false so that only the addView call below attaches the
    // view. A true flag with a null parent is therefore not allowed.
    View root = inflater.inflate(R.layout.view_toolbar_fy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarFyBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup writes its field name into missingId before testing, so after a break the
    // message names the first child not found. For example, a missing share icon reports
    // "fragmentCfyReviewToolbarShareIcon" even if the title is missing too.
    missing: {
      missingId = "fragmentCfyReviewToolbarBack";
      AppCompatButton fragmentCfyReviewToolbarBack = rootView.findViewById(R.id.fragment_cfy_review_toolbarBack);
      if (fragmentCfyReviewToolbarBack == null) {
        break missing;
      }

      missingId = "fragmentCfyReviewToolbarShareIcon";
      ImageView fragmentCfyReviewToolbarShareIcon = rootView.findViewById(R.id.fragment_cfy_review_toolbarShareIcon);
      if (fragmentCfyReviewToolbarShareIcon == null) {
        break missing;
      }

      missingId = "fragmentCfyReviewToolbarTitle";
      TextView fragmentCfyReviewToolbarTitle = rootView.findViewById(R.id.fragment_cfy_review_toolbarTitle);
      if (fragmentCfyReviewToolbarTitle == null) {
        break missing;
      }

      // The cast throws a ClassCastException if the layout root is not a FrameLayout.
      return new ViewToolbarFyBinding((FrameLayout) rootView, fragmentCfyReviewToolbarBack,
          fragmentCfyReviewToolbarShareIcon, fragmentCfyReviewToolbarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
