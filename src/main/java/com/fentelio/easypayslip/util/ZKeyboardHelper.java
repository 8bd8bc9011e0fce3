/*
 * Reports soft-keyboard show and hide events for one activity at a time. A global layout listener
 * on the content view compares the visible window frame with the root view height and calls the
 * listener only when the open state changes. State is held in static fields, so each new
 * registration replaces the tracked activity and its lifecycle callbacks. When an activity with
 * the same simple class name is destroyed, the callbacks are unregistered and the layout listener
 * is removed.
 */
package com.fentelio.easypayslip.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

public class ZKeyboardHelper {
    public interface OnKeyboardVisibilityChangedListener {
        void onKeyboardVisibilityChanged(boolean show);
    }

    /**
     * Only onActivityDestroyed does anything; it is the cleanup hook for the listener stored in
     * the static fields.
     */
    static class ZActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String activityClassName = activity.getClass().getSimpleName();
            // Matching is by simple class name, so any destroyed activity with that name,
            // including another instance, triggers the cleanup.
            if (targetActivityClassName != null && activityClassName.equals(targetActivityClassName)) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                // The static fields are cleared only inside this check, so a null listener leaves
                // targetActivityClassName set.
                if (onGlobalLayoutListener != null) {
                    View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    onGlobalLayoutListener = null;
                    targetActivityClassName = null;
                }
            }
        }
    }

    /**
     * Shared by every call; only the latest registration is tracked.
     */
    private static String targetActivityClassName;
    private static ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private static ZActivityLifecycle activityLifecycle;

    public static void setOnKeyboardVisibilityChangedListener(Activity activity, OnKeyboardVisibilityChangedListener listener) {
        // Replaces earlier callbacks so a second call does not leave two cleanup hooks registered.
        if (activityLifecycle != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycle);
        }
        activityLifecycle = new ZActivityLifecycle();
        activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycle);
        targetActivityClassName = activity.getClass().getSimpleName();

        final View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private Rect r = new Rect();
            // Starts false, so an initial layout with the keyboard closed is not reported; the
            // first event is always an open.
            private boolean wasOpened = false;

            @Override
            public void onGlobalLayout() {
                contentView.getWindowVisibleDisplayFrame(r);

                int screenHeight = contentView.getRootView().getHeight();

                // The keyboard counts as open when more than 15% of the root height lies below the
                // visible frame. With a height of 2400, r.bottom 1500 leaves 900 > 360 (open),
                // while r.bottom 2300 leaves 100 (closed, such as a navigation bar).
                boolean isOpen = screenHeight - r.bottom > screenHeight * 0.15; // 0.15 ratio is perhaps enough to determine keypad height

                // Layouts happen often; this skips the repeats so the listener hears only
                // transitions.
                if (isOpen == wasOpened) return;

                wasOpened = isOpen;

                if (listener != null) {
                    listener.onKeyboardVisibilityChanged(isOpen);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }
}
