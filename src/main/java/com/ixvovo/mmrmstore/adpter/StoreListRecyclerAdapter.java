/*
 * Lists stores in a RecyclerView on top of RecyclerViewBaseAdapter, which calls setViewHolder to
 * create a row and onBindData to fill it with a StoreListData. Rows are not inflated from a layout
 * here. Each one is the root layout built by a new StoreInfoAdapter, styled with list colors and
 * with its indicator hidden, and the holder then binds the views inside it by id. Two display
 * flags, set through the setters, shape the rows, and a tap on a row passes its item to the
 * listener, if one is set.
 */
package com.ixvovo.mmrmstore.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmstore.R;
import com.ixvovo.mmrmstore.StoreInfoAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StoreListRecyclerAdapter extends RecyclerViewBaseAdapter<StoreListData> {

    private boolean showStoreTitleIcon;
    private boolean showStoreImage;

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;
        @BindView(R.id.store_store_view_image)
        ImageView mStoreImage;
        @BindView(R.id.icon)
        ImageView mStoreTitleIcon;
        @BindView(R.id.label)
        TextView mStoreTitleText;
        @BindView(R.id.store_view_address)
        TextView mStoreAddress;
        @BindView(R.id.store_view_tel)
        TextView mStoreTel;
        @BindView(R.id.store_view_distance)
        TextView mStoreDistance;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnStoreClickListener itemClickListener;

    public interface OnStoreClickListener {
        void onItemSelected(StoreListData item);
    }

    public StoreListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // showStoreImage is read here as well as in onBindData, so it must be set before the first
        // rows are created. Rows built earlier keep the setting they were created with.
        StoreInfoAdapter storeInfoAdapter = new StoreInfoAdapter(mContext);
        storeInfoAdapter.setShowStoreImage(showStoreImage);
        storeInfoAdapter.setTitleColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        storeInfoAdapter.setAddressColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        storeInfoAdapter.setTelColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        storeInfoAdapter.setDistanceColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        storeInfoAdapter.setIndicatorVisibility(false);
        // The root is not inflated against the parent, so it gets explicit params: the full width
        // of the list, and a height that wraps its content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        storeInfoAdapter.getRootLayout().setLayoutParams(layoutParams);
        return new ListViewHolder(storeInfoAdapter.getRootLayout());
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final StoreListData data, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        // Read on each bind, so a change applies to rows bound after it.
        if (showStoreTitleIcon) {
            viewHolder.mStoreTitleIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mStoreTitleIcon.setVisibility(View.GONE);
        }
        // The image is loaded whether or not the icon is visible.
        ImageHelper.loadImage(mContext, viewHolder.mStoreTitleIcon, data.getBrandImageUrl());
        viewHolder.mStoreTitleText.setText(data.getStoreName());
        viewHolder.mStoreAddress.setText(data.getStoreAddress());
        viewHolder.mStoreTel.setText(data.getStoreTel());
        viewHolder.mStoreDistance.setText(data.getDistanceText(mContext));

        // When store images are off, nothing is loaded into mStoreImage.
        if (showStoreImage) {
            // Rounds only the left-side corners of the store image.
            RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.LEFT;
            ImageHelper.loadImageWithCorner(mContext, viewHolder.mStoreImage, data.getDisplayImageUrl(), cornerType);
        }

        // Every tap is reported, including repeated taps on the same row, since there is no
        // checked state to filter on.
        viewHolder.mRootLayout.setOnClickListener(view -> {
            if (itemClickListener != null) itemClickListener.onItemSelected(data);
        });
    }

    public void setShowStoreTitleIcon(boolean show) {
        showStoreTitleIcon = show;
    }

    public void setShowStoreImage(boolean show) {
        showStoreImage = show;
    }

    public void setItemClickListener(OnStoreClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
