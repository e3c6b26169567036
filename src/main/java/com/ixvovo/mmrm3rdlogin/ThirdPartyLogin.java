/*
 * Holds static login configuration and drives member login against the backend through several
 * entry points. init stores the application context, API URL, reflection class name, debug flag
 * and special-RC listener in static fields that the getters return, so it must run before any
 * login, storage or getter call that needs the context. Every login method builds a request body,
 * calls listener.onStart, and posts the body through ThirdPartyLoginAPI wrapped in an
 * ApiCallbackWrapper. On success the returned member is written to MemberStorage before
 * listener.onSuccess, and failures go straight to listener.onFailure. isMMRMLogin and logout read
 * and clear that same storage.
 */
package com.ixvovo.mmrm3rdlogin;

import android.content.Context;
import android.text.TextUtils;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrm3rdlogin.storage.MemberStorage;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithExternalMemberBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithExternalMemberResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithProviderBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithProviderResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdCRMDataBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdCRMDataResponse;
import com.ixvovo.mmrm3rdlogin.model.local.ProjectMemberVerifyData;
import com.ixvovo.mmrm3rdlogin.model.local.TCRMVerifyData;
import com.ixvovo.mmrm3rdlogin.network.ThirdPartyLoginAPI;
import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

import java.util.Map;

public class ThirdPartyLogin {
    public static final String THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST = "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST";

    /**
     * Set in init to the application context, so this static field never holds an Activity; it
     * stays null until init runs, and every MemberStorage call in this class passes it.
     */
    private static Context sApplicationContext;
    private static String sAPIUrl;
    private static String sNetworkReflectClassName;
    private static SpecialRCListener sSpecialRCListener;
    private static boolean mIsDebug;

