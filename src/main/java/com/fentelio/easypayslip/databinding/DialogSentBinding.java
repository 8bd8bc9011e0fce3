/*
 * Wraps the dialog_sent layout in a typed holder: either inflate overload produces the view tree
 * and routes it through bind, which finds textSent and fails fast if it is absent.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogSentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView textSent;
private DialogSentBinding(final RelativeLayout rootView, final TextView textSent) {
        this.rootView = rootView;
        this.textSent = textSent;
        }
@Override
    public RelativeLayout getRoot() {
        return this.rootView;
        }
public static DialogSentBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
        }
/**
 * Passing parent lets the inflater build layout params for the root while attachToRoot stays
 * false; the manual addView afterwards attaches only when asked.
 */
public static DialogSentBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.dialog_sent, parent, false);
        if (attachToParent) {
                parent.addView(root);
                }
        return bind(root);
        }
/**
 * rootView must be the layout's RelativeLayout root, or the cast below throws ClassCastException.
 */
public static DialogSentBinding bind(final View rootView) {
        final TextView textSent = rootView.findViewById(R.id.textSent);
if (textSent == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("textSent"));
                }

return new DialogSentBinding((RelativeLayout) rootView, textSent);
        }
        }
