/*
 * Renders each bound card as a list row whose buttons depend on the mode, and forwards delete and
 * set-default taps to listeners that the activity registers. The adapter itself keeps the payment
 * selection. While binding, it reads the default token from CardTokenStore to show the checkmark,
 * so a new default appears only after the rows are bound again. The selection starts at the first
 * payable row bound and moves when a payable row's pay area is tapped, which rebinds every row to
 * update the marks.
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
import com.ixvovo.mmrmtswallet.CardTokenStore;

public class TSWalletManageCardRecyclerAdapter extends RecyclerViewBaseAdapter<CardDataBean> {

    /**
     * Both listeners may be unset; taps are then ignored.
     */
    private DeleteCardListener deleteListener;
    private DefaultCardListener defaultCardListener;
    /**
     * Mode from the activity: values 3, 4 and 5 change which buttons show, and any other value
     * leaves visibility unchanged.
     */
    private int function;
    /**
     * Selection is kept by card token.
     */
    private CardDataBean selectedCard;

    public CardDataBean getSelectedCard() {
        return selectedCard;
    }

    public TSWalletManageCardRecyclerAdapter(Context context, int function) {
        super(context);
        this.function = function;
    }

    public interface DeleteCardListener {
        void onDeleteCard(CardDataBean cardDataBean);
    }

    public interface DefaultCardListener {
        void onDefaultCardSelected(CardDataBean data);
    }

    public void setOnSetDefaultCardListener(DefaultCardListener defaultCardListener) {
        this.defaultCardListener = defaultCardListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.tswallet_view_tswallet_manage_card_item, parent, false);
        return new CardHolder(v);
    }

    public void setOnDeleteCardListener(DeleteCardListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CardDataBean data, int position) {
        CardHolder cardHolder = (CardHolder) holder;
        cardHolder.rootLayout.setBackgroundResource(data.getManageCardBackground());
        cardHolder.tvBankName.setText(data.getCard_name());
        cardHolder.tvCardNumber.setText(data.getCard_number());
        cardHolder.ivCardType.setImageResource(data.getManageCardTypeLogo());
        // The checkmark is decided on every bind, comparing the stored default token with this
        // card's token.
        if (TextUtils.equals(CardTokenStore.getDefaultCardToken(mContext), data.getCard_token())) {
            cardHolder.imgCheckmark.setVisibility(View.VISIBLE);
        } else {
            cardHolder.imgCheckmark.setVisibility(View.GONE);
        }
        // Each bind replaces the listeners, so a recycled holder always reports the card it
        // currently shows.
        cardHolder.btnDeleteCard.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onDeleteCard(data);
            }
        });

        cardHolder.btnSetDefaultCard.setOnClickListener(view -> {
            if (defaultCardListener != null) {
                defaultCardListener.onDefaultCardSelected(data);
            }
        });
        // only cards with status 1 can be picked for payment
        if (data.getCard_status() != 1) {

            // The click listener is removed as well, so a holder recycled from a payable row
            // cannot select a non-payable card.
            cardHolder.selectCardPay.setEnabled(false);
            cardHolder.btnSelectCardPay.setOnClickListener(null);
        } else {
            cardHolder.selectCardPay.setEnabled(true);
            cardHolder.btnSelectCardPay.setOnClickListener((view) -> {
                // The chosen card is recorded. Rebinding all rows deselects the old choice.
                selectedCard = data;
                notifyDataSetChanged();
            });
        }

        // With nothing chosen yet, the first payable row bound becomes the selection.
        if (selectedCard == null && data.getCard_status() == 1) {
            cardHolder.selectCardPay.setSelected(true);
            selectedCard = data;
        }
        // Selection is matched by token. For example, if card A is selected and the list reloads
        // with new beans for A and B, A's row is marked, selectedCard becomes the new A bean, and
        // B's row is unmarked.
        if (selectedCard != null && TextUtils.equals(selectedCard.getCard_token(), data.getCard_token())) {
            cardHolder.selectCardPay.setSelected(true);
            selectedCard = data;
        } else {
            cardHolder.selectCardPay.setSelected(false);
        }

        // Mode 5 also hides the delete button, so cards cannot be removed while choosing a
        // default.
        switch (function) {
            case 3: {
                cardHolder.btnSelectCardPay.setVisibility(View.VISIBLE);
                cardHolder.btnSetDefaultCard.setVisibility(View.GONE);
                break;
            }
            case 4: {
                cardHolder.btnSelectCardPay.setVisibility(View.GONE);
                cardHolder.btnSetDefaultCard.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                cardHolder.btnSelectCardPay.setVisibility(View.GONE);
                cardHolder.btnSetDefaultCard.setVisibility(View.VISIBLE);
                cardHolder.btnDeleteCard.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView. Every id must exist in the row
     * layout, or the bind throws.
     */
    public class CardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        public FrameLayout rootLayout;
        @BindView(R.id.tv_bank_name)
        public TextView tvBankName;
        @BindView(R.id.tv_card_number)
        public TextView tvCardNumber;
        @BindView(R.id.iv_card_type)
        public ImageView ivCardType;
        @BindView(R.id.btn_delete_card)
        public LinearLayout btnDeleteCard;
        @BindView(R.id.btn_select_card_pay)
        public RelativeLayout btnSelectCardPay;
        @BindView(R.id.btn_set_default_card)
        public RelativeLayout btnSetDefaultCard;
        @BindView(R.id.img_checkmark)
        public ImageView imgCheckmark;
        @BindView(R.id.iv_online_pay)
        public ImageView selectCardPay;

        public CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
