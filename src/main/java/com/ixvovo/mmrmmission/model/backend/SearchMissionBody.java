/*
 * Request body for a page of the public mission list. The constructor sets a Params object holding
 * the offset, and no member token is sent.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 任務列表
 *
 */
public class SearchMissionBody extends BaseParameterBody<SearchMissionBody.Params> {

    public SearchMissionBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * The mission list is public, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        /**
         * Boxed Integer, so the offset may be null as well as any number.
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
