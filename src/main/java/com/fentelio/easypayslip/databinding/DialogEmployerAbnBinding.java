/*
 * Holds typed references to fifteen views of the employer ABN dialog layout and its LinearLayout
 * root. inflate builds the hierarchy from R.layout.dialog_employer_abn and passes it to bind. bind
 * resolves each id once, in a fixed order, and calls the private constructor only when all fifteen
 * views are found. Several resource ids use underscores while the fields and reported names are
 * camelCase, so an error message names the field rather than the id as written in the layout.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.wang.avi.AVLoadingIndicatorView;

public final class DialogEmployerAbnBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings here, the root is a LinearLayout, matching getRoot's return
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so any ImageView subclass under this id satisfies the lookup.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final AppCompatButton buttonSaveAbn;

  @NonNull
  public final LinearLayout contentDataAbn;

  @NonNull
  public final LinearLayout contentEntity;

  @NonNull
  public final LinearLayout contentEntityName;

  @NonNull
  public final LinearLayout contentEntityType;

  @NonNull
  public final AppCompatCheckBox dialogAbnConfirmCheckBox;

  @NonNull
  public final TextView dialogAbnProvideAbnText;

  /**
   * An AVLoadingIndicatorView from the com.wang.avi library; the layout must use that widget under
   * the loading id.
   */
  @NonNull
  public final AVLoadingIndicatorView loading;

  /**
   * A CustomLabelEditText, whereas textTrading is a CustomEditText; swapping the two widgets in
   * the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomLabelEditText textAbn;

  /**
   * An image view despite the text prefix.
   */
  @NonNull
  public final AppCompatImageView textCheck;

  @NonNull
  public final TextView textEntityName;

  @NonNull
  public final TextView textEntityType;

  @NonNull
  public final CustomEditText textTrading;

  @NonNull
  public final TextView textTradingName;

  /**
   * Private; bind is its only caller and passes fifteen checked, non-null views in field order.
   */
  private DialogEmployerAbnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonClose, @NonNull AppCompatButton buttonSaveAbn,
      @NonNull LinearLayout contentDataAbn, @NonNull LinearLayout contentEntity,
      @NonNull LinearLayout contentEntityName, @NonNull LinearLayout contentEntityType,
      @NonNull AppCompatCheckBox dialogAbnConfirmCheckBox,
      @NonNull TextView dialogAbnProvideAbnText, @NonNull AVLoadingIndicatorView loading,
      @NonNull CustomLabelEditText textAbn, @NonNull AppCompatImageView textCheck,
      @NonNull TextView textEntityName, @NonNull TextView textEntityType,
      @NonNull CustomEditText textTrading, @NonNull TextView textTradingName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSaveAbn = buttonSaveAbn;
    this.contentDataAbn = contentDataAbn;
    this.contentEntity = contentEntity;
    this.contentEntityName = contentEntityName;
    this.contentEntityType = contentEntityType;
    this.dialogAbnConfirmCheckBox = dialogAbnConfirmCheckBox;
    this.dialogAbnProvideAbnText = dialogAbnProvideAbnText;
    this.loading = loading;
    this.textAbn = textAbn;
    this.textCheck = textCheck;
    this.textEntityName = textEntityName;
    this.textEntityType = textEntityType;
    this.textTrading = textTrading;
    this.textTradingName = textTradingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static DialogEmployerAbnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployerAbnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root for bind; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_employer_abn, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployerAbnBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view and bails out of the block.
    int id;
    String missingId;
    missingId: {
      // Lookups follow field order and stop at the first null result. A layout lacking only
      // textAbn gets nine successful lookups, and the error names textAbn.
      id = R.id.buttonClose;
      missingId = "buttonClose";
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonSaveAbn;
      missingId = "buttonSaveAbn";
      AppCompatButton buttonSaveAbn = rootView.findViewById(id);
      if (buttonSaveAbn == null) {
        break missingId;
      }

      id = R.id.contentDataAbn;
      missingId = "contentDataAbn";
      LinearLayout contentDataAbn = rootView.findViewById(id);
      if (contentDataAbn == null) {
        break missingId;
      }

      // The resource id is content_entity but the reported name is contentEntity, so search the
      // layout for the underscored id when this error appears.
      id = R.id.content_entity;
      missingId = "contentEntity";
      LinearLayout contentEntity = rootView.findViewById(id);
      if (contentEntity == null) {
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

      // Another underscored id; a failure here reports dialogAbnConfirmCheckBox, the field name.
      id = R.id.dialog_abn_confirmCheckBox;
      missingId = "dialogAbnConfirmCheckBox";
      AppCompatCheckBox dialogAbnConfirmCheckBox = rootView.findViewById(id);
      if (dialogAbnConfirmCheckBox == null) {
        break missingId;
      }

      id = R.id.dialog_abn_provideAbnText;
      missingId = "dialogAbnProvideAbnText";
      TextView dialogAbnProvideAbnText = rootView.findViewById(id);
      if (dialogAbnProvideAbnText == null) {
        break missingId;
      }

      id = R.id.loading;
      missingId = "loading";
      AVLoadingIndicatorView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textAbn;
      missingId = "textAbn";
      CustomLabelEditText textAbn = rootView.findViewById(id);
      if (textAbn == null) {
        break missingId;
      }

      id = R.id.textCheck;
      missingId = "textCheck";
      AppCompatImageView textCheck = rootView.findViewById(id);
      if (textCheck == null) {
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

      id = R.id.textTrading;
      missingId = "textTrading";
      CustomEditText textTrading = rootView.findViewById(id);
      if (textTrading == null) {
        break missingId;
      }

      id = R.id.textTradingName;
      missingId = "textTradingName";
      TextView textTradingName = rootView.findViewById(id);
      if (textTradingName == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; a root that is not a LinearLayout throws
      // ClassCastException in this cast.
      return new DialogEmployerAbnBinding((LinearLayout) rootView, buttonClose, buttonSaveAbn,
          contentDataAbn, contentEntity, contentEntityName, contentEntityType,
          dialogAbnConfirmCheckBox, dialogAbnProvideAbnText, loading, textAbn, textCheck,
          textEntityName, textEntityType, textTrading, textTradingName);
    }
    // Only a break reaches this line, so missingId is set to the field name of the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
