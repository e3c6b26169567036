// Small stand-in for the unserved library AndroidAutoSwitcher (com.switcher), written from the
// callers in this project, with only the members they call; the switching is done with plain
// Android views and animations.
package com.switcher.builder;

import android.view.animation.Interpolator;

import com.switcher.SwitchStrategy;

/**
 * Builds the carousel strategy: the next item slides in while the current one slides out.
 */
public class CarouselStrategyBuilder {

    private long mAnimDuration = 500L;
    private Interpolator mInterpolator;
    private DirectionMode mMode = DirectionMode.right2Left;

    public CarouselStrategyBuilder setAnimDuration(long animDuration) {
        mAnimDuration = animDuration;
        return this;
    }

    public CarouselStrategyBuilder setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public CarouselStrategyBuilder setMode(DirectionMode mode) {
        mMode = mode;
        return this;
    }

    public SwitchStrategy build() {
        return new SwitchStrategy(mAnimDuration, mInterpolator, mMode);
    }
}
