/*
 * Stops user swiping on a ViewPager: both touch handlers pass events to ViewPager only when
 * isTouchEnable is true, and it stays false, so pages change only programmatically.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ZViewPager extends ViewPager {
    private boolean isTouchEnable = false;

    public ZViewPager(Context context) {
        super(context);
    }

    public ZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // With the flag false, && skips the superclass call; an IllegalArgumentException
            // thrown by ViewPager is printed and the event is not intercepted.
            return isTouchEnable && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isTouchEnable && super.onTouchEvent(event);
    }
}
