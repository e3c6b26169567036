/*
 * Request body for the relay API "/TSBankWallet/get_bind_card_url". It has an empty payload and
 * sends only the payment password, member password and birthday set on the base request parameter,
 * plus the access token read from the application context.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class TSWalletGetBindCardURLBody extends BaseRelayBody<TSWalletGetBindCardURLBody.RequestBody> {

    public TSWalletGetBindCardURLBody(RequestBody requestBody, String payment_password, String member_password, String birthday) {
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
        return "/TSBankWallet/get_bind_card_url";
    }


    /**
     * Empty because this call needs no card-specific input.
     */
    public static class RequestBody {}
}
