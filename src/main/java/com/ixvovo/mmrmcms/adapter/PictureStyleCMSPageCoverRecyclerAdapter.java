/*
 * Each page's picture view is built in instantiateItem, added to the container and returned as the
 * page's key. That is why isViewFromObject compares by identity and destroyItem can cast the key
 * back to a View to remove it. The page list is copied once at construction, and no method here
 * replaces it. The click listener is looked up when a picture is tapped, but the paging listener
 * is looked up when a page is built.
 */
package com.ixvovo.mmrmcms.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmcms.R;
import com.ixvovo.mmrmcms.model.backend.PageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a picture-style book for the cover pager: one full-size picture (the page's feature
 * image) a page. Tapping a picture reports its page; the pager is told to allow swiping whenever a
 * page is shown.
 */
public class PictureStyleCMSPageCoverRecyclerAdapter extends PagerAdapter {

    /**
     * Holds the same PageBean objects as the list given to the constructor; a null list leaves it
     * empty, so getCount returns zero.
     */
    private final List<PageBean> pages = new ArrayList<>();
    private PageClickListener pageClickListener;
    private PagingListener pagingListener;

    public PictureStyleCMSPageCoverRecyclerAdapter(List<PageBean> pages) {
        if (pages != null) {
            this.pages.addAll(pages);
        }
    }

    public void setPageClickListener(PageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setPagingListener(PagingListener listener) {
        this.pagingListener = listener;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PageBean page = pages.get(position);

        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder colour fills the space FIT_CENTER leaves around a picture whose shape
        // differs from the pager's, and it is what shows until an image is set.
        imageView.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.image_placeholder));
        // A page with no feature image gets the placeholder picture at once, with no load
        // attempted.
        if (page.getFeature_image() != null) {
            ImageHelper.loadImage(container.getContext(), imageView, page.getFeature_image().getUrl());
        } else {
            imageView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
        }
        // The listener field is read at tap time, so a listener set after this page was built
        // still receives the tap; the page reported is the one captured when the view was built.
        imageView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(page);
            }
        });

        container.addView(imageView);

        // Fires once for every page the pager builds, not only for the page on screen; a paging
        // listener set after a page is built misses that page's call.
        if (pagingListener != null) {
            pagingListener.onPagingChange(true);
        }
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface PageClickListener {
        void onPageClick(PageBean pageBean);
    }

    public interface PagingListener {
        void onPagingChange(boolean enabled);
    }
}
