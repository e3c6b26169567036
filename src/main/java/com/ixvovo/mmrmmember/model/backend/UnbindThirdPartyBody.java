package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Removes the binding of one third-party platform from the member.
 */
public class UnbindThirdPartyBody extends BaseParameterBody<UnbindThirdPartyBody.Params> {

    public UnbindThirdPartyBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    /**
     * The stored member token, read when the body is built.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        private String source;

        public void setSource(String source) {
            this.source = source;
        }
    }
}
