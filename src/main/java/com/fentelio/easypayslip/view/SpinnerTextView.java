package com.fentelio.easypayslip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.Utils;

/**
 * A TextView used as a single-choice dropdown. A tap opens a MaterialDialog listing mEntries, and
 * the picked index goes through setSelection. setSelection updates the text and notifies both the
 * public mListener and the package-level listener that SpinnerLayout uses for its label. Negative
 * selections are special: -1 shows empty text and -2 shows the "select" string. init can run twice
 * when the view sits inside a SpinnerLayout, and each run resets the text and selection from the
 * given attributes.
 */
public class SpinnerTextView extends AppCompatTextView implements View.OnClickListener {
    private String mPrompt;
    private String title;
    private CharSequence[] mEntries;
    /**
     * Index into mEntries; -1 means nothing selected and -2 means show the "select" placeholder.
     */
    private int mSelection = -1;
    public OnItemSelectedListener mListener;
    private int hintColor = Color.BLACK;
    private boolean isRequired = false;

    private OnItemSelectedListener packageSelectedListener;

    public SpinnerTextView(Context context) {
        super(context);
        init(null);
        init2();
    }

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        init2();
    }

    public SpinnerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
        init2();
    }

    /**
     * Package-visible so SpinnerLayout can apply its own attributes; the styleable indices follow
     * the SpinnerTextView attribute array.
     */
    void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.SpinnerTextView);
            mPrompt = a.getString(2);
            title = a.getString(5);
            mEntries = a.getTextArray(1);
            // Without an XML selection the spinner starts at -1, shown as empty text.
            mSelection = a.getInt(4, -1);
            isRequired = a.getBoolean(3, false);
            hintColor = a.getColor(0, Color.BLACK);
            a.recycle();
        }

        // A null prompt becomes an empty string, so the hint and the dialog title fallback are
        // never null.
        mPrompt = mPrompt == null ? "" : mPrompt;
        setHint(mPrompt);
        setText("");
        // No listener is set yet during construction or SpinnerLayout setup, so this only updates
        // the text.
        setSelection(mSelection);
        setOnClickListener(this);

        // Index 2 is the end drawable; the down arrow is added only when XML did not set one.
        if (getCompoundDrawablesRelative()[2] == null) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_down, 0);
        }
        // The star is added only when the hint has none, so a second init call does not double it.
        if (isRequired && !Utils.isHasStarChar(getHint())) {
            setHint(Utils.addStarChar(getHint()).toString());
        }
        setHintTextColor(hintColor);
    }

    private void init2() {
        // Padding is 7 dp on the left and 10 dp on the other sides, scaled by density and
        // truncated; at density 2.625 that gives 18 px left and 26 px elsewhere.
        int leftPadding = 7;
        int topDownPadding;
        int rightPadding = topDownPadding = 10;

        float scale = getContext().getResources().getDisplayMetrics().density;
        setPadding((int)(leftPadding * scale), (int)(topDownPadding * scale),
                (int)(rightPadding * scale), (int)(topDownPadding * scale));
    }

    public void setPrompt(String prompt) {
        // Unlike init, this does not add the required star.
        mPrompt = prompt;
        setHint(mPrompt);
    }

    public String getSelectedItem() {
        // Returns null for -1, -2 or any index past the end of the entries.
        return mSelection >= 0 && mSelection < mEntries.length ? mEntries[mSelection].toString() : null;
    }

    public void setEntries(CharSequence[] entries) {
        mEntries = null;
        mEntries = entries;
        // The selection is reset, then the entry equal to "0" is looked up; for {"0","5","10"}
        // index 0 is selected. With no "0" entry the selection stays -1, no listener fires and the
        // old text remains.
        mSelection = -1;
        setSelectedItem("0");
    }

    public int getSelectedItemPosition() {
        return mSelection;
    }

    public void setSelection(int position) {
        mSelection = position;
        // An index at or past the end of the list is still stored and reported to listeners, but
        // the text is left as it was.
        if (position == -2) {
            setText(getResources().getString(R.string.select));
        } else if (position < 0) {
            setText("");
        } else if (position < mEntries.length) {
            setText(mEntries[position]);
        }

        if (mListener != null) {
            mListener.onItemSelected(position);
        }

        if (packageSelectedListener != null) {
            packageSelectedListener.onItemSelected(position);
        }
    }

    public void setSelectedItem(String item) {
        // The first equal entry wins; no match leaves the selection, text and listeners untouched.
        for (int i = 0; i < mEntries.length; i++) {
            if (mEntries[i].equals(item)) {
                setSelection(i);
                return;
            }
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    void setPackageSelectedListener(OnItemSelectedListener listener) {
        packageSelectedListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A non-empty title attribute wins; otherwise the prompt is used as the dialog title.
        String dialogTitle = title != null && !title.isEmpty() ? title : mPrompt;
        new MaterialDialog.Builder(getContext())
                .title(dialogTitle)
                .items(mEntries)
                .itemsCallback((dialog, view, which, text) -> {
                    // which is the index of the tapped item in mEntries; setSelection repeats the
                    // store and text update and then notifies both listeners.
                    mSelection = which;
                    setText(mEntries[which]);
                    setSelection(which);
                })
                .show();
    }

    /**
     * Receives the new selection index, including the negative -1 and -2 values.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
