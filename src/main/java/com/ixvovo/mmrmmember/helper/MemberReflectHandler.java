/*
 * Sends member-account requests to backend API singletons and turns their results into calls on
 * the caller's listener. The requests cover the payment password (check, create, reset, change,
 * verify, change by verification code), the member card and its code, member summary and profile,
 * a member password prompt, and a mobile barcode check. Most methods follow the same steps: notify
 * start, build a request body, wrap a RequestCallback in an ApiCallbackWrapper bound to the
 * context, and send it through MemberAPI, ApiClient or EinvoiceCarrierAPI. Reset, and verify when
 * asked, pass the new or verified password through checkKeyguardSetting before reporting success,
 * so the user may first see a prompt offering fast keyguard authentication. The only instance
 * state is the member card dialog, which is created on demand and dropped when it is dismissed.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmmemberdataapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.KeyguardHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmmember.MemberCard;
import com.ixvovo.mmrmmember.R;
import com.ixvovo.mmrmmember.dialog.PasswordInputDialog;
import com.ixvovo.mmrmmember.model.backend.CheckPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.InitPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.ResetPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.SendPaymentPasswordUpdateVerifyCodeBody;
import com.ixvovo.mmrmmember.model.backend.UpdatePaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.UpdatePaymentPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeBody;
import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeResponse;
import com.ixvovo.mmrmmember.model.backend.VerifyPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.LogoutBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;
import com.ixvovo.mmrmmember.network.EinvoiceCarrierAPI;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

/**
 * Each listener or callback argument may be null. Every notification is guarded, so with a null
 * listener the request still runs and its results are simply not reported.
 */
public class MemberReflectHandler extends BaseMemberReflectHelper {
    /**
     * Result code that checkPaymentPassword treats as "no payment password set". Only this code
     * reaches the callback's onFailure; any other failure code shows an error dialog instead.
     */
    public static final String MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST = "MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST";
    /**
     * Holds at most one member card dialog at a time. showMemberCard reuses it, and its dismiss
     * listener sets it back to null so the next call builds a new one.
     */
    private MemberCard mMemberCard;

