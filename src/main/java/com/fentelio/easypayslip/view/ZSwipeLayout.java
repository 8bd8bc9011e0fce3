/*
 * Tracks whether a swipe layout is opening, open, closing or closed, and uses that state to decide
 * what a tap does. The swipe callbacks set the transitional states at once but mark OPENED or
 * CLOSED only 100 ms after a swipe finishes, through cancellable runnables on a Handler. The click
 * listener installed on the superclass forwards taps to the caller's listener only when closed and
 * closes the layout when open; taps during a transition or inside those 100 ms do nothing.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

public class ZSwipeLayout extends SwipeLayout {

    public enum SwipeStatus {
        OPENING,
        OPENED,
        CLOSING,
        CLOSED
    }

    /**
     * Starts CLOSED, so taps reach the caller's listener before any swipe happens.
     */
    SwipeStatus swipeStatus = SwipeStatus.CLOSED;
    View.OnClickListener onClickListener;

    public ZSwipeLayout(Context context) {
        super(context);

        init(context);
    }

    public ZSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ZSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        addSwipeListener(new SimpleSwipeListener() {
            // Created on the constructing thread, so the delayed runnables run on that thread's
            // looper.
            Handler handler = new Handler();
            Runnable openRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.d("ZTAG", "---openRunnable---");
                    swipeStatus = SwipeStatus.OPENED;
                }
            };
            Runnable closeRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.d("ZTAG", "---closeRunnable---");
                    swipeStatus = SwipeStatus.CLOSED;
                }
            };
            @Override
            public void onStartOpen(SwipeLayout layout) {
                Log.d("ZTAG", "---onStartOpen---");
                swipeStatus = SwipeStatus.OPENING;
                // Cancelling a pending close keeps a late closeRunnable from overwriting OPENING
                // with CLOSED.
                handler.removeCallbacks(closeRunnable);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                Log.d("ZTAG", "---onOpen---");
                handler.removeCallbacks(closeRunnable);
                // OPENED is set 100 ms later, so a tap inside that window still finds OPENING and
                // is ignored.
                handler.postDelayed(openRunnable, 100);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                Log.d("ZTAG", "---onStartClose---");
                swipeStatus = SwipeStatus.CLOSING;
                // Both runnables are cancelled so neither a pending OPENED nor CLOSED can replace
                // CLOSING.
                handler.removeCallbacks(openRunnable);
                handler.removeCallbacks(closeRunnable);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                Log.d("ZTAG", "---onClose---");
                handler.removeCallbacks(openRunnable);
                handler.postDelayed(closeRunnable, 100);
            }
        });

        // Installed on the superclass directly because the override below only stores the caller's
        // listener.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ZTAG", "---status= " + getSwipeStatus().toString());
                if (getSwipeStatus() == SwipeStatus.CLOSED) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                } else if (getSwipeStatus() == SwipeStatus.OPENED) {
                    close();
                }
            }
        });


    }

    public SwipeStatus getSwipeStatus() {
        return swipeStatus;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
