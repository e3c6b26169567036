/*
 * Shows brand images in a horizontal carousel with previous and next buttons and greys every item
 * except the selected one. setSlideMenuDataList must run before any other use, since it creates
 * the layout manager and adapter that the buttons, the scroll listener and the getters read.
 * Whether the user settles a swipe, taps an item or presses a button, each path ends in
 * setItemChange, which updates the button state, moves the colour filter and notifies the
 * ItemChangeListener. mCurrentSelectedPosition is shared by the scroll listener and the colour
 * filter code.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.ixvovo.mmrmbrand.R;
import com.ixvovo.mmrmbrand.helper.CustomCarouselLayoutManager;
import com.ixvovo.mmrmbrand.helper.CustomZoomPostLayoutListener;

import java.util.List;

public class BrandSlideMenu extends RelativeLayout {

    private FrameLayout mBtnNext, mBtnPrevious;
    private LayoutInflater mInflater;
    private RecyclerView mBrandSlideMenu;
    private CarouselLayoutManager mCarouselLayoutManager;
    private BrandAdapter mBrandAdapter;
    private ItemChangeListener mItemChangeListener;
    private ItemClickListener mItemClickListener;
    /**
     * Last position given the full-colour image; setSelectedItemColorFilter reads it to grey that
     * view before moving on, and it starts at 0.
     */
    private int mCurrentSelectedPosition;
    /**
     * Size of the last list passed in, used by the buttons to wrap from the first item to the last
     * and back.
     */
    private int mDataListSize;
    /**
     * When true the carousel does not loop, and setItemChange disables the previous button at the
     * first item and the next button at the last.
     */
    private boolean mTsInfiniteScrollDisable;

    public BrandSlideMenu(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public BrandSlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public BrandSlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView(){
        View rootView = mInflater.inflate(R.layout.brand_view_brand_slide_menu, this, true);
        mBtnPrevious =  rootView.findViewById(R.id.btn_previous);
        mBtnNext =  rootView.findViewById(R.id.btn_next);
        mBrandSlideMenu = rootView.findViewById(R.id.slide_menu);
        mBrandSlideMenu.setHasFixedSize(true);
        // CenterScrollListener comes from the carousel library; the second listener below only
        // reacts once a scroll has ended.
        mBrandSlideMenu.addOnScrollListener(new CenterScrollListener());
        mBrandSlideMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mLatestState;
            private int mLatestCenterPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // if state changed from scroll to idle
                if (newState == 0 && mLatestState != 0) {
                    // if center item changed
                    if (mCurrentSelectedPosition != mCarouselLayoutManager.getCenterItemPosition()) {
                        mLatestCenterPosition = mCarouselLayoutManager.getCenterItemPosition();
                        setItemChange(mLatestCenterPosition);
                    }
                }
                // The state is saved after the check, so only a change from a non-idle state to
                // idle (0) counts as the end of a scroll, and repeated idle callbacks do nothing.
                mLatestState = newState;
            }
        });
        // Turns off child clipping so content can draw outside this layout's bounds.
        setClipChildren(false);

        mBtnPrevious.setOnClickListener((View v) -> {
            // Wraps around: with 5 items and the centre at 0, previous goes to 4; otherwise it
            // goes to centre minus 1.
            int preIndex = (mCarouselLayoutManager.getCenterItemPosition() == 0) ?
                    mDataListSize - 1 : mCarouselLayoutManager.getCenterItemPosition() - 1;
            setScrollToPosition(preIndex);
        });
        mBtnNext.setOnClickListener((View v) -> {
            // With 5 items and the centre at 4, next wraps to 0; otherwise it goes to centre plus
            // 1.
            int nextIndex = (mCarouselLayoutManager.getCenterItemPosition() == (mDataListSize - 1)) ?
                    0 : mCarouselLayoutManager.getCenterItemPosition() + 1;
            setScrollToPosition(nextIndex);
        });
    }

    /**
     * Only views that are laid out now are changed: findViewByPosition returns null for items off
     * screen, and those keep their filter. The old position must be greyed before it is
     * overwritten at the end.
     */
    private void setSelectedItemColorFilter(int position) {
        View unSelectedItem = mCarouselLayoutManager.findViewByPosition(mCurrentSelectedPosition);
        if (unSelectedItem != null) {
            RecyclerView.ViewHolder unSelectedHolder = mBrandSlideMenu.getChildViewHolder(unSelectedItem);
            if (unSelectedHolder != null) {
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 turns the image grey; a null filter on the new item shows its full
                // colour.
                matrix.setSaturation(0);
                ((BrandAdapter.ViewHolder) unSelectedHolder).setImageViewColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }

        View selectedItem = mCarouselLayoutManager.findViewByPosition(position);
        if (selectedItem != null) {
            RecyclerView.ViewHolder selectedHolder = mBrandSlideMenu.getChildViewHolder(selectedItem);
            if (selectedHolder != null) {
                ((BrandAdapter.ViewHolder) selectedHolder).setImageViewColorFilter(null);
            }
        }
        this.mCurrentSelectedPosition = position;
    }

    public int getAdapterCount() {
        return mBrandAdapter != null ? mBrandAdapter.getItemCount() : 0;
    }

    public int getCurrentAdapterPosition() {
        return mCarouselLayoutManager.getCenterItemPosition();
    }

    /**
     * Returns null when the item at that position has no view on screen.
     */
    public BrandAdapter.ViewHolder getViewHolder(int position) {
        View view = mCarouselLayoutManager.findViewByPosition(position);
        if(view != null){
            return (BrandAdapter.ViewHolder) mBrandSlideMenu.getChildViewHolder(view);
        }
        return null;
    }

    /**
     * With looping off and 4 items, position 3 disables next and position 0 disables previous; any
     * other case turns a disabled button back on. The colour filter changes before the listener
     * runs, so the listener sees the new selection already shown.
     */
    public void setItemChange(int position) {
        if (position == 0 && mTsInfiniteScrollDisable) {
            mBtnPrevious.setClickable(false);
        } else if (!mBtnPrevious.isClickable()) {
            mBtnPrevious.setClickable(true);
        }
        if (position == getAdapterCount() - 1 && mTsInfiniteScrollDisable) {
            mBtnNext.setClickable(false);
        } else if (!mBtnNext.isClickable()) {
            mBtnNext.setClickable(true);
        }
        setSelectedItemColorFilter(position);
        if (mItemChangeListener != null) {
            mItemChangeListener.onItemChange(position);
        }
    }

    public void setItemChangeListener(ItemChangeListener onItemChangeListener) {
        this.mItemChangeListener = onItemChangeListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * setItemChange is called here right away, so the selection and listener are updated without
     * waiting for the scroll listener.
     */
    public void setScrollToPosition(int position) {
        mBrandSlideMenu.scrollToPosition(position);
        setItemChange(position);
    }

    /**
     * Replaces the layout manager and adapter on every call. The second
     * CustomCarouselLayoutManager argument is the negation of infiniteScrollDisabled.
     */
    public void setSlideMenuDataList(List<String> imageList, boolean infiniteScrollDisabled) {
        // Both values must be set before the buttons are used, because the wraparound and edge
        // checks read them.
        mTsInfiniteScrollDisable = infiniteScrollDisabled;
        mDataListSize = imageList.size();
        mCarouselLayoutManager = new CustomCarouselLayoutManager(
                CarouselLayoutManager.HORIZONTAL, !infiniteScrollDisabled);
        mCarouselLayoutManager.setPostLayoutListener(new CustomZoomPostLayoutListener());
        // Sets the carousel layout manager's limit on visible items to 2.
        mCarouselLayoutManager.setMaxVisibleItems(2);
        mBrandAdapter = new BrandAdapter(getContext(), imageList);
        // A tap first moves the carousel to that item and updates the selection, then tells the
        // outer click listener.
        mBrandAdapter.setItemClickListener(pos -> {
            setScrollToPosition(pos);
            if (mItemClickListener != null) {
                mItemClickListener.onClick(pos);
            }
        });
        mBrandSlideMenu.setAdapter(mBrandAdapter);
        mBrandSlideMenu.setLayoutManager(mCarouselLayoutManager);
        // Posted so it runs after the new layout has views; run at once, findViewByPosition would
        // find nothing, and item 0 would not get its colour back.
        mBrandSlideMenu.post(() -> setSelectedItemColorFilter(0));
    }

    /**
     * Gets the new position each time the selection changes, by swipe, tap, button or
     * setScrollToPosition.
     */
    public interface ItemChangeListener {

        void onItemChange(int position);
    }

    /**
     * Gets the adapter position of a tapped item, after the carousel has already moved to it.
     */
    public interface ItemClickListener {

        void onClick(int position);
    }
}
