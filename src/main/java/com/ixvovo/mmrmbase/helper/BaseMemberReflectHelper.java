/*
 * Declares the member operations a module implements: summary, profile and card-code lookups,
 * identity verification, logout, keyguard checks and the payment-password lifecycle.
 * getSecurityQuestionDisplayText returns its text directly. Every other method returns void, and
 * those that produce a result report it through a listener or callback argument. Most failure
 * callbacks share the (isServerError, code, message) shape. The payment-password and barcode
 * callbacks extend LoadListener, so each also receives onStartLoad and onFinishLoad.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.List;

public abstract class BaseMemberReflectHelper {

    public abstract void getMemberSummary(Context context, GetMemberSummaryListener getMemberSummaryListener);

    public abstract void getMemberProfile(Context context, GetMemberProfileListener memberProfileListener);

    public abstract void startVerify(Context context, MemberVerifyListener memberVerifyListener);
    public abstract void getMemberCardCodeInfo(Context context, GetMemberCardCodeInfoListener getMemberCardCodeInfoListener);
    public abstract void logout(Context context);
    public abstract void showMemberCard(Context context);

    public abstract void MMRMLogout(Context context, String logoutMessage);

    public abstract void checkKeyguardSetting(Context context, String screenLongName, KeyguardSettingCheckCallback keyguardSettingCheckCallback);

    public abstract void checkPaymentPassword(Context context, CheckPaymentPasswordCallback checkPaymentPasswordCallback);

    /**
     * Reset takes the new password twice (value and confirmation), init takes it once, and update
     * takes both the old and the new one. Each call site must pass the fields its form collected.
     */
    public abstract void resetPaymentPassword(Context context, String paymentPassword, String confirmPaymentPassword, ResetPaymentPasswordCallback resetPaymentPasswordCallback);

    public abstract void initPaymentPassword(Context context, String paymentPassword, InitPaymentPasswordCallback initPaymentPasswordCallback);

    public abstract void updatePaymentPassword(Context context, String oldPaymentPassword, String newPaymentPassword, UpdatePaymentPasswordCallback updatePaymentPasswordCallback);

    public abstract void verifyPaymentPassword(Context context, String paymentPassword, VerifyPaymentPasswordListener updatePaymentPasswordListener, boolean forUse);

    public abstract void sendPaymentPasswordUpdateVerify(Context context, SendPaymentPasswordUpdateVerifyListener sendPaymentPasswordUpdateVerifyListener);

    public abstract void updatePaymentPasswordVerify(Context context, String paymentPassword, String verifyCode, UpdatePaymentPasswordVerifyListener updatePaymentPasswordVerifyListener);

    public abstract void verifyMobileBarcode(Context context, String mobileBarcode, VerifyMobileBarcodeListener verifyMobileBarcodeListener);

    /**
     * This is the one lookup here that returns a value directly, mapping a question id to display
     * text without a callback.
     */
    public abstract String getSecurityQuestionDisplayText(Context context, String questionId);

    public interface GetMemberSummaryListener {

        void onStart();

        void onSuccess(MemberSummaryResponse memberSummaryResponse);

        void onFailure(boolean isServerError, String code, String message);

        void onRequestDone();

    }

    public interface GetMemberProfileListener {

        void onStart();

        void onSuccess(MemberProfileDataBean memberProfileDataBean);

        void onFailure(boolean isServerError, String code, String message);

        void onRequestDone();

    }

    public interface MemberVerifyListener {

        void onVerificationStart();

        /**
         * Success hands back a token string. A user cancel arrives through onCancelClick, separate
         * from onVerificationFailure.
         */
        void onVerificationSuccess(String elasToken);

        void onVerificationFailure(boolean isServerError, String code, String message);

        void onCancelClick();


    }

    /**
     * Unlike the payment callbacks, this interface declares its own onStartLoad and onFinishLoad
     * instead of extending LoadListener, so it cannot be passed where a LoadListener is expected.
     */
    public interface GetMemberCardCodeInfoListener {
        void getMemberCardCode(List<KeyValueBean> result);

        void onFinishLoad();

        void onStartLoad();

    }

    public interface LoadListener {

        void onStartLoad();

        void onFinishLoad();

    }

    /**
     * There is no success or failure split here; onCheckFinish is the only signal the keyguard
     * check produces.
     */
    public interface KeyguardSettingCheckCallback {

        void onCheckFinish();

    }

    public interface InitPaymentPasswordCallback extends LoadListener {

        void onSuccess();

    }

    /**
     * This is the only failure callback in this class with no arguments, so a failed check gives
     * the caller no code or message.
     */
    public interface CheckPaymentPasswordCallback extends LoadListener {

        void onSuccess();

        void onFailure();

    }

    public interface UpdatePaymentPasswordCallback extends LoadListener {

        void onSuccess();

    }

    public interface VerifyPaymentPasswordListener extends LoadListener {

        void onSuccess();

        void onFailure(boolean isServerError, String code, String message);

    }

    public interface ResetPaymentPasswordCallback extends LoadListener {

        void onSuccess();

    }

    public interface SendPaymentPasswordUpdateVerifyListener extends LoadListener {

        void onSuccess(String verifyCode);

        void onFailure(boolean isServerError, String code, String message);

    }

    public interface UpdatePaymentPasswordVerifyListener extends LoadListener {

        void onSuccess(String newPaymentPassword);

        void onFailure(boolean isServerError, String code, String message);

    }

    public interface VerifyMobileBarcodeListener extends LoadListener {

        void onSuccess(boolean isIdentical);

        void onFailure(boolean isServerError, String code, String message);

    }

}
