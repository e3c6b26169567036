/*
 * Adds a point display to the center slot of BasicListToolbar. setPointList clears that slot and
 * then shows nothing for an empty list, an inflated clickable view for one point, or the
 * auto-switching pointTextSwitcher carousel for several. repeatCount comes from the optional XML
 * attribute and is applied to the switcher once in initView. The carousel adapter receives the
 * listener held at the moment setPointList runs, so setPointSwitcherClickListener should be called
 * before it.
 */
package com.ixvovo.mmrmcouponactivity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.common.util.helper.BrightnessHelper;
import com.switcher.AutoSwitchView;

import com.switcher.builder.DirectionMode;
import com.switcher.builder.CarouselStrategyBuilder;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.mmrmcouponactivity.adapter.PointSwitcherAdapter;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;

import java.util.ArrayList;
import java.util.List;

public class CouponListToolbar extends BasicListToolbar {

    private PointSwitcherAdapter.PointSwitcherClickListener pointSwitcherClickListener;
    private List<PointSwitcherDataBean> pointList = new ArrayList<>();
    private AutoSwitchView pointTextSwitcher;
    /**
     * Stays -1 when no attribute set is given or it lacks repeatCount.
     */
    private int repeatCount = -1;

    public CouponListToolbar(Context context) {
        super(context);
    }

    public CouponListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);
        // Centered, wrap-content params that keep the switcher in the middle when it is added to
        // mCenterItem.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Created once and reused by every multi-point setPointList call.
        pointTextSwitcher = new AutoSwitchView(getContext());

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.CouponListToolbar, defStyleAttr, 0);
            repeatCount = a.getInt(R.styleable.CouponListToolbar_repeatCount, -1);
            a.recycle();
        }

        pointTextSwitcher.setAutoStart(true);
        pointTextSwitcher.setRepeatCount(repeatCount);
        pointTextSwitcher.setLayoutParams(lp);
    }

    public AutoSwitchView getPointTextSwitcher() {
        return pointTextSwitcher;
    }

    public void setPointList(List<PointSwitcherDataBean> pointDatas) {
        // Clearing first is needed because the same switcher is added again on later calls. A view
        // that still has a parent cannot be added again. It also makes an empty list leave the
        // slot empty. pointDatas must not be null.
        mCenterItem.removeAllViews();
        pointList.clear();
        if (!pointDatas.isEmpty()) {
            pointList.addAll(pointDatas);
            if (pointList.size() == 1) {
                mCenterItem.addView(
                        getSinglePointView()
                );
            } else {
                // The adapter receives the caller's list, not the internal pointList copy.
                PointSwitcherAdapter adapter = new PointSwitcherAdapter(getContext(), pointDatas);
                adapter.setOnPointClickListener(pointSwitcherClickListener);
                pointTextSwitcher.setAdapter(adapter);
                CarouselStrategyBuilder strategyBuilder = new CarouselStrategyBuilder();
                // 500 ms decelerating transition, with new items entering from the bottom.
                strategyBuilder.setAnimDuration(500L);
                strategyBuilder.setInterpolator(new DecelerateInterpolator());
                strategyBuilder.setMode(DirectionMode.bottom2Top);
                pointTextSwitcher.setSwitchStrategy(strategyBuilder.build());
                mCenterItem.addView(pointTextSwitcher);
            }
        }
    }

    public void setPointSwitcherClickListener(PointSwitcherAdapter.PointSwitcherClickListener pointSwitcherClickListener) {
        this.pointSwitcherClickListener = pointSwitcherClickListener;
    }

    /**
     * Always shows the first entry of pointList, so it is only meaningful after setPointList has
     * filled the list.
     */
    private View getSinglePointView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.couponactivity_view_point, null, false);
        TextView pointTextView = view.findViewById(R.id.title);
        PointSwitcherDataBean pointData = pointList.get(0);
        // Formats the point name and point text into the unit string. The point text is then
        // highlighted in the emphasis color inside that string.
        String text = String.format(getResources().getString(R.string.couponactivitylist_pointunit),
                pointData.getPointName(), pointData.getPointText());

        pointTextView.setText(BrightnessHelper.highlightText(ContextCompat.getColor(getContext(), R.color.common_filter_bar_text_mid_entry_emphasize),
                pointData.getPointText(),
                text,
                true));

        // The listener field is read at click time, so it may be set after setPointList, but it
        // must be set before the view is clicked.
        view.setOnClickListener(v -> pointSwitcherClickListener.onPointClick(pointData.getId()));
        return view;
    }
}
