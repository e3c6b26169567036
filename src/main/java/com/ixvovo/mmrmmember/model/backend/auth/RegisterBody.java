/*
 * Request body for registration. Params.setRegister turns a MemberProfileDataBean into a map of
 * profile fields in which mobile and password are replaced by AES-encrypted strings from
 * EncryptHelper. bind_third_party and fb_token are optional extras set through their own setters,
 * and the body reports no member access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.HashMap;
import java.util.Map;

public class RegisterBody extends BaseParameterBody<RegisterBody.Params> {

    public RegisterBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        /**
         * Filled only by setRegister and null until that method is called.
         */
        private Map<String, Object> register;

        private BindThirdPartyBean bind_third_party;
        private String fb_token;

        public void setBind_third_party(BindThirdPartyBean bind_third_party) {
            this.bind_third_party = bind_third_party;
        }

        public void setFb_token(String fb_token) {
            this.fb_token = fb_token;
        }

        /**
         * Copies the profile map, then overwrites "mobile" and "password". For example, a map with
         * name, mobile and password keys keeps name as it was, while the other two now hold
         * ciphertext. Working on a copy leaves the bean's own map unchanged by these puts. Each
         * call builds a new map that replaces any earlier one, and encryption uses the context
         * from BaseMyApplication rather than one supplied by the caller.
         */
        public void setRegister(MemberProfileDataBean bean) {
            String mobile = bean.getMobile();
            String password = bean.getPassword();
            Map<String, Object> registerMap = new HashMap<>(bean.getMemberProfileMap());
            registerMap.put("mobile", EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), mobile));
            registerMap.put("password", EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), password));
            this.register = registerMap;
        }

    }

}
