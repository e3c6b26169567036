/*
 * Request body for listing the member's missions. Params carries a paging offset and an optional
 * has_record flag, and the token comes from MemberHelper using the application context.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 我的任務列表
 *
 */
public class SearchMyMissionBody extends BaseParameterBody<SearchMyMissionBody.Params> {

    public SearchMyMissionBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        /**
         * Boxed so that fields can stay null; with the one-argument constructor, has_record is
         * never set.
         */
        private Integer offset;

        private Boolean has_record;

        public Params(Integer offset) {
            this.offset = offset;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        /**
         * Sets both fields; passing null for either leaves it unset as with the other constructor.
         */
        public Params(Integer offset, Boolean has_record) {
            this.offset = offset;
            this.has_record = has_record;
        }

        public void setHas_record(Boolean has_record) {
            this.has_record = has_record;
        }
    }
}
