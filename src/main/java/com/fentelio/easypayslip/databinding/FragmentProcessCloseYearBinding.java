/*
 * Holds typed, non-null references to the views of the close-year screen: a back image button, a
 * yes button, a separator, three texts and a toolbar. Both inflate methods and a direct bind of an
 * existing tree lead into bind, which looks up all seven children by id and fails with a
 * NullPointerException naming the first one absent. The instance cannot change once built, and
 * getRoot hands back the RelativeLayout the views were found under.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class FragmentProcessCloseYearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatButton buttonYes;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textCloseAfterRunning;

  @NonNull
  public final TextView textCloseFY;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentProcessCloseYearBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonBack, @NonNull AppCompatButton buttonYes,
      @NonNull View separator, @NonNull TextView textCloseAfterRunning,
      @NonNull TextView textCloseFY, @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonYes = buttonYes;
    this.separator = separator;
    this.textCloseAfterRunning = textCloseAfterRunning;
    this.textCloseFY = textCloseFY;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessCloseYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessCloseYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the returned view is the layout root that bind expects; a
    // true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_process_close_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProcessCloseYearBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets any failed lookup jump past the constructor straight to the throw,
    // with missingId already naming that view, e.g. "separator" if R.id.separator is absent.
    missingId: {
      missingId = "buttonBack";
      AppCompatImageButton buttonBack = rootView.findViewById(R.id.buttonBack);
      if (buttonBack == null) {
        break missingId;
      }

      missingId = "buttonYes";
      AppCompatButton buttonYes = rootView.findViewById(R.id.buttonYes);
      if (buttonYes == null) {
        break missingId;
      }

      missingId = "separator";
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      missingId = "textCloseAfterRunning";
      TextView textCloseAfterRunning = rootView.findViewById(R.id.textCloseAfterRunning);
      if (textCloseAfterRunning == null) {
        break missingId;
      }

      missingId = "textCloseFY";
      TextView textCloseFY = rootView.findViewById(R.id.textCloseFY);
      if (textCloseFY == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed to bind has a root other than
      // RelativeLayout.
      return new FragmentProcessCloseYearBinding((RelativeLayout) rootView, buttonBack, buttonYes,
          separator, textCloseAfterRunning, textCloseFY, textTitle, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
