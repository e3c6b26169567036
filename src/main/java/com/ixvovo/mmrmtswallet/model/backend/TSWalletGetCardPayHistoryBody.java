/*
 * Request body for the relay API "/TSBankWallet/get_card_pay_history". It sends a card token and
 * an integer offset, together with the payment password, member password and birthday set on the
 * base request parameter. The access token is read from the application context.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class TSWalletGetCardPayHistoryBody extends BaseRelayBody<TSWalletGetCardPayHistoryBody.RequestBody> {

    public TSWalletGetCardPayHistoryBody(RequestBody requestBody, String payment_password, String member_password, String birthday) {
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
        return "/TSBankWallet/get_card_pay_history";
    }


    /**
     * The offset is sent exactly as the caller passes it, next to the card token.
     */
    public static class RequestBody {

        private String card_token;
        private int offset;

        public RequestBody(String cardToken, int offset) {
            this.card_token = cardToken;
            this.offset = offset;
        }
    }
}
