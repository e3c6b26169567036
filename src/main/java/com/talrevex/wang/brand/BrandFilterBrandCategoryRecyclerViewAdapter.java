/*
 * Shows brand category tags as a RecyclerView of function buttons, each with an image and a title.
 * setViewHolder builds a CustomFunctionButton per cell and wraps its view in a BrandViewHolder.
 * onBindData loads the tag's normal image URL, sets the title, and wires a click that passes the
 * cell's ImageView and the tag to the listener.
 */
package com.talrevex.wang.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevex.wang.formitem.CustomFunctionButton;
import com.talrevex.wang.model.backend.brand.BrandTagBean;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ResourceHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

public class BrandFilterBrandCategoryRecyclerViewAdapter extends RecyclerViewBaseAdapter<BrandTagBean> {
    /*******
     * listener
     */
    private OnBrandClickListener listener;

    /*************
     * constructor
     */
    public BrandFilterBrandCategoryRecyclerViewAdapter(Context context) {
        super(context);
    }

    /********
     * function
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, BrandTagBean data, int position) {
        BrandViewHolder viewHolder = (BrandViewHolder) holder;

        ImageHelper.loadImage(mContext, viewHolder.mImage, data.getImage().getNormal());
        // The title is passed through ResourceHelper.getString with the base adapter's mContext
        // before it is shown.
        viewHolder.mTitle.setText(ResourceHelper.getString(mContext, data.getTitle()));

        viewHolder.mRootLayout.setOnClickListener(view -> {
            // The listener is read at click time and receives the cell's own ImageView along with
            // the tag; nothing happens when none is set.
            if (listener != null) {
                // click
                listener.onBrandClick(viewHolder.mImage, data);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a new button built in code rather than an inflated layout, and the
        // parent argument is not used.
        FormItemView button = new CustomFunctionButton(mContext);
        return new BrandViewHolder(button.getView());
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    /******
     * listener
     */
    public interface OnBrandClickListener {
        void onBrandClick(ImageView brandImage, BrandTagBean data);
    }

    /*******
     * view holder
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;

        @BindView(R.id.image)
        ImageView mImage;

        @BindView(R.id.title)
        TextView mTitle;

        public BrandViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
