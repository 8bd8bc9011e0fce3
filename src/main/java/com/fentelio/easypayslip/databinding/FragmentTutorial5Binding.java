/*
 * Binds the fragment_tutorial_5 layout, a RelativeLayout root holding a contentText TextView, an
 * imageContent LinearLayout and two ImageViews. Each inflate overload inflates unattached, adds
 * the root to the parent only when asked, and passes it to bind. bind checks the four children in
 * a fixed order and throws NullPointerException on the first absent one. On success it returns an
 * instance whose fields are final and non-null.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class FragmentTutorial5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout imageContent;

  @NonNull
  public final ImageView imageHand1;

  @NonNull
  public final ImageView imageHand2;

  /**
   * Reached only from bind once every view has been found.
   */
  private FragmentTutorial5Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull LinearLayout imageContent,
      @NonNull ImageView imageHand1, @NonNull ImageView imageHand2) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.imageContent = imageContent;
    this.imageHand1 = imageHand1;
    this.imageHand2 = imageHand2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static FragmentTutorial5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so attachment happens only through addView. That call needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tutorial_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial5Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup stores the field name and breaks out of the block, skipping the constructor
    // and any later lookups.
    missingId: {
      id = R.id.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        missingId = "contentText";
        break missingId;
      }

      // If only imageContent is absent, the exception reads "Missing required view with ID:
      // imageContent".
      id = R.id.imageContent;
      LinearLayout imageContent = rootView.findViewById(id);
      if (imageContent == null) {
        missingId = "imageContent";
        break missingId;
      }

      id = R.id.imageHand1;
      ImageView imageHand1 = rootView.findViewById(id);
      if (imageHand1 == null) {
        missingId = "imageHand1";
        break missingId;
      }

      id = R.id.imageHand2;
      ImageView imageHand2 = rootView.findViewById(id);
      if (imageHand2 == null) {
        missingId = "imageHand2";
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a RelativeLayout.
      return new FragmentTutorial5Binding((RelativeLayout) rootView, contentText, imageContent,
          imageHand1, imageHand2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
