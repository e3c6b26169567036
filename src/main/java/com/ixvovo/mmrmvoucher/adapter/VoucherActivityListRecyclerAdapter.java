/*
 * Shows voucher activities in a RecyclerView either as large cards or as compact list rows, with
 * one view type shared by every row. setViewHolder inflates and styles a holder once for that
 * type. onBindData then fills it for each item and resets every state that a recycled row might
 * carry over. Row and purchase-button taps go to an optional listener. showBrandImage is read only
 * while holders are created, so it should be set before rows appear. setViewType switches all rows
 * at once by forcing a full rebind.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucher.model.VoucherActivityData;

import lib.kit.util.ui.ScreenUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The base adapter calls getContentItemViewType, setViewHolder and onBindData. The three must
 * agree on the same ViewModeEnum values for the holder casts in onBindData to hold.
 */
public class VoucherActivityListRecyclerAdapter extends RecyclerViewBaseAdapter<VoucherActivityData> {

    /**
     * Two separate callbacks: onItemClick for a tap anywhere on the row, and onPurchaseClick for
     * the purchase button only.
     */
    public static interface VoucherActivityItemClickListener {
        void onItemClick (VoucherActivityData voucherActivityData);
        void onPurchaseClick(VoucherActivityData voucherActivityData);
    }
    /**
     * Checked only in setViewHolder, so holders created before a change keep their earlier brand
     * visibility and title width.
     */
    private boolean showBrandImage;
    /**
     * Returned for every content position. It is 0 until setViewType is called, and for 0
     * setViewHolder builds a card holder while onBindData matches neither branch.
     */
    private int viewType;
    /**
     * May be null; taps are then ignored, because each click handler checks it at click time.
     */
    private VoucherActivityItemClickListener itemClickListener;

