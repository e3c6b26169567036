// Small stand-in for the unserved library CarouselLayoutManager (com.azoft.carousellayoutmanager),
// written from the callers in this project, with only the members they call; a plain
// RecyclerView.LayoutManager.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out as a carousel: the item at the scroll position sits in the center and up to
 * {@link #getMaxVisibleItems()} items show on each side of it, offset by
 * {@link #getCardOffsetByPositionDiff(float)}. All items are taken to be as large as the first.
 * With a circle layout the items repeat endlessly. A {@link PostLayoutListener} may scale and
 * move each item after layout.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int DEFAULT_MAX_VISIBLE_ITEMS = 2;

    private final int mOrientation;
    private final boolean mCircleLayout;
    private int mMaxVisibleItems = DEFAULT_MAX_VISIBLE_ITEMS;
    private PostLayoutListener mPostLayoutListener;
    private int mItemWidth;
    private int mItemHeight;
    /**
     * Scroll distance in pixels; position = offset / item size.
     */
    private int mScrollOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        this(orientation, false);
    }

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public interface PostLayoutListener {
        ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public int getMaxVisibleItems() {
        return mMaxVisibleItems;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int getWidthNoPadding() {
        return getWidth() - getPaddingStart() - getPaddingEnd();
    }

    public int getHeightNoPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * The adapter position of the item nearest to the center.
     */
    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        int position = Math.round(getCurrentScrollPosition());
        return mCircleLayout ? Math.floorMod(position, count) : Math.max(0, Math.min(count - 1, position));
    }

    /**
     * The scroll that brings the nearest item exactly to the center.
     */
    public int getOffsetCenterView() {
        int size = getScrollItemSize();
        if (size == 0) {
            return 0;
        }
        return Math.round(getCurrentScrollPosition()) * size - mScrollOffset;
    }

    /**
     * How far an item is moved from the center, for its distance (in items) to the center.
     */
    protected int getCardOffsetByPositionDiff(float itemPositionDiff) {
        // Offsets grow linearly here: item size times the distance in items, so neighbours sit
        // edge to edge. The library's CarouselLayoutManager instead scales half the free space
        // beside the center item by a smoothed curve of the distance, so side items pack closer
        // together the farther out they are.
        return Math.round(getScrollItemSize() * itemPositionDiff);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL && getChildCount() > 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        // This stub quietly ignores a negative position, unlike the library, which throws
        // IllegalArgumentException for one.
        if (position < 0) {
            return;
        }
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int size = getScrollItemSize();
        if (size == 0) {
            scrollToPosition(position);
            return;
        }
        int distance = nearestOffsetFor(position) - mScrollOffset;
        if (mOrientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int size = getScrollItemSize();
        if (size == 0 || getItemCount() == 0) {
            return 0;
        }
        int target = mScrollOffset + delta;
        if (!mCircleLayout) {
            target = Math.max(0, Math.min((getItemCount() - 1) * size, target));
        }
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            return;
        }
        if (mItemWidth == 0 || mItemHeight == 0) {
            View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            mItemWidth = getDecoratedMeasuredWidth(view);
            mItemHeight = getDecoratedMeasuredHeight(view);
            removeAndRecycleView(view, recycler);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mScrollOffset = nearestOffsetFor(Math.min(mPendingPosition, state.getItemCount() - 1));
            mPendingPosition = RecyclerView.NO_POSITION;
        } else if (!mCircleLayout) {
            mScrollOffset = Math.max(0, Math.min((state.getItemCount() - 1) * getScrollItemSize(), mScrollOffset));
        }
        fill(recycler);
    }

    /**
     * The scroll offset of the position nearest to the current one (for circle layouts the
     * position repeats every item count).
     */
    private int nearestOffsetFor(int position) {
        int size = getScrollItemSize();
        if (!mCircleLayout || getItemCount() == 0) {
            return position * size;
        }
        int count = getItemCount();
        int current = Math.round(getCurrentScrollPosition());
        int round = Math.floorDiv(current, count) * count;
        int best = round + position;
        for (int candidate : new int[]{best - count, best + count}) {
            if (Math.abs(candidate - current) < Math.abs(best - current)) {
                best = candidate;
            }
        }
        return best * size;
    }

    private int getScrollItemSize() {
        return mOrientation == HORIZONTAL ? mItemWidth : mItemHeight;
    }

    private float getCurrentScrollPosition() {
        int size = getScrollItemSize();
        return size == 0 ? 0f : (float) mScrollOffset / size;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float current = getCurrentScrollPosition();
        int center = Math.round(current);
        int centerX = getPaddingStart() + getWidthNoPadding() / 2;
        int centerY = getPaddingTop() + getHeightNoPadding() / 2;
        // Nearest first, one view per adapter position (a short circle list would repeat).
        java.util.List<int[]> slots = new java.util.ArrayList<>();
        java.util.Set<Integer> used = new java.util.HashSet<>();
        for (int distance = 0; distance <= mMaxVisibleItems + 1; distance++) {
            for (int side : distance == 0 ? new int[]{0} : new int[]{-1, 1}) {
                int layoutPosition = center + side * distance;
                int adapterPosition;
                if (mCircleLayout) {
                    adapterPosition = Math.floorMod(layoutPosition, count);
                } else if (layoutPosition < 0 || layoutPosition >= count) {
                    continue;
                } else {
                    adapterPosition = layoutPosition;
                }
                if (Math.abs(layoutPosition - current) > mMaxVisibleItems + 0.5f || !used.add(adapterPosition)) {
                    continue;
                }
                slots.add(new int[]{layoutPosition, adapterPosition});
            }
        }
        // Farther items are added first, so the center item is drawn on top.
        for (int i = slots.size() - 1; i >= 0; i--) {
            int layoutPosition = slots.get(i)[0];
            float diff = layoutPosition - current;
            View view = recycler.getViewForPosition(slots.get(i)[1]);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int offset = getCardOffsetByPositionDiff(diff);
            int left = centerX - width / 2 + (mOrientation == HORIZONTAL ? offset : 0);
            int top = centerY - height / 2 + (mOrientation == VERTICAL ? offset : 0);
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            if (mPostLayoutListener != null) {
                ItemTransformation transformation = mPostLayoutListener.transformChild(view, diff, mOrientation);
                if (transformation != null) {
                    view.setScaleX(transformation.mScaleX);
                    view.setScaleY(transformation.mScaleY);
                    view.setTranslationX(transformation.mTranslationX);
                    view.setTranslationY(transformation.mTranslationY);
                }
            }
        }
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
