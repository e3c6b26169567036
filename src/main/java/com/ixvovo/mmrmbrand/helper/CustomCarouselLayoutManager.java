/*
 * Carousel layout manager whose card offset divides the unpadded width into equal slots, one for
 * each position visible on either side plus one for the center.
 */
package com.ixvovo.mmrmbrand.helper;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public class CustomCarouselLayoutManager extends CarouselLayoutManager {
    public CustomCarouselLayoutManager(int orientation){
        super(orientation);
    }
    public CustomCarouselLayoutManager(int orientation, boolean reverseLayout) {
        super(orientation,reverseLayout);
    }
    @Override
    protected int getCardOffsetByPositionDiff(float itemPositionDiff) {
        // With getMaxVisibleItems() of 2 there are 5 slots, so a 1000 px width gives 200 px per
        // slot, and an item 1.5 positions from the center is offset by 300 px.
        final int maxVisibleItems = 2 * getMaxVisibleItems() + 1;
        return Math.round(getWidthNoPadding() / maxVisibleItems * itemPositionDiff);
    }
}
