package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class PaymentModifyResponse extends BaseResponse<PaymentModifyResponse.Results> {

    @Override
    public Results getResults() {
        return results == null ? new Results() : results;
    }

    public static class Results {
        private PaymentInfo payment_info;
        private PaymentTradeInfo payment_trade_info;

        public PaymentInfo getPayment_info() {
            return payment_info == null ? new PaymentInfo() : payment_info;
        }

        public PaymentTradeInfo getPayment_trade_info() {
            return payment_trade_info == null ? new PaymentTradeInfo() : payment_trade_info;
        }
    }
}
