/*
 * Binds the five views of the ad carousel layout (root, pager container, circle indicator and the
 * two page number labels) onto a HomeAd, then releases them in unbind. Lookups fail at
 * construction for a missing id or a wrong view type.
 */
package com.ixvovo.mmrmcms.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcms.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeAd_ViewBinding implements Unbinder {
    private HomeAd target;

    public HomeAd_ViewBinding(HomeAd target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootView'", RelativeLayout.class);
        target.mPagerContainer = Utils.findRequiredViewAsType(source, R.id.ad_pager_container, "field 'mPagerContainer'", FrameLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mTotalPageNumber = Utils.findRequiredViewAsType(source, R.id.page_number_total, "field 'mTotalPageNumber'", TextView.class);
        target.mPageNumber = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'mPageNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeAd target = this.target;
        // Clearing this.target first makes any later unbind call throw instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mPagerContainer = null;
        target.mIndicator = null;
        target.mTotalPageNumber = null;
        target.mPageNumber = null;
    }
}
