/*
 * Binds the item_employee layout, whose root is a SwipeLayout from the daimajia swipe library, to
 * seven child views: four TextViews, two layouts and an ImageView. Each inflate overload inflates
 * unattached, adds the root to the parent only when asked, then passes it to bind. bind checks the
 * children in a fixed order and throws NullPointerException naming the first one that is absent.
 * On success all eight references are kept in final fields that stay non-null.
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

import com.daimajia.swipe.SwipeLayout;
import com.fentelio.easypayslip.R;

public final class ItemEmployeeBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView buttonState;

  @NonNull
  public final RelativeLayout buttonSwipe;

  @NonNull
  public final LinearLayout contentEmployee;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textInitials;

  @NonNull
  public final TextView textName;

  /**
   * Only bind calls this, after each of the seven lookups has returned a view.
   */
  private ItemEmployeeBinding(@NonNull SwipeLayout rootView, @NonNull TextView buttonState,
      @NonNull RelativeLayout buttonSwipe, @NonNull LinearLayout contentEmployee,
      @NonNull ImageView imageLogo, @NonNull TextView textDetail, @NonNull TextView textInitials,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonState = buttonState;
    this.buttonSwipe = buttonSwipe;
    this.contentEmployee = contentEmployee;
    this.imageLogo = imageLogo;
    this.textDetail = textDetail;
    this.textInitials = textInitials;
    this.textName = textName;
  }

  /**
   * Returns the root typed as SwipeLayout, so callers can reach its swipe methods without casting.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is attached only by addView below, which fails with
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Any lookup that returns null records a name and breaks to the throw, so no binding with a
    // null field is ever built.
    missingId: {
      // The resource is button_state, but a miss is reported by the field name, as "Missing
      // required view with ID: buttonState".
      id = R.id.button_state;
      TextView buttonState = rootView.findViewById(id);
      if (buttonState == null) {
        missingId = "buttonState";
        break missingId;
      }

      // Lookups after this one are not attempted if an earlier view, such as the state button, was
      // missing.
      id = R.id.buttonSwipe;
      RelativeLayout buttonSwipe = rootView.findViewById(id);
      if (buttonSwipe == null) {
        missingId = "buttonSwipe";
        break missingId;
      }

      id = R.id.contentEmployee;
      LinearLayout contentEmployee = rootView.findViewById(id);
      if (contentEmployee == null) {
        missingId = "contentEmployee";
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        missingId = "imageLogo";
        break missingId;
      }

      id = R.id.textDetail;
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        missingId = "textDetail";
        break missingId;
      }

      id = R.id.textInitials;
      TextView textInitials = rootView.findViewById(id);
      if (textInitials == null) {
        missingId = "textInitials";
        break missingId;
      }

      id = R.id.textName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        missingId = "textName";
        break missingId;
      }

      // The cast requires the layout root to be a SwipeLayout; any other root throws
      // ClassCastException even when every child was found.
      return new ItemEmployeeBinding((SwipeLayout) rootView, buttonState, buttonSwipe,
          contentEmployee, imageLogo, textDetail, textInitials, textName);
    }
    // Reached only by a break, so missingId always holds the name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
