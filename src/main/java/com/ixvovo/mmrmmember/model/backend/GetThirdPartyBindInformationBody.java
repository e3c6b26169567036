/*
 * Request body with an empty params object; only the member token from MemberHelper, read on each
 * getMemberAccessToken call, identifies whose bindings are asked for.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks which third-party platforms are bound to the member; no parameters.
 */
public class GetThirdPartyBindInformationBody extends BaseParameterBody<GetThirdPartyBindInformationBody.Params> {

    public GetThirdPartyBindInformationBody() {
        // An empty Params, not null, is set as the request parameter.
        setRequestParameter(new Params());
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {
    }
}
