/*
 * Binds the dashboard layout to typed fields. inflate builds the view tree from
 * R.layout.activity_dashboard, can add it to a parent, and hands the root to bind. bind looks up
 * eight child views by resource ID and passes them to the private constructor. An instance
 * therefore exists only once every required view has been found; otherwise bind throws a
 * NullPointerException naming the first absent field. The final fields hold the same view objects
 * that sit in the tree under getRoot.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonEmployees;

  @NonNull
  public final LinearLayout buttonPayroll;

  @NonNull
  public final LinearLayout buttonReports;

  @NonNull
  public final LinearLayout buttonSTP;

  @NonNull
  public final LinearLayout buttonSettings;

  @NonNull
  public final FrameLayout contentParent;

  @NonNull
  public final FrameLayout dashboardContent;

  @NonNull
  public final LinearLayout menuBottom;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked for null.
   */
  private ActivityDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonEmployees, @NonNull LinearLayout buttonPayroll,
      @NonNull LinearLayout buttonReports, @NonNull LinearLayout buttonSTP,
      @NonNull LinearLayout buttonSettings, @NonNull FrameLayout contentParent,
      @NonNull FrameLayout dashboardContent, @NonNull LinearLayout menuBottom) {
    this.rootView = rootView;
    this.buttonEmployees = buttonEmployees;
    this.buttonPayroll = buttonPayroll;
    this.buttonReports = buttonReports;
    this.buttonSTP = buttonSTP;
    this.buttonSettings = buttonSettings;
    this.contentParent = contentParent;
    this.dashboardContent = dashboardContent;
    this.menuBottom = menuBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout parameters
    // from, so the root has none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout root that bind
      // expects; attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // The labeled block lets each failed lookup break straight to the throw below, and the only
    // normal exit is the return inside it, so the throw runs only when a view is missing. For
    // example, if buttonEmployees is found but buttonPayroll is not, missingId is "buttonPayroll"
    // and the message reads "Missing required view with ID: buttonPayroll".
    missingId: {
      missingId = "buttonEmployees";
      LinearLayout buttonEmployees = rootView.findViewById(R.id.buttonEmployees);
      if (buttonEmployees == null) {
        break missingId;
      }

      missingId = "buttonPayroll";
      LinearLayout buttonPayroll = rootView.findViewById(R.id.buttonPayroll);
      if (buttonPayroll == null) {
        break missingId;
      }

      missingId = "buttonReports";
      LinearLayout buttonReports = rootView.findViewById(R.id.buttonReports);
      if (buttonReports == null) {
        break missingId;
      }

      missingId = "buttonSTP";
      LinearLayout buttonSTP = rootView.findViewById(R.id.buttonSTP);
      if (buttonSTP == null) {
        break missingId;
      }

      missingId = "buttonSettings";
      LinearLayout buttonSettings = rootView.findViewById(R.id.buttonSettings);
      if (buttonSettings == null) {
        break missingId;
      }

      missingId = "contentParent";
      FrameLayout contentParent = rootView.findViewById(R.id.contentParent);
      if (contentParent == null) {
        break missingId;
      }

      missingId = "dashboardContent";
      // The reported name is the field name, not the resource name, so a failure here says
      // dashboardContent although the ID is dashboard_content.
      FrameLayout dashboardContent = rootView.findViewById(R.id.dashboard_content);
      if (dashboardContent == null) {
        break missingId;
      }

      missingId = "menuBottom";
      LinearLayout menuBottom = rootView.findViewById(R.id.menuBottom);
      if (menuBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // eight children were found.
      return new ActivityDashboardBinding((RelativeLayout) rootView, buttonEmployees, buttonPayroll,
          buttonReports, buttonSTP, buttonSettings, contentParent, dashboardContent, menuBottom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
