/*
 * Typed holder for the dialog_year_end_close_complete layout: inflate builds the view tree and
 * bind resolves three required children by ID before wrapping them with the RelativeLayout root.
 * Any missing child stops bind with a NullPointerException, so a constructed holder always has
 * every field set.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogYearEndCloseCompleteBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout bg1;

    public final AppCompatButton buttonYes;

    public final LinearLayout contentText;
/**
 * Only bind calls this, after every lookup has returned a non-null view.
 */
private DialogYearEndCloseCompleteBinding(final RelativeLayout rootView, final RelativeLayout bg1, final AppCompatButton buttonYes, final LinearLayout contentText) {
        this.rootView = rootView;
        this.bg1 = bg1;
        this.buttonYes = buttonYes;
        this.contentText = contentText;
        }
@Override
    public RelativeLayout getRoot() {
        return this.rootView;
        }
public static DialogYearEndCloseCompleteBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
        }
/**
 * Inflation never attaches directly; a true attachToParent adds the finished root to parent
 * afterwards, and the result is bound the same way in both cases.
 */
public static DialogYearEndCloseCompleteBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.dialog_year_end_close_complete, parent, false);
        if (attachToParent) {
                parent.addView(root);
                }
        return bind(root);
        }
/**
 * Lookups search the whole tree below rootView, so bg1 and the other children may be nested at any
 * depth, but each ID must resolve to a view of the declared type.
 */
public static DialogYearEndCloseCompleteBinding bind(final View rootView) {
        final RelativeLayout bg1 = rootView.findViewById(R.id.bg1);
if (bg1 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("bg1"));
                }

final AppCompatButton buttonYes = rootView.findViewById(R.id.buttonYes);
if (buttonYes == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("buttonYes"));
                }

final LinearLayout contentText = rootView.findViewById(R.id.contentText);
if (contentText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("contentText"));
                }

return new DialogYearEndCloseCompleteBinding((RelativeLayout) rootView, bg1, buttonYes, contentText);
        }
        }
