/*
 * Request body for the latest-terms call: the type list set on Params becomes the body's request
 * parameter, and no member token is set or returned.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the latest terms of the given types.
 */
public class BriefTermBody extends BaseParameterBody<BriefTermBody.Params> {

    public BriefTermBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private List<String> type;

        public void setType(List<String> type) {
            this.type = type;
        }
    }
}
