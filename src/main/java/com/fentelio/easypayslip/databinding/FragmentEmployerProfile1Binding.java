/*
 * Binds the fragment_employer_profile_1 layout, a RelativeLayout root with twenty-one id-bearing
 * children, to final fields for direct use. The children are declared as LinearLayout,
 * RelativeLayout, ImageView or TextView, and their names pair up around Abn, Wpn, entity, trading
 * name and logo. inflate builds the tree and defers to bind. bind checks the children one by one
 * in the order the fields are declared and either returns a fully populated binding or throws
 * before construction.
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

public final class FragmentEmployerProfile1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and assigned only in the constructor, so they keep referring to the views
   * found in the root passed to bind; re-inflating yields a new binding rather than updating this
   * one.
   */
  @NonNull
  public final LinearLayout buttonAbn;

  /**
   * Declared as RelativeLayout, so the element under R.id.buttonAddLogo must be a RelativeLayout
   * or subclass; bind's lookup casts to the declared type and throws ClassCastException otherwise.
   */
  @NonNull
  public final RelativeLayout buttonAddLogo;

  @NonNull
  public final ImageView buttonCloseImage;

  @NonNull
  public final ImageView buttonCloseWpn;

  @NonNull
  public final ImageView buttonEditAbn;

  @NonNull
  public final LinearLayout buttonWpn;

  @NonNull
  public final LinearLayout contentDataAbn;

  @NonNull
  public final LinearLayout contentDataWpn;

  @NonNull
  public final LinearLayout contentEntityName;

  @NonNull
  public final LinearLayout contentEntityType;

  @NonNull
  public final RelativeLayout contentImage;

  @NonNull
  public final LinearLayout contentOptionId;

  @NonNull
  public final LinearLayout contentTradingName;

  /**
   * Declared ImageView, so bind requires the element under R.id.imageLogo to be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView pickerAbn;

  @NonNull
  public final ImageView pickerWpn;

  /**
   * textButtonAbn and textButtonWpn are TextView fields separate from the LinearLayout fields
   * buttonAbn and buttonWpn; each has its own id and its own lookup.
   */
  @NonNull
  public final TextView textButtonAbn;

  @NonNull
  public final TextView textButtonWpn;

  @NonNull
  public final TextView textEntityName;

  @NonNull
  public final TextView textEntityType;

  @NonNull
  public final TextView textTradingName;

  /**
   * Takes the root plus twenty-one children in the same order bind finds them. Adding a view means
   * adding a field, a parameter here and a lookup in bind, with matching positions at the call
   * site.
   */
  private FragmentEmployerProfile1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonAbn, @NonNull RelativeLayout buttonAddLogo,
      @NonNull ImageView buttonCloseImage, @NonNull ImageView buttonCloseWpn,
      @NonNull ImageView buttonEditAbn, @NonNull LinearLayout buttonWpn,
      @NonNull LinearLayout contentDataAbn, @NonNull LinearLayout contentDataWpn,
      @NonNull LinearLayout contentEntityName, @NonNull LinearLayout contentEntityType,
      @NonNull RelativeLayout contentImage, @NonNull LinearLayout contentOptionId,
      @NonNull LinearLayout contentTradingName, @NonNull ImageView imageLogo,
      @NonNull ImageView pickerAbn, @NonNull ImageView pickerWpn, @NonNull TextView textButtonAbn,
      @NonNull TextView textButtonWpn, @NonNull TextView textEntityName,
      @NonNull TextView textEntityType, @NonNull TextView textTradingName) {
    this.rootView = rootView;
    this.buttonAbn = buttonAbn;
    this.buttonAddLogo = buttonAddLogo;
    this.buttonCloseImage = buttonCloseImage;
    this.buttonCloseWpn = buttonCloseWpn;
    this.buttonEditAbn = buttonEditAbn;
    this.buttonWpn = buttonWpn;
    this.contentDataAbn = contentDataAbn;
    this.contentDataWpn = contentDataWpn;
    this.contentEntityName = contentEntityName;
    this.contentEntityType = contentEntityType;
    this.contentImage = contentImage;
    this.contentOptionId = contentOptionId;
    this.contentTradingName = contentTradingName;
    this.imageLogo = imageLogo;
    this.pickerAbn = pickerAbn;
    this.pickerWpn = pickerWpn;
    this.textButtonAbn = textButtonAbn;
    this.textButtonWpn = textButtonWpn;
    this.textEntityName = textEntityName;
    this.textEntityType = textEntityType;
    this.textTradingName = textTradingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployerProfile1Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployerProfile1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the new root itself; when
    // attachToParent is true, addView does the attaching and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_employer_profile_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployerProfile1Binding bind(@NonNull View rootView) {
    // id and missingId track the current lookup; only missingId is used after a break, for the
    // exception message.
    int id;
    String missingId;
    missingId: {
      // Lookups go through every child in field order, and the first one not found ends the block,
      // so later views are never searched for.
      id = R.id.buttonAbn;
      missingId = "buttonAbn";
      LinearLayout buttonAbn = rootView.findViewById(id);
      if (buttonAbn == null) {
        break missingId;
      }

      id = R.id.buttonAddLogo;
      missingId = "buttonAddLogo";
      RelativeLayout buttonAddLogo = rootView.findViewById(id);
      if (buttonAddLogo == null) {
        break missingId;
      }

      id = R.id.buttonCloseImage;
      missingId = "buttonCloseImage";
      ImageView buttonCloseImage = rootView.findViewById(id);
      if (buttonCloseImage == null) {
        break missingId;
      }

      id = R.id.buttonCloseWpn;
      missingId = "buttonCloseWpn";
      ImageView buttonCloseWpn = rootView.findViewById(id);
      if (buttonCloseWpn == null) {
        break missingId;
      }

      id = R.id.buttonEditAbn;
      missingId = "buttonEditAbn";
      ImageView buttonEditAbn = rootView.findViewById(id);
      if (buttonEditAbn == null) {
        break missingId;
      }

      id = R.id.buttonWpn;
      missingId = "buttonWpn";
      LinearLayout buttonWpn = rootView.findViewById(id);
      if (buttonWpn == null) {
        break missingId;
      }

      id = R.id.contentDataAbn;
      missingId = "contentDataAbn";
      LinearLayout contentDataAbn = rootView.findViewById(id);
      if (contentDataAbn == null) {
        break missingId;
      }

      id = R.id.contentDataWpn;
      missingId = "contentDataWpn";
      LinearLayout contentDataWpn = rootView.findViewById(id);
      if (contentDataWpn == null) {
        break missingId;
      }

      id = R.id.contentEntityName;
      missingId = "contentEntityName";
      LinearLayout contentEntityName = rootView.findViewById(id);
      if (contentEntityName == null) {
        break missingId;
      }

      id = R.id.contentEntityType;
      missingId = "contentEntityType";
      LinearLayout contentEntityType = rootView.findViewById(id);
      if (contentEntityType == null) {
        break missingId;
      }

      // contentImage, like buttonAddLogo, is looked up as a RelativeLayout; the other content
      // containers here are LinearLayout.
      id = R.id.contentImage;
      missingId = "contentImage";
      RelativeLayout contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentOptionId;
      missingId = "contentOptionId";
      LinearLayout contentOptionId = rootView.findViewById(id);
      if (contentOptionId == null) {
        break missingId;
      }

      id = R.id.contentTradingName;
      missingId = "contentTradingName";
      LinearLayout contentTradingName = rootView.findViewById(id);
      if (contentTradingName == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      missingId = "imageLogo";
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      // If both the Abn and Wpn pickers were missing, only pickerAbn would be reported, because
      // its lookup comes first.
      id = R.id.pickerAbn;
      missingId = "pickerAbn";
      ImageView pickerAbn = rootView.findViewById(id);
      if (pickerAbn == null) {
        break missingId;
      }

      id = R.id.pickerWpn;
      missingId = "pickerWpn";
      ImageView pickerWpn = rootView.findViewById(id);
      if (pickerWpn == null) {
        break missingId;
      }

      id = R.id.textButtonAbn;
      missingId = "textButtonAbn";
      TextView textButtonAbn = rootView.findViewById(id);
      if (textButtonAbn == null) {
        break missingId;
      }

      id = R.id.textButtonWpn;
      missingId = "textButtonWpn";
      TextView textButtonWpn = rootView.findViewById(id);
      if (textButtonWpn == null) {
        break missingId;
      }

      id = R.id.textEntityName;
      missingId = "textEntityName";
      TextView textEntityName = rootView.findViewById(id);
      if (textEntityName == null) {
        break missingId;
      }

      id = R.id.textEntityType;
      missingId = "textEntityType";
      TextView textEntityType = rootView.findViewById(id);
      if (textEntityType == null) {
        break missingId;
      }

      id = R.id.textTradingName;
      missingId = "textTradingName";
      TextView textTradingName = rootView.findViewById(id);
      if (textTradingName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast then requires the root passed
      // in to be a RelativeLayout.
      return new FragmentEmployerProfile1Binding((RelativeLayout) rootView, buttonAbn, buttonAddLogo,
          buttonCloseImage, buttonCloseWpn, buttonEditAbn, buttonWpn, contentDataAbn, contentDataWpn,
          contentEntityName, contentEntityType, contentImage, contentOptionId, contentTradingName,
          imageLogo, pickerAbn, pickerWpn, textButtonAbn, textButtonWpn, textEntityName,
          textEntityType, textTradingName);
    }
    // The message names only the first missing view, e.g. "Missing required view with ID:
    // buttonCloseWpn" for a layout lacking that icon and textTradingName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
