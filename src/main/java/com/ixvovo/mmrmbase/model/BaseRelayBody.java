package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Body of a relay call (relay/send_payload): the relayed API's name (getApiName) and its request
 * body, with the passwords or birthday the relayed API may ask for.
 */
public abstract class BaseRelayBody<T> extends BaseParameterBody<BaseRelayBody.RelayParameter<T>> {

    public BaseRelayBody(T requestBody) {
        setRequestParameter(new RelayParameter<>(getApiName(), requestBody));
    }

    /**
     * The relayed API, e.g. "/TSBankWallet/get_card_list".
     */
    public abstract String getApiName();

    public static class RelayParameter<T> {
        private String api_name;
        private String member_password;
        private String payment_password;
        private String birthday;
        private T request_body;

        public RelayParameter(String api_name, T request_body) {
            this.api_name = api_name;
            this.request_body = request_body;
        }

        public void setMember_password(String member_password) {
            this.member_password = member_password;
        }

        public void setPayment_password(String payment_password) {
            this.payment_password = payment_password;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
