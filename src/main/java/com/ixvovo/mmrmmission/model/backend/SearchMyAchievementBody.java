/*
 * Request body for a page of the member's achievements. It carries an offset, and the member token
 * is read from MemberHelper with the application context each time it is asked for.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 我的成就
 *
 */
public class SearchMyAchievementBody extends BaseParameterBody<SearchMyAchievementBody.Params> {

    public SearchMyAchievementBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Token lookup happens at call time, not at construction.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        /**
         * Boxed Integer, so null is allowed here, unlike a primitive offset.
         */
        private Integer offset;

        public Params(Integer offset) {
            this.offset = offset;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }
    }
}
