/*
 * Request body asking for the redeem status of rewards. Params pairs a type string with the ids it
 * applies to, and the member token is read from MemberHelper each time it is asked for.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * 會員獎勵領取狀態
 *
 */
public class MyRewardRedeemStatusBody extends BaseParameterBody<MyRewardRedeemStatusBody.Params> {

    public MyRewardRedeemStatusBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Reads the current member token at the time of the call, not when the body was built.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        /**
         * What the ids are: "milestone" (milestone ids) or "task" (task ids).
         */
        private String type;

        /**
         * These must be ids of the kind named by type. Nothing here checks that the two match.
         */
        private List<Integer> ids;

        /**
         * Both values are stored as given. A null type or list is not rejected.
         */
        public Params(String type, List<Integer> ids) {
            this.type = type;
            this.ids = ids;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
