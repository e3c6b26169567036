/*
 * Renders a task reward list where each item carries its own view type: 1 is a title row, 2 a
 * description row, 3 a ticket card and 4 a divider, and any other value falls back to an empty
 * layout. getContentItemViewType reads the type from the item, setViewHolder builds the matching
 * holder, and onBindData fills that holder from the same item. The type numbers in these three
 * methods must therefore stay in step. Holders get their child views through ButterKnife bindings,
 * except the divider, which has nothing to fill.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;

public class TaskRewardRecyclerAdapter extends RecyclerViewBaseAdapter<TaskRewardListData> {
    public TaskRewardRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Each branch casts the holder to the class that setViewHolder creates for the same type, so
     * if the two methods disagree the cast throws ClassCastException. Type 4 and any other type
     * bind nothing.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TaskRewardListData data, int viewType) {
        if (viewType == 1) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.mTitle.setText(data.getTitle());
        }

        if (viewType == 2) {
            DescriptionViewHolder viewHolder = (DescriptionViewHolder) holder;
            // The description text comes from the item's title field. An empty or null title hides
            // the row, and the other branch sets visibility back, so a recycled hidden row shows
            // again.
            if (TextUtils.isEmpty(data.getTitle())){
                viewHolder.mDescription.setVisibility(View.GONE);
            } else{
                viewHolder.mDescription.setVisibility(View.VISIBLE);
                viewHolder.mDescription.setText(data.getTitle());
            }
        }

        if (viewType == 3) {
            TicketViewHolder viewHolder = (TicketViewHolder) holder;
            // Ticket type 2 shows the whole image inside a box in the foreground colour; any other
            // type crops the image to fill and removes the background. Both branches set both
            // properties, since a recycled holder may still carry the other type's settings.
            if (data.getTicketType() == 2){
                viewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.mImageContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.foreground_main));
            } else{
                viewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.mImageContainer.setBackground(null);
            }

            ImageHelper.loadImage(mContext, viewHolder.mTicketImage.getImageView(),
                    data.getImageUrl());
            viewHolder.mTicketDescriptionView.setTitleText(data.getTitle());
            // On every bind the key-value rows are cleared first, then given this item's meta
            // list, then built, in that order.
            viewHolder.mTicketDescriptionView.clearKeyValue();
            viewHolder.mTicketDescriptionView.setKeyValueDataList(data.getMeta());
            viewHolder.mTicketDescriptionView.buildKeyValue();
            // The brand label and icon are filled only when brand visibility is on. Otherwise the
            // container is hidden and its old label and icon are left as they were.
            if (data.isBrandVisibility()) {
                viewHolder.mTicketDescriptionView.getIconLabelContainer().setVisibility(View.VISIBLE);
                viewHolder.mTicketDescriptionView.setLabelText(data.getBrandName());
                ImageHelper.loadImage(mContext, viewHolder.mTicketDescriptionView.getIcon(),
                        data.getBrandImageUrl());
            } else {
                viewHolder.mTicketDescriptionView.getIconLabelContainer().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty data list yields 0, which setViewHolder's default branch maps to the empty-view
        // layout. Otherwise the item's own view type is used.
        if (getDataList().isEmpty()){
            return 0;
        } else {
            return getData(position).getViewType();
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // 標題
                View titleView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.mission_view_task_reward_title, parent, false);
                return new TitleViewHolder(titleView);

            case 2:
                // 說明
                View descriptionView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.mission_view_task_reward_description, parent, false);
                return new DescriptionViewHolder(descriptionView);

            // The ticket card is built in code instead of being inflated. Its key-value items are
            // single-line, it gets left and right mask images and a placeholder picture, and its
            // left image size comes from dimension resources.
            case 3:
                // 票券
                TicketView ticketView = new TicketView(mContext);
                ticketView.getContentView().getKeyValueView().setIsItemSingleLine(true);
                ticketView.setLeftLayoutMask(R.mipmap.img_common_coupon_mask_left);
                ticketView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
                ticketView.setContentViewBackgroundResource(R.mipmap.img_common_coupon_mask_right);
                ticketView.setLeftLayoutSize(
                        mContext.getResources()
                                .getDimensionPixelSize(R.dimen.task_reward_ticket_image_width),
                        mContext.getResources()
                                .getDimensionPixelSize(
                                        R.dimen.task_reward_ticket_image_height));
                // The root gets match-parent width and wrap-content height, so the card spans the
                // list's width. The holder then binds its three fields against the view returned
                // by getView.
                ViewGroup.LayoutParams rootLp =
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                ticketView.getRootLayout().setLayoutParams(rootLp);
                return new TicketViewHolder(ticketView.getView());

            case 4:
                // 分隔線
                View lineView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.mission_view_task_reward_line, parent, false);
                return new LineViewHolder(lineView);

            // Any type outside 1 to 4, including the 0 returned for an empty list, gets the base
            // adapter's empty-view holder.
            default:
                View empty_view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_view, parent, false);

                return new RecyclerViewBaseAdapter.EmptyViewHolder(empty_view);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_reward_title)
        TextView mTitle;

        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class DescriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_reward_description)
        TextView mDescription;

        public DescriptionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder binds no views, which matches onBindData having no branch for type 4.
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {
        public LineViewHolder(View view) {
            super(view);
        }
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_view_image_container)
        MaskableFrameLayout mImageContainer;
        @BindView(R.id.ticket_image_view)
        TicketImageView mTicketImage;
        @BindView(R.id.ticket_view_description_view)
        TicketDescriptionView mTicketDescriptionView;

        public TicketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
