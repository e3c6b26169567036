/*
 * Lazily created singleton that sends member requests: each public call method encrypts its body
 * with the base class's encrypt and passes the matching MemberQuery observable to toSubscribe with
 * the caller's callback wrapper. The OkHttp builder is extended with an interceptor that, once a
 * response arrives, peeks the whole body and hands the call's relative path and that text to the
 * registered observers. Observers live in a copy-on-write list, so they can be added from any
 * thread while responses are being reported. The query, the observer list and the interceptor are
 * shared by all callers through the one instance.
 */
package com.ixvovo.mmrmmember.network;

import android.text.TextUtils;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.CheckPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationBody;
import com.ixvovo.mmrmmember.model.backend.InitPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.ResetPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.SendPaymentPasswordUpdateVerifyCodeBody;
import com.ixvovo.mmrmmember.model.backend.UnbindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.UpdatePaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.UpdatePaymentPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.VerifyPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LogoutBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendForgetVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendLoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.UpdateRegisterMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetReferrInformationBody;
import com.ixvovo.mmrmmember.model.backend.data.MemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.ResendMemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Member calls: login, registration, password recovery, profile, member card, third-party binding
 * and payment password. Observers added with addRequestEventObserver see every member call's path
 * and response body (e.g. to log a completed registration).
 */
public class MemberAPI extends MMRMBase_API {

    /**
     * Volatile so a thread that sees a non-null instance in getInstance's unlocked check also sees
     * its fully initialised fields.
     */
    private static volatile MemberAPI instance;

    /**
     * Created before the query, since the interceptor built with it reads this list.
     */
    private final List<RequestEventObserver> requestEventObservers = new CopyOnWriteArrayList<>();

    /**
     * Created once per instance while its fields initialise and shared by every call method below.
     */
    private MemberQuery mMemberQuery = retrofitBuilder().build().create(MemberQuery.class);

    private MemberAPI() {
    }

