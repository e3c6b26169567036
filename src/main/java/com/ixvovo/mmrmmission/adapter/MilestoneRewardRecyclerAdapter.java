/*
 * Shows a milestone reward list as a RecyclerView of mixed rows: title, description and reward
 * ticket rows, plus a fallback empty row. getContentItemViewType takes the row type from each
 * item, setViewHolder builds the matching holder, and onBindData fills that holder from the item.
 * Holders get their views through ButterKnife and the matching ViewBinding classes. One optional
 * click listener, held in a field and read at tap time, receives the tapped reward item.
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
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;

public class MilestoneRewardRecyclerAdapter extends RecyclerViewBaseAdapter<MilestoneRewardListData> {

    /**
     * Optional receiver of reward row taps. When it is null, taps do nothing. The click lambdas
     * read it when a tap happens, so replacing it through setListener also affects rows that are
     * already bound.
     */
    private MilestoneRewardClickListener listener;

    public MilestoneRewardRecyclerAdapter(Context context) {
        super(context);
    }

    // view types: 0 empty, 1 title, 2 description, 3 ticket
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MilestoneRewardListData data, int viewType) {

        // Each branch casts holder to the class that setViewHolder created for the same type.
        // Types that match none of the three branches are left unbound.
        if (viewType == MilestoneRewardListData.TYPE_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.mTitle.setText(data.getTitle());
        }

        if (viewType == MilestoneRewardListData.TYPE_DESCRIPTION) {
            DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
            // Visibility is set in both branches because holders are reused. A row hidden for
            // empty text must be shown again when it is reused for an item with text.
            if (TextUtils.isEmpty(data.getTitle())) {
                descriptionViewHolder.mDescription.setVisibility(View.GONE);
            } else {
                descriptionViewHolder.mDescription.setVisibility(View.VISIBLE);
                descriptionViewHolder.mDescription.setText(data.getTitle());
            }
        }

        if (viewType == MilestoneRewardListData.TYPE_REWARD) {
            TicketViewHolder ticketViewHolder = (TicketViewHolder) holder;

            // rewardImage
            if (data.getTicketType() == MilestoneRewardListData.TICKET_POINT) {
                // Point tickets scale the image to fit inside the frame over the main foreground
                // color. Other tickets crop the image to fill the frame and have no background.
                // Both branches set both properties, so a reused holder keeps no styling from its
                // previous item.
                ticketViewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ticketViewHolder.mImageContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.foreground_main));
            } else {
                ticketViewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                ticketViewHolder.mImageContainer.setBackground(null);
            }
            ImageHelper.loadImage(mContext, ticketViewHolder.mTicketImage.getImageView(), data.getImageUrl());
            // The mask color and the item's status mask image are applied on every bind, on top of
            // the loaded reward image.
            ticketViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
            ticketViewHolder.mTicketImage.setMaskImage(data.getRewardStatusImage());


            ticketViewHolder.mTicketDescriptionView.setTitleText(data.getTitle().toString());
            // On every bind the key-value rows are cleared, given the item's meta list and then
            // built, in that order, so a reused ticket starts from a cleared list.
            ticketViewHolder.mTicketDescriptionView.clearKeyValue();
            ticketViewHolder.mTicketDescriptionView.setKeyValueDataList(data.getMeta());
            ticketViewHolder.mTicketDescriptionView.buildKeyValue();
            // The lambda captures this bind's data and reads listener at tap time. Rebinding a
            // reused holder replaces the click handler, so a tap reports the item now shown.
            ticketViewHolder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });

            // The brand icon and label area is shown only when the item asks for it. Otherwise it
            // is hidden, so a reused holder does not keep a previous brand.
            if (data.isBrandVisibility()) {
                ticketViewHolder.mTicketDescriptionView.getIconLabelContainer().setVisibility(View.VISIBLE);
                ticketViewHolder.mTicketDescriptionView.setLabelText(data.getBrandName());
                ImageHelper.loadImage(mContext, ticketViewHolder.mTicketDescriptionView.getIcon(), data.getBrandImageUrl());
            } else {
                ticketViewHolder.mTicketDescriptionView.getIconLabelContainer().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // With no data, type 0 is returned without calling getData. Otherwise each item's own view
        // type decides which holder class setViewHolder creates for it.
        if (getDataList().isEmpty()) {
            return 0;
        } else {
            return getData(position).getViewType();
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Title and description rows inflate their layouts without attaching them, because
        // RecyclerView attaches them itself. Reward rows are built in code as a TicketView with
        // single-line key-value items, a left mask, a placeholder image, a right background and an
        // image size taken from dimension resources. Any other type gets the empty_view layout.
        switch (viewType) {
            case MilestoneRewardListData.TYPE_TITLE:
                View viewTitle = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mission_view_milestone_reward_title, parent, false);
                return new TitleViewHolder(viewTitle);
            case MilestoneRewardListData.TYPE_DESCRIPTION:
                View viewDesc = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mission_view_milestone_reward_status, parent, false);
                return new DescriptionViewHolder(viewDesc);
            case MilestoneRewardListData.TYPE_REWARD:
                TicketView ticketView = new TicketView(mContext);
                ticketView.getContentView().getKeyValueView().setIsItemSingleLine(true);
                ticketView.setLeftLayoutMask(R.mipmap.img_common_coupon_mask_left);
                ticketView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
                ticketView.setContentViewBackgroundResource(R.mipmap.img_common_coupon_mask_right);
                ticketView.setLeftLayoutSize(mContext.getResources().getDimensionPixelSize(R.dimen.milestone_reward_ticket_image_width),
                        mContext.getResources().getDimensionPixelSize(R.dimen.milestone_reward_ticket_image_height));
                // MATCH_PARENT width makes each ticket span the list width. These params are set
                // on the root layout before getView() is wrapped in the holder.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ticketView.getRootLayout().setLayoutParams(params);
                return new TicketViewHolder(ticketView.getView());
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_view, parent, false);
                return new EmptyViewHolder(view);
        }
    }

    /**
     * Pass null to stop forwarding taps. Rows already bound use the new value, because the field
     * is read at tap time.
     */
    public void setListener(MilestoneRewardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only reward rows register a click handler, so taps on title and description rows are never
     * reported.
     */
    public interface MilestoneRewardClickListener {
        void onItemClick(MilestoneRewardListData data);
    }

    /**
     * ButterKnife.bind fills mTitle through the matching ViewBinding class, which fails if the
     * layout lacks the id.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.milestone_reward_title)
        TextView mTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The description row binds one TextView, found by id milestone_reward_status.
     */
    public class DescriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.milestone_reward_status)
        TextView mDescription;

        public DescriptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fields are looked up inside the view returned by TicketView.getView(), so that view must
     * contain all three ids.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_view_image_container)
        MaskableFrameLayout mImageContainer;

        @BindView(R.id.ticket_image_view)
        TicketImageView mTicketImage;

        @BindView(R.id.ticket_view_description_view)
        TicketDescriptionView mTicketDescriptionView;

        public TicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
