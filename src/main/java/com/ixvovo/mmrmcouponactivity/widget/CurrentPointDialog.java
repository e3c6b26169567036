/*
 * Points popup built on PointPopupRootView. It has a header layout and a content layout holding a
 * FormView, and no footer. The caller chains setPointUnitText and setPointList and then
 * bindPointItems, which reads both values. Those setters must therefore come first, or the items
 * are built from the defaults: an empty list and empty unit text.
 */
package com.ixvovo.mmrmcouponactivity.widget;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.mmrmcouponactivity.formitem.CurrentPointItem;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.List;

public class CurrentPointDialog extends PointPopupRootView {

    @BindView(R.id.content_current_point_form)
    FormView mCurrentPointFormView;

    private List<PointSwitcherDataBean> pointList = new ArrayList<>();
    private String pointUnitText = "";

    public CurrentPointDialog(Context context) {
        super(context);
        // Binds mCurrentPointFormView from the root layout so that bindPointItems can set its
        // adapter.
        ButterKnife.bind(this, getRootLayout());
    }

    public CurrentPointDialog setPointUnitText(String text) {
        this.pointUnitText = text;
        return this;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.couponactivity_view_current_point_header;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.couponactivity_view_current_point_content;
    }

    @Override
    public int getFooterLayoutId() {
        // 0 in place of a footer layout id, unlike the header and content.
        return 0;
    }

    public CurrentPointDialog setPointList(List<PointSwitcherDataBean> pointList) {
        // The list is stored by reference. Changes the caller makes before bindPointItems show up
        // in the items.
        this.pointList = pointList;
        return this;
    }

    public CurrentPointDialog bindPointItems() {
        // Height of the gap placed after every point row.
        final int itemGap = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_8);
        final FormAdapter adapter = new FormAdapter();
        // Each point adds a row followed by a divider. For example, two points give four items:
        // row, gap, row, gap. The last row is followed by a gap too.
        Stream.of(pointList).forEach(pointSwitcherDataBean -> {
            final CurrentPointItem currentPointItem = new CurrentPointItem(getContext());
            currentPointItem.setTitleTextColor(
                    ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_second_text));
            currentPointItem.setPointUnitTextColor(
                    ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_second_text));
            currentPointItem.setPointTextColor(
                    ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_emphasize_text));
            currentPointItem.setTitle(pointSwitcherDataBean.getPointName());
            currentPointItem.setPointText(pointSwitcherDataBean.getPointText());
            currentPointItem.setPointUnitText(pointUnitText);
            adapter.addItem(currentPointItem);
            DividerItem dividerItem = new DividerItem(getContext());
            dividerItem.setHeight(itemGap);
            adapter.addItem(dividerItem);
        });
        // Replaces any earlier adapter, so calling bindPointItems again rebuilds the rows instead
        // of appending to them.
        mCurrentPointFormView.setAdapter(adapter);
        return this;
    }
}
