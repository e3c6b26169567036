/*
 * Shows brand entries as a RecyclerView of image-and-title buttons and reports the chosen brand's
 * id. setViewHolder builds and styles a FunctionButton in code, then wraps its view in a
 * BrandViewHolder. onBindData loads the small feature image, sets the title and wires the click.
 * Only the brand id reaches OnBrandTypeClickListener.
 */
package com.talrevex.wang.brand;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevex.wang.model.local.BrandFilterBrandData;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.wowprimeapp.app.R;

public class BrandFilterBrandTypeRecyclerViewAdapter extends RecyclerViewBaseAdapter<BrandFilterBrandData> {
    /********
     * listener
     */
    private OnBrandTypeClickListener listener;

    /***********
     * constructor
     */
    public BrandFilterBrandTypeRecyclerViewAdapter(Context context) {
        super(context);
    }

    /***********
     * function
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, BrandFilterBrandData data, int position) {
        BrandViewHolder viewHolder = (BrandViewHolder) holder;

        // The image comes from the URL of the small feature image.
        ImageHelper.loadImage(mContext, viewHolder.mImage, data.getFeatureImageSmall().getUrl());
        viewHolder.mTitle.setText(data.getTitle());

        // The listener is looked up when the row is tapped, so setting it after binding works;
        // with none set the tap is ignored.
        viewHolder.mRootLayout.setOnClickListener(view -> {
            if (listener != null) {
                // click
                listener.onItemClick(data.getBrandId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Both sizes are read as whole pixels from dimension resources, and the image is made
        // square with brandImageSize on each side.
        int brandImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.brand_filter_dialog_brand_image_size);
        int padding10 = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        FunctionButton button = new FunctionButton(mContext);
        // Full width, so each button fills its cell, with height following the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        button.setTitleTextSize(R.dimen.s);
        button.setTitleTextNormalColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        button.setImageHeightAndWidth(brandImageSize, brandImageSize);
        button.setPadding(0, padding10, 0, padding10);
        button.getRootLayout().setLayoutParams(layoutParams);

        // The title tweaks come after the holder is built because mTitle is only assigned by
        // ButterKnife.bind in the holder constructor; before that it is null.
        BrandViewHolder holder = new BrandViewHolder(button.getView());
        // Adds padding10 above the title text and centers the text within the title view.
        holder.mTitle.setPadding(0, padding10, 0, 0);
        holder.mTitle.setGravity(Gravity.CENTER);
        return holder;
    }

    /********
     * setter
     */
    public void setOnBrandTypeClickListener(OnBrandTypeClickListener listener) {
        this.listener = listener;
    }

    /*******
     * listener
     */
    public interface OnBrandTypeClickListener {
        void onItemClick(int brandId);
    }

    /*******
     * view holder
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        LinearLayout mRootLayout;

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
