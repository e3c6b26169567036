/*
 * Lazily created singleton that holds at most one callback. Each event method checks it for null
 * and forwards the call unchanged, so events fired before setMemberModuleEventCallback, or after
 * it is set to null, are not queued or replayed.
 */
package com.ixvovo.mmrmmember.helper;

import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * Forwards the member module's user events (login, registration, member card, profile) to the
 * event callback the app registers; without one they are dropped.
 */
public class MemberModuleEventHelper {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private volatile static MemberModuleEventHelper sInstance;

    private MemberModuleEventCallback mMemberModuleEventCallback;

    public static MemberModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (MemberModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new MemberModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback; passing null turns forwarding off.
     */
    public void setMemberModuleEventCallback(MemberModuleEventCallback memberModuleEventCallback) {
        mMemberModuleEventCallback = memberModuleEventCallback;
    }

    public void memberLoginSuccess() {
        if (mMemberModuleEventCallback != null) {
            mMemberModuleEventCallback.memberLoginSuccess();
        }
    }

    public void memberRegisterSuccess() {
        if (mMemberModuleEventCallback != null) {
            mMemberModuleEventCallback.memberRegisterSuccess();
        }
    }

    public void openMemberCard() {
        if (mMemberModuleEventCallback != null) {
            mMemberModuleEventCallback.openMemberCard();
        }
    }

    public void openMemberProfile(MemberProfileDataBean memberProfileDataBean) {
        if (mMemberModuleEventCallback != null) {
            // The profile bean is passed on exactly as given, null included.
            mMemberModuleEventCallback.openMemberProfile(memberProfileDataBean);
        }
    }

    public interface MemberModuleEventCallback {
        void memberLoginSuccess();

        void memberRegisterSuccess();

        void openMemberCard();

        void openMemberProfile(MemberProfileDataBean memberProfileDataBean);
    }
}
