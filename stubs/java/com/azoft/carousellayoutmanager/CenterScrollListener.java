// Small stand-in for the unserved library CarouselLayoutManager (com.azoft.carousellayoutmanager),
// written from the callers in this project, with only the members they call; a plain
// RecyclerView.LayoutManager.
package com.azoft.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Once a scroll comes to rest, scrolls on until the nearest item is exactly at the center.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    private boolean mAutoSet = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            mAutoSet = true;
            return;
        }
        CarouselLayoutManager carousel = (CarouselLayoutManager) layoutManager;
        if (!mAutoSet && newState == RecyclerView.SCROLL_STATE_IDLE) {
            int offset = carousel.getOffsetCenterView();
            if (offset != 0) {
                if (carousel.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
                    recyclerView.smoothScrollBy(offset, 0);
                } else {
                    recyclerView.smoothScrollBy(0, offset);
                }
            }
            mAutoSet = true;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            mAutoSet = false;
        }
    }
}
