package com.ixvovo.mmrmpayment.model.backend;

/**
 * Numbers of a payment and of the trade opened for it, as payment/init and payment/modify answer
 * them; payment/pay_auth takes both back.
 */
public class PaymentTradeInfo {

    private String payment_no;
    private String payment_trade_no;

    public String getPayment_no() {
        return payment_no == null ? "" : payment_no;
    }

    public String getPayment_trade_no() {
        return payment_trade_no == null ? "" : payment_trade_no;
    }
}
