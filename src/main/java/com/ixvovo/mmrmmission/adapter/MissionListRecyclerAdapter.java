/*
 * Shows mission items as cards. setViewHolder inflates one card layout for every view type and
 * styles its image mask once. onBindData fills the image, mask, title, duration and description
 * from each MissionListData item. Per-item state, such as the unopened mask color and the
 * description's visibility, is reset on every bind because holders are reused. Taps on a card's
 * root layout go to an optional listener stored in a field.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.local.MissionListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MissionListRecyclerAdapter extends RecyclerViewBaseAdapter<MissionListData> {

    private MissionListClickListener listener;

    public MissionListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MissionListData data, int viewType) {

        // setViewHolder only creates ListViewHolder. Holders of any other class are left
        // untouched.
        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;

            // image
            ImageHelper.loadImageWithCorner(mContext, listViewHolder.mTicketImage.getImageView(), data.getImageUrl(), RoundedCornersTransformation.CornerType.TOP);
            // Unopened items get the tinted mask. Other items have the color cleared, so a reused
            // holder does not keep an earlier tint. The mask text is set in both cases.
            if (data.isUnopened()) {
                listViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
            } else {
                listViewHolder.mTicketImage.clearMaskColor();
            }
            listViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));

            // title
            listViewHolder.mMissionTitle.setText(data.getMissionTitle());

            // duration
            listViewHolder.mMissionDuration.setText(data.getMissionDuration());

            // description
            if (TextUtils.isEmpty(data.getMissionDescription())) {
                // The description is hidden when empty and made visible otherwise, since a reused
                // row may still be GONE.
                listViewHolder.mMissionDescription.setVisibility(View.GONE);
            } else {
                listViewHolder.mMissionDescription.setVisibility(View.VISIBLE);
                listViewHolder.mMissionDescription.setText(data.getMissionDescription());
            }

            // action
            listViewHolder.mRootLayout.setOnClickListener(view -> {
                // listener is read when the tap happens. A null listener simply ignores the tap,
                // and a listener set later still applies to rows already bound.
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same item layout. Mask text size and color,
        // crop scaling and the mask corner are set once per holder here rather than on each bind,
        // since they do not depend on the item.
        View viewList = LayoutInflater.from(mContext).inflate(R.layout.mission_view_mission_item, parent, false);
        ListViewHolder listViewHolder = new ListViewHolder(viewList);

        listViewHolder.mTicketImage.setMaskTextSize(R.dimen.l);
        listViewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, R.color.mask_text));
        listViewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        listViewHolder.mTicketImage.setMaskCorner(2, mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_5));

        return listViewHolder;
    }

    public void setListener(MissionListClickListener listener) {
        this.listener = listener;
    }

    public interface MissionListClickListener {
        void onItemClick(MissionListData data);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_image)
        TicketImageView mTicketImage;

        @BindView(R.id.mission_title)
        TextView mMissionTitle;

        @BindView(R.id.mission_duration)
        TextView mMissionDuration;

        @BindView(R.id.mission_description)
        TextView mMissionDescription;

        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
