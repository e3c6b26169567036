/*
 * Lists achievements as image tiles. setViewHolder inflates the same item layout for every view
 * type. onBindData loads each item's image URL into the tile and sends taps on the root layout to
 * an optional listener.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;

public class MyAchievementRecyclerAdapter extends RecyclerViewBaseAdapter<MyAchievementListData> {

    private MyAchievementClickListener listener;

    public MyAchievementRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyAchievementListData data, int viewType) {

        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;

            // image
            ImageHelper.loadImage(mContext, listViewHolder.mAchievementImage, data.getImage().getUrl());

            // action
            listViewHolder.mRootLayout.setOnClickListener(view -> {
                // The lambda captures this bind's item, and rebinding a reused holder replaces it,
                // so taps report the item now shown. A null listener makes taps do nothing.
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View viewList = LayoutInflater.from(mContext).inflate(R.layout.mission_view_my_achievement_item, parent, false);
        return new ListViewHolder(viewList);
    }

    public void setListener(MyAchievementClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped MyAchievementListData. It can be set through setListener at any time,
     * including to null to stop notifications.
     */
    public interface MyAchievementClickListener {
        void onItemClick(MyAchievementListData data);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        @BindView(R.id.achievement_image)
        ImageView mAchievementImage;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
