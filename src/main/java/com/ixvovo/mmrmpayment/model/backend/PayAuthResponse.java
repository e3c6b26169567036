/*
 * Reads a pay-authorise answer along the chain results, trade_payload_info, bank_response_info and
 * trade_status. Each getter on the way substitutes a new empty object, so
 * getResults().getTrade_payload_info().getBank_response_info().getTrade_status() yields an empty
 * string instead of throwing when parts are missing.
 */
package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class PayAuthResponse extends BaseResponse<PayAuthResponse.Results> {

    @Override
    public Results getResults() {
        return results == null ? new Results() : results;
    }

    public static class Results {
        private TradePayloadInfo trade_payload_info;

        public TradePayloadInfo getTrade_payload_info() {
            return trade_payload_info == null ? new TradePayloadInfo() : trade_payload_info;
        }
    }

    public static class TradePayloadInfo {
        private BankResponseInfo bank_response_info;

        public BankResponseInfo getBank_response_info() {
            return bank_response_info == null ? new BankResponseInfo() : bank_response_info;
        }
    }

    /**
     * trade_status: "success", "fail" or a state still pending.
     */
    public static class BankResponseInfo {
        /**
         * An empty string means no status came back, which is neither success nor fail.
         */
        private String trade_status;

        public String getTrade_status() {
            return trade_status == null ? "" : trade_status;
        }
    }
}
