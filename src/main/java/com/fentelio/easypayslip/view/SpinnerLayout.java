/*
 * A labelled dropdown field. It wraps a SpinnerTextView and shows a floating hint label above it
 * once something is selected. The layout's own XML attributes are passed on to the inner spinner's
 * init. A package-level selection listener keeps the label's visibility and text in step with the
 * spinner's selection.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentelio.easypayslip.R;

public class SpinnerLayout extends LinearLayout {
    private View view;
    private TextView hintTextView;
    private SpinnerTextView spinnerTextView;

    public SpinnerLayout(Context context) {
        this(context, null);
    }

    public SpinnerLayout(Context context, AttributeSet attrs) {
        // Uses the zSpinnerLayoutStyle theme attribute as the default style.
        this(context, attrs, R.attr.zSpinnerLayoutStyle);
    }

    public SpinnerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(VERTICAL);
        // The parent is passed only to resolve layout params; attachToRoot is false, so the view
        // is added explicitly on the next line.
        view = LayoutInflater.from(context).inflate(R.layout.view_spinner_layout, this, false);
        addView(view);

        hintTextView = view.findViewById(R.id.spinner_hintTextView);
        spinnerTextView = view.findViewById(R.id.spinner_spinnerTextView);

        hintTextView.setVisibility(GONE);
        // Re-runs the spinner's setup with this layout's attributes, so prompt, entries and
        // required flag can be set on the SpinnerLayout tag.
        spinnerTextView.init(attrs);
        // Clears the dp padding the spinner's constructor applied.
        spinnerTextView.setPadding(0, 0, 0, 0);
        spinnerTextView.setPackageSelectedListener((selection) -> {
            // The label shows only for a real selection (0 or more); -1 and -2 hide it.
            hintTextView.setVisibility(selection >= 0 ? VISIBLE : GONE);
            hintTextView.setText(spinnerTextView.getHint());
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Passes the state down so the inner spinner also stops opening its dialog; the null
        // checks cover calls made before the fields are assigned.
        if (view != null) {
            view.setEnabled(enabled);
        }
        if (spinnerTextView != null) {
            spinnerTextView.setEnabled(enabled);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public SpinnerTextView getSpinnerTextView() {
        return spinnerTextView;
    }
}
