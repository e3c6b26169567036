package com.ixvovo.mmrmstore;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;

/**
 * A store picture of the detail pager: once loaded its placeholder background goes; when it fails
 * the placeholder picture is shown instead (unless the screen is gone).
 */
class ImageLoadCallback implements ImageHelper.ImageLoadListener {

    private final StandardStyleStoreDetailActivity activity;
    private final ImageView imageView;

    ImageLoadCallback(StandardStyleStoreDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.common_transparent));
    }

    @Override
    public void onFailed() {
        if (Utility.isDestroy(activity)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.image_placeholder));
        imageView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
    }
}
