package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * Body of third_party_login/login_with_external_member: log in with an external member's data (type such as TCRM, project_member) and its verify data.
 */
public class LoginWithExternalMemberBody extends BaseParameterBody<LoginWithExternalMemberBody.Params> {

    public LoginWithExternalMemberBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String data_type;
        private Map<String, Object> verify_data;

        public Params(String dataType, Map<String, Object> verifyData) {
            this.data_type = dataType;
            this.verify_data = verifyData;
        }

        public String getData_type() {
            return data_type;
        }

        public Map<String, Object> getVerify_data() {
            return verify_data;
        }
    }
}
