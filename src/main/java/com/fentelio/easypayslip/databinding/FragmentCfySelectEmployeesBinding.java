/*
 * Binds the fragment_cfy_select_employees layout to a holder exposing its LinearLayout root, a
 * RecyclerView and two AppCompatButton children. Both inflate overloads hand the inflated tree to
 * bind, which fetches each child by ID, stops at the first missing one, and then builds the
 * immutable holder.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

/**
 * No setup happens here: no adapter is set on the RecyclerView and no listener on the buttons;
 * these fields only expose the views.
 */
public final class FragmentCfySelectEmployeesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatButton fragmentCfyEmployeesContinueButton;

    public final RecyclerView fragmentCfyEmployeesRecyclerView;

    public final AppCompatButton fragmentCfyEmployeesSelectAllButton;
/**
 * Private so that bind is the only way in, which keeps the non-null guarantee for every field.
 */
private FragmentCfySelectEmployeesBinding(final LinearLayout rootView, final AppCompatButton fragmentCfyEmployeesContinueButton, final RecyclerView fragmentCfyEmployeesRecyclerView, final AppCompatButton fragmentCfyEmployeesSelectAllButton) {
        this.rootView = rootView;
        this.fragmentCfyEmployeesContinueButton = fragmentCfyEmployeesContinueButton;
        this.fragmentCfyEmployeesRecyclerView = fragmentCfyEmployeesRecyclerView;
        this.fragmentCfyEmployeesSelectAllButton = fragmentCfyEmployeesSelectAllButton;
        }
@Override
    public LinearLayout getRoot() {
        return this.rootView;
        }
public static FragmentCfySelectEmployeesBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
        }
/**
 * With attachToParent true and a null parent, addView throws NullPointerException; with a non-null
 * parent and false, the root gets layout params from parent but is left unattached.
 */
public static FragmentCfySelectEmployeesBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_cfy_select_employees, parent, false);
        if (attachToParent) {
                parent.addView(root);
                }
        return bind(root);
        }
/**
 * Lookup order is continue button, recycler view, then select-all button; if two are missing, only
 * the first in that order is named in the exception.
 */
public static FragmentCfySelectEmployeesBinding bind(final View rootView) {
        final AppCompatButton fragmentCfyEmployeesContinueButton = rootView.findViewById(R.id.fragment_cfy_employees_continueButton);
if (fragmentCfyEmployeesContinueButton == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyEmployeesContinueButton"));
                }

final RecyclerView fragmentCfyEmployeesRecyclerView = rootView.findViewById(R.id.fragment_cfy_employees_recyclerView);
if (fragmentCfyEmployeesRecyclerView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyEmployeesRecyclerView"));
                }

final AppCompatButton fragmentCfyEmployeesSelectAllButton = rootView.findViewById(R.id.fragment_cfy_employees_selectAllButton);
if (fragmentCfyEmployeesSelectAllButton == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyEmployeesSelectAllButton"));
                }

return new FragmentCfySelectEmployeesBinding((LinearLayout) rootView, fragmentCfyEmployeesContinueButton, fragmentCfyEmployeesRecyclerView, fragmentCfyEmployeesSelectAllButton);
        }
        }
