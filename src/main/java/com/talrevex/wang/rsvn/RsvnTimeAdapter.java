/*
 * Supplies rows of booking times to a list-style view, highlighting the one time equal to
 * selectedTime and reporting taps through TimeSelectListener. The host passes the times with
 * setTimes and marks a choice with setSelectedTime, and both trigger a full redraw. Empty entries
 * still count toward the row total but are rendered as hidden rows.
 */
package com.talrevex.wang.rsvn;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

public class RsvnTimeAdapter extends BaseAdapter {
    private Context context;

    /**
     * Compared by text with each row's time; null matches no non-empty row.
     */
    private String selectedTime;

    public interface TimeSelectListener {
        void onTimeSelected(String time);
    }

    private TimeSelectListener listener;

    private List<String> times = new ArrayList<>();

    public RsvnTimeAdapter(Context context) {
        this.context = context;
    }

    public void setOnTimeSelectedListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View bysElementConvertView, ViewGroup parent) {
        // A new row is inflated and bound on every call; the passed-in convert view is not reused.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rsvn_time, parent,false);

        RsvnTimeAdapter.ViewHolder viewHolder = new RsvnTimeAdapter.ViewHolder(itemView);
        itemView.setTag(viewHolder);

        // Any exception while filling the row is printed, and the row is still returned, possibly
        // only partly filled.
        try {
            if (TextUtils.isEmpty(times.get(position))) {
                viewHolder.wholeLayout.setVisibility(View.GONE);
            } else {
                String time = times.get(position);
                viewHolder.wholeLayout.setVisibility(View.VISIBLE);
                viewHolder.viewTime.setText(time);
                /** click listener */
                viewHolder.wholeLayout.setOnClickListener(view -> {
                    listener.onTimeSelected(time);
                });
                /** selected state*/
                if (TextUtils.equals(selectedTime, time)) {
                    viewHolder.viewTime.setBackgroundResource(R.drawable.bg_custom_rsvn_time_selected);
                    viewHolder.viewTime.setTextColor(ContextCompat.getColor(context, R.color.fixed_white));
                } else {
                    viewHolder.viewTime.setBackgroundResource(R.drawable.bg_custom_rsvn_time_unselected);
                    viewHolder.viewTime.setTextColor(ContextCompat.getColor(context, R.color.fixed_black));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    /**
     * The previous list is emptied unless it is the same object, and then the adapter keeps the
     * caller's own list, so later changes the caller makes to it show up on the next redraw.
     */
    public void setTimes(List<String> times) {
        if (this.times != times) {
            this.times.clear();
        }
        this.times = times;
        notifyDataSetChanged();
    }

    public void setSelectedTime(String time) {
        this.selectedTime = time;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.view_time)
        TextView viewTime;

        @BindView(R.id.wholeLayout)
        LinearLayout wholeLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
