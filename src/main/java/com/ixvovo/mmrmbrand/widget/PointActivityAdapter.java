/*
 * Adapter for the point activity list: the generic base adapter keeps the data and listener, and
 * this class only creates PointActivityViewHolder rows.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbrand.R;

public class PointActivityAdapter
        extends GenericRecyclerViewAdapter<PointActivityInformationBean,
        OnRecyclerItemClickListener,
        PointActivityViewHolder> {

    public PointActivityAdapter(Context context, OnRecyclerItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public PointActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as the news and coupon adapters and passes the base listener
        // to each holder.
        return new PointActivityViewHolder(
                inflate(R.layout.brand_view_brand_more_information_item, parent),
                getListener()
        );
    }


}
