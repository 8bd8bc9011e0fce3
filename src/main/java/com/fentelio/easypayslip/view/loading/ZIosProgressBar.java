/*
 * Draws the spokes in onDraw and, while animating is set, advances step and schedules the next
 * frame itself. startAnimating and stopAnimating only set the flag and start an alpha fade; start
 * also requests a draw. The loop therefore ends on its own at the first frame drawn after stop.
 */
package com.fentelio.easypayslip.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fentelio.easypayslip.util.Utils;

/**
 * An iOS-style spinner: twelve spokes whose brightness turns round while it animates. It fades
 * in on startAnimating and out on stopAnimating.
 */
public class ZIosProgressBar extends View {

    private static final int SPOKES = 12;
    /**
     * Milliseconds per frame; a full turn of twelve steps takes 960 ms.
     */
    private static final long FRAME_DELAY = 80;
    private static final long FADE_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Preferred size of 36 dp; the stroke is a twelfth of it, 3 dp.
     */
    private final int size = Utils.dpToPx(36);
    private int step;
    private boolean animating;

    public ZIosProgressBar(Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size / 12f);
        paint.setColor(0xFF808080);
    }

    public void setTintColorRes(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void startAnimating() {
        animating = true;
        animate().alpha(1f).setDuration(FADE_DURATION);
        // Starts the frame loop again, since it stops whenever a frame sees animating false.
        invalidate();
    }

    public void stopAnimating() {
        animating = false;
        animate().alpha(0f).setDuration(FADE_DURATION);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // One stroke width is kept free so the round caps stay inside the view; the spokes cover
        // the outer half of the radius.
        float outer = Math.min(cx, cy) - paint.getStrokeWidth();
        float inner = outer / 2f;
        // setAlpha below changes the paint's color, so the color is restored after the loop for
        // the next frame.
        int color = paint.getColor();
        for (int i = 0; i < SPOKES; i++) {
            // The spoke at the current step is brightest; the ones behind it fade out.
            int age = (step - i + SPOKES) % SPOKES;
            // Integer math: age 0 gives 255, age 1 gives 239, age 11 gives 72.
            paint.setAlpha(255 - age * 200 / SPOKES);
            canvas.save();
            // Spoke i points i times 30 degrees round from the top.
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - inner, cx, cy - outer, paint);
            canvas.restore();
        }
        paint.setColor(color);
        if (animating) {
            step = (step + 1) % SPOKES;
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
