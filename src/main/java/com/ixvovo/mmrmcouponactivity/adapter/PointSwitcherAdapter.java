/*
 * getView inflates a row or reuses the one given, builds the line from the point's name and amount
 * through a string resource, and colours the amount. It then sets a click handler that reports the
 * point id. The list is copied once at construction, and no method here replaces it.
 */
package com.ixvovo.mmrmcouponactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the toolbar's point switcher: one "name amount" line per point, the amount
 * emphasised. A click reports the point id.
 */
public class PointSwitcherAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Holds the same beans as the list given; a null list leaves it empty, so getCount is zero.
     */
    private final List<PointSwitcherDataBean> mPointList = new ArrayList<>();
    private PointSwitcherClickListener mListener;

    public PointSwitcherAdapter(Context context, List<PointSwitcherDataBean> pointList) {
        mContext = context;
        if (pointList != null) {
            mPointList.addAll(pointList);
        }
    }

    /**
     * A null listener makes clicks do nothing.
     */
    public void setOnPointClickListener(PointSwitcherClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mPointList.size();
    }

    @Override
    public PointSwitcherDataBean getItem(int position) {
        return mPointList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the point's own id rather than the position, matching the id that a click
        // reports.
        return mPointList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the click handler of the point it showed before. The
        // setOnClickListener below replaces that handler, which is why it runs on every bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.couponactivity_view_point, parent, false);
        TextView pointTextView = view.findViewById(R.id.title);
        PointSwitcherDataBean pointData = getItem(position);
        // The point name and amount are passed to the resource's format in that order; with name A
        // and amount 120, both end up in text.
        String text = String.format(mContext.getResources().getString(R.string.couponactivitylist_pointunit),
                pointData.getPointName(), pointData.getPointText());
        pointTextView.setText(BrightnessHelper.highlightText(ContextCompat.getColor(mContext, R.color.common_filter_bar_text_mid_entry_emphasize),
                pointData.getPointText(),
                text,
                true));
        view.setOnClickListener(v -> {
            if (mListener != null) {
                // The listener is read at click time, so setting it after the rows are shown still
                // takes effect.
                mListener.onPointClick(pointData.getId());
            }
        });
        return view;
    }

    public interface PointSwitcherClickListener {
        void onPointClick(int pointId);
    }
}
