/*
 * Singleton that sends the SMS password-recovery request: forgetPassword signs the body with the
 * inherited encrypt and passes the call to toSubscribe, which reports the answer to the callback
 * wrapper.
 */
package com.ixvovo.mmrmmember.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSBody;

/**
 * Password recovery by SMS (member/forget_password_sms): the answer carries the temporary token
 * for the verify screen.
 */
public class SmsAPI extends MMRMBase_API {

    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * instance.
     */
    private static volatile SmsAPI instance;

    private MemberQuery mMemberQuery = retrofitBuilder().build().create(MemberQuery.class);

    private SmsAPI() {
    }

    public static SmsAPI getInstance() {
        // Checked again inside the lock, so two racing threads create only one instance.
        if (instance == null) {
            synchronized (SmsAPI.class) {
                if (instance == null) {
                    instance = new SmsAPI();
                }
            }
        }
        return instance;
    }

    public void forgetPassword(ForgetPasswordSMSBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.forgetPasswordSMS(encrypt(bean)), callbackWrapper);
    }
}
