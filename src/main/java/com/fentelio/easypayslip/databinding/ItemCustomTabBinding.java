/*
 * Binds the item_custom_tab layout, a LinearLayout root holding six children: two RelativeLayout
 * containers, the employeeName and textInitials TextViews, the icon_check ImageView and a
 * RoundedImageView logo. Both inflate overloads create the tree unattached, optionally add it to
 * the parent, and call bind. bind finds the six children in a fixed order and throws
 * NullPointerException naming the first one it cannot find. A successful bind stores all of them
 * in final, non-null fields.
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
import com.fentelio.easypayslip.view.RoundedImageView;

public final class ItemCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentImage;

  @NonNull
  public final RelativeLayout contentLogo;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final RoundedImageView imageLogo;

  @NonNull
  public final TextView textInitials;

  /**
   * Private; bind guarantees every argument is non-null before calling it.
   */
  private ItemCustomTabBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentImage, @NonNull RelativeLayout contentLogo,
      @NonNull TextView employeeName, @NonNull ImageView iconCheck,
      @NonNull RoundedImageView imageLogo, @NonNull TextView textInitials) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentLogo = contentLogo;
    this.employeeName = employeeName;
    this.iconCheck = iconCheck;
    this.imageLogo = imageLogo;
    this.textInitials = textInitials;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false leaves attachment to the explicit addView, so a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTabBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookup order is contentImage, contentLogo, employeeName, icon_check, imageLogo,
    // textInitials; only the first failure is reported and the remaining views are not looked up.
    missingId: {
      id = R.id.contentImage;
      RelativeLayout contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        missingId = "contentImage";
        break missingId;
      }

      id = R.id.contentLogo;
      RelativeLayout contentLogo = rootView.findViewById(id);
      if (contentLogo == null) {
        missingId = "contentLogo";
        break missingId;
      }

      id = R.id.employeeName;
      TextView employeeName = rootView.findViewById(id);
      if (employeeName == null) {
        missingId = "employeeName";
        break missingId;
      }

      // The resource uses an underscore, but a miss is reported under the field name: "Missing
      // required view with ID: iconCheck".
      id = R.id.icon_check;
      ImageView iconCheck = rootView.findViewById(id);
      if (iconCheck == null) {
        missingId = "iconCheck";
        break missingId;
      }

      // The value found for imageLogo is assigned to a RoundedImageView variable, so the view with
      // that ID must be that type.
      id = R.id.imageLogo;
      RoundedImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        missingId = "imageLogo";
        break missingId;
      }

      id = R.id.textInitials;
      TextView textInitials = rootView.findViewById(id);
      if (textInitials == null) {
        missingId = "textInitials";
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCustomTabBinding((LinearLayout) rootView, contentImage, contentLogo,
          employeeName, iconCheck, imageLogo, textInitials);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
