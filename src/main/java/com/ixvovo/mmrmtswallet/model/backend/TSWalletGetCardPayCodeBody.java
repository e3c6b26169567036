/*
 * Request body for the relay API "/TSBankWallet/get_card_pay_code". It sends one card token, plus
 * the payment password, member password and birthday on the base request parameter, and the access
 * token read from the application context.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class TSWalletGetCardPayCodeBody extends BaseRelayBody<TSWalletGetCardPayCodeBody.RequestBody> {

    public TSWalletGetCardPayCodeBody(RequestBody requestBody, String payment_password, String member_password, String birthday) {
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
        return "/TSBankWallet/get_card_pay_code";
    }


    /**
     * Identifies the card whose pay code is requested by its token.
     */
    public static class RequestBody {

        private String card_token;

        public RequestBody(String cardToken) {
            this.card_token = cardToken;
        }
    }
}
