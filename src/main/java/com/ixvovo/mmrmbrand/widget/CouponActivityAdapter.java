/*
 * Adapter for the coupon activity list: the generic base adapter keeps the data and listener, and
 * this class only creates CouponActivityViewHolder rows.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbrand.R;

public class CouponActivityAdapter
        extends GenericRecyclerViewAdapter<CouponActivityInformationBean,
        OnRecyclerItemClickListener,
        CouponActivityViewHolder> {

    public CouponActivityAdapter(Context context, OnRecyclerItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public CouponActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as the news and point activity adapters, and hands the base
        // adapter's listener to each holder so taps can report their position.
        return new CouponActivityViewHolder(
                inflate(R.layout.brand_view_brand_more_information_item, parent),
                getListener()
        );
    }


}
