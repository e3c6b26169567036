// Small stand-in for the unserved library CarouselLayoutManager (com.azoft.carousellayoutmanager),
// written from the callers in this project, with only the members they call; a plain
// RecyclerView.LayoutManager.
package com.azoft.carousellayoutmanager;

/**
 * Scale and translation applied to one item after layout.
 */
public class ItemTransformation {

    final float mScaleX;
    final float mScaleY;
    final float mTranslationX;
    final float mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
