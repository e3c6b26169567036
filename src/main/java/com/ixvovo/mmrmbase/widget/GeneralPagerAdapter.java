/*
 * Each position maps to the view at the same index in the given list, and that view is also the
 * page's key object. isViewFromObject therefore compares by identity, and destroyItem can cast the
 * key back to a View to remove it. A null list gives an adapter with zero pages.
 */
package com.ixvovo.mmrmbase.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of views, one page each.
 */
public class GeneralPagerAdapter extends PagerAdapter {

    private final List<? extends View> mViewList;

    public GeneralPagerAdapter(List<? extends View> viewList) {
        mViewList = viewList == null ? new ArrayList<View>() : viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // addView throws if the child already has a parent, so a view still attached elsewhere is
        // detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
