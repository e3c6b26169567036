package com.ixvovo.mmrmbrand.helper;

import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.ItemTransformation;

public class CustomZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    @Override
    public ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // The centered item keeps its full size, every other item is scaled to 0.8 and shifted along the layout axis
        final float s = itemPositionToCenterDiff == 0 ? 1F : 0.8F;
        final float tX;

        final float tY;
        if (CarouselLayoutManager.VERTICAL == orientation) {
            tX = 0F;
            // Shifts by half the height lost to scaling, toward the side given by the diff's sign.
            tY = Math.signum(itemPositionToCenterDiff) * (child.getMeasuredHeight() * (1F - s) / 2F);
        } else {
            // Horizontal shift is halved again: a 200-wide child moves 200 * 0.2 / 2 / 2 = 10 px.
            tX = Math.signum(itemPositionToCenterDiff) * (child.getMeasuredWidth() * (1F - s) / 2F / 2F);
            tY = 0F;
        }
        return new ItemTransformation(s, s, tX, tY);
    }
}
