/*
 * Builder gathers the views, then show() builds a Tooltip, whose constructor places the content
 * from the anchor's window offset relative to the container and adds its layer; dismiss() removes
 * that layer again.
 */
package com.fenchtose.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the tooltip library's Tooltip. show() adds the content view to the given container,
 * just below its anchor, on a layer that fills the container; a tap anywhere on that layer
 * dismisses it. The position given to anchor() is not used: the content always goes below.
 */
public class Tooltip {

    private final ViewGroup container;
    private final FrameLayout layer;

    private Tooltip(Builder builder) {
        container = builder.container;
        layer = new FrameLayout(builder.context);
        int[] anchorAt = new int[2];
        int[] containerAt = new int[2];
        builder.anchor.getLocationInWindow(anchorAt);
        container.getLocationInWindow(containerAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = anchorAt[0] - containerAt[0];
        params.topMargin = anchorAt[1] - containerAt[1] + builder.anchor.getHeight();
        layer.addView(builder.content, params);
        layer.setOnClickListener(v -> dismiss());
        if (builder.animation != null) {
            builder.content.setAlpha(0f);
            builder.content.animate().alpha(1f).setDuration(builder.animation.duration);
        }
    }

    public void dismiss() {
        container.removeView(layer);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private View content;
        private ViewGroup container;
        private TooltipAnimation animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor, int position) {
            this.anchor = anchor;
            return this;
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        public Builder into(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder animate(TooltipAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            container.addView(tooltip.layer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tooltip;
        }
    }
}
