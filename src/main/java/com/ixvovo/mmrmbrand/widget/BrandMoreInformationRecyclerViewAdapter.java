/*
 * Adapter for CMS search items, built on RecyclerViewBaseAdapter. setViewHolder inflates one item
 * layout per holder. onBindData fills in the photo from the item's feature image URL, then the
 * title and subtitle, and sets a click handler. A click hands back the bound item rather than a
 * position, and the listener is read on each click, so it can be set or changed at any time.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbrand.R;

public class BrandMoreInformationRecyclerViewAdapter extends RecyclerViewBaseAdapter<CMSSearchListItemBean> {
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CMSSearchListItemBean item);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public BrandMoreInformationRecyclerViewAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.brand_view_brand_more_information_item, parent, false);
        return new InformationViewHolder(view);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CMSSearchListItemBean item, int position) {
        // setViewHolder only creates InformationViewHolder instances, so this cast matches them.
        InformationViewHolder informationViewHolder = (InformationViewHolder) holder;
        // getFeature_image() is dereferenced directly, so every bound item needs a feature image.
        ImageHelper.loadImage(
                mContext,
                informationViewHolder.mPhoto,
                item.getFeature_image().getUrl());
        informationViewHolder.mTitle.setText(item.getTitle());
        informationViewHolder.subTitle.setText(item.getSub_title());
        // The item is captured on each bind, so a recycled holder's click handler is replaced with
        // one for the new item.
        final CMSSearchListItemBean clickedItem = item;
        informationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(clickedItem);
                }
            }
        });
    }

    public class InformationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView mPhoto;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.subTitle)
        TextView subTitle;

        public InformationViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
