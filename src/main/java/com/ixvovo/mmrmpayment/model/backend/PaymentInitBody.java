/*
 * Builds the body that opens a payment for an order. Callers fill a Params through its setters and
 * pass it, with the member access token, to the constructor, which stores both through the base
 * setters.
 */
package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Opens a payment of an order: what is paid, with which tool, where, how much and the window in
 * which it may be redeemed; meta and external_meta are the lines shown with the payment.
 */
public class PaymentInitBody extends BaseParameterBody<PaymentInitBody.Params> {

    public PaymentInitBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * The string fields stay null unless set.
         */
        private String payment_item;
        private String payment_tool;
        /**
         * brand_id and store_id are ints and stay 0 when not set.
         */
        private int brand_id;
        private int store_id;
        private String order_no;
        /**
         * payment_amount is a whole number held as an int and stays 0 unless set.
         */
        private int payment_amount;
        /**
         * The redeem window is two datetime strings passed as given; no format or order check is
         * made here.
         */
        private String redeem_start_datetime;
        private String redeem_end_datetime;
        private List<KeyValueBean> meta;
        private List<KeyValueBean> external_meta;

        public void setPayment_item(String payment_item) {
            this.payment_item = payment_item;
        }

        public void setPayment_tool(String payment_tool) {
            this.payment_tool = payment_tool;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPayment_amount(int payment_amount) {
            this.payment_amount = payment_amount;
        }

        public void setRedeem_start_datetime(String redeem_start_datetime) {
            this.redeem_start_datetime = redeem_start_datetime;
        }

        public void setRedeem_end_datetime(String redeem_end_datetime) {
            this.redeem_end_datetime = redeem_end_datetime;
        }

        /**
         * The list is stored as given, not copied, so the caller's later changes to it show up in
         * the body.
         */
        public void setMeta(List<KeyValueBean> meta) {
            this.meta = meta;
        }

        public void setExternal_meta(List<KeyValueBean> external_meta) {
            this.external_meta = external_meta;
        }
    }
}
