/*
 * Binds CardDataBean items to card rows, setting the background, name, number and type logo.
 * Settings and barcode taps go to listeners set by the activity, and function decides which
 * controls show: 2 shows the barcode button, 3 shows the pay selector. The pay choice lives in
 * selectedCard. The first bound card with status 1 becomes the default, and tapping another
 * status-1 row's selector replaces it and rebinds every row. getSelectedCard exposes the choice to
 * the activity.
 */
package com.ixvovo.mmrmtswallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmtswallet.model.backend.CardDataBean;

/**
 * Card rows for TSWalletCardListActivity. At most one row is marked selected, tracked by card
 * token.
 */
public class TSWalletCardListRecyclerAdapter extends RecyclerViewBaseAdapter<CardDataBean> {


    private OnBarcodeClickListener barcodeListener;

    private OnSettingClickListener settingListener;
    /**
     * Fixed at construction; values other than 2 and 3 leave both controls as the layout inflated
     * them.
     */
    private int function;

    public TSWalletCardListRecyclerAdapter(Context context, int mFunction) {
        super(context);
        this.function = mFunction;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tswallet_view_twwallet_card_list_item, viewGroup, false);
        return new CardHolder(view);
    }

    public interface OnBarcodeClickListener {
        void onBarcodeClick(CardDataBean bean);
    }

    /**
     * May be left unset; the click handlers in onBindData check for null and then ignore the tap.
     */
    public void setBarcodeListener(OnBarcodeClickListener barcodeListener) {
        this.barcodeListener = barcodeListener;
    }

    public interface OnSettingClickListener {
        void onSettingClick(CardDataBean bean);
    }

    public void setSettingListener(OnSettingClickListener settingListener) {
        this.settingListener = settingListener;
    }

    /**
     * Selection is held by the selected card's token, so recycled holders do not carry it to
     * other rows.
     */
    private CardDataBean selectedCard;

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final CardDataBean bean, int position) {
        final CardHolder cardHolder = (CardHolder) holder;
        cardHolder.rootLayout.setBackgroundResource(bean.getCardBackground());
        cardHolder.tvBankName.setText(bean.getCard_name());
        cardHolder.tvCardNumber.setText(bean.getCard_number());
        cardHolder.ivCardType.setImageResource(bean.getCardTypeLogo());

        // Listeners are set again on every bind because holders are recycled; each one captures
        // the bean of the current bind.
        cardHolder.btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingListener != null) {
                    settingListener.onSettingClick(bean);
                }
            }
        });

        cardHolder.btnOpenBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barcodeListener != null) {
                    barcodeListener.onBarcodeClick(bean);
                }
            }
        });

        // Rows with a status other than 1 get a disabled icon and no click listener, so a recycled
        // holder loses any listener an earlier row set.
        if (bean.getCard_status() != 1) {
            cardHolder.selectCardPay.setEnabled(false);
            cardHolder.btnSelectCardPay.setOnClickListener(null);
        } else {
            cardHolder.selectCardPay.setEnabled(true);
            cardHolder.btnSelectCardPay.setOnClickListener(v -> {
                selectedCard = bean;
                // Rebinding every row clears the old holder's mark and marks the tapped bean.
                notifyDataSetChanged();
            });
        }

        // The first bound selectable holder is selected by default
        if (selectedCard == null && bean.getCard_status() == 1) {
            // The default selection only takes cards with status 1.
            cardHolder.selectCardPay.setSelected(true);
            selectedCard =  bean;
        }

        // Selection is matched by token, and TextUtils.equals also accepts two nulls. Example:
        // with A selected, a tap on B's selector sets selectedCard to B and rebinds, so A's row
        // clears and B's row shows selected. Storing the bean again makes selectedCard refer to
        // the object from the current data after a reload.
        if (selectedCard != null && TextUtils.equals(selectedCard.getCard_token(), bean.getCard_token())) {
            cardHolder.selectCardPay.setSelected(true);
            selectedCard = bean;
        } else {
            cardHolder.selectCardPay.setSelected(false);
        }

        // No default branch; function does not change per adapter, so every row gets the same
        // visibility.
        switch (function) {
            case 2:
                cardHolder.btnSelectCardPay.setVisibility(View.GONE);
                cardHolder.btnOpenBarcode.setVisibility(View.VISIBLE);
                break;
            case 3:
                cardHolder.btnSelectCardPay.setVisibility(View.VISIBLE);
                cardHolder.btnOpenBarcode.setVisibility(View.GONE);
                break;
        }

    }

    public class CardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        public FrameLayout rootLayout;
        @BindView(R.id.tv_bank_name)
        public TextView tvBankName;
        @BindView(R.id.tv_card_number)
        public TextView tvCardNumber;
        @BindView(R.id.iv_card_type)
        public ImageView ivCardType;
        @BindView(R.id.btn_open_barcode)
        public TextView btnOpenBarcode;
        @BindView(R.id.btn_setting)
        public LinearLayout btnSetting;
        @BindView(R.id.btn_select_card_pay)
        public RelativeLayout btnSelectCardPay;
        @BindView(R.id.iv_online_pay)
        public ImageView selectCardPay;


        /**
         * ButterKnife.bind fills the annotated fields from itemView through the generated
         * CardHolder binding.
         */
        public CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the bean from the latest bind whose token matched the selection.
     */
    public CardDataBean getSelectedCard() {
        return selectedCard;
    }
}
