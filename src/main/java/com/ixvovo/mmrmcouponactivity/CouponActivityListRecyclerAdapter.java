/*
 * Shows coupon activities either as compact list rows or as larger cards, with one layout for the
 * whole list chosen by setViewType. setViewHolder inflates and styles a holder for the current
 * type and reads showBrand at that moment. onBindData then fills the holder from a
 * CouponActivityData, using the shared point-information maps for the footer text and starting a
 * per-row countdown when the item needs one. Each live countdown is tracked on its holder, so a
 * rebind cancels it before the row shows another item, and in countdownTimers, so
 * cancelCountdownTimers can stop them all. The footer row shows only a spinner, hidden when it is
 * bound after setAllLoaded(true).
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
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

import com.annimon.stream.Stream;
import lib.kit.util.ui.ScreenUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityCountdownTimeParser;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CouponActivityListRecyclerAdapter extends RecyclerViewBaseAdapter<CouponActivityData> {
    /**
     * Layout mode for every content row; it stays 0 until setViewType is called.
     */
    private int viewType;
    private OnItemActionListener itemClickListener;
    private OnCountdownFinishedListener countdownFinishedListener;
    /**
     * Point data by integer key, merged in by addPointInformation and read by each item's
     * getFooterText during binding; nothing in this class removes entries.
     */
    private Map<Integer, PointInformationResponseBean> pointInformationMap = new HashMap<>();
    /**
     * Second point map, passed alongside pointInformationMap to getFooterText.
     */
    private Map<Integer, PointInformationResponseBean> extraPointInformationMap = new HashMap<>();
    private boolean allLoaded;
    /**
     * Read when a holder is created, not when it is bound, so a change affects only holders
     * inflated afterwards.
     */
    private boolean showBrand;
    /**
     * Every timer started in onBindData that cancelTimer has not yet removed;
     * cancelCountdownTimers walks this list.
     */
    private List<CountDownTimer> countdownTimers = new ArrayList<>();

    public CouponActivityListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentItemViewType(int position) {
        // With no data the type is 0 whatever viewType holds, so an empty list reports neither the
        // list nor the card type.
        if (getDataList().isEmpty()) {
            return 0;
        }
        return this.viewType;

    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int index) {
        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder) holder;
        // The footer spinner is hidden while this flag is set
        if (allLoaded) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Reuses the base footer but hides its text, leaving only the progress bar that
        // onBindFooterItemViewHolder toggles.
        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        footerViewHolder.mFooterText.setVisibility(View.GONE);
        return footerViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // 104 is the list layout; any other type uses the card layout
        if (viewType == ViewModeEnum.VIEW_TYPE_LIST) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.couponactivity_view_coupon_activity_list_item, parent, false);
            ListViewHolder listViewHolder = new ListViewHolder(view);
            // Styling that does not depend on the item is applied once here, so onBindData only
            // has to set per-item content.
            listViewHolder.mTicketDescription.setLabelTextColor(ContextCompat.getColor(mContext, R.color.common_brand_small_text));

            listViewHolder.mTicketDescription.setLabelTextSize(R.dimen.s);

            listViewHolder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
            listViewHolder.mTicketDescription.setTitleTextSize(R.dimen.s);

            // Long titles are cut to one line ending in an ellipsis.
            listViewHolder.mTicketDescription.getTitle().setMaxLines(1);
            listViewHolder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);

            listViewHolder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            listViewHolder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);
            listViewHolder.mTicketDescription.getKeyValueView().setSeparator(R.string.g_colon);
            listViewHolder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
            listViewHolder.mTicketDescription.setKeyValueTextSize(R.dimen.xxs);

            // INVISIBLE rather than GONE keeps the space of the label and icon, so rows keep the
            // same layout whether or not the brand is shown.
            if (showBrand) {
                listViewHolder.mTicketDescription.getLabel().setVisibility(View.VISIBLE);
                listViewHolder.mTicketDescription.getIcon().setVisibility(View.VISIBLE);
            } else {
                listViewHolder.mTicketDescription.getLabel().setVisibility(View.INVISIBLE);
                listViewHolder.mTicketDescription.getIcon().setVisibility(View.INVISIBLE);
            }

            listViewHolder.mTicketImage.setMaskCorner(1, mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_5));
            listViewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, R.color.mask_text));
            listViewHolder.mTicketImage.setMaskTextSize(R.dimen.l);
            listViewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            return listViewHolder;
        } else {

            View view = LayoutInflater.from(mContext).inflate(R.layout.couponactivity_view_coupon_activity_card_item, parent, false);
            CardViewHolder cardViewHolder = new CardViewHolder(view);
            // Cards hide the whole icon-and-label block; when showBrand is set, the brand appears
            // in mBrandImageContainer instead.
            cardViewHolder.mTicketDescription.getIconLabelContainer().setVisibility(View.GONE);

            cardViewHolder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
            cardViewHolder.mTicketDescription.setTitleTextSize(R.dimen.m);

            cardViewHolder.mTicketDescription.getKeyValueView().setSeparator(R.string.g_colon);
            cardViewHolder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
            cardViewHolder.mTicketDescription.setKeyValueTextSize(R.dimen.xs);
            cardViewHolder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            cardViewHolder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);

            cardViewHolder.mTicketDescription.getTitle().setMaxLines(1);
            cardViewHolder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);

            if (showBrand) {
                cardViewHolder.mBrandImageContainer.setVisibility(View.VISIBLE);

                int brandImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.couponactivity_coupon_activity_list_card_brand_image_size);
                int brandImageContainerSize = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);
                int brandImageContainerPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
                int titleSpace = mContext.getResources().getDimensionPixelSize(R.dimen.common_margin_size_16);
                // The title width is the screen width minus the brand image, its container, both
                // container paddings and a gap. For example, a 1080 px screen with 120, 42, 30 and
                // 48 px gives 1080 - 120 - 42 - 60 - 48 = 810 px. The cast requires mContext to be
                // an Activity.
                int titleMaxWidth = ScreenUtils.getScreenWidth((Activity) mContext) - brandImageSize - brandImageContainerSize - (brandImageContainerPadding * 2) - titleSpace;
                cardViewHolder.mTicketDescription.getTitle().getLayoutParams().width = titleMaxWidth;
            } else {
                cardViewHolder.mBrandImageContainer.setVisibility(View.GONE);
            }

            cardViewHolder.mTicketImage.setMaskCorner(2, mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_5));
            cardViewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, R.color.mask_text));
            cardViewHolder.mTicketImage.setMaskTextSize(R.dimen.l);
            cardViewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            return cardViewHolder;
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final CouponActivityData data, int viewType) {
        // 104: list layout
        if (viewType == ViewModeEnum.VIEW_TYPE_LIST) {
            final ListViewHolder viewHolder = (ListViewHolder) holder;
            // List rows load the ticket image with rounded corners and put the brand into the
            // description icon; cards use top-only corners and a separate round brand image.
            ImageHelper.loadImageWithCorner(mContext, viewHolder.mTicketImage.getImageView(), data.getActivityImageUrl());
            ImageHelper.loadImage(mContext, viewHolder.mTicketDescription.getIcon(), data.getBrandImageUrl());

            viewHolder.mTicketDescription.setLabelText(data.getBrandTitle());
            viewHolder.mTicketDescription.setTitleText(data.getActivityTitle());
            // Clearing first, then setting the list and building, replaces whatever a recycled
            // holder showed for its previous item.
            viewHolder.mTicketDescription.getKeyValueView().clear();
            viewHolder.mTicketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            viewHolder.mTicketDescription.buildKeyValue();
            viewHolder.mCouponactivityRedeemType.setText(data.getFooterText(mContext, pointInformationMap, extraPointInformationMap));
            // Holders are recycled, so the timer of the item this row showed before is cancelled
            // and dropped from countdownTimers; otherwise it would keep writing that item's time
            // into this row's text.
            cancelTimer(viewHolder.mCountdownTimer);
            viewHolder.mCountdownTimer = null;
            if (data.isNeedCountdownTimer(mContext)) {
                viewHolder.mActivityCountdown.setVisibility(View.VISIBLE);
                // The value from getCountdownTimerSecond becomes the timer's total length in
                // milliseconds, and the timer ticks every 1000 ms.
                CountDownTimer countdownTimer = new CountDownTimer(data.getCountdownTimerSecond(mContext), 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 59,999 ms remaining shows as 59 seconds.
                        int second = (int) (millisUntilFinished / 1000);
                        viewHolder.mActivityCountdown.setText(CouponActivityCountdownTimeParser.getTime(mContext, second));
                    }

                    @Override
                    public void onFinish() {
                        // Zero is set explicitly here because the last tick arrives before the
                        // timer reaches zero; the finish listener is then told, if one is set.
                        viewHolder.mActivityCountdown.setText(CouponActivityCountdownTimeParser.getTime(mContext, 0));
                        if (countdownFinishedListener != null) {
                            countdownFinishedListener.onFinished();
                        }
                    }
                };
                countdownTimer.start();
                // The timer is registered in two places: the list for bulk cancellation and the
                // holder for cancellation on rebind.
                countdownTimers.add(countdownTimer);
                viewHolder.mCountdownTimer = countdownTimer;
            } else {
                viewHolder.mActivityCountdown.setVisibility(View.GONE);
            }

            // Both branches set the mask colour and text, so a recycled row does not keep the
            // previous item's status mask.
            if (data.isNeedTicketImageMask()) {
                viewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
                viewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
            } else {
                viewHolder.mTicketImage.clearMaskColor();
                viewHolder.mTicketImage.setMaskText("");
            }

            // Listeners are replaced on every bind so they capture this item. itemClickListener is
            // read at tap time, so it may be set after binding.
            viewHolder.mRootLayout.setOnClickListener(view -> {
                if (CouponActivityListRecyclerAdapter.this.itemClickListener != null) {
                    CouponActivityListRecyclerAdapter.this.itemClickListener.onItemClick(data);
                }
            });

            // A tap on the redeem-type text goes to onRedeemClick instead of onItemClick.
            viewHolder.mCouponactivityRedeemType.setOnClickListener(view -> {
                if (CouponActivityListRecyclerAdapter.this.itemClickListener != null) {
                    CouponActivityListRecyclerAdapter.this.itemClickListener.onRedeemClick(data);
                }
            });
        }

        // 103: card layout
        if (viewType == ViewModeEnum.VIEW_TYPE_BIG) {
            // Card binding mirrors the list branch, except that the mask is set before the
            // countdown and the brand image is loaded round into its own view.
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            ImageHelper.loadImageWithCorner(mContext, cardViewHolder.mTicketImage.getImageView(), data.getActivityImageUrl(), RoundedCornersTransformation.CornerType.TOP);
            ImageHelper.loadRoundImage(mContext, cardViewHolder.mBrandImage, data.getBrandImageUrl(), true);

            cardViewHolder.mTicketDescription.setLabelText(data.getBrandTitle());
            cardViewHolder.mTicketDescription.setTitleText(data.getActivityTitle());
            cardViewHolder.mTicketDescription.getKeyValueView().clear();
            cardViewHolder.mTicketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            cardViewHolder.mTicketDescription.buildKeyValue();
            cardViewHolder.mCouponactivityRedeemType.setText(data.getFooterText(mContext, pointInformationMap, extraPointInformationMap));

            if (data.isNeedTicketImageMask()) {
                cardViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
                cardViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
            } else {
                cardViewHolder.mTicketImage.clearMaskColor();
                cardViewHolder.mTicketImage.setMaskText("");
            }

            // Same recycling rule as the list branch: stop this holder's previous timer before
            // possibly starting a new one.
            cancelTimer(cardViewHolder.mCountdownTimer);
            cardViewHolder.mCountdownTimer = null;
            if (data.isNeedCountdownTimer(mContext)) {
                cardViewHolder.mActivityCountdown.setVisibility(View.VISIBLE);
                CountDownTimer countdownTimer = new CountDownTimer(data.getCountdownTimerSecond(mContext), 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        int second = (int) (millisUntilFinished / 1000);
                        cardViewHolder.mActivityCountdown.setText(CouponActivityCountdownTimeParser.getTime(mContext, second));
                    }

                    @Override
                    public void onFinish() {
                        // Shows zero at the end and notifies the finish listener if one is set.
                        cardViewHolder.mActivityCountdown.setText(CouponActivityCountdownTimeParser.getTime(mContext, 0));
                        if (countdownFinishedListener != null) {
                            countdownFinishedListener.onFinished();
                        }
                    }
                };
                countdownTimer.start();
                countdownTimers.add(countdownTimer);
                cardViewHolder.mCountdownTimer = countdownTimer;
            } else {
                cardViewHolder.mActivityCountdown.setVisibility(View.GONE);
            }

            // Rebound per item so a recycled card reports the data it now shows.
            cardViewHolder.mRootLayout.setOnClickListener(view -> {
                if (CouponActivityListRecyclerAdapter.this.itemClickListener != null) {
                    CouponActivityListRecyclerAdapter.this.itemClickListener.onItemClick(data);
                }
            });

            cardViewHolder.mCouponactivityRedeemType.setOnClickListener(view -> {
                if (CouponActivityListRecyclerAdapter.this.itemClickListener != null) {
                    CouponActivityListRecyclerAdapter.this.itemClickListener.onRedeemClick(data);
                }
            });
        }
    }

    public void setViewType(@ViewModeEnum.ViewTypeDef int type) {
        this.viewType = type;
        // Makes every row rebind, so rows already on screen switch to holders of the new layout.
        notifyDataSetChanged();
    }

    public void setAllLoaded(boolean allLoaded) {
        // Does not refresh the list; the footer spinner changes the next time the footer is bound.
        this.allLoaded = allLoaded;
    }

    public void addPointInformation(Map<Integer, PointInformationResponseBean> map) {
        // Merges into the existing map, and a key already present is overwritten. Rows already on
        // screen keep their footer text until they are rebound.
        pointInformationMap.putAll(map);
    }

    public void setShowBrand(boolean showBrand) {
        // Set this before rows are created; it has no effect on holders that already exist.
        this.showBrand = showBrand;
    }

    public void addExtraPointInformation(Map<Integer, PointInformationResponseBean> map) {
        // Merges like addPointInformation, into the second map used for footer text.
        extraPointInformationMap.putAll(map);
    }

    public void setItemClickListener(OnItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void cancelCountdownTimers() {
        // Stops every tracked timer without removing it from countdownTimers.
        Stream.of(countdownTimers).forEach(CountDownTimer::cancel);
    }

    private void cancelTimer(CountDownTimer timer) {
        // A holder that had no countdown passes null, and nothing happens.
        if (timer != null) {
            timer.cancel();
            countdownTimers.remove(timer);
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;

        @BindView(R.id.ticket_description)
        TicketDescriptionView mTicketDescription;

        @BindView(R.id.ticket_image)
        TicketImageView mTicketImage;

        @BindView(R.id.couponactivity_redeem_type)
        TextView mCouponactivityRedeemType;

        @BindView(R.id.coupon_activity_countdown)
        TextView mActivityCountdown;

        /**
         * The timer currently driving this row's countdown text, or null; onBindData cancels it
         * before the row is reused.
         */
        CountDownTimer mCountdownTimer;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_image)
        TicketImageView mTicketImage;

        @BindView(R.id.ticket_description)
        TicketDescriptionView mTicketDescription;

        @BindView(R.id.coupon_activity_brand_image_container)
        MaskableFrameLayout mBrandImageContainer;

        @BindView(R.id.coupon_activity_brand_image)
        ImageView mBrandImage;

        @BindView(R.id.couponactivity_redeem_type)
        TextView mCouponactivityRedeemType;

        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        @BindView(R.id.coupon_activity_countdown)
        TextView mActivityCountdown;

        /**
         * Same role as in ListViewHolder: onBindData cancels this timer on rebind.
         */
        CountDownTimer mCountdownTimer;

        public CardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives taps from bound rows: onItemClick for the row itself and onRedeemClick for its
     * redeem-type text.
     */
    public interface OnItemActionListener {
        void onItemClick(CouponActivityData couponActivityData);

        void onRedeemClick(CouponActivityData couponActivityData);
    }

    /**
     * Called from a row timer's onFinish, once for each timer that runs out.
     */
    public interface OnCountdownFinishedListener {
        void onFinished();
    }
}
