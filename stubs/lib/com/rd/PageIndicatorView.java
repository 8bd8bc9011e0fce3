/*
 * setCount and setSelection store their value and redraw; onMeasure asks for 24dp per dot across
 * and 12dp high, and onDraw spaces the dots evenly over whatever width the view is given.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the PageIndicatorView library's page dots: a row of count dots, the selected one
 * dark. The count is 4 (the steps of the quick set-up, which sets none) until setCount.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 4;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot * count * 2, widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) Math.max(count, 1);
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
