/*
 * Request body for the relay API "/TSBankWallet/get_pay_status". It sends a card token and a
 * transaction number, plus the payment password, member password and birthday set on the base
 * request parameter, and the access token read from the application context.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class TSWalletGetPayStatusBody extends BaseRelayBody<TSWalletGetPayStatusBody.RequestBody> {

    public TSWalletGetPayStatusBody(RequestBody requestBody, String payment_password, String member_password, String birthday) {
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
        return "/TSBankWallet/get_pay_status";
    }


    public static class RequestBody {

        private String card_token;
        private String transaction_number;

        /**
         * The second argument is stored as transaction_number.
         */
        public RequestBody(String cardToken, String transactionToken) {
            this.card_token = cardToken;
            this.transaction_number = transactionToken;
        }
    }
}
