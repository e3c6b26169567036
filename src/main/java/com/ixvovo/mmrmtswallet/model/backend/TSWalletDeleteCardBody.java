/*
 * Request body for the relay API "/TSBankWallet/delete_card". It carries the card token, and
 * through the base request parameter the payment password, member password and birthday. The
 * access token is read from the application context each time it is requested.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class TSWalletDeleteCardBody extends BaseRelayBody<TSWalletDeleteCardBody.RequestBody> {

    /**
     * The three credentials are set on the base class's request parameter after super(requestBody)
     * has stored the body.
     */
    public TSWalletDeleteCardBody(RequestBody requestBody, String payment_password, String member_password, String birthday) {
        super(requestBody);
        this.getRequestParameter().setMember_password(member_password);
        this.getRequestParameter().setPayment_password(payment_password);
        this.getRequestParameter().setBirthday(birthday);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    @Override
    public String getApiName() {
        return "/TSBankWallet/delete_card";
    }


    /**
     * Payload holding only the token of the card to delete.
     */
    public static class RequestBody {

        private String card_token;

        public RequestBody(String cardToken) {
            this.card_token = cardToken;
        }
    }
}
