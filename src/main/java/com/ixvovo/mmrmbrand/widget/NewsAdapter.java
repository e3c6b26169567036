/*
 * Adapter for the news list: the generic base adapter keeps the data and listener, and this class
 * only creates NewsViewHolder rows.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbrand.R;

public class NewsAdapter
        extends GenericRecyclerViewAdapter<CMSSearchListItemBean, OnRecyclerItemClickListener, NewsViewHolder> {

    public NewsAdapter(Context context, OnRecyclerItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the item layout with the coupon and point activity adapters; only the holder's
        // binding differs.
        return new NewsViewHolder(
                inflate(R.layout.brand_view_brand_more_information_item, parent),
                getListener()
        );
    }
}
