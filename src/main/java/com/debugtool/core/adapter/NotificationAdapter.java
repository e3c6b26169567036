/*
 * RecyclerView adapter for recorded push messages. addAll appends to an in-memory list, and
 * onCreateViewHolder builds each row in code as a vertical LinearLayout of three TextViews.
 * onBindViewHolder fills them from one NotificationData and routes the row's click to the
 * listener. The listener field is read only when a click happens, so it can be set before or after
 * rows are bound.
 */
package com.debugtool.core.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmpush.debug.NotificationData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the recorded push messages: title, body, and when it came (with its link, if any).
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(NotificationData notification);
    }

    /**
     * Only grows: addAll appends and nothing here removes rows, so passing the same list twice
     * shows each message twice.
     */
    private final List<NotificationData> notifications = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addAll(List<NotificationData> list) {
        if (list != null) {
            notifications.addAll(list);
            // Redraws every row, not just the appended range.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 12 dp in pixels; the cast truncates, so density 2.625 gives 31.5 and then 31 px.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams, because the row's parent is the RecyclerView: full width,
        // height taken from the three texts.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView body = new TextView(parent.getContext());
        TextView info = new TextView(parent.getContext());
        row.addView(title);
        row.addView(body);
        row.addView(info);
        return new ViewHolder(row, title, body, info);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationData notification = notifications.get(position);
        holder.title.setText(notification.getTitle());
        holder.body.setText(notification.getBody());
        // Locale.US keeps the digits ASCII whatever the device language; the time zone is the
        // device default.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(notification.getReceivedTime()));
        // With a link the line reads as the time, two spaces, then the link; without one it is
        // just the time.
        holder.info.setText(notification.hasLink() ? time + "  " + notification.getLink() : time);
        // The lambda captures this position's notification. A recycled holder gets a new listener
        // on each bind, so a click never reports the row's old message.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(notification);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Keeps the three TextViews created in onCreateViewHolder, since the row's views have no ids
     * to look up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView body;
        final TextView info;

        ViewHolder(LinearLayout row, TextView title, TextView body, TextView info) {
            super(row);
            this.title = title;
            this.body = body;
            this.info = info;
        }
    }
}
