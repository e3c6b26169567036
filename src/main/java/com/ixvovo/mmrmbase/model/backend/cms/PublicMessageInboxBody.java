package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for a page of the public message inbox.
 */
public class PublicMessageInboxBody extends BaseParameterBody<PublicMessageInboxBody.Params> {

    public PublicMessageInboxBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
    }
}
