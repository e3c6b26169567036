package com.ixvovo.mmrmfunctionapi.model.encryptrelay;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Body of an encrypt-relay call: the backend relays the body to a merchant's API, as the request
 * body type and HTTP method the subclass names, and answers the merchant's reply encrypted
 * (see BaseEncryptRelayResponse). The member token is set by the client that sends it
 * (setMemberAccessToken).
 */
public abstract class EncryptRelayPayload<T> extends BaseParameterBody<EncryptRelayPayload.RequestParameter<T>> {

    public EncryptRelayPayload() {
        setRequestParameter(new RequestParameter<>(setMerchant(), setRequestBodyType(), setHttpMethod()));
    }

    /**
     * The merchant whose API the body is relayed to.
     */
    protected abstract String setMerchant();

    /**
     * How the relayed body is sent, e.g. "x-www-form-urlencoded" or "json".
     */
    protected abstract String setRequestBodyType();

    /**
     * The HTTP method of the relayed call, e.g. "POST".
     */
    protected abstract String setHttpMethod();

    public void setBody(T body) {
        getRequestParameter().body = body;
    }

    public T getBody() {
        return getRequestParameter().body;
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class RequestParameter<T> {
        private String merchant;
        private String request_body_type;
        private String http_method;
        private T body;

        public RequestParameter(String merchant, String request_body_type, String http_method) {
            this.merchant = merchant;
            this.request_body_type = request_body_type;
            this.http_method = http_method;
        }

        public String getMerchant() {
            return merchant;
        }

        public String getRequest_body_type() {
            return request_body_type;
        }

        public String getHttp_method() {
            return http_method;
        }
    }
}
