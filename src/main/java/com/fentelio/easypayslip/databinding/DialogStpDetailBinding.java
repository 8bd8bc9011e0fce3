/*
 * Typed holder for the dialog_stp_detail layout and four of its child views, including a
 * MaxHeightRecyclerView. Both inflate overloads end in bind, which resolves every child by ID and
 * only then constructs the instance, so a holder never carries a null field. Callers read the
 * public final fields directly; the class itself sets no listeners or content.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.MaxHeightRecyclerView;

    /**
     * Fields are final and assigned once in the constructor, so a binding reflects the view tree
     * it was bound to for its whole life.
     */
    public final class DialogStpDetailBinding implements ViewBinding {
private final RelativeLayout rootView;
public final AppCompatImageButton buttonClose;

        public final AppCompatButton buttonStpRelodge;

        public final MaxHeightRecyclerView listValidations;

        public final TextView titleDate;
private DialogStpDetailBinding(final RelativeLayout rootView, final AppCompatImageButton buttonClose, final AppCompatButton buttonStpRelodge, final MaxHeightRecyclerView listValidations, final TextView titleDate) {
                this.rootView = rootView;
                this.buttonClose = buttonClose;
                this.buttonStpRelodge = buttonStpRelodge;
                this.listValidations = listValidations;
                this.titleDate = titleDate;
                }
    @Override
            public RelativeLayout getRoot() {
                return this.rootView;
                }
    /**
     * Convenience form: there is no parent, so the root gets no parent-derived layout params and
     * is not attached anywhere.
     */
    public static DialogStpDetailBinding inflate(final LayoutInflater inflater) {
                return inflate(inflater, null, false);
                }
    public static DialogStpDetailBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                final View root = inflater.inflate(R.layout.dialog_stp_detail, parent, false);
                if (attachToParent) {
                        parent.addView(root);
                        }
                return bind(root);
                }
    /**
     * Checks run in field order and the first missing ID aborts with a NullPointerException naming
     * that field; for example, a layout lacking both buttonClose and titleDate reports only
     * buttonClose.
     */
    public static DialogStpDetailBinding bind(final View rootView) {
                final AppCompatImageButton buttonClose = rootView.findViewById(R.id.buttonClose);
        if (buttonClose == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("buttonClose"));
                        }

        final AppCompatButton buttonStpRelodge = rootView.findViewById(R.id.buttonStpRelodge);
        if (buttonStpRelodge == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("buttonStpRelodge"));
                        }

        final MaxHeightRecyclerView listValidations = rootView.findViewById(R.id.listValidations);
        if (listValidations == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("listValidations"));
                        }

        final TextView titleDate = rootView.findViewById(R.id.titleDate);
        if (titleDate == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("titleDate"));
                        }

        // The root is cast, not looked up, so rootView itself must be a RelativeLayout; any other
        // type throws ClassCastException here, after all lookups have succeeded.
        return new DialogStpDetailBinding((RelativeLayout) rootView, buttonClose, buttonStpRelodge, listValidations, titleDate);
                }
    }