    public static String getAPIUrl() {
        return sAPIUrl;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * Reads MemberStorage on each call, so the result reflects the most recent saved login or
     * logout rather than a cached value.
     */
    public static String getMMRMMemberAccessToken() {
        return MemberStorage.getMemberAccessToken(sApplicationContext);
    }

    public static String getNetworkReflectClassName() {
        return sNetworkReflectClassName;
    }

    public static SpecialRCListener getSpecialRCListener() {
        return sSpecialRCListener;
    }

    public static void init(Context context,
                            String APIUrl,
                            String networkReflectClassName,
                            boolean isDebug,
                            SpecialRCListener specialRCListener) {
        // Taking the application context lets callers pass an Activity without this static field
        // keeping it alive after it is destroyed; a null context throws here.
        sApplicationContext = context.getApplicationContext();
        sAPIUrl = APIUrl;
        sNetworkReflectClassName = networkReflectClassName;
        sSpecialRCListener = specialRCListener;
        mIsDebug = isDebug;
    }

    public static boolean isDebug() {
        return mIsDebug;
    }

    /**
     * 判斷會員是否真的登入成功
     * 由ThirdPartyLogin登入後, MemberStorage中的access token會被儲存
     * @return 是否登入
     */
    public static boolean isMMRMLogin() {
        // Both a null token and an empty string count as not logged in.
        return !TextUtils.isEmpty(MemberStorage.getMemberAccessToken(sApplicationContext));
    }

    /**
     * 使用外部會員資料登入會員
     * @param dataType 外部會員資料類型, EX: TCRM
     * @param verifyData 外部會員用以驗證的資料
     * @param listener 登入後到呼叫端的Callback
     */
    public static void loginWithExternalMember(String dataType,
                                               Map<String, Object> verifyData,
                                               LoginWithThirdPartyListener listener) {
        LoginWithExternalMemberBody.Params params;
        LoginWithExternalMemberBody body;

        // dataType picks which kind of external data the backend verifies against; the wrapper
        // methods below pass "project_member", "TCRM" and "TCRM_Stable".
        params = new LoginWithExternalMemberBody.Params(dataType, verifyData);

        body = new LoginWithExternalMemberBody(params);

        // listener is optional at every callback; onStart fires synchronously before the request
        // is sent, so a caller can show progress before any network result arrives.
        if (listener != null) {
            listener.onStart();
        }

        ThirdPartyLoginAPI.getInstance().loginWithExternalMember(body,
                new ApiCallbackWrapper<>(sApplicationContext, new RequestCallback<LoginWithExternalMemberResponse>() {
                    @Override
                    public void onRequestSuccess(LoginWithExternalMemberResponse baseResponse) {
                        // Saving comes before onSuccess so that isMMRMLogin and
                        // getMMRMMemberAccessToken already see the new member inside the caller's
                        // success handler.
                        MemberStorage.saveMember(sApplicationContext, baseResponse.getData());

                        if (listener != null) {
                            listener.onSuccess(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        // isServerError, code and message are passed to the caller unchanged.
                        if (listener != null) {
                            listener.onFailure(isServerError, code, message);
                        }
                    }
                }));
    }

    /**
     * 使用PROJECT_MEMBER資料登入會員
     * @param verifyData 外部會員用以驗證的資料
     * @param listener 登入後要呼叫端的Callback
     */
    public static void loginWithProjectMemberData(ProjectMemberVerifyData verifyData,
                                                  LoginWithThirdPartyListener listener) {
        // verifyData must not be null, since its map is read before anything else happens; the
        // request then follows the loginWithExternalMember flow.
        loginWithExternalMember("project_member",
                verifyData.getVerifyDataMap(), listener);
    }

    /**
     * 使用其他供應商Token登入會員
     * @param providerName 供應商名稱
     * @param providerToken 供應商Token
     * @param listener 登入後呼叫端的Callback
     */
    public static void loginWithProvider(String providerName,
                                         Map<String, Object> providerToken,
                                         LoginWithThirdPartyListener listener) {
        LoginWithProviderBody.Params params;
        LoginWithProviderBody body;

        // Same flow as loginWithExternalMember, but the body carries a provider name and that
        // provider's token map instead of a data type.
        params = new LoginWithProviderBody.Params(providerName, providerToken);
        body = new LoginWithProviderBody(params);

        if (listener != null) {
            listener.onStart();
        }

        ThirdPartyLoginAPI.getInstance().loginWithProvider(body,
                new ApiCallbackWrapper<>(
                        sApplicationContext, new RequestCallback<LoginWithProviderResponse>() {
                    @Override
                    public void onRequestSuccess(LoginWithProviderResponse loginWithThirdCRMDataResponse) {
                        // As in the external-member path, storing first means the login state is
                        // already in place when the listener is told of success.
                        MemberStorage.saveMember(sApplicationContext, loginWithThirdCRMDataResponse.getData());

                        if (listener != null) {
                            listener.onSuccess(loginWithThirdCRMDataResponse.getData());
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        if (listener != null) {
                            listener.onFailure(isServerError, code, message);
                        }
                    }
                }));
    }

    /**
     * Both TCRM wrappers read the same TCRMVerifyData map and differ only in the data type string
     * they send.
     */
    public static void loginWithTCRMData(TCRMVerifyData verifyData,
                                         LoginWithThirdPartyListener listener) {
        loginWithExternalMember("TCRM", verifyData.getVerifyDataMap(),
                listener);
    }

    public static void loginWithTCRMStableData(TCRMVerifyData verifyData,
                                         LoginWithThirdPartyListener listener) {
        loginWithExternalMember("TCRM_Stable", verifyData.getVerifyDataMap(),
                listener);
    }

    /**
     * Keyed by an app id plus extra data; it repeats the same start, save-then-success, done and
     * failure sequence as the other logins.
     */
    @Deprecated
    public static void loginWithThirdCRMData(String appId,
                                             Map<String, Object> additionalData,
                                             LoginWithThirdPartyListener listener) {
        LoginWithThirdCRMDataBody.Params params;
        LoginWithThirdCRMDataBody body;

        params = new LoginWithThirdCRMDataBody.Params(appId, additionalData);
        body = new LoginWithThirdCRMDataBody(params);

        if (listener != null) {
            listener.onStart();
        }

        ThirdPartyLoginAPI.getInstance().loginWithThirdCRMData(body,
                new ApiCallbackWrapper<>(
                        sApplicationContext, new RequestCallback<LoginWithThirdCRMDataResponse>() {
                    @Override
                    public void onRequestSuccess(LoginWithThirdCRMDataResponse loginWithThirdCRMDataResponse) {
                        MemberStorage.saveMember(sApplicationContext, loginWithThirdCRMDataResponse.getData());

                        if (listener != null) {
                            listener.onSuccess(loginWithThirdCRMDataResponse.getData());
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        if (listener != null) {
                            listener.onFailure(isServerError, code, message);
                        }
                    }
                }));
    }

    /**
     * Only local storage is cleared; no request is made to the backend here.
     */
    public static void logout() {
        MemberStorage.clearMember(sApplicationContext);
    }
}
