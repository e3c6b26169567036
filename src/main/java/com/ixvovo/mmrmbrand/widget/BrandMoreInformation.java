/*
 * Form item that shows a titled grid of up to rowCount news, point-activity or coupon-activity
 * entries, with a read-more button when there are more entries. It is set up with chained setters
 * and then build(). setRowCount must come before the list setter, which uses rowCount to cut the
 * list and create the adapter. The list setter must come before build(), which attaches that
 * adapter and the button's click handler. A click on a grid item reports its position within the
 * shown prefix, which is also its index in the original list.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbrand.R;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.List;

public class BrandMoreInformation extends FormItemView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.btn_read_more)
    TextView mBtnReadMore;
    @BindView(R.id.more_info_recycler_view)
    RecyclerView mRecyclerView;

    private Context mContext;
    private GenericRecyclerViewAdapter adapter;
    /**
     * Used twice: as the grid's span count in build() and as the cap on shown items in the list
     * setters.
     */
    private int rowCount = 2;
    /**
     * Set to true by a list setter when the list is longer than rowCount, and never set back to
     * false; build() reads it.
     */
    private boolean btnReadMoreVisible = false;
    /**
     * Both listeners are read when the click happens, so they can be set before or after the list
     * setters and build().
     */
    private OnReadMoreClickListener readMoreClickListener;
    private OnItemClickListener itemClickListener;

    public BrandMoreInformation(Context context) {
        super(context);

        mContext = context;
        // Binds the three annotated views found inside getView() to the fields above.
        ButterKnife.bind(this, getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_view_brand_more_information;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * The second GridLayoutManager argument is the span count, so rowCount entries sit side by
     * side. build() only ever shows the button and never hides it.
     */
    public BrandMoreInformation build() {
        // recyclerView

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, rowCount);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // button
        if(btnReadMoreVisible) {
            mBtnReadMore.setVisibility(View.VISIBLE);
            mBtnReadMore.setOnClickListener(v -> {
                if (readMoreClickListener != null) {
                    readMoreClickListener.onClick();
                }
            });
        }

        return this;
    }

    /**
     * An id of 0 means no string resource and leaves the text unchanged; setTitleText(int) has no
     * such check and passes any id through.
     */
    public BrandMoreInformation setReadMoreText(int textId) {
        if(textId != 0) {
            mBtnReadMore.setText(textId);
        }
        return this;
    }

    public BrandMoreInformation setReadMoreText(String text) {
        mBtnReadMore.setText(text);
        return this;
    }

    public BrandMoreInformation setReadMoreTextColor(@ColorInt int color) {
        mBtnReadMore.setTextColor(color);
        return this;
    }

    /**
     * Resolved to whole pixels and applied in PX units, as in setTitleTextSize.
     */
    public BrandMoreInformation setReadMoreTextSize(@DimenRes int dimenId) {
        if(dimenId != 0) {
            mBtnReadMore.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }

    public BrandMoreInformation setRowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public BrandMoreInformation setTitleText(int textId) {
        mTitle.setText(textId);
        return this;
    }

    public BrandMoreInformation setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public BrandMoreInformation setTitleTextColor(@ColorInt int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public BrandMoreInformation setTitleTextSize(@DimenRes int dimenId) {
        if(dimenId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }

    public BrandMoreInformation setNewsItemBeanList(List<CMSSearchListItemBean> newsList) {

        // For example, with rowCount 2 and 5 news items, the button is marked visible and only
        // items 0 and 1 are shown; with exactly 2 items, both are shown and the flag is left as it
        // was.
        if(newsList != null && newsList.size() > rowCount) {
            btnReadMoreVisible = true;
        }

        // subList returns a view backed by the caller's list, not a copy.
        List<CMSSearchListItemBean> showList = newsList.size() > rowCount ? newsList.subList(0, rowCount) : newsList;

        // Each list setter replaces the adapter, so the last one called before build() is the one
        // shown.
        this.adapter = new NewsAdapter(mContext, position -> {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        adapter.addAll(showList);
        return this;
    }

    /**
     * Same cut and adapter swap as setNewsItemBeanList, using the point-activity adapter.
     */
    public BrandMoreInformation setPointActivityItemBeanList(List<PointActivityInformationBean> pointActivityList) {

        if(pointActivityList != null && pointActivityList.size() > rowCount) {
            btnReadMoreVisible = true;
        }

        List<PointActivityInformationBean> showList = pointActivityList.size() > rowCount ? pointActivityList.subList(0, rowCount) : pointActivityList;

        this.adapter = new PointActivityAdapter(mContext, position -> {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        adapter.addAll(showList);
        return this;
    }

    /**
     * Same cut and adapter swap as setNewsItemBeanList, using the coupon-activity adapter.
     */
    public BrandMoreInformation setCouponActivityItemBeanList(List<CouponActivityInformationBean> couponActivityList) {

        if(couponActivityList != null && couponActivityList.size() > rowCount) {
            btnReadMoreVisible = true;
        }

        List<CouponActivityInformationBean> showList = couponActivityList.size() > rowCount ? couponActivityList.subList(0, rowCount) : couponActivityList;

        this.adapter = new CouponActivityAdapter(mContext, position -> {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        adapter.addAll(showList);
        return this;
    }

    public BrandMoreInformation setOnReadMoreClickListener(OnReadMoreClickListener onReadMoreClickListener) {
        this.readMoreClickListener = onReadMoreClickListener;
        return this;
    }
    public BrandMoreInformation setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public interface OnReadMoreClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
