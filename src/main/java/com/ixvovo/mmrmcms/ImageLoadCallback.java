package com.ixvovo.mmrmcms;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixvovo.mmrmbase.helper.ImageHelper;

import java.lang.ref.WeakReference;

/**
 * Load result of one header picture of a CMS page: a picture that fails to load shows the
 * placeholder, as long as its fragment is still on screen.
 */
class ImageLoadCallback implements ImageHelper.ImageLoadListener {

    private final WeakReference<Fragment> hostReference;
    private final ImageView imageView;

    ImageLoadCallback(Fragment host, ImageView imageView) {
        this.hostReference = new WeakReference<>(host);
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed() {
        Fragment host = hostReference.get();
        if (host != null && host.isAdded() && imageView != null) {
            imageView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
        }
    }
}
