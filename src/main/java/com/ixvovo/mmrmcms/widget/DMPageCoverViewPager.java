/*
 * With paging off, both touch hooks return false without running ViewPager's own handling, so no
 * swipe starts and taps still reach the page views.
 */
package com.ixvovo.mmrmcms.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of a picture-style book's pages whose swiping can be switched off (setPagingEnabled);
 * setCurrentItem still moves it.
 */
public class DMPageCoverViewPager extends ViewPager {

    /**
     * Starts true, so a new pager swipes until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public DMPageCoverViewPager(Context context) {
        super(context);
    }

    public DMPageCoverViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: when paging is disabled, super is never called, so the pager
        // never takes the gesture from its children.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