    public VoucherActivityListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, VoucherActivityData voucherActivityData, int itemViewType) {
        // 103: card item
        if(itemViewType == ViewModeEnum.VIEW_TYPE_BIG) {
            final CardViewHolder voucherActivityCardHolder = (CardViewHolder) holder;

            // On a card, only the ticket image's top corners are rounded; the brand image is
            // loaded as a round picture into its own view.
            ImageHelper.loadImageWithCorner(mContext, voucherActivityCardHolder.mTicketImage.getImageView(), voucherActivityData.getActivityImageUrl(), RoundedCornersTransformation.CornerType.TOP);
            ImageHelper.loadRoundImage(mContext, voucherActivityCardHolder.mBrandImage, voucherActivityData.getBrandImageUrl(), true);
            // Both branches set visibility, because a recycled holder may still be GONE from an
            // earlier item with no description.
            if (TextUtils.isEmpty(voucherActivityData.getActivityDescription())) {
                voucherActivityCardHolder.mActivityDescription.setVisibility(View.GONE);
            } else {
                voucherActivityCardHolder.mActivityDescription.setVisibility(View.VISIBLE);
                voucherActivityCardHolder.mActivityDescription.setText(voucherActivityData.getActivityDescription());
            }

            voucherActivityCardHolder.mTicketDescription.setTitleText(voucherActivityData.getActivityTitle());
            // The old key-value rows are cleared before the new list is set, so a reused view does
            // not show the previous item's sale duration. buildKeyValue has to come last, after
            // the data list is in place.
            voucherActivityCardHolder.mTicketDescription.getKeyValueView().clear();
            voucherActivityCardHolder.mTicketDescription.setKeyValueDataList(voucherActivityData.getDurationMeta(mContext, mContext.getString(R.string.voucheractivitylist_saledurationkey)));
            voucherActivityCardHolder.mTicketDescription.buildKeyValue();

            // Masked items get an overlay colour, the status name as text and a disabled purchase
            // button. The else branch undoes all three, so a recycled row does not stay masked.
            if(voucherActivityData.isNeedTicketImageMask()) {
                voucherActivityCardHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
                voucherActivityCardHolder.mTicketImage.setMaskText(voucherActivityData.getStatusName(mContext));
                voucherActivityCardHolder.mPurchaseButton.setEnabled(false);
            } else {
                voucherActivityCardHolder.mTicketImage.clearMaskColor();
                voucherActivityCardHolder.mTicketImage.setMaskText("");
                voucherActivityCardHolder.mPurchaseButton.setEnabled(true);
            }

            // The click listeners are replaced on every bind, so each one captures the item
            // currently shown instead of the one first bound to this holder.
            voucherActivityCardHolder.mRootLayout.setOnClickListener(view -> {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(voucherActivityData);
                }
            });

            voucherActivityCardHolder.mPurchaseButton.setOnClickListener(view -> {
                if(itemClickListener != null) {
                    itemClickListener.onPurchaseClick(voucherActivityData);
                }
            });
        }
        // 104: list item
        if(itemViewType == ViewModeEnum.VIEW_TYPE_LIST) {
            final ListViewHolder voucherActivityListHolder = (ListViewHolder) holder;

            // In list mode the brand image is loaded into the description's icon rather than a
            // separate view, and the corner helper is called without a corner type.
            ImageHelper.loadImageWithCorner(mContext, voucherActivityListHolder.mTicketImage.getImageView(), voucherActivityData.getActivityImageUrl());
            ImageHelper.loadImage(mContext, voucherActivityListHolder.mTicketDescription.getIcon(), voucherActivityData.getBrandImageUrl());

            if (TextUtils.isEmpty(voucherActivityData.getActivityDescription())) {
                voucherActivityListHolder.mActivityDescription.setVisibility(View.GONE);
            } else {
                voucherActivityListHolder.mActivityDescription.setVisibility(View.VISIBLE);
                voucherActivityListHolder.mActivityDescription.setText(voucherActivityData.getActivityDescription());
            }

            // Only list rows show the brand title as a label; card holders hide the whole icon and
            // label container.
            voucherActivityListHolder.mTicketDescription.setLabelText(voucherActivityData.getBrandTitle());
            voucherActivityListHolder.mTicketDescription.setTitleText(voucherActivityData.getActivityTitle());

            // Same order as in card mode: clear, then set the duration data, then build.
            voucherActivityListHolder.mTicketDescription.getKeyValueView().clear();
            voucherActivityListHolder.mTicketDescription.setKeyValueDataList(voucherActivityData.getDurationMeta(mContext, mContext.getString(R.string.voucheractivitylist_saledurationkey)));
            voucherActivityListHolder.mTicketDescription.buildKeyValue();

            if(voucherActivityData.isNeedTicketImageMask()) {
                voucherActivityListHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
                voucherActivityListHolder.mTicketImage.setMaskText(voucherActivityData.getStatusName(mContext));
                voucherActivityListHolder.mPurchaseButton.setEnabled(false);
            } else {
                voucherActivityListHolder.mTicketImage.clearMaskColor();
                voucherActivityListHolder.mTicketImage.setMaskText("");
                voucherActivityListHolder.mPurchaseButton.setEnabled(true);
            }

            voucherActivityListHolder.mRootLayout.setOnClickListener(view -> {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(voucherActivityData);
                }
            });

            voucherActivityListHolder.mPurchaseButton.setOnClickListener(view -> {
                if(itemClickListener != null) {
                    itemClickListener.onPurchaseClick(voucherActivityData);
                }
            });
        }
    }

    /**
     * An empty data list yields 0 instead of the configured type; otherwise every position gets
     * the same type.
     */
    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()) {
            return 0;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ViewModeEnum.VIEW_TYPE_LIST) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.voucher_view_voucher_activity_list_item, parent, false);
            ListViewHolder viewHolder = new ListViewHolder(view);
            viewHolder.mTicketDescription.getTitle().setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_8), 0, mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_8));
            viewHolder.mTicketDescription.setLabelTextColor(ContextCompat.getColor(mContext, R.color.common_brand_small_text));
            viewHolder.mTicketDescription.setLabelTextSize(R.dimen.s);
            viewHolder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
            viewHolder.mTicketDescription.setTitleTextSize(R.dimen.s);
            viewHolder.mTicketDescription.getKeyValueView().setSeparator(R.string.g_colon);
            viewHolder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
            viewHolder.mTicketDescription.setKeyValueTextSize(R.dimen.xxs);
            viewHolder.mTicketDescription.getTitle().setMaxLines(1);
            viewHolder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            viewHolder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);
            // INVISIBLE keeps the label and icon space in the row, so titles stay aligned whether
            // or not brands are shown.
            if(showBrandImage) {
                viewHolder.mTicketDescription.getLabel().setVisibility(View.VISIBLE);
                viewHolder.mTicketDescription.getIcon().setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTicketDescription.getLabel().setVisibility(View.INVISIBLE);
                viewHolder.mTicketDescription.getIcon().setVisibility(View.INVISIBLE);
            }
            viewHolder.mTicketImage.setMaskCorner(1, mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_5));
            viewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, R.color.mask_text));
            viewHolder.mTicketImage.setMaskTextSize(R.dimen.l);
            viewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

            return viewHolder;
        }
        // Card path: the card layout is inflated for VIEW_TYPE_BIG and for every unmatched type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.voucher_view_voucher_activity_card_item, parent, false);

        CardViewHolder viewHolder = new CardViewHolder(view);
        // Cards hide the description's icon and label, since the brand is shown in the separate
        // round image instead.
        viewHolder.mTicketDescription.getIconLabelContainer().setVisibility(View.GONE);
        viewHolder.mTicketDescription.getTitle().setPadding(0, 0, 0, viewHolder.mTicketDescription.getPaddingBottom());
        viewHolder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        viewHolder.mTicketDescription.setTitleTextSize(R.dimen.m);
        viewHolder.mTicketDescription.getKeyValueView().setSeparator(R.string.g_colon);
        viewHolder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        viewHolder.mTicketDescription.setKeyValueTextSize(R.dimen.xs);
        viewHolder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
        viewHolder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);

        viewHolder.mTicketDescription.getTitle().setMaxLines(1);
        viewHolder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);

        if(showBrandImage) {
            viewHolder.mBrandImageContainer.setVisibility(View.VISIBLE);
            // The title width is the screen width minus the brand image size, one 14 padding, two
            // 10 paddings and one 16 margin. For example, with a 1080 px screen, a 120 px image
            // and paddings of 42, 30 and 48 px, that gives 1080 − 120 − 42 − 60 − 48 = 810 px. The
            // cast requires mContext to be an Activity whenever brand images are shown.
            viewHolder.mTicketDescription.getTitle().getLayoutParams().width =
                    ScreenUtils.getScreenWidth((Activity) mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.voucher_activity_list_card_brand_image_size)
                            - mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14) - (mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_10) * 2)
                            - mContext.getResources().getDimensionPixelSize(R.dimen.common_margin_size_16);

        } else {
            // GONE removes the brand container from layout, so the title keeps its width from the
            // layout file.
            viewHolder.mBrandImageContainer.setVisibility(View.GONE);
        }
        viewHolder.mTicketImage.setMaskCorner(2, mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_5));
        viewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, R.color.mask_text));
        viewHolder.mTicketImage.setMaskTextSize(R.dimen.l);
        viewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

        return viewHolder;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView ask again for view types and rebind all rows, so
     * holders of the new type are created through setViewHolder.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; only holders created after this call pick up the new value.
     */
    public void setShowBrandImage(boolean showBrandImage) {
        this.showBrandImage = showBrandImage;
    }

    public void setBrandEnabled(boolean brandEnabled) {

    }

    /**
     * Can be set or replaced at any time, because click handlers read the field when tapped, not
     * when bound.
     */
    public void setItemClickListener(VoucherActivityItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holder for the compact list row; its fields are package-visible so that the binding class
     * can assign them directly.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_image)
        TicketImageView mTicketImage;
        @BindView(R.id.ticket_description)
        TicketDescriptionView mTicketDescription;
        @BindView(R.id.activity_description)
        TextView mActivityDescription;
        @BindView(R.id.purchase_button)
        TextView mPurchaseButton;
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;

        public ListViewHolder(View view) {
            super(view);
            // Binding runs inside the constructor, so every view field is filled before
            // setViewHolder starts styling the holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the card row; compared with ListViewHolder it adds the brand image and its
     * container, and its root is a ConstraintLayout.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.brand_image_container)
        MaskableFrameLayout mBrandImageContainer;
        @BindView(R.id.ticket_image)
        TicketImageView mTicketImage;
        @BindView(R.id.ticket_description)
        TicketDescriptionView mTicketDescription;
        @BindView(R.id.activity_description)
        TextView mActivityDescription;
        @BindView(R.id.brand_image)
        ImageView mBrandImage;
        @BindView(R.id.purchase_button)
        TextView mPurchaseButton;
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        public CardViewHolder(View view) {
            super(view);
            // As with the list holder, fields are filled here, so the brand container exists when
            // setViewHolder sets its visibility.
            ButterKnife.bind(this, view);
        }
    }
}
