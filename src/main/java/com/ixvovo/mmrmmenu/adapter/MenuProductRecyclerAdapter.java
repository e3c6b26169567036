/*
 * Shows menu items as product rows with image, title, summary and price, and reports taps on a row
 * to a listener. setViewHolder inflates the product row layout for every view type and wraps it in
 * a ListViewHolder, whose constructor binds the views. onBindData then fills those views from the
 * item bean and installs a click handler on the row. The listener field is read at tap time, so it
 * can be set before or after rows are bound.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmenu.R;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;

public class MenuProductRecyclerAdapter extends RecyclerViewBaseAdapter<MenuItemInformationBean> {
    private ProductClickListener clickListener;

    public MenuProductRecyclerAdapter(Context mContext) {
        super(mContext);
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        @BindView(R.id.product_image)
        ImageView mProductImage;

        @BindView(R.id.product_title)
        TextView mProductTitle;

        @BindView(R.id.product_summary)
        TextView mProductSummary;

        @BindView(R.id.product_price)
        TextView mProductPrice;

        public ListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class MenuHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_list_header)
        TextView mMenuHeader;

        protected MenuHeaderViewHolder() {
            super(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int itemViewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params come from it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.menu_view_product_item,parent,false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MenuItemInformationBean itemInformationBean, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        // The placeholder is set first so that a recycled row does not keep the previous item's
        // picture while the new image loads.
        viewHolder.mProductImage.setImageResource(R.mipmap.img_common_placeholder_pic_n);
        ImageHelper.loadImage(mContext, viewHolder.mProductImage, itemInformationBean.getFeature_image().getUrl());
        viewHolder.mProductTitle.setText(itemInformationBean.getTitle());
        viewHolder.mProductSummary.setText(itemInformationBean.getSummary());
        viewHolder.mProductPrice.setText(itemInformationBean.getPrice());

        // The lambda captures the bean from this bind, so a tap reports the item currently shown
        // even after the holder has been reused.
        viewHolder.mRootLayout.setOnClickListener(view -> {
            if(clickListener != null){
                clickListener.onProductClick(itemInformationBean);
            }
        });

    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ProductClickListener {
        void onProductClick(MenuItemInformationBean itemInformationBean);
    }

}
