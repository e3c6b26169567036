/*
 * Builds the request body for one of the member's payments, named by a PaymentIdentity; the
 * constructor stores the params and the member access token through the base setters.
 */
package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the member's payment named by a payment identity.
 */
public class MyPaymentDetailBody extends BaseParameterBody<MyPaymentDetailBody.Params> {

    public MyPaymentDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private PaymentIdentity payment_identity;

        /**
         * payment_identity stays null unless set here.
         */
        public void setPayment_identity(PaymentIdentity payment_identity) {
            this.payment_identity = payment_identity;
        }
    }
}
