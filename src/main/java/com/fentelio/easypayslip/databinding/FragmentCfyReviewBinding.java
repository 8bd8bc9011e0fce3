/*
 * Typed holder for the fragment_cfy_review layout, whose LinearLayout root carries a ZPdfView, two
 * container layouts and three AppCompatButton children. inflate turns the layout resource into a
 * view tree, optionally adds it to a parent, and passes it to bind. bind resolves six child views
 * by ID in a fixed order, throws on the first one missing, and only then calls the private
 * constructor. The resulting fields are final, so whoever holds the binding keeps the same view
 * references for its whole life.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.ZPdfView;

    /**
     * Public fields give callers direct access; there are no getters besides getRoot.
     */
    public final class FragmentCfyReviewBinding implements ViewBinding {
private final LinearLayout rootView;
public final LinearLayout fragmentCfyReviewButtonsLayout;

        public final FrameLayout fragmentCfyReviewEditAndLodgeLayout;

        public final AppCompatButton fragmentCfyReviewEditButton;

        public final AppCompatButton fragmentCfyReviewLodgeButton;

        public final ZPdfView fragmentCfyReviewPdfView;

        public final AppCompatButton fragmentCfyReviewUpdateAmountsButton;
/**
 * Arguments follow the same alphabetical field order as bind's lookups, and bind has already
 * ensured all of them are non-null.
 */
private FragmentCfyReviewBinding(final LinearLayout rootView, final LinearLayout fragmentCfyReviewButtonsLayout, final FrameLayout fragmentCfyReviewEditAndLodgeLayout, final AppCompatButton fragmentCfyReviewEditButton, final AppCompatButton fragmentCfyReviewLodgeButton, final ZPdfView fragmentCfyReviewPdfView, final AppCompatButton fragmentCfyReviewUpdateAmountsButton) {
                this.rootView = rootView;
                this.fragmentCfyReviewButtonsLayout = fragmentCfyReviewButtonsLayout;
                this.fragmentCfyReviewEditAndLodgeLayout = fragmentCfyReviewEditAndLodgeLayout;
                this.fragmentCfyReviewEditButton = fragmentCfyReviewEditButton;
                this.fragmentCfyReviewLodgeButton = fragmentCfyReviewLodgeButton;
                this.fragmentCfyReviewPdfView = fragmentCfyReviewPdfView;
                this.fragmentCfyReviewUpdateAmountsButton = fragmentCfyReviewUpdateAmountsButton;
                }
    @Override
            public LinearLayout getRoot() {
                return this.rootView;
                }
    /**
     * Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent
     * and is not attached.
     */
    public static FragmentCfyReviewBinding inflate(final LayoutInflater inflater) {
                return inflate(inflater, null, false);
                }
    /**
     * Passing parent with attachToRoot false lets the inflater derive the root's layout params
     * from parent; addView then attaches only when attachToParent is true, which requires a
     * non-null parent.
     */
    public static FragmentCfyReviewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                final View root = inflater.inflate(R.layout.fragment_cfy_review, parent, false);
                if (attachToParent) {
                        parent.addView(root);
                        }
                return bind(root);
                }
    /**
     * Each lookup is by resource ID while the error message uses the field name, so a missing
     * fragment_cfy_review_pdfView is reported as fragmentCfyReviewPdfView.
     */
    public static FragmentCfyReviewBinding bind(final View rootView) {
                final LinearLayout fragmentCfyReviewButtonsLayout = rootView.findViewById(R.id.fragment_cfy_review_buttonsLayout);
        if (fragmentCfyReviewButtonsLayout == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyReviewButtonsLayout"));
                        }

        // The declared type must match the layout: a view with this ID that is not a FrameLayout
        // fails with ClassCastException rather than with the NullPointerException below.
        final FrameLayout fragmentCfyReviewEditAndLodgeLayout = rootView.findViewById(R.id.fragment_cfy_review_editAndLodgeLayout);
        if (fragmentCfyReviewEditAndLodgeLayout == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyReviewEditAndLodgeLayout"));
                        }

        final AppCompatButton fragmentCfyReviewEditButton = rootView.findViewById(R.id.fragment_cfy_review_editButton);
        if (fragmentCfyReviewEditButton == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyReviewEditButton"));
                        }

        final AppCompatButton fragmentCfyReviewLodgeButton = rootView.findViewById(R.id.fragment_cfy_review_lodgeButton);
        if (fragmentCfyReviewLodgeButton == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyReviewLodgeButton"));
                        }

        final ZPdfView fragmentCfyReviewPdfView = rootView.findViewById(R.id.fragment_cfy_review_pdfView);
        if (fragmentCfyReviewPdfView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyReviewPdfView"));
                        }

        final AppCompatButton fragmentCfyReviewUpdateAmountsButton = rootView.findViewById(R.id.fragment_cfy_review_updateAmountsButton);
        if (fragmentCfyReviewUpdateAmountsButton == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyReviewUpdateAmountsButton"));
                        }

        // Only reached once all six lookups succeed; the root cast requires the layout's top
        // element to be a LinearLayout.
        return new FragmentCfyReviewBinding((LinearLayout) rootView, fragmentCfyReviewButtonsLayout, fragmentCfyReviewEditAndLodgeLayout, fragmentCfyReviewEditButton, fragmentCfyReviewLodgeButton, fragmentCfyReviewPdfView, fragmentCfyReviewUpdateAmountsButton);
                }
    }
