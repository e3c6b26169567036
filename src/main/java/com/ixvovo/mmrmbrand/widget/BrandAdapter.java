/*
 * Adapter that shows a list of image URLs as grayscale tiles and reports taps by position. Each
 * holder gets a zero-saturation color filter once, when it is created, so recycled holders keep
 * it. Each bind loads the image for its position and sets a new click handler.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbrand.R;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

    /**
     * The caller's list, stored as given; its size is the item count.
     */
    private List<String> mImageList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public BrandAdapter(Context context, List<String> imageList) {
        this.mContext = context;
        this.mImageList = imageList;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater adapter = LayoutInflater.from(viewGroup.getContext());
        View view = adapter.inflate(R.layout.brand_view_brand_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // A saturation of 0 maps every pixel to its gray value.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        viewHolder.setImageViewColorFilter(filter);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    /**
     * Returns the same value as getItemCount: the number of URLs.
     */
    public int getRealCount() {
        return mImageList.size();
    }

    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String imageUrl;
        int realPosition;
        // Positions past the end of the list wrap around: with 5 URLs, position 7 shows URL 2. The
        // size check keeps the modulo from dividing by zero.
        if (position >= mImageList.size() && mImageList.size() > 0) {
            realPosition = position % mImageList.size();
        } else {
            realPosition = position;
        }
        imageUrl = mImageList.get(realPosition);

        ImageHelper.loadImage(mContext,viewHolder.imageView,imageUrl);

        viewHolder.imageView.setOnClickListener(view -> {
            // Reports the adapter position, not the wrapped index, and needs a listener to be set
            // before the first tap.
            mOnItemClickListener.onClick(position);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.image);
        }

        public void setImageViewColorFilter(ColorFilter filter) {
            imageView.setColorFilter(filter);
        }
    }
}
