/*
 * A TextInputLayout that adds a custom drawable state telling whether its EditText is empty, so
 * state-list resources such as hint colors can differ between empty and filled fields. addView
 * attaches a TextWatcher to each EditText child. Every text change calls setEmptyTextState, whose
 * refreshDrawableState makes onCreateDrawableState merge the matching state again.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fentelio.easypayslip.R;
import com.google.android.material.textfield.TextInputLayout;

public class EmptyStateTextInputLayout extends TextInputLayout {
    /**
     * Merged while the text is empty; the minus-signed id below is merged otherwise.
     */
    private static final int[] EMPTY_TEXT_STATE = new int[]{R.attr.state_empty_text};
    private static final int[] NOT_EMPTY_TEXT_STATE = new int[]{-R.attr.state_empty_text};
    /**
     * Starts true, so the layout reports empty until an EditText with text is added or typed into.
     */
    private boolean isEmptyText = true;

    public EmptyStateTextInputLayout(Context context) {
        this(context, null);
    }

    public EmptyStateTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.textInputStyle);
    }

    public EmptyStateTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ColorStateList hintColor = null;

        if (attrs != null) {
            int[] attributes = {R.attr.hintTextColor, android.R.attr.textColorHint};
            TypedArray a = getContext().obtainStyledAttributes(attrs, attributes, defStyleAttr, 0);
            // Only android:textColorHint (index 1) is applied, resolved through defStyleAttr, and
            // only when it is present.
            hintColor = a.getColorStateList(1);
            a.recycle();
        }

        if (hintColor != null) {
            setHintTextColor(hintColor);
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks the base class for extra slots beyond the caller's so the one merged state value
        // has room in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (isEmptyText) {
            mergeDrawableStates(drawableState, EMPTY_TEXT_STATE);
        } else {
            mergeDrawableStates(drawableState, NOT_EMPTY_TEXT_STATE);
        }

        return drawableState;
    }

    /**
     * Flips a flag which indicates that TextInputEditText is empty so that the color of the hint is changed.
     *
     * @param isEmpty indicates if TextInputEditText is empty or not
     */
    public void setEmptyTextState(boolean isEmpty) {
        isEmptyText = isEmpty;
        // Triggers onCreateDrawableState again so drawables see the new state right away.
        refreshDrawableState();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            // Text already present when the child is added switches the state to not empty; the
            // default flag already covers the empty case.
            if (!TextUtils.isEmpty(editText.getText())) {
                setEmptyTextState(false);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, so clearing the field flips back to the empty state.
                    setEmptyTextState(TextUtils.isEmpty(s));
                }
            });
        }
        super.addView(child, index, params);
    }
}
