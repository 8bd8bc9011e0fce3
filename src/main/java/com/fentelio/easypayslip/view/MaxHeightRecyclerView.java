/*
 * A RecyclerView whose height is capped at a maximum. onMeasure swaps the parent's height spec for
 * an AT_MOST spec, so the list fits its content until it reaches the cap.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.util.Utils;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Stored in pixels; the default cap is 300 dp converted through Utils.dpToPx.
     */
    private int maxHeight = Utils.dpToPx(300);

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets a short list stay smaller than the cap; a cap of zero or less keeps the
        // parent's spec unchanged.
        heightMeasureSpec = maxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // The argument is in dp and is converted to pixels here, so callers must not pass pixel
        // values.
        this.maxHeight = Utils.dpToPx(maxHeight);
        this.invalidate();
    }
}
