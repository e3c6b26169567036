// Small stand-in for the unserved library AndroidAutoSwitcher (com.switcher), written from the
// callers in this project, with only the members they call; the switching is done with plain
// Android views and animations.
package com.switcher;

import android.view.animation.Interpolator;

import com.switcher.builder.DirectionMode;

/**
 * How an {@link AutoSwitchView} moves from one item to the next: direction, animation duration
 * and interpolator. Made by {@link com.switcher.builder.CarouselStrategyBuilder}.
 */
public class SwitchStrategy {

    final long animDuration;
    final Interpolator interpolator;
    final DirectionMode mode;

    public SwitchStrategy(long animDuration, Interpolator interpolator, DirectionMode mode) {
        this.animDuration = animDuration;
        this.interpolator = interpolator;
        this.mode = mode;
    }
}
