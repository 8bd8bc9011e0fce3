/*
 * Gives typed access to the dialog_saving layout: inflate builds the view tree from the layout
 * resource and hands it to bind, which looks up the textDetail view and wraps it with the
 * RelativeLayout root in an immutable holder.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogSavingBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView textDetail;
/**
 * Private so that instances only come from bind, which has already checked that both views are
 * non-null.
 */
private DialogSavingBinding(final RelativeLayout rootView, final TextView textDetail) {
        this.rootView = rootView;
        this.textDetail = textDetail;
        }
@Override
    public RelativeLayout getRoot() {
        return this.rootView;
        }
public static DialogSavingBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
        }
/**
 * Inflates without attaching, then adds the root to parent itself when attachToParent is true;
 * parent must then be non-null or addView throws NullPointerException.
 */
public static DialogSavingBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.dialog_saving, parent, false);
        if (attachToParent) {
                parent.addView(root);
                }
        return bind(root);
        }
public static DialogSavingBinding bind(final View rootView) {
        final TextView textDetail = rootView.findViewById(R.id.textDetail);
if (textDetail == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("textDetail"));
                }

return new DialogSavingBinding((RelativeLayout) rootView, textDetail);
        }
        }
