/*
 * Request body for the pre-registration check. Params.setRegister_check copies the profile map
 * from a MemberProfileDataBean and replaces its mobile and password entries with AES-encrypted
 * values, so neither one is sent as plain text. The body returns null as its member access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.HashMap;
import java.util.Map;

public class RegisterCheckBody extends BaseParameterBody<RegisterCheckBody.Params> {

    public RegisterCheckBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private Map<String, Object> register_check;

        /**
         * A fresh copy is built on each call, and "mobile" and "password" overwrite any entries
         * with those keys. The bean's map is not changed by these puts.
         */
        public void setRegister_check(MemberProfileDataBean register_check) {
            String mobile = register_check.getMobile();
            String password = register_check.getPassword();
            Map<String, Object> registerCheckMap = new HashMap<>(register_check.getMemberProfileMap());
            registerCheckMap.put("mobile", EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), mobile));
            registerCheckMap.put("password", EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), password));
            this.register_check = registerCheckMap;
        }

    }

}
