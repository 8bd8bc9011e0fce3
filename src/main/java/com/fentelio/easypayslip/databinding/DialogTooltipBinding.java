/*
 * Binds the dialog_tooltip layout, whose root is a FrameLayout, to a typed holder carrying the
 * root and its textDetail view; inflate creates the tree and bind validates it.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogTooltipBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView textDetail;

    private DialogTooltipBinding(FrameLayout rootView, TextView textDetail) {
        this.rootView = rootView;
        this.textDetail = textDetail;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogTooltipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached; when attachToParent is true the root is added with
     * addView, which throws NullPointerException if parent is null.
     */
    public static DialogTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTooltipBinding bind(View rootView) {
        TextView textDetail = rootView.findViewById(R.id.textDetail);
        if (textDetail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("textDetail"));
        }
        // Reached only after textDetail was found; the cast requires the root to be a FrameLayout.
        return new DialogTooltipBinding((FrameLayout) rootView, textDetail);
    }
}
