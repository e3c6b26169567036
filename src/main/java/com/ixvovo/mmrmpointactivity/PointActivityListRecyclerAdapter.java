/*
 * Feeds point-activity items into a RecyclerView whose footer shows a progress bar while loading.
 * setViewMode sets the view type, setViewHolder builds and styles a list or card holder once per
 * created row, and onBindData fills it per item, replacing any countdown timer the holder had.
 * Holder styling reads brandVisible when the holder is created, so setBrandVisible has to be
 * called before rows are created to affect them. Clicks go to the optional
 * PointActivityClickListener, and cancelCountdownTimers stops every timer still tracked.
 */
package com.ixvovo.mmrmpointactivity;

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

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmpointactivity.helper.PointActivityCountdownTimeParser;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import lib.kit.util.ui.ScreenUtils;

/**
 * Binds PointActivityData into either a list row or a card, chosen by viewMode. Items that need a
 * countdown also get a CountDownTimer, and every running timer is kept in countdownTimers.
 */
public class PointActivityListRecyclerAdapter extends RecyclerViewBaseAdapter<PointActivityData> {

    /**
     * Read only in setViewHolder, so changing it affects rows created afterwards, not rows already
     * inflated.
     */
    private boolean brandVisible;
    /**
     * Used as the content view type: 104 selects the list layout and any other value the card
     * layout.
     */
    private int viewMode;
    /**
     * Holds the timers started by onBindData and not yet released. Each timer is removed when its
     * holder is rebound, and cancelCountdownTimers drops them all.
     */
    private List<CountDownTimer> countdownTimers = new ArrayList<>();
    /**
     * Hides the footer progress bar when true. Changing it does not request a redraw.
     */
    private boolean loadingFinished = false;
    private PointActivityClickListener clickListener;
    /**
     * Called from every timer's onFinish. While it is null, a finished timer only shows zero.
     */
    private OnCountdownFinishedListener countdownFinishedListener;

    public interface PointActivityClickListener {
        void onItemClick(PointActivityData pointActivityData);
        void onRedeemClick(PointActivityData pointActivityData);
    }

    public interface OnCountdownFinishedListener {
        void onFinished();
    }

