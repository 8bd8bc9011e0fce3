/*
 * Exposes the eight id-bearing child views of the fragment_employees layout as final fields. A
 * caller either inflates the layout through one of the inflate overloads, which end in bind, or
 * passes an existing root straight to bind. bind looks up every child before constructing, so a
 * returned binding never holds a null view, and getRoot gives back the RelativeLayout it was built
 * from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class FragmentEmployeesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field's declared class must match the element in the layout under that id: findViewById
   * returns it through a generic cast, so a mismatch throws ClassCastException inside bind.
   */
  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final LinearLayout contentAddEmployee;

  @NonNull
  public final LinearLayout contentEmployees;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView listViewEmployees;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEmployeesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonAdd,
      @NonNull LinearLayout contentAddEmployee, @NonNull LinearLayout contentEmployees,
      @NonNull LinearLayout header, @NonNull RecyclerView listViewEmployees,
      @NonNull TextView textSubtitle, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.contentAddEmployee = contentAddEmployee;
    this.contentEmployees = contentEmployees;
    this.header = header;
    this.listViewEmployees = listViewEmployees;
    this.textSubtitle = textSubtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; when attachToParent is true, addView adds it,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_employees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeesBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.buttonAdd;
      missingId = "buttonAdd";
      ImageView buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.contentAddEmployee;
      missingId = "contentAddEmployee";
      LinearLayout contentAddEmployee = rootView.findViewById(id);
      if (contentAddEmployee == null) {
        break missingId;
      }

      id = R.id.contentEmployees;
      missingId = "contentEmployees";
      LinearLayout contentEmployees = rootView.findViewById(id);
      if (contentEmployees == null) {
        break missingId;
      }

      id = R.id.header;
      missingId = "header";
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listViewEmployees;
      missingId = "listViewEmployees";
      RecyclerView listViewEmployees = rootView.findViewById(id);
      if (listViewEmployees == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      missingId = "textSubtitle";
      TextView textSubtitle = rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // toolbar is the last lookup, so it is reported only when the seven views before it were all
      // found.
      id = R.id.toolbar;
      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast applies to the root passed to bind, not to a child; a root of another layout
      // class fails here even after all lookups succeeded.
      return new FragmentEmployeesBinding((RelativeLayout) rootView, buttonAdd, contentAddEmployee,
          contentEmployees, header, listViewEmployees, textSubtitle, title, toolbar);
    }
    // missingId holds the last name assigned before the break, e.g. "title" when only the title
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
