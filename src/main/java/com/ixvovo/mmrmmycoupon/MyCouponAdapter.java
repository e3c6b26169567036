/*
 * setViewHolder and onBindData route to the public createItemViewHolder and bindItemViewHolder, so
 * other code can reuse the stock row. The footer hook reads allLoaded. Binding fills a reused row
 * from one MyCouponData and resets every view it touches. The clickable and brand flags are plain
 * fields, read at bind time or at click time.
 */
package com.ixvovo.mmrmmycoupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmycoupon.R;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the member's coupons: image, title, the period line and, when shown, the brand. The
 * footer shows a progress bar until setAllLoaded(true).
 */
public class MyCouponAdapter extends RecyclerViewBaseAdapter<MyCouponData> {

    /**
     * Read only when the footer is bound; setAllLoaded redraws the list so the footer picks up the
     * new value.
     */
    private boolean allLoaded;
    private boolean itemClickable = true;
    private boolean showBrand = true;
    private OnItemClickListener itemClickListener;

    public MyCouponAdapter(Context context) {
        super(context);
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
        notifyDataSetChanged();
    }

    /**
     * There is no redraw here. The click listener reads this flag at tap time, so the change
     * applies at once to rows already shown.
     */
    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    /**
     * There is no redraw here; rows already bound keep their brand state until they are bound
     * again.
     */
    public void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
    }

    /**
     * A null listener makes clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyCouponData data, int viewType) {
        bindItemViewHolder(holder, data, viewType);
    }

    /**
     * The stock coupon row; a view holder delegate can build on it.
     */
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mycoupon_view_my_coupon_item, parent, false);
        return new MyCouponViewHolder(view);
    }

    /**
     * The third argument receives the view type from onBindData. Holders of any other class are
     * left untouched.
     */
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, MyCouponData data, int position) {
        if (!(holder instanceof MyCouponViewHolder)) {
            return;
        }
        MyCouponViewHolder viewHolder = (MyCouponViewHolder) holder;
        ImageHelper.loadImage(mContext, viewHolder.mTicketImage.getImageView(), data.getCouponImageUrl());
        viewHolder.mTicketDescription.setTitleText(data.getTitle());

        // The period line is the only entry. An empty duration gives an empty list, so no
        // key-value rows are built.
        List<KeyValueBean> keyValueList = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getDuration())) {
            KeyValueBean duration = new KeyValueBean();
            duration.setKey(data.getDuration());
            keyValueList.add(duration);
        }
        // Cleared before the new list is set and built, because a reused holder may still carry
        // the rows of an earlier coupon.
        viewHolder.mTicketDescription.clearKeyValue();
        viewHolder.mTicketDescription.setKeyValueDataList(keyValueList);
        viewHolder.mTicketDescription.buildKeyValue();

        // Visibility is set both ways because rows are reused.
        if (showBrand && !TextUtils.isEmpty(data.getBrandName())) {
            viewHolder.mTicketDescription.getIconLabelContainer().setVisibility(View.VISIBLE);
            viewHolder.mTicketDescription.setLabelText(data.getBrandName());
            ImageHelper.loadImage(mContext, viewHolder.mTicketDescription.getIcon(), data.getBrandImageUrl());
        } else {
            viewHolder.mTicketDescription.getIconLabelContainer().setVisibility(View.GONE);
        }

        // The amount view is hidden for an empty amount; otherwise the amount is placed into the
        // mycoupondetail_amountunit resource text.
        if (TextUtils.isEmpty(data.getCouponAmount())) {
            viewHolder.mCouponAmount.setVisibility(View.GONE);
        } else {
            viewHolder.mCouponAmount.setVisibility(View.VISIBLE);
            viewHolder.mCouponAmount.setText(mContext.getString(R.string.mycoupondetail_amountunit, data.getCouponAmount()));
        }

        // Each bind sets a new listener that captures this row's data. itemClickable and the
        // listener are checked at tap time, so a tap with the flag off or with no listener does
        // nothing.
        viewHolder.mRootLayout.setOnClickListener(v -> {
            if (itemClickable && itemClickListener != null) {
                itemClickListener.onItemClick(data);
            }
        });
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast throws if the base adapter passes this hook anything other than its
        // FooterViewHolder.
        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder) holder;
        // The spinner shows only while more rows may load and some rows exist. It is hidden once
        // all are loaded, and also on an empty list.
        footerViewHolder.mProgressBar.setVisibility(allLoaded || getDataList().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public interface OnItemClickListener {
        void onItemClick(MyCouponData data);
    }

    /**
     * Holds the four row views, looked up once per inflated row so that binds skip the lookups.
     */
    public static class MyCouponViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRootLayout;
        TicketImageView mTicketImage;
        TicketDescriptionView mTicketDescription;
        TextView mCouponAmount;

        public MyCouponViewHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.root_layout);
            mTicketImage = itemView.findViewById(R.id.ticket_image);
            mTicketDescription = itemView.findViewById(R.id.ticket_description);
            mCouponAmount = itemView.findViewById(R.id.coupon_amount);
        }
    }
}