    public PointActivityListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty())
            return 0;
        return viewMode;
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        if (loadingFinished) {
            footerHolder.mProgressBar.setVisibility(View.GONE);
        } else {
            footerHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        FooterViewHolder holder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        holder.mFooterText.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 104) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pointactivity_view_point_activity_list_item, parent, false);
            ListViewHolder listViewHolder = new ListViewHolder(view);
            listViewHolder.mTicketDescription.setLabelTextColor(ContextCompat.getColor(mContext, R.color.common_brand_small_text));
            listViewHolder.mTicketDescription.setLabelTextSize(R.dimen.s);
            listViewHolder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
            listViewHolder.mTicketDescription.setTitleTextSize(R.dimen.s);
            listViewHolder.mTicketDescription.getKeyValueView().setSeparator(R.string.g_colon);
            listViewHolder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
            listViewHolder.mTicketDescription.setKeyValueTextSize(R.dimen.xxs);
            listViewHolder.mTicketDescription.getTitle().setMaxLines(1);
            listViewHolder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            listViewHolder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            listViewHolder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);
            // Brand label and icon become INVISIBLE rather than GONE, so they keep their layout
            // space and the rest of the row stays in the same position either way.
            if (brandVisible) {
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.pointactivity_view_point_activity_card_item, parent, false);
            CardViewHolder cardViewHolder = new CardViewHolder(view);
            // Cards hide the description's icon and label. When brands are visible, the brand
            // image shows in its own container instead.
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
            if (brandVisible) {
                cardViewHolder.mBrandImageContainer.setVisibility(View.VISIBLE);

                // 調整title的寬度
                int titleMaxWidth = ScreenUtils.getScreenWidth((Activity) mContext) -
                        mContext.getResources().getDimensionPixelSize(R.dimen.pointactivity_point_activity_list_card_brand_image_size) -
                        mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14) -
                        (mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_10) * 2) -
                        mContext.getResources().getDimensionPixelSize(R.dimen.common_margin_size_16);

                // The width computed above is the screen width minus the brand image size, one 14
                // padding, two 10 paddings and a 16 margin. For example, 1080 - 120 - 42 - 60 - 48
                // = 810 px. mContext must be an Activity here, because it is cast to get the
                // screen width.
                cardViewHolder.mTicketDescription.getTitle().getLayoutParams().width = titleMaxWidth;
            } else {
                // Without brands the container is GONE and the title keeps the width from its
                // layout.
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
    public void onBindData(RecyclerView.ViewHolder holder, PointActivityData data, int viewType) {
        if (viewType == 104) {
            final ListViewHolder listViewHolder = (ListViewHolder) holder;
            ImageHelper.loadImageWithCorner(mContext,
                    listViewHolder.mTicketImage.getImageView(),
                    data.getActivityImageUrl());
            ImageHelper.loadImage(mContext, listViewHolder.mTicketDescription.getIcon(), data.getBrandImageUrl());
            listViewHolder.mTicketDescription.setLabelText(data.getBrandTitle());
            listViewHolder.mTicketDescription.setTitleText(data.getActivityTitle());
            // The key-value view is cleared before the duration rows are set and built, since the
            // holder may have shown another item's rows.
            listViewHolder.mTicketDescription.getKeyValueView().clear();
            listViewHolder.mTicketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            listViewHolder.mTicketDescription.buildKeyValue();
            listViewHolder.mPointActivityRedeemType.setText(data.getListItemFooterText(mContext));

            // Cancelling and untracking the holder's old timer first stops a timer from an earlier
            // item writing into this reused countdown view. It also keeps countdownTimers from
            // growing on every rebind.
            releaseTimer(listViewHolder.mCountDownTimer);
            listViewHolder.mCountDownTimer = null;
            if (data.isNeedCountdownTimer(mContext)) {
                listViewHolder.mActivityCountdown.setVisibility(View.VISIBLE);
                // CountDownTimer takes its total length in milliseconds as the first argument, and
                // here it ticks every 1000 ms.
                CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownTimerSecond(mContext), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Counts whole seconds left, truncated: 65,400 ms gives 65.
                        int second = (int) (millisUntilFinished / 1000);
                        listViewHolder.mActivityCountdown.setText(PointActivityCountdownTimeParser.getTime(mContext, second));
                    }

                    @Override
                    public void onFinish() {
                        // Sets zero explicitly, since the last onTick can fire before the
                        // remaining time reaches 0 seconds.
                        listViewHolder.mActivityCountdown.setText(PointActivityCountdownTimeParser.getTime(mContext, 0));
                        if (countdownFinishedListener != null)
                            countdownFinishedListener.onFinished();
                    }
                };
                // The timer is tracked twice: in countdownTimers for cancelCountdownTimers, and on
                // the holder so the next bind can release it.
                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                listViewHolder.mCountDownTimer = countDownTimer;
            } else {
                listViewHolder.mActivityCountdown.setVisibility(View.GONE);
            }

            if (data.isNeedTicketImageMask()) {
                listViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
                listViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
            } else {
                // Clearing the mask and its text matters on reuse, otherwise a holder that showed
                // a masked item would keep that mask.
                listViewHolder.mTicketImage.clearMaskColor();
                listViewHolder.mTicketImage.setMaskText("");
            }

            // Listeners are replaced on every bind so clicks report this bind's data.
            // clickListener is read at click time, so it may be set after binding.
            listViewHolder.mRootLayout.setOnClickListener(view -> {
                if (clickListener != null)
                    clickListener.onItemClick(data);
            });

            listViewHolder.mPointActivityRedeemType.setOnClickListener(view -> {
                if (clickListener != null)
                    clickListener.onRedeemClick(data);
            });

        }
        // Card rows follow the same steps as list rows, except that the activity image rounds only
        // its top corners and the brand image loads into its own view.
        if (viewType == 103) {
            final CardViewHolder cardViewHolder = (CardViewHolder) holder;
            ImageHelper.loadImageWithCorner(mContext,
                    cardViewHolder.mTicketImage.getImageView(),
                    data.getActivityImageUrl(),
                    RoundedCornersTransformation.CornerType.TOP);
            ImageHelper.loadRoundImage(mContext,
                    cardViewHolder.mBrandImage,
                    data.getBrandImageUrl(),
                    true);
            cardViewHolder.mTicketDescription.setLabelText(data.getBrandTitle());
            cardViewHolder.mTicketDescription.setTitleText(data.getActivityTitle());
            cardViewHolder.mTicketDescription.getKeyValueView().clear();
            cardViewHolder.mTicketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            cardViewHolder.mTicketDescription.buildKeyValue();
            cardViewHolder.mPointActivityRedeemType.setText(data.getListItemFooterText(mContext));

            if (data.isNeedTicketImageMask()) {
                cardViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
                cardViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
            } else {
                cardViewHolder.mTicketImage.clearMaskColor();
                cardViewHolder.mTicketImage.setMaskText("");
            }

            // Same countdown handling as the list branch; each bind replaces the holder's timer in
            // countdownTimers.
            releaseTimer(cardViewHolder.mCountDownTimer);
            cardViewHolder.mCountDownTimer = null;
            if (data.isNeedCountdownTimer(mContext)) {
                cardViewHolder.mActivityCountdown.setVisibility(View.VISIBLE);
                CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownTimerSecond(mContext), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int second = (int) (millisUntilFinished / 1000);
                        cardViewHolder.mActivityCountdown.setText(PointActivityCountdownTimeParser.getTime(mContext, second));
                    }

                    @Override
                    public void onFinish() {
                        cardViewHolder.mActivityCountdown.setText(PointActivityCountdownTimeParser.getTime(mContext, 0));
                        if (countdownFinishedListener != null)
                            countdownFinishedListener.onFinished();
                    }
                };
                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                cardViewHolder.mCountDownTimer = countDownTimer;
            } else {
                cardViewHolder.mActivityCountdown.setVisibility(View.GONE);
            }

            cardViewHolder.mRootLayout.setOnClickListener(view -> {
                if (clickListener != null)
                    clickListener.onItemClick(data);
            });

            cardViewHolder.mPointActivityRedeemType.setOnClickListener(view -> {
                if (clickListener != null)
                    clickListener.onRedeemClick(data);
            });
        }
    }

    /**
     * Notifies a full data change so every row is rebuilt with the new view type. The annotation
     * limits the argument to ViewModeEnum's view types.
     */
    public void setViewMode(@ViewModeEnum.ViewTypeDef int viewMode) {
        this.viewMode = viewMode;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the flag, and the footer shows it when next bound.
     */
    public void setLoadingFinished(boolean loadingFinished) {
        this.loadingFinished = loadingFinished;
    }

    /**
     * Affects only holders created after this call. Existing rows keep their brand styling until
     * they are recreated, for example through setViewMode.
     */
    public void setBrandVisible(boolean brandVisible) {
        this.brandVisible = brandVisible;
    }

    public void setClickListener(PointActivityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Cancels and forgets every tracked timer. Holders still reference their cancelled timers, but
     * the next bind only cancels them again and removal finds nothing, which does no harm.
     */
    public void cancelCountdownTimers() {
        Stream.of(countdownTimers).forEach(CountDownTimer::cancel);
        countdownTimers.clear();
    }

    /**
     * Accepts null, which a holder passes when it never had a timer, and then does nothing.
     */
    private void releaseTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
            countdownTimers.remove(timer);
        }
    }

    /**
     * Holder for type 104 rows. Its views are filled by the ListViewHolder binding class.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_image)
        TicketImageView mTicketImage;
        @BindView(R.id.ticket_description)
        TicketDescriptionView mTicketDescription;
        @BindView(R.id.pointactivity_redeem_type)
        TextView mPointActivityRedeemType;
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;
        @BindView(R.id.pointactivity_countdown)
        TextView mActivityCountdown;
        /**
         * Timer started by this holder's latest bind, or null when that item needed none. It is
         * not a bound view.
         */
        CountDownTimer mCountDownTimer;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for card rows, with the brand image views that the list row lacks. mCountDownTimer
     * plays the same role as in ListViewHolder.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pointactivity_brand_image_container)
        MaskableFrameLayout mBrandImageContainer;
        @BindView(R.id.ticket_image)
        TicketImageView mTicketImage;
        @BindView(R.id.ticket_description)
        TicketDescriptionView mTicketDescription;
        @BindView(R.id.pointactivity_brand_image)
        ImageView mBrandImage;
        @BindView(R.id.pointactivity_redeem_type)
        TextView mPointActivityRedeemType;
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;
        @BindView(R.id.pointactivity_countdown)
        TextView mActivityCountdown;
        CountDownTimer mCountDownTimer;

        public CardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
