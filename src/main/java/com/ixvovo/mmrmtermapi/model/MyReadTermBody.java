package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the terms of the given types that the member has read.
 */
public class MyReadTermBody extends BaseParameterBody<MyReadTermBody.Params> {

    public MyReadTermBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private List<String> type;

        public Params(List<String> type) {
            this.type = type;
        }
    }
}
