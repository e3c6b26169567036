/*
 * Implements the base push-token hooks against the backend. Registering first makes sure a token
 * exists: when none is stored and a FirebaseApp is initialised, it fetches one from Firebase
 * instance ID and saves it. Deregistering reuses whatever token is stored. Both paths go through
 * the private two-argument registerPushToken, which runs a login check and attaches the member
 * access token only in the logged-in state.
 */
package com.ixvovo.mmrmpush.helper;

import android.content.Context;
import android.text.TextUtils;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BasePushTokenRegister;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;

import timber.log.Timber;

public class PushTokenRegisterHandler extends BasePushTokenRegister {

    @Override
    public void registerPushToken(Context context) {

        String pushToken = PushTokenHelper.getPushToken(context);
        // With no stored token and no initialised FirebaseApp, the else branch runs, and the
        // private method then returns without sending anything.
        if (TextUtils.isEmpty(pushToken) && !FirebaseApp.getApps(context).isEmpty()) {

            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {

                // The token is stored before registering, because the private method reads it back
                // from storage rather than taking it as an argument.
                PushTokenHelper.setPushToken(context, instanceIdResult.getToken());
                registerPushToken(context, "register");
            });
        } else {

            registerPushToken(context, "register");
        }
    }

    @Override
    public void registerChannel(Context context) {

        PushTokenHelper.setNotificationChannelForAndroid8(context);
    }

    @Override
    public void deregisterPushToken(Context context) {

        registerPushToken(context, "deregister");
    }


    private void registerPushToken(Context context, String type) {

        String push_token = PushTokenHelper.getPushToken(context);
        // An empty or missing token stops here, before any login check or request.
        if (TextUtils.isEmpty(push_token)) {
            return;
        }

        UpdatePushToken.Params pushTokenParams = new UpdatePushToken.Params();
        pushTokenParams.setType(type);
        pushTokenParams.setPush_token(push_token);

        // Both listener callbacks share the same params object. Only the logged-in path adds the
        // member access token before sending.
        LoginCheckerReflectHelper.MMRMLoginRetryListener listener = new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

            @Override
            public void onStateLogin() {

                pushTokenParams.setMember_access_token(MemberHelper.getMemberAccessToken(context));
                performRegisterPushTokenRequest(context, pushTokenParams);
            }

            @Override
            public void onStateNonLogin() {

                performRegisterPushTokenRequest(context, pushTokenParams);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        };

        // The request is sent only from onStateLogin or onStateNonLogin, so it depends on the
        // login check calling one of them.
        LoginChecker.loginCheckWithThirdPartyCheck(context, listener, false);
    }

    private void performRegisterPushTokenRequest(Context context, UpdatePushToken.Params pushTokenParams) {

        UpdatePushToken update = new UpdatePushToken(pushTokenParams);

        PushAPI.getInstance().updatePushToken(update, new ApiCallbackWrapper<>(context, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {

            }

            @Override
            public void onRequestFailure(boolean isServerError, String response_code, String message) {
                // A failure is only logged as "code#message", with no retry.
                Timber.d("%s#%s", response_code, message);
            }

            @Override
            public void onRequestDone(String tag) {

            }
        }));
    }
}
