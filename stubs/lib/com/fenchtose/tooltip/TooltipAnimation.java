package com.fenchtose.tooltip;

/**
 * Stand-in for the tooltip library's animation setting: a type and a duration in milliseconds.
 * The stand-in Tooltip fades its content in over the duration, whatever the type.
 */
public class TooltipAnimation {

    final int duration;

    public TooltipAnimation(int type, int duration) {
        this.duration = duration;
    }
}
