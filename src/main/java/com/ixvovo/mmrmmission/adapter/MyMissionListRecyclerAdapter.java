/*
 * Lists missions with their progress. setViewHolder inflates one item layout and turns off the
 * progress view's text-with-progress setting once per holder. onBindData fills the title,
 * duration, progress values, progress text and description from each MyMissionListData. Taps on
 * the root layout go to an optional listener that is read at tap time.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

public class MyMissionListRecyclerAdapter extends RecyclerViewBaseAdapter<MyMissionListData> {

    private MyMissionClickListener listener;

    public MyMissionListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyMissionListData data, int viewType) {

        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;

            // title
            listViewHolder.mMissionTitle.setText(data.getMissionTitle());

            // duration
            listViewHolder.mMissionDuration.setText(data.getMissionDuration());

            // progress
            listViewHolder.mProgressView.setProgressAndMax(data.getProgress(), data.getComplete());
            // Progress and maximum come from getProgress and getComplete. The label text is then
            // set separately from the item on each bind.
            listViewHolder.mProgressView.setProgressText(data.getProgressText(mContext));

            // description
            if (TextUtils.isEmpty(data.getMissionDescription())) {
                // Both visibility states are set because reused rows may arrive hidden from an
                // earlier empty description.
                listViewHolder.mMissionDescription.setVisibility(View.GONE);
            } else {
                listViewHolder.mMissionDescription.setVisibility(View.VISIBLE);
                listViewHolder.mMissionDescription.setText(data.getMissionDescription());
            }

            // action
            listViewHolder.mRootLayout.setOnClickListener(view -> {
                // The null check at tap time lets the adapter run with no listener. The captured
                // data is the item most recently bound to this holder.
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses this layout and holder.
        View viewList = LayoutInflater.from(mContext).inflate(R.layout.mission_view_my_mission_item, parent, false);
        ListViewHolder listViewHolder = new ListViewHolder(viewList);

        // progress
        listViewHolder.mProgressView.setTextChangeWithProgress(false);

        return listViewHolder;
    }

    public void setListener(MyMissionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped item. Only taps on the root layout are reported.
     */
    public interface MyMissionClickListener {
        void onItemClick(MyMissionListData data);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mission_title)
        TextView mMissionTitle;

        @BindView(R.id.mission_duration)
        TextView mMissionDuration;

        @BindView(R.id.mission_description)
        TextView mMissionDescription;

        @BindView(R.id.progress_view)
        MissionProgressView mProgressView;

        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
