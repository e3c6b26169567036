/*
 * Registers a my-coupon list screen on the /mycoupon/mycoupon route. It reuses the inherited
 * adapter's view holder creation and binding, then stamps each coupon row with its 1-based
 * position.
 */
package com.talrevex.wang.coupon;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.mmrmmycoupon.MyCouponAdapter;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.wowprimeapp.app.R;

@Route(path = "/mycoupon/mycoupon")
public class CustomMyCouponActivity extends MyCouponActivity {

    @Override
    protected BaseAdapterViewHolderDelegate<MyCouponData> getViewHolderDelegate() {
        return new BaseAdapterViewHolderDelegate<MyCouponData>() {
            @Override
            public void onBindData(RecyclerView.ViewHolder viewHolder, MyCouponData data, int position) {
                // The inherited binding runs first, so the position text set below is not
                // overwritten by it.
                createAdapter().bindItemViewHolder(viewHolder, data, position);

                // Other holder types are bound without a number.
                if (viewHolder instanceof MyCouponAdapter.MyCouponViewHolder){
                    TextView couponPosition = viewHolder.itemView.findViewById(R.id.coupon_position);
                    // Uses the holder's absolute adapter position with %02d: position 0 shows
                    // "01", 9 shows "10" and 99 shows "100", since the format only sets a minimum
                    // width.
                    couponPosition.setText(String.format("%02d", viewHolder.getAbsoluteAdapterPosition() + 1));
                }
            }

            @Override
            public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int position) {
                return createAdapter().createItemViewHolder(parent, position);
            }

            @Override
            public Integer getViewType(int i, MyCouponData item) {
                return null;
            }
        };
    }
}
