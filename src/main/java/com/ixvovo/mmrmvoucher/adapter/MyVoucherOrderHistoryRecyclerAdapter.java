/*
 * Shows voucher orders in a RecyclerView list, one card per order. setViewHolder inflates the item
 * layout and binds its widgets. onBindData fills the card's image and text from a
 * MyVoucherOrderListData. When the order still shows a pay button, onBindData also starts a
 * one-second CountDownTimer that updates the remaining-time text and hides the pay area when it
 * ends. Each holder keeps its current timer, and the adapter's list collects the running ones. A
 * rebind cancels the holder's old timer before it starts another. Taps on the info area and the
 * pay button go to the OrderActionListener given to setActionListener.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucher.model.MyVoucherOrderListData;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherOrderHistoryRecyclerAdapter extends RecyclerViewBaseAdapter<MyVoucherOrderListData> {

    /**
     * Receives info and pay taps; while it is null, taps do nothing.
     */
    private OrderActionListener actionListener;
    /**
     * Told when a payment countdown reaches zero; the call site checks it for null first.
     */
    private CountdownListener countdownListener;
    // Payment countdown timers started while binding items
    private List<CountDownTimer> countdownTimers = new ArrayList<>();

    public MyVoucherOrderHistoryRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Icon visibility and label colour are the same for every item, so they are set once per
     * created holder instead of on each bind.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_view_order_list_item, parent, false);
        ListViewHolder holder = new ListViewHolder(v);
        holder.mIcon.setVisibility(View.VISIBLE);
        holder.mLabel.setTextColor(ContextCompat.getColor(mContext, R.color.common_brand_small_text));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyVoucherOrderListData data, int viewType) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        // The pay area starts hidden and is shown again below only when the order still offers
        // payment.
        viewHolder.mPayLayout.setVisibility(View.GONE);
        // A reused holder's earlier timer belongs to the previous item, so it is stopped first.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
            countdownTimers.remove(viewHolder.countDownTimer);
            viewHolder.countDownTimer = null;
        }
        ImageHelper.loadImage(mContext, viewHolder.mIcon, data.getBrandImageUrl());
        viewHolder.mTxnDatetime.setText(data.getTxnDatetime());
        viewHolder.mLabel.setText(data.getBrandName());
        viewHolder.mAmount.setText(mContext.getString(R.string.voucheractivity_price, data.getAmount()));
        viewHolder.mActivityName.setText(data.getActivityName());
        viewHolder.mProgramName.setText(data.getProgramName());
        viewHolder.mPaymentStatus.setText(data.getPaymentStatusName(mContext));
        viewHolder.mOrderStatus.setText(data.getOrderStatusName(mContext));

        // Only these orders get a timer, so a holder rebound to a finished order keeps none after
        // the cancel above.
        if (data.isShowPayButton()) {
            viewHolder.mPayLayout.setVisibility(View.VISIBLE);
            // The timer runs for this many milliseconds from the order data and ticks every 1000
            // ms.
            long countdownTime = data.getCountdownTimeMillSecond(mContext);
            CountDownTimer countDownTimer = new CountDownTimer(countdownTime, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Integer division drops the partial second, so 65,900 ms left gives 65.
                    int sec = (int) (millisUntilFinished / 1000);
                    viewHolder.mPayCountdown.setText(data.getCountdownTimeText(mContext, sec));
                }

                // Runs once the full duration has passed; it hides this holder's pay area and lets
                // a listener react to the expired payment window.
                public void onFinish() {
                    viewHolder.mPayLayout.setVisibility(View.GONE);
                    if (countdownListener != null) {
                        countdownListener.onFinished();
                    }
                }
            }.start();
            // The holder keeps its timer, so the next bind of this holder stops it.
            countdownTimers.add(countDownTimer);
            viewHolder.countDownTimer = countDownTimer;
        } else {
            viewHolder.mPayLayout.setVisibility(View.GONE);
        }

        // The click listeners are replaced on every bind, so each lambda captures the current
        // item's data; a reused holder would otherwise report the item it showed before.
        viewHolder.mInfoLayout.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onInfoClick(data);
            }
        });

        // Same per-bind replacement as the info click, so a tap on the pay button always reports
        // the order now on screen.
        viewHolder.mPayButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onPayClick(data);
            }
        });

    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        CardView mRootLayout;
        @BindView(R.id.info_layout)
        ConstraintLayout mInfoLayout;
        @BindView(R.id.txn_datetime)
        TextView mTxnDatetime;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.label)
        TextView mLabel;
        @BindView(R.id.activity)
        TextView mActivityName;
        @BindView(R.id.program)
        TextView mProgramName;
        @BindView(R.id.amount)
        TextView mAmount;
        @BindView(R.id.order_status)
        TextView mOrderStatus;
        @BindView(R.id.payment_status)
        TextView mPaymentStatus;
        @BindView(R.id.pay_layout)
        RelativeLayout mPayLayout;
        @BindView(R.id.tv_countdown)
        TextView mPayCountdown;
        @BindView(R.id.btn_pay)
        TextView mPayButton;
        /**
         * The timer started for the item this holder currently shows, or null when that item has
         * no countdown.
         */
        CountDownTimer countDownTimer;

        public ListViewHolder(View v) {
            super(v);
            // Fills the @BindView fields through the generated binding class, which throws if an
            // id is absent from the layout.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tap callbacks.
     */
    public void setActionListener(OrderActionListener listener) {
        actionListener = listener;
    }

    /**
     * Both callbacks receive the data object of the tapped item.
     */
    public interface OrderActionListener {
        void onInfoClick(MyVoucherOrderListData data);
        void onPayClick(MyVoucherOrderListData data);
    }

    /**
     * Has a single callback, with no arguments, for a finished payment countdown.
     */
    public interface CountdownListener {
        void onFinished();
    }
}
