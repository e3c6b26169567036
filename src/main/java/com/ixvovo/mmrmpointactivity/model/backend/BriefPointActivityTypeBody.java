package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 點數活動類型
 *
 */
public class BriefPointActivityTypeBody extends BaseParameterBody<BriefPointActivityTypeBody.Params> {

    public BriefPointActivityTypeBody() {
        setRequestParameter(new Params());
    }

    /**
     * The types are public data, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
    }
}
