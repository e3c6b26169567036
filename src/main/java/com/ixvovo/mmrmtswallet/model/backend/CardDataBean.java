package com.ixvovo.mmrmtswallet.model.backend;

import com.ixvovo.mmrmtswallet.R;

/**
 * One card bound to the member's TS-Bank wallet. card_number is masked; card_type is "1" VISA,
 * "2" MasterCard, "3" JCB; card_status 1 is a usable card.
 */
public class CardDataBean {

    public static final int CARD_STATUS_ACTIVE = 1;

    private String card_token;
    private String card_name;
    private String card_number;
    private String card_type;
    private int card_status;

    public String getCard_token() {
        return card_token == null ? "" : card_token;
    }

    public String getCard_name() {
        return card_name == null ? "" : card_name;
    }

    public String getCard_number() {
        return card_number == null ? "" : card_number;
    }

    public String getCard_type() {
        return card_type == null ? "" : card_type;
    }

    public int getCard_status() {
        return card_status;
    }

    /**
     * Background (a color resource) of the card in the card list, by card type.
     */
    public int getCardBackground() {
        switch (getCard_type()) {
            case "1":
                return R.color.bg_creditcard_visa;
            case "2":
                return R.color.bg_creditcard_master;
            case "3":
                return R.color.bg_creditcard_jcb;
            default:
                return R.color.bg_creditcard_default;
        }
    }

    /**
     * Logo of the card type in the card list; 0 (no image) for an unknown type.
     */
    public int getCardTypeLogo() {
        switch (getCard_type()) {
            case "1":
                return R.mipmap.img_wallet_qrcode_logo_visa;
            case "2":
                return R.mipmap.img_wallet_qrcode_logo_master;
            case "3":
                return R.mipmap.img_wallet_qrcode_logo_jcb;
            default:
                return 0;
        }
    }

    /**
     * Background of the card on the manage-card screen (same as in the card list).
     */
    public int getManageCardBackground() {
        return getCardBackground();
    }

    /**
     * Logo of the card type on the manage-card screen (same as in the card list).
     */
    public int getManageCardTypeLogo() {
        return getCardTypeLogo();
    }
}
