package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Changes an opened payment of an order (payment_no names it): the fields of PaymentInitBody's
 * params plus payment_no.
 */
public class PaymentModifyBody extends BaseParameterBody<PaymentModifyBody.Params> {

    public PaymentModifyBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params extends PaymentInitBody.Params {
        private String payment_no;

        public void setPayment_no(String payment_no) {
            this.payment_no = payment_no;
        }
    }
}
