/*
 * Request body for marking terms read: the constructor stores the term id list as the request
 * parameter and passes the member access token to setMemberAccessToken.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Marks the given terms as read by the member.
 */
public class ReadTermBody extends BaseParameterBody<ReadTermBody.Params> {

    public ReadTermBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * Holds term ids as integers, the same ids TermBean.getId returns.
         */
        private List<Integer> term_ids;

        public Params(List<Integer> term_ids) {
            this.term_ids = term_ids;
        }
    }
}
