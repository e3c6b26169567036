/*
 * Shows reservation records as cards with store, brand, date, party size, name and a status area.
 * The status area is either a pay panel with a live countdown or a barcode panel. onBindData picks
 * the panel from the record's payment and refund state and starts a per-row CountDownTimer for
 * pending payments. It routes taps on the card, barcode panel and pay button to listeners set
 * through three setters. Timers are tracked on each holder, so a rebound row cancels its old one,
 * and also in a shared list, so cancelCountdowns can stop all of them at once.
 */
package com.talrevex.wang.rsvn;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;

import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmpayment.model.backend.PaymentInfo;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

public class RsvnHistoryRecyclerAdapter extends RecyclerViewBaseAdapter<RsvnNumber> {
    
    public RsvnHistoryRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Reuses the base footer holder but turns it into static text: the end-of-list message shows
     * and the progress bar is hidden.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        FooterViewHolder holder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        holder.mFooterText.setVisibility(View.VISIBLE);
        holder.mFooterText.setText(R.string.rsvnhistory_footer);
        holder.mProgressBar.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.item_rsvn_history, parent, false);
        ListViewHolder holder = new ListViewHolder(v);
        // The label color is set once per holder rather than on every bind because it does not
        // depend on the record.
        holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        return holder;
    }

    /**
     * Makes the pay panel the visible status panel and hides the barcode panel; showBarcodeLayout
     * does the reverse.
     */
    private void showPayLayout(final ListViewHolder holder) {
        holder.openBarcodeLayout.setVisibility(View.GONE);
        holder.payLayout.setVisibility(View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(RsvnNumber number);
    }

    /**
     * These listeners may stay null. Each click handler checks for null and then does nothing.
     */
    private OnItemClickListener itemClickListener;
    private OnBarcodeClickListener barcodeClickListener;
    private OnPayClickListener payClickListener;
    /**
     * Holds every timer started here and not yet dropped. Entries leave only on rebind of their
     * row or through cancelCountdowns, not when a timer finishes on its own.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();

    public void setOnBarcodeClickListener(OnBarcodeClickListener listener) {
        barcodeClickListener = listener;
    }

    public interface OnBarcodeClickListener {

        void onBarcodeClick(RsvnNumber number);
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        payClickListener = listener;
    }

    public interface OnPayClickListener {

        void onPayClick(RsvnNumber number);
    }
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final RsvnNumber data, int position) {

        final ListViewHolder listViewHolder = (ListViewHolder) holder;
        // A recycled holder may still carry a timer from its previous record. Cancelling it here
        // stops its ticks from writing the old countdown into this row or switching panels under
        // the new data.
        if (listViewHolder.countDownTimer != null) {
            listViewHolder.countDownTimer.cancel();
            countDownTimers.remove(listViewHolder.countDownTimer);
            listViewHolder.countDownTimer = null;
        }

        // Resets both panels and the hint so state from the holder's previous record does not
        // carry over. The branches below turn on only what applies.
        listViewHolder.openBarcodeLayout.setVisibility(View.GONE);
        listViewHolder.payLayout.setVisibility(View.GONE);
        listViewHolder.overdueHint.setVisibility(View.GONE);

        PaymentInfo paymentInfo = data.getPaymentInfo();
        listViewHolder.storeName.setText(data.getStoreName());
        listViewHolder.label.setText(data.getBrandName());
        listViewHolder.icon.setVisibility(View.VISIBLE);
        ImageHelper.loadImage(mContext,
                              listViewHolder.icon,
                              data.getBrandImageURL());
        listViewHolder.date.setText(data.getDinningTimeText());
        listViewHolder.people.setText(data.getPeopleText(mContext));
        listViewHolder.name.setText(data.getRvnm_name());
        listViewHolder.rsvnStatus.setText(data.isReserveCancel() ? mContext.getString(R.string.g_rsvn_cancel)
                                                                 : mContext.getString(R.string.g_rsvn_finish));
        listViewHolder.payStatus.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        // Normal reservations and records without payment data show no amount and go straight to
        // the barcode panel.
        if (data.isNormalReserve() || paymentInfo == null) {
            listViewHolder.amount.setVisibility(View.GONE);
            listViewHolder.payStatus.setText(mContext.getString(R.string.g_rsvn_normal));
            showBarcodeLayout(listViewHolder);
        } else {
            // The raw payment amount is inserted into the amount string resource.
            String amount = String.valueOf(paymentInfo.getPayment_amount());
            listViewHolder.amount.setVisibility(View.VISIBLE);
            listViewHolder.amount.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
            listViewHolder.amount.setText(mContext.getString(R.string.g_rsvn_amount, amount));
            listViewHolder.payStatus.setText(data.getPayStatusName(mContext, paymentInfo));

            // Seconds left to pay. It is computed before the branches but used only in the
            // pending-payment branch.
            final int countdown = data.getCountdownTime(mContext, paymentInfo);
            // Any refund request outranks the payment status: its name replaces the pay status
            // text and the amount is hidden. Only the refund_reject status also shows the
            // customer-service hint.
            if (!TextUtils.isEmpty(paymentInfo.getRefund_apply_status())) {
                listViewHolder.payStatus.setText(data.getRefundApplyStatusName(mContext, paymentInfo));
                listViewHolder.amount.setVisibility(View.GONE);
                if (TextUtils.equals(paymentInfo.getRefund_apply_status(), "refund_reject")) {
                    listViewHolder.overdueHint.setText(R.string.rsvnhistory_customerservice);
                    listViewHolder.overdueHint.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.overdueHint.setVisibility(View.GONE);
                }
            }
            else if (TextUtils.equals(paymentInfo.getPay_status(), "pay_init") ||
                       TextUtils.equals(paymentInfo.getPay_status(), "unpaid")) {
                if (countdown > 0) {
                    showPayLayout(listViewHolder);
                    updateCountdownText(listViewHolder.tvCountdown, countdown);
                    // Duration is in milliseconds with one tick per second. For countdown 125 that
                    // is 125000 ms, and the call just above already shows 02:05 before the first
                    // tick arrives.
                    CountDownTimer countDownTimer = new CountDownTimer(countdown * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            int second = (int) millisUntilFinished / 1000;
                            updateCountdownText(listViewHolder.tvCountdown, second);
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out a row that is not cancelled falls back to the
                            // barcode panel. The countdown text is not changed.
                            if (!data.isReserveCancel()) {
                                showBarcodeLayout(listViewHolder);
                            }
                        }
                    };
                    countDownTimer.start();
                    // The timer is registered in two places: the shared list for cancelCountdowns,
                    // and the holder for cancellation on rebind.
                    countDownTimers.add(countDownTimer);
                    listViewHolder.countDownTimer = countDownTimer;
                } else {
                    listViewHolder.payStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_important));
                    listViewHolder.overdueHint.setText(R.string.rsvnhistory_overduehint);
                    listViewHolder.overdueHint.setVisibility(View.VISIBLE);
                    showBarcodeLayout(listViewHolder);
                }
            } else {
                showBarcodeLayout(listViewHolder);
            }
        }

        // This runs after all branches, so a cancelled reservation hides both panels whatever the
        // payment state chose, including a pay panel with a running countdown.
        if (data.isReserveCancel()) {
            listViewHolder.openBarcodeLayout.setVisibility(View.GONE);
            listViewHolder.payLayout.setVisibility(View.GONE);
        }

        // Listener fields are read at click time, not bind time, so a listener set after binding
        // still receives clicks. Each handler passes the record bound here.
        listViewHolder.rootLayout.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(data);
        });

        listViewHolder.openBarcodeLayout.setOnClickListener(v -> {
            if (barcodeClickListener != null)
                barcodeClickListener.onBarcodeClick(data);
        });

        listViewHolder.btnPay.setOnClickListener(v -> {
            if (payClickListener != null)
                payClickListener.onPayClick(data);
        });

    }

    /**
     * Splits seconds into minutes and remainder. For example, 125 becomes 2 and 5 and is shown as
     * 02:05 inside the countdown string. Minutes are not capped, so 3600 shows as 60:00.
     */
    private void updateCountdownText(TextView textView, int second) {
        int minute = second / 60;
        second = second % 60;
        textView.setText(mContext.getString(R.string.rsvnhistory_countdown, String.format("%02d:%02d", minute, second)));
    }

    /**
     * Stops every tracked timer and empties the list. Holders still reference their timers, which
     * the next bind of each row cancels again and drops.
     */
    public void cancelCountdowns() {
        Stream.of(countDownTimers).forEach(CountDownTimer::cancel);
        countDownTimers.clear();
    }

    private void showBarcodeLayout(final ListViewHolder holder) {
        holder.payLayout.setVisibility(View.GONE);
        holder.openBarcodeLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Holder for one reservation row. ButterKnife fills the annotated fields from the row view in
     * the constructor.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.label)
        TextView label;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.people)
        TextView people;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.pay_status)
        TextView payStatus;
        @BindView(R.id.rsvn_status)
        TextView rsvnStatus;
        @BindView(R.id.tv_overdue_hint)
        TextView overdueHint;
        @BindView(R.id.root_layout)
        CardView rootLayout;
        @BindView(R.id.pay_layout)
        RelativeLayout payLayout;
        @BindView(R.id.open_barcode_layout)
        RelativeLayout openBarcodeLayout;
        @BindView(R.id.tv_countdown)
        TextView tvCountdown;
        @BindView(R.id.btn_pay)
        TextView btnPay;
        /**
         * The timer currently driving this row's countdown, or null when the row has none. Only
         * onBindData sets and clears it.
         */
        CountDownTimer countDownTimer;


        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
