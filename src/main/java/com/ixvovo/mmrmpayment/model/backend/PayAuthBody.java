/*
 * Builds the body of a pay-authorise request: the payment and trade to authorise, the card token
 * to use, and three free remarks. The constructor stores the params and the member access token
 * through the base setters.
 */
package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Authorises the trade of a payment with a wallet card; the remarks travel to the bank.
 */
public class PayAuthBody extends BaseParameterBody<PayAuthBody.Params> {

    public PayAuthBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    /**
     * Each field stays null until its setter runs, and nothing here checks that payment_info or
     * card_token were set.
     */
    public static class Params {
        private PaymentInfo payment_info;
        private String card_token;
        private String remark1;
        private String remark2;
        private String remark3;

        public void setPayment_info(PaymentInfo payment_info) {
            this.payment_info = payment_info;
        }

        public void setCard_token(String card_token) {
            this.card_token = card_token;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public void setRemark3(String remark3) {
            this.remark3 = remark3;
        }
    }

    /**
     * Has setters and no getters, so it is written into the request but not read back by the shown
     * code.
     */
    public static class PaymentInfo {
        private String payment_no;
        private String payment_trade_no;

        public void setPayment_no(String payment_no) {
            this.payment_no = payment_no;
        }

        public void setPayment_trade_no(String payment_trade_no) {
            this.payment_trade_no = payment_trade_no;
        }
    }
}