    public static MemberAPI getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building a MemberAPI and its Retrofit
        // query.
        if (instance == null) {
            synchronized (MemberAPI.class) {
                if (instance == null) {
                    instance = new MemberAPI();
                }
            }
        }
        return instance;
    }

    /**
     * Observers are called on the network thread after each member call, with the call's path
     * relative to the API url (e.g. "member/register_verify") and the response body as text.
     */
    public void addRequestEventObserver(RequestEventObserver observer) {
        // Null is ignored, so the report loop never meets a null entry; the list allows
        // duplicates, so an observer added twice is called twice per response.
        if (observer != null) {
            requestEventObservers.add(observer);
        }
    }

    @Override
    protected OkHttpClient.Builder okhttpBuilder() {
        // Starts from the base builder's settings and only adds one interceptor on top of them.
        OkHttpClient.Builder okhttpBuilder = super.okhttpBuilder();
        okhttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The call proceeds first; if it throws, the exception propagates and no observer
                // hears of the call.
                Response response = chain.proceed(request);
                try {
                    // With no observers the body is never peeked, so nothing extra is buffered.
                    if (!requestEventObservers.isEmpty()) {
                        String endpoint = getEndpoint(request.url());
                        // peekBody leaves the body readable for the converter.
                        String body = response.peekBody(Long.MAX_VALUE).string();
                        // Iterates a snapshot of the copy-on-write list, so an observer added
                        // meanwhile waits for the next response; each observer gets its own event
                        // objects with the same endpoint and body.
                        for (RequestEventObserver observer : requestEventObservers) {
                            observer.onRequestEvent(new RequestEvent(endpoint), new ResponseEvent(body));
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // A failing peek or an observer throwing a RuntimeException closes the
                    // response before rethrowing, so its connection is released and the call
                    // fails; observers after the failing one are skipped.
                    response.close();
                    throw e;
                }
                // Returned as received from the chain; the interceptor never alters the request or
                // the response.
                return response;
            }
        });
        return okhttpBuilder;
    }

    /**
     * The url's path after the API url's path, e.g. "http://host/api/member/login" with API url
     * "http://host/api/" gives "member/login".
     */
    private String getEndpoint(HttpUrl url) {
        // encodedPath keeps percent escapes, so the endpoint is matched and reported in its
        // encoded form.
        String path = url.encodedPath();
        HttpUrl baseUrl = HttpUrl.parse(getBaseUrl());
        // An unparseable API url falls back to "/", so "/member/login" still yields
        // "member/login".
        String basePath = baseUrl == null ? "/" : baseUrl.encodedPath();
        // The match is plain text: with API path "/api" and no trailing slash, "/api/member/login"
        // gives "/member/login", leading slash kept.
        if (!TextUtils.isEmpty(basePath) && path.startsWith(basePath)) {
            return path.substring(basePath.length());
        }
        // A path outside the API path, e.g. "/other/x" with API path "/api/", is reported from the
        // root as "other/x".
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * Like every call method below: encrypt turns the body into the request the query takes, then
     * toSubscribe runs it and reports to the callback wrapper. LoginBody has no member token and
     * sends the account and password AES-encrypted, so this works before any token is stored.
     */
    public void login(LoginBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.login(encrypt(bean)), callbackWrapper);
    }

    public void loginVerify(LoginVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.loginVerify(encrypt(bean)), callbackWrapper);
    }

    public void resendLoginVerify(ResendLoginVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.resendLoginVerify(encrypt(bean)), callbackWrapper);
    }

    public void registerCheck(RegisterCheckBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.registerCheck(encrypt(bean)), callbackWrapper);
    }

    public void register(RegisterBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.register(encrypt(bean)), callbackWrapper);
    }

    public void registerVerify(RegisterVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.registerVerify(encrypt(bean)), callbackWrapper);
    }

    public void resendRegisterVerify(ResendRegisterVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.resendRegisterVerify(encrypt(bean)), callbackWrapper);
    }

    public void updateRegisterMobile(UpdateRegisterMobileBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.updateRegisterMobile(encrypt(bean)), callbackWrapper);
    }

    /**
     * Sent without a member token; only the mobile is encrypted, while the question and answer
     * travel as given.
     */
    public void forgetPassword(ForgetPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.forgetPassword(encrypt(bean)), callbackWrapper);
    }

    public void forgetPasswordVerify(ForgetPasswordVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.forgetPasswordVerify(encrypt(bean)), callbackWrapper);
    }

    public void resendForgetVerify(ResendForgetVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.resendForgetVerify(encrypt(bean)), callbackWrapper);
    }

    public void resetPassword(ResetPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.resetPassword(encrypt(bean)), callbackWrapper);
    }

    /**
     * LogoutBody reads its token from MemberHelper rather than storing it, so the token sent is
     * whatever is stored when its getMemberAccessToken is called.
     */
    public void logout(LogoutBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.logout(encrypt(bean)), callbackWrapper);
    }

    public void getMemberCard(GetMemberCardBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.getMemberCard(encrypt(bean)), callbackWrapper);
    }

    public void updateMemberProfile(UpdateMemberProfileBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.updateMemberProfile(encrypt(bean)), callbackWrapper);
    }

    public void updateMemberPhoto(UpdateMemberPhotoBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.updateMemberPhoto(encrypt(bean)), callbackWrapper);
    }

    /**
     * Starts a mobile change; memberVerify then sends the code with MemberVerifyBody, and
     * resendMemberVerify asks for it again with an empty body.
     */
    public void updateMemberMobile(UpdateMemberMobileBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.updateMemberMobile(encrypt(bean)), callbackWrapper);
    }

    public void memberVerify(MemberVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.memberVerify(encrypt(bean)), callbackWrapper);
    }

    public void resendMemberVerify(ResendMemberVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.resendMemberVerify(encrypt(bean)), callbackWrapper);
    }

    /**
     * Both passwords are encrypted by the Params setters as they are set, so the body holds no
     * plain text by the time it reaches here; a setter never called leaves that field null.
     */
    public void updateMemberPassword(UpdateMemberPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.updateMemberPassword(encrypt(bean)), callbackWrapper);
    }

    public void verifyMemberPassword(VerifyMemberPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.verifyMemberPassword(encrypt(bean)), callbackWrapper);
    }

    public void getReferrInformation(GetReferrInformationBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.getReferrInformation(encrypt(bean)), callbackWrapper);
    }

    public void getThirdPartyBindInformation(GetThirdPartyBindInformationBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.getThirdPartyBindInformation(encrypt(bean)), callbackWrapper);
    }

    public void bindThirdParty(BindThirdPartyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.bindThirdParty(encrypt(bean)), callbackWrapper);
    }

    /**
     * UnbindThirdPartyBody sends only the platform source, unencrypted, with the stored member
     * token.
     */
    public void unbindThirdParty(UnbindThirdPartyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.unbindThirdParty(encrypt(bean)), callbackWrapper);
    }

    public void checkPaymentPassword(CheckPaymentPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.checkPaymentPassword(encrypt(bean)), callbackWrapper);
    }

    public void initPaymentPassword(InitPaymentPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.initPaymentPassword(encrypt(bean)), callbackWrapper);
    }

    /**
     * VerifyPaymentPasswordBody adds nothing to VerifyMemberPasswordBody, so its password is
     * encrypted by the same setter and it sends the same stored member token.
     */
    public void verifyPaymentPassword(VerifyPaymentPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.verifyPaymentPassword(encrypt(bean)), callbackWrapper);
    }

    public void updatePaymentPassword(UpdatePaymentPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.updatePaymentPassword(encrypt(bean)), callbackWrapper);
    }

    /**
     * Its Params encrypt the new password in the constructor, so the verify code and encrypted
     * password are fixed once the body exists.
     */
    public void updatePaymentPasswordVerify(UpdatePaymentPasswordVerifyBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.updatePaymentPasswordVerify(encrypt(bean)), callbackWrapper);
    }

    public void sendPaymentPasswordUpdateVerifyCode(SendPaymentPasswordUpdateVerifyCodeBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.sendPaymentPasswordUpdateVerifyCode(encrypt(bean)), callbackWrapper);
    }

    public void resetPaymentPassword(ResetPaymentPasswordBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberQuery.resetPaymentPassword(encrypt(bean)), callbackWrapper);
    }

    public interface RequestEventObserver {
        /**
         * Runs inside the interceptor before the response reaches the converter, so slow work
         * delays the call and a thrown RuntimeException fails it.
         */
        void onRequestEvent(RequestEvent request, ResponseEvent response);
    }

    public static class RequestEvent {

        private final String endpoint;

        /**
         * Package-private, so outside code can read events but not create them.
         */
        RequestEvent(String endpoint) {
            this.endpoint = endpoint;
        }

        /**
         * The call's path relative to the API url, e.g. "member/login".
         */
        public String getEndpoint() {
            return endpoint;
        }
    }

    public static class ResponseEvent {

        private final String body;

        ResponseEvent(String body) {
            this.body = body;
        }

        /**
         * The response body as received (JSON text).
         */
        public String getBody() {
            return body;
        }
    }
}
