package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * Binds a third-party platform to the member: the platform name and its verify data.
 */
public class BindThirdPartyBody extends BaseParameterBody<BindThirdPartyBody.Params> {

    public BindThirdPartyBody(Params requestParameter) {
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
        private Map<String, Object> verify_data;

        public void setSource(String source) {
            this.source = source;
        }

        public void setVerify_data(Map<String, Object> verify_data) {
            this.verify_data = verify_data;
        }
    }
}
