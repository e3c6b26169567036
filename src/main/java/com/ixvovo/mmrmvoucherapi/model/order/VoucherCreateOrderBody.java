/*
 * Builds the order request. Params takes the activity, program, purchaser contact and invoice
 * choice in its constructor, and takes the tax id through a setter. The body's constructor stores
 * Params with the member's token for ApiManager.createVoucherOrder; the reply is read as
 * VoucherCreateOrderResponse.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Orders a program of a voucher activity for the member, with the purchaser's contact and the
 * invoice wanted (a company tax id only when given).
 */
public class VoucherCreateOrderBody extends BaseParameterBody<VoucherCreateOrderBody.Params> {

    public VoucherCreateOrderBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int voucher_activity_id;
        private int program_id;
        private String purchaser_name;
        private String purchaser_mobile;
        private String purchaser_email;
        /**
         * Stays null unless setPurchaser_tax_id_number is called after construction.
         */
        private String purchaser_tax_id_number;
        /**
         * Stored by reference, so changing the invoice bean's tool after building Params changes
         * what this Params holds.
         */
        private VoucherCreateOrderInvoiceBean invoice;

        public Params(int voucher_activity_id, int program_id, String purchaser_name, String purchaser_mobile,
                      String purchaser_email, VoucherCreateOrderInvoiceBean invoice) {
            this.voucher_activity_id = voucher_activity_id;
            this.program_id = program_id;
            this.purchaser_name = purchaser_name;
            this.purchaser_mobile = purchaser_mobile;
            this.purchaser_email = purchaser_email;
            this.invoice = invoice;
        }

        public void setPurchaser_tax_id_number(String purchaser_tax_id_number) {
            this.purchaser_tax_id_number = purchaser_tax_id_number;
        }
    }
}
