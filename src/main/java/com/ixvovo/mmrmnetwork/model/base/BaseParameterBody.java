package com.ixvovo.mmrmnetwork.model.base;

import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;

/**
 * Request body of an MMRM call: the member token, the time of the request and the call's
 * parameters. The token is taken from getMemberAccessToken() when the body is built;
 * setMemberAccessToken replaces it.
 */
public abstract class BaseParameterBody<T> {

    private String member_access_token;
    private String timestamp;
    private T request_parameter;

    public BaseParameterBody() {
        this.timestamp = TimeStampGetter.getTimestamp();
        this.member_access_token = getMemberAccessToken();
    }

    public abstract String getMemberAccessToken();

    public void setMemberAccessToken(String memberAccessToken) {
        this.member_access_token = memberAccessToken;
    }

    public T getRequestParameter() {
        return request_parameter;
    }

    public void setRequestParameter(T requestParameter) {
        this.request_parameter = requestParameter;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
