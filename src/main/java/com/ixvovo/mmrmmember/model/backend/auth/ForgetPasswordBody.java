package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Password recovery by security question: the account (encrypted), the chosen question and the
 * answer. No member token.
 */
public class ForgetPasswordBody extends BaseParameterBody<ForgetPasswordBody.Params> {

    public ForgetPasswordBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private String mobile;
        private String security_question;
        private String security_answer;

        /**
         * Takes the plain mobile and stores it encrypted; the question value and the answer are
         * sent as given.
         */
        public Params(String plainMobile, String security_question, String security_answer) {
            this.mobile = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainMobile);
            this.security_question = security_question;
            this.security_answer = security_answer;
        }
    }
}
