/*
 * Forwards member operations to a BaseMemberReflectHelper implementation whose class name comes
 * from the member_reflect string resource. The operations include logout, payment-password setup
 * and checks, keyguard checks, member card and barcode, profile and summary lookups, and
 * verification. The implementation is loaded once, when the lazily created singleton is first
 * requested, and is never reloaded. When loading fails, every forwarding method does nothing:
 * callbacks and listeners passed in are not invoked, and getSecurityQuestionDisplayText returns an
 * empty string. The singleton also holds the third-party login source, in memory only.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

public class MemberReflectHelper {
    
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MemberReflectHelper sInstance = null;
    /**
     * Null when no implementation could be loaded; every forwarding method checks it first.
     */
    private BaseMemberReflectHelper mBaseMemberReflectHelper = null;
    /**
     * Kept only on the singleton in memory, so it is lost when the process ends;
     * getThirdPartyLoginSource turns null into an empty string.
     */
    private String thirdPartyLoginSource;//第三方登入來源
    
    private MemberReflectHelper() {
        try {
            // The resource holds a fully qualified class name; the class needs a public
            // no-argument constructor and must extend BaseMemberReflectHelper, otherwise
            // newInstance or the cast throws and the field stays null.
            String memberReflectClassName = BaseMyApplication.getContext().getString(R.string.member_reflect);
            mBaseMemberReflectHelper = (BaseMemberReflectHelper) Class.forName(memberReflectClassName).newInstance();
        } catch (Exception e) {
            // no implementation available: every call below becomes a no-op
        }
    }
    
    public static MemberReflectHelper getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (MemberReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new MemberReflectHelper();
                }
            }
        }
        return sInstance;
    }
    
    @SuppressWarnings("SameParameterValue")
    public void MMRMLogout(Context context, String accessToken) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.MMRMLogout(context, accessToken);
        }
    }
    
    @SuppressWarnings("SameParameterValue")
    public void checkKeyguardSetting(Context context, String memberNo, BaseMemberReflectHelper.KeyguardSettingCheckCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.checkKeyguardSetting(context, memberNo, callback);
        }
    }
    
    @SuppressWarnings("SameParameterValue")
    public void checkPaymentPassword(Context context, BaseMemberReflectHelper.CheckPaymentPasswordCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.checkPaymentPassword(context, callback);
        }
    }
    
    public void getMemberCardCodeInfo(Context context, BaseMemberReflectHelper.GetMemberCardCodeInfoListener listener) {
        if (mBaseMemberReflectHelper != null)
            mBaseMemberReflectHelper.getMemberCardCodeInfo(context, listener);
    }
    
    public void getMemberProfile(Context context, BaseMemberReflectHelper.GetMemberProfileListener listener) {
        if (mBaseMemberReflectHelper != null)
            mBaseMemberReflectHelper.getMemberProfile(context, listener);
    }
    
    public void getMemberSummary(Context context, BaseMemberReflectHelper.GetMemberSummaryListener listener) {
        if (mBaseMemberReflectHelper != null)
            mBaseMemberReflectHelper.getMemberSummary(context, listener);
    }
    
    public String getSecurityQuestionDisplayText(Context context, String questionNumber) {
        // Starts empty, so callers still receive an empty string when no implementation is loaded.
        String text = "";
        if (mBaseMemberReflectHelper != null)
            text = mBaseMemberReflectHelper.getSecurityQuestionDisplayText(context, questionNumber);
        return text;
    }
    
    public String getThirdPartyLoginSource() {
        return thirdPartyLoginSource == null ? "" : this.thirdPartyLoginSource;
    }
    
    @SuppressWarnings("SameParameterValue")
    public void initPaymentPassword(Context context, String memberNo, BaseMemberReflectHelper.InitPaymentPasswordCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.initPaymentPassword(context, memberNo, callback);
        }
    }
    
    @SuppressWarnings("SameParameterValue")
    public void logout(Context context) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.logout(context);
        }
    }
    
    @SuppressWarnings("SameParameterValue")
    public void resetPaymentPassword(Context context, String memberNo, String password, BaseMemberReflectHelper.ResetPaymentPasswordCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.resetPaymentPassword(context, memberNo, password, callback);
        }
    }
    
    @SuppressWarnings("SameParameterValue")
    public void sendPaymentPasswordUpdateVerify(Context context, BaseMemberReflectHelper.SendPaymentPasswordUpdateVerifyListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.sendPaymentPasswordUpdateVerify(context, listener);
        }
    }
    
    /**
     * Stores whatever string is given; the annotation lets lint flag values outside the declared
     * set, but nothing is checked at run time.
     */
    public void setThirdPartyLoginSource(@ThirdPartySourceEnum.SourceEnumDef String thirdPartyLoginSource) {
        this.thirdPartyLoginSource = thirdPartyLoginSource;
    }
    
    public void showMemberCard(Context context) {
        if (mBaseMemberReflectHelper != null)
            mBaseMemberReflectHelper.showMemberCard(context);
    }
    
    public void startVerify(Context context, BaseMemberReflectHelper.MemberVerifyListener listener) {
        if (mBaseMemberReflectHelper != null)
            mBaseMemberReflectHelper.startVerify(context, listener);
    }
    
    @SuppressWarnings("SameParameterValue")
    public void updatePaymentPassword(Context context, String oldPassword, String newPassword, final BaseMemberReflectHelper.UpdatePaymentPasswordCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.updatePaymentPassword(context, oldPassword, newPassword, callback);
        }
    }
    
    @SuppressWarnings("SameParameterValue")
    public void updatePaymentPasswordVerify(Context context, String originPassword, String password, BaseMemberReflectHelper.UpdatePaymentPasswordVerifyListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.updatePaymentPasswordVerify(context, originPassword, password, listener);
        }
    }
    
    /**
     * Forwards to verifyMobileBarcode on the implementation, passing memberCode through unchanged.
     */
    public void verifyMemberBarcode(Context context, String memberCode, BaseMemberReflectHelper.VerifyMobileBarcodeListener listener){
        if(mBaseMemberReflectHelper!=null)
            mBaseMemberReflectHelper.verifyMobileBarcode(context,memberCode,listener);
    }
    
    @SuppressWarnings("SameParameterValue")
    public void verifyPaymentPassword(Context context, String password, BaseMemberReflectHelper.VerifyPaymentPasswordListener listener, boolean checkBackground) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.verifyPaymentPassword(context, password, listener, checkBackground);
        }
    }
}