    /**
     * Reports through three outcomes whether the member has a payment password. Success calls
     * onSuccess, the not-exist code calls onFailure, and any other failure only shows a dialog. In
     * that last case the callback gets onFinishLoad with neither onSuccess nor onFailure, so
     * callers should end their loading state in onFinishLoad.
     */
    private void performCheckPaymentPasswordRequest(final Context context, final CheckPaymentPasswordCallback callback) {
        if (callback != null) {
            callback.onStartLoad();
        }
        // The body is sent with no fields set here.
        CheckPaymentPasswordBody requestBody = new CheckPaymentPasswordBody();
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        // TextUtils.equals accepts null, so a null rc does not match and falls
                        // through to the error dialog.
                        if (TextUtils.equals(rc, MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST)) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        } else {
                            Utility.showRequestFailureDialog(context, isServerError, rm);
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (callback != null) {
                            callback.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().checkPaymentPassword(requestBody, apiCallbackWrapper);
    }

    /**
     * Fetches the member card code info. On success the listener receives only the innermost card
     * info value. On failure it receives no result, only onFinishLoad, while the user sees a
     * dialog.
     */
    private void performGetMemberCardRequest(final Context context, final GetMemberCardCodeInfoListener listener) {
        if (listener != null) {
            listener.onStartLoad();
        }
        GetMemberCardBody requestBody = new GetMemberCardBody();
        ApiCallbackWrapper<GetMemberCardResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<GetMemberCardResponse>() {
                    @Override
                    public void onRequestSuccess(GetMemberCardResponse responseBody) {
                        if (listener != null) {
                            // Reads the response's data and its code info in a chain with no null
                            // checks, so the response must carry both levels for the card info to
                            // be reached.
                            listener.getMemberCardCode(responseBody.getData().getCode_info().getCard_info());
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        Utility.showRequestFailureDialog(context, isServerError, rm);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().getMemberCard(requestBody, apiCallbackWrapper);
    }

    /**
     * Resets the payment password, using the member's login password as proof. On success the new
     * payment password goes through checkKeyguardSetting before listener.onSuccess, so onSuccess
     * may wait until the user answers the keyguard prompt, after the request itself is done.
     */
    private void performResetPaymentPasswordRequest(final Context context, String memberPassword, final String newPaymentPassword, final ResetPaymentPasswordCallback listener) {
        if (listener != null) {
            listener.onStartLoad();
        }
        ResetPaymentPasswordBody.Params params = new ResetPaymentPasswordBody.Params();
        params.setMember_password(memberPassword);
        params.setNew_payment_password(newPaymentPassword);
        ResetPaymentPasswordBody resetPaymentPasswordBody = new ResetPaymentPasswordBody(params);
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        // Passes the new password, not the old one. If keyguard use is enabled or
                        // gets enabled, the locally stored payment password then matches the one
                        // the server now holds.
                        checkKeyguardSetting(context, newPaymentPassword, new KeyguardSettingCheckCallback() {
                            @Override
                            public void onCheckFinish() {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        // Failures are shown as a dialog and never reach the listener. The
                        // listener only sees onFinishLoad.
                        Utility.showRequestFailureDialog(context, isServerError, rm);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().resetPaymentPassword(resetPaymentPasswordBody, apiCallbackWrapper);
    }

    /**
     * Changes the payment password from old to new. On success it runs the keyguard check with the
     * new password and then navigates to the settings home route. The listener is told only when
     * loading starts and finishes, never of success or failure.
     */
    private void performUpdatePaymentPasswordRequest(final Context context, final String oldPassword, final String newPassword, final LoadListener listener) {
        if (listener != null) {
            listener.onStartLoad();
        }
        UpdatePaymentPasswordBody.Params params = new UpdatePaymentPasswordBody.Params();
        params.setNew_password(newPassword);
        params.setOld_password(oldPassword);
        UpdatePaymentPasswordBody resetPaymentPasswordBody = new UpdatePaymentPasswordBody(params);
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        checkKeyguardSetting(context, newPassword, new KeyguardSettingCheckCallback() {
                            @Override
                            public void onCheckFinish() {
                                Postcard routerRequest;
                                // The route path is read from the string resource
                                // router_setting_home, so the target page can be changed there
                                // without touching this code.
                                routerRequest = ARouter.getInstance().build(context.getString(R.string.router_setting_home));
                                //清除所有頁面只留下home
                                routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                // Because of FLAG_ACTIVITY_SINGLE_TOP, an existing home activity
                                // receives the intent instead of a new instance being stacked on
                                // top of it.
                                routerRequest.navigation(context);
                            }
                        });
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        Utility.showRequestFailureDialog(context, isServerError, rm);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().updatePaymentPassword(resetPaymentPasswordBody, apiCallbackWrapper);
    }

    /**
     * Verifies a payment password. When checkKeyguard is true, a successful check first goes
     * through checkKeyguardSetting, which may store the password. Unlike reset, failures go to the
     * listener with isServerError, rc and rm, so the caller decides how to show them.
     */
    private void performVerifyPaymentPasswordRequest(Context context, String paymentPassword, VerifyPaymentPasswordListener listener, boolean checkKeyguard) {
        if (listener != null) {
            listener.onStartLoad();
        }
        VerifyPaymentPasswordBody.Params params = new VerifyPaymentPasswordBody.Params();
        params.setPassword(paymentPassword);
        VerifyPaymentPasswordBody verifyPaymentPasswordBody = new VerifyPaymentPasswordBody(params);
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        // checkKeyguard is the isUpdate argument of verifyPaymentPassword. With
                        // false, onSuccess is called at once and nothing is stored.
                        if (checkKeyguard) {
                            checkKeyguardSetting(context, paymentPassword, new KeyguardSettingCheckCallback() {
                                @Override
                                public void onCheckFinish() {
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                }
                            });
                        } else {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        if (listener != null) {
                            listener.onFailure(isServerError, rc, rm);
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().verifyPaymentPassword(verifyPaymentPasswordBody, apiCallbackWrapper);
    }

    @Override
    public void MMRMLogout(Context context, String redirectPageRouteUrl) {
        PushTokenRegisterHelper.getInstance().deregisterPushToken(context);
        // Binds the wrapper to the application context rather than the caller's context, so it
        // does not depend on the calling screen.
        MemberAPI.getInstance().logout(new LogoutBody(), new ApiCallbackWrapper<>(BaseMyApplication.getContext(), null));
        MemberHelper.clearMemberAccessToken(context);
    }

    @Override
    public void logout(Context context) {

    }

    /**
     * Reads the stored keyguard status and decides whether to keep the password for fast
     * authentication, then calls onCheckFinish once. A status other than 0, 1 or 2 matches no
     * case, so the callback is then never called and a caller waiting on it does not continue.
     */
    @Override
    public void checkKeyguardSetting(final Context context, final String password, final KeyguardSettingCheckCallback callback) {
        // 0: not chosen yet, 1: keyguard enabled, 2: keyguard disabled
        switch (MemberHelper.getMemberPaymentKeyguardStatus(context)) {
            case 0:
                // The choice is only offered when the device has a keyguard available. Without
                // one, nothing is stored and the status stays 0, so the same check runs again on
                // the next call.
                if (KeyguardHelper.getInstance().checkKeyguardAvailable(context)) {
                    // Both buttons end by calling onCheckFinish, so the caller continues whichever
                    // choice is made. Only Enable stores the password. For example, on the first
                    // reset with a keyguard available, Enable sets the status to enabled and saves
                    // the new password, and Disable records disabled and saves nothing.
                    Utility.showTwoButtonCommonDialog(context, context.getString(R.string.g_hint), context.getString(R.string.memberpaymentpwd_a_fastauth), context.getString(R.string.memberpaymentpwd_a_enable), view -> {
                        MemberHelper.setMemberPaymentKeyguardStatus(context, true);
                        MemberHelper.setMemberPaymentPassword(context, password);
                        if (callback != null) {
                            callback.onCheckFinish();
                        }
                    }, context.getString(R.string.memberpaymentpwd_a_disable), view -> {
                        MemberHelper.setMemberPaymentKeyguardStatus(context, false);
                        if (callback != null) {
                            callback.onCheckFinish();
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onCheckFinish();
                    }
                }
                break;
            case 1:
                // When keyguard use is already enabled, the stored copy is overwritten with the
                // password just set or verified. This keeps it in step with the latest value
                // without asking again.
                MemberHelper.setMemberPaymentPassword(context, password);
                if (callback != null) {
                    callback.onCheckFinish();
                }
                break;
            case 2:
                // When keyguard use is disabled, nothing is stored and the flow simply continues.
                if (callback != null) {
                    callback.onCheckFinish();
                }
                break;
        }
    }

    @Override
    public void showMemberCard(Context context) {
        // Creates the dialog lazily, bound to the context of the first call after a dismiss. Later
        // calls reuse that instance even if they pass another context.
        if (mMemberCard == null) {
            mMemberCard = MemberCard.newInstance(context, new MemberCard.DismissListener() {
                @Override
                public void onDismiss() {
                    mMemberCard = null;
                }
            });
        }
        // If the card is already showing, the call does nothing, so repeated calls do not show it
        // twice.
        if (!mMemberCard.isShowing()) {
            mMemberCard.showMemberCard();
        }
    }

    @Override
    public void getMemberSummary(Context context, final GetMemberSummaryListener listener) {
        // For an invalid context the method returns before onStart, so the listener receives no
        // callbacks at all.
        if (BrightnessHelper.isInvalidContext(context)) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        // The access token is read from MemberHelper when the call is made. After MMRMLogout has
        // cleared it, the body carries whatever MemberHelper then returns.
        MemberSummaryBody memberSummaryBody = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        ApiCallbackWrapper<MemberSummaryResponse> encryptCallback = new ApiCallbackWrapper<>(context, new RequestCallback<MemberSummaryResponse>() {
            @Override
            public void onRequestSuccess(MemberSummaryResponse responseBody) {
                if (listener != null) {
                    // The listener receives the whole response object. getMemberProfile, by
                    // contrast, passes only the data part.
                    listener.onSuccess(responseBody);
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String rc, String rm) {
                if (listener != null) {
                    listener.onFailure(isServerError, rc, rm);
                }
            }

            @Override
            public void onRequestDone(String tag) {
                if (listener != null) {
                    listener.onRequestDone();
                }
            }
        });
        ApiClient.getInstance().getMemberSummary(memberSummaryBody, encryptCallback);
    }

    @Override
    public void getMemberProfile(final Context context, final GetMemberProfileListener listener) {
        // Follows the same steps as getMemberSummary: skip on an invalid context, send the current
        // access token, and forward success, failure and done.
        if (BrightnessHelper.isInvalidContext(context)) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        GetMemberProfileBody requestData = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(context));
        ApiCallbackWrapper<GetMemberProfileResponse> encryptCallback = new ApiCallbackWrapper<>(context, new RequestCallback<GetMemberProfileResponse>() {
            @Override
            public void onRequestSuccess(GetMemberProfileResponse response) {
                if (listener != null) {
                    // Only getData() of the response is handed to the listener.
                    listener.onSuccess(response.getData());
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String rc, String rm) {
                if (listener != null) {
                    listener.onFailure(isServerError, rc, rm);
                }
            }

            @Override
            public void onRequestDone(String tag) {
                if (listener != null) {
                    listener.onRequestDone();
                }
            }
        });
        ApiClient.getInstance().getMemberProfile(requestData, encryptCallback);
    }

    @Override
    public void getMemberCardCodeInfo(final Context context, GetMemberCardCodeInfoListener listener) {
        // Delegates to the private card request, which sends success to the listener and shows
        // failures as a dialog.
        performGetMemberCardRequest(context, listener);
    }

    @Override
    public String getSecurityQuestionDisplayText(Context context, String securityQuestion) {
        // Forwards both arguments unchanged to MemberSecurityQuestionHelper.
        return MemberSecurityQuestionHelper.getSecurityQuestionDisplayText(context, securityQuestion);
    }

    @Override
    public void initPaymentPassword(final Context context, String password, final InitPaymentPasswordCallback listener) {
        if (listener != null) {
            listener.onStartLoad();
        }
        InitPaymentPasswordBody.Params params = new InitPaymentPasswordBody.Params();
        params.setPassword(password);
        InitPaymentPasswordBody initPaymentPasswordBody = new InitPaymentPasswordBody(params);
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        Utility.showRequestFailureDialog(context, isServerError, rm);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().initPaymentPassword(initPaymentPasswordBody, apiCallbackWrapper);
    }

    @Override
    public void resetPaymentPassword(Context context, String memberPassword, final String newPaymentPassword, ResetPaymentPasswordCallback listener) {
        // Keyguard handling happens inside the private reset request, after the server reports
        // success.
        performResetPaymentPasswordRequest(context, memberPassword, newPaymentPassword, listener);
    }

    @Override
    public void updatePaymentPassword(final Context context, String oldPassword, String newPassword, final UpdatePaymentPasswordCallback listener) {
        if (listener != null) {
            listener.onStartLoad();
        }
        UpdatePaymentPasswordBody.Params params = new UpdatePaymentPasswordBody.Params();
        params.setNew_password(newPassword);
        params.setOld_password(oldPassword);
        UpdatePaymentPasswordBody updatePaymentPasswordBody = new UpdatePaymentPasswordBody(params);
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        Utility.showRequestFailureDialog(context, isServerError, rm);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().updatePaymentPassword(updatePaymentPasswordBody, apiCallbackWrapper);
    }

    @Override
    public void checkPaymentPassword(final Context context, final CheckPaymentPasswordCallback listener) {
        // Passes through unchanged. See the private request for how its three outcomes reach the
        // callback.
        performCheckPaymentPasswordRequest(context, listener);
    }

    @Override
    public void verifyPaymentPassword(final Context context, String paymentPassword, final VerifyPaymentPasswordListener listener, boolean isUpdate) {
        // isUpdate becomes the checkKeyguard flag. true sends a verified password through
        // checkKeyguardSetting before onSuccess; false reports success at once.
        performVerifyPaymentPasswordRequest(context, paymentPassword, listener, isUpdate);
    }

    @Override
    public void startVerify(final Context context, final MemberVerifyListener listener) {
        // For an invalid context no dialog is shown and the listener gets no callback.
        if (BrightnessHelper.isInvalidContext(context)) {
            return;
        }
        PasswordInputDialog.PasswordInputDialogListener passwordInputDialogListener = new PasswordInputDialog.PasswordInputDialogListener() {
            @Override
            public void onCancelClick() {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }

            @Override
            public void onConfirmClick(String password) {
                // The typed password goes straight to the member password request. The dialog has
                // already applied the validation pattern set below.
                performVerifyMemberPasswordRequest(context, password, listener);
            }
        };
        PasswordInputDialog passwordInputDialog = PasswordInputDialog.create(context, passwordInputDialogListener);
        // A local config flag selects an empty pattern instead of the format rule below.
        if (LocalConfigHelper.getInstance().isAuthRelatedFormValidationDisabledForOldData()) {
            passwordInputDialog.setValidationRegex("");
        } else {
            // Requires at least one letter and at least one digit, with 6 to 12 characters of any
            // kind. For example, "abc123" passes, "abcdef" fails because it has no digit, and "a1"
            // fails because it is too short.
            passwordInputDialog.setValidationRegex("^(?=.*[A-Za-z])(?=.*\\d)[\\w\\W]{6,12}$");
        }
        passwordInputDialog.show();
    }

    /**
     * Verifies the member's login password. The listener sees onVerificationStart and then
     * success, with the server's rm message, or failure with isServerError, rc and rm. The done
     * callback is empty, so no finish event follows either result.
     */
    protected void performVerifyMemberPasswordRequest(Context context, String password, final MemberVerifyListener listener) {
        if (listener != null) {
            listener.onVerificationStart();
        }
        VerifyMemberPasswordBody.Params params = new VerifyMemberPasswordBody.Params();
        params.setPassword(password);
        VerifyMemberPasswordBody verifyMemberPasswordBody = new VerifyMemberPasswordBody(params);
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        if (listener != null) {
                            listener.onVerificationSuccess(responseBody.getRm());
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        if (listener != null) {
                            listener.onVerificationFailure(isServerError, rc, rm);
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {

                    }
                });
        MemberAPI.getInstance().verifyMemberPassword(verifyMemberPasswordBody, apiCallbackWrapper);
    }

    @Override
    public void sendPaymentPasswordUpdateVerify(final Context context, final SendPaymentPasswordUpdateVerifyListener listener) {
        if (listener != null) {
            listener.onStartLoad();
        }
        SendPaymentPasswordUpdateVerifyCodeBody sendPaymentPasswordUpdateVerifyCodeBody = new SendPaymentPasswordUpdateVerifyCodeBody();
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        if (listener != null) {
                            listener.onSuccess(responseBody.getRm());
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        if (listener != null) {
                            listener.onFailure(isServerError, rc, rm);
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().sendPaymentPasswordUpdateVerifyCode(sendPaymentPasswordUpdateVerifyCodeBody, apiCallbackWrapper);
    }

    @Override
    public void updatePaymentPasswordVerify(final Context context, String code, String newPassword, final UpdatePaymentPasswordVerifyListener listener) {
        if (listener != null) {
            listener.onStartLoad();
        }
        // The Params constructor takes the code first and the new password second, so swapping the
        // arguments would send them in the wrong fields.
        UpdatePaymentPasswordVerifyBody.Params paramsObj = new UpdatePaymentPasswordVerifyBody.Params(code, newPassword);
        UpdatePaymentPasswordVerifyBody updatePaymentPasswordVerifyBody = new UpdatePaymentPasswordVerifyBody(paramsObj);
        ApiCallbackWrapper<EmptyResultResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse responseBody) {
                        if (listener != null) {
                            listener.onSuccess(responseBody.getRm());
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        if (listener != null) {
                            listener.onFailure(isServerError, rc, rm);
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
        MemberAPI.getInstance().updatePaymentPasswordVerify(updatePaymentPasswordVerifyBody, apiCallbackWrapper);
    }

    @Override
    public void verifyMobileBarcode(final Context context, String mobileBarcode, final VerifyMobileBarcodeListener listener) {
        if (listener != null) {
            listener.onStartLoad();
        }
        VerifyMobileBarcodeBody.RequestBody requestBody = new VerifyMobileBarcodeBody.RequestBody(mobileBarcode);
        ApiCallbackWrapper<VerifyMobileBarcodeResponse> apiCallbackWrapper =
                new ApiCallbackWrapper<>(context, new RequestCallback<VerifyMobileBarcodeResponse>() {
                    @Override
                    public void onRequestSuccess(VerifyMobileBarcodeResponse responseBody) {
                        // The payload is only read when it is not empty. For example, a reply
                        // whose payload is empty goes to onFailure(true, rc, rm) instead of
                        // dereferencing the barcode.
                        if (!responseBody.isPayloadEmpty()) {
                            if (listener != null) {
                                listener.onSuccess(responseBody.getPayload().getMobile_barcode().isExist());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(true, responseBody.getRc(), responseBody.getRm());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String rm) {
                        if (listener != null) {
                            listener.onFailure(isServerError, rc, rm);
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });

        // The body wrapping the barcode request is built after the callback. Nothing is sent until
        // the call below, so this order has no effect.
        VerifyMobileBarcodeBody verifyMobileBarcodeBody = new VerifyMobileBarcodeBody(requestBody);

        EinvoiceCarrierAPI.getInstance().verifyMobileBarcode(verifyMobileBarcodeBody, apiCallbackWrapper);
    }
}
