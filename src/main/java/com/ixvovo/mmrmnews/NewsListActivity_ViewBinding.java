/*
 * Fills the four view fields of NewsListActivity by looking up each id in the given root view and
 * casting it to the field's type, and clears them on unbind.
 */
package com.ixvovo.mmrmnews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;

public class NewsListActivity_ViewBinding implements Unbinder {
    private NewsListActivity target;

    public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
        this.target = target;

        // Each lookup fails if the view is absent or of another type; the quoted field name is
        // used in that error.
        target.mBasicListToolbar = Utils.findRequiredViewAsType(source, R.id.basic_list_toolbar, "field 'mBasicListToolbar'", BasicListToolbar.class);
        target.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.news_category_tab, "field 'mCategoryTab'", TabLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewsListActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBasicListToolbar = null;
        target.mCategoryTab = null;
        target.mSwipeRefreshLayout = null;
        target.mNewsList = null;
    }
}
