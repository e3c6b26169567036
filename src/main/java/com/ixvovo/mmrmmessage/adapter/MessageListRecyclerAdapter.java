/*
 * RecyclerView adapter for the inbox rows: setDataList replaces the rows and redraws the list, and
 * onBindViewHolder fills one row, styles the title by its read flag and wires the tap to the
 * listener set by the activity, which may later flip that row's flag and ask for a redraw of its
 * position.
 */
package com.ixvovo.mmrmmessage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmmessage.model.local.MessageListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message inbox: title (bold while unread), content and time.
 */
public class MessageListRecyclerAdapter extends RecyclerView.Adapter<MessageListRecyclerAdapter.ViewHolder> {

    public interface OnMessageClickListener {
        void onMessageClick(int position, MessageListData data);
    }

    private final Context mContext;
    /**
     * Owned list: setDataList copies the given rows into it, so later changes to the caller's list
     * don't reach the adapter.
     */
    private final List<MessageListData> mDataList = new ArrayList<>();
    private OnMessageClickListener mListener;

    public MessageListRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        mListener = listener;
    }

    public void setDataList(List<MessageListData> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<MessageListData> getDataList() {
        // Returns the live list, not a copy; changing it changes the rows without a redraw until a
        // notify call.
        return mDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.message_view_message_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageListData data = mDataList.get(position);
        holder.title.setText(data.getTitle());
        holder.title.setTypeface(data.isRead() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        holder.content.setText(data.getContent());
        // A row with empty content hides that line entirely (GONE, taking no space).
        holder.content.setVisibility(data.getContent().isEmpty() ? View.GONE : View.VISIBLE);
        holder.datetime.setText(data.getDatetime());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at tap time, as rows may move after binding, while data is
                // the row captured at bind time.
                mListener.onMessageClick(holder.getAdapterPosition(), data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView datetime;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_title);
            content = itemView.findViewById(R.id.message_content);
            datetime = itemView.findViewById(R.id.message_datetime);
        }
    }
}
