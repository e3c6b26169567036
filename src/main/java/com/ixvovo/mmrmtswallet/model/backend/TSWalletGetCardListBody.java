/*
 * Request body for the relay API "/TSBankWallet/get_card_list". The payload is empty, and the
 * credentials and birthday are placed on the base request parameter; the access token is read from
 * the application context on each call.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class TSWalletGetCardListBody extends BaseRelayBody<TSWalletGetCardListBody.RequestBody> {

    public TSWalletGetCardListBody(RequestBody requestBody, String payment_password, String member_password, String birthday) {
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
        return "/TSBankWallet/get_card_list";
    }


    public static class RequestBody {}
}
