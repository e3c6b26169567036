package com.ixvovo.mmrmmemberdataapi.model.backend;

import android.content.Context;

import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for a password reset by SMS to the member's mobile; no member token.
 */
public class ForgetPasswordSMSBody extends BaseParameterBody<ForgetPasswordSMSBody.Params> {

    public ForgetPasswordSMSBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private String mobile;

        /**
         * Takes the plain number and stores it AES-encrypted.
         */
        public Params(Context context, String plainMobile) {
            this.mobile = EncryptHelper.encryptParamsAES(context, plainMobile);
        }
    }
}
