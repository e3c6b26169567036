/*
 * Wraps two member-profile calls for the e-invoice carrier number. Updates go through MemberAPI
 * with a body holding only that number, and reads go through MemberReflectHelper's profile fetch.
 * Binding and unbinding share one private update path and differ only in the value sent. Each
 * request reports to the caller's listener in the order start, then success or failure, then
 * finished, and every listener call is skipped when the listener is null. The helper itself holds
 * no per-request fields.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

public class InvoiceCarrierHelper {

    public interface OnUpdateMemberProfileListener {

        void onStartLoad();

        void onSuccess();

        void onFailure(boolean isServerError, String code, String message);

        void onFinished();
    }

    public interface OnGetInvoiceCarrierListener {

        void onStartLoad();

        void onSuccess(String invoiceCarrierNo);

        void onFailure(boolean isServerError, String code, String message);

        void onFinished();
    }

    /**
     * Volatile together with the double check in getInstance: a thread that reads a non-null
     * instance sees it fully built, and the lock is taken only while the instance is still null.
     */
    private static volatile InvoiceCarrierHelper instance;

    public static InvoiceCarrierHelper getInstance() {
        if (instance == null) {
            synchronized (InvoiceCarrierHelper.class) {
                if (instance == null) {
                    instance = new InvoiceCarrierHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a profile whose only set field is the carrier number. For example, binding with a
     * phone number string sends that string, and unbinding sends "". The response type carries no
     * result data, so success only signals completion.
     */
    private void performUpdateMemberProfileRequest(Context context, String cellphone, OnUpdateMemberProfileListener listener) {
        UpdateMemberProfileBody.Params params = new UpdateMemberProfileBody.Params();
        MemberProfileDataBean memberProfile = new MemberProfileDataBean();
        memberProfile.setEinvoiceCarrierNo(cellphone);
        params.setMember_profile(memberProfile);

        UpdateMemberProfileBody updateMemberProfileBody = new UpdateMemberProfileBody(params);
        // onStartLoad fires before the request is handed to MemberAPI, so it precedes any result
        // callback.
        if (listener != null) {
            listener.onStartLoad();
        }
        RequestCallback<EmptyResultResponse> callback = new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code, String message) {
                if (listener != null) {
                    listener.onFailure(isServerError, code, message);
                }
            }

            @Override
            public void onRequestDone(String className) {
                // The done signal maps to onFinished, kept apart from success and failure so
                // cleanup can live in one place for both outcomes.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        };

        MemberAPI.getInstance().updateMemberProfile(updateMemberProfileBody, new ApiCallbackWrapper<>(context, callback));
    }

    public void performBindingInvoiceCarrierRequest(Context context, String cellphone, OnUpdateMemberProfileListener listener) {
        performUpdateMemberProfileRequest(context, cellphone, listener);
    }

    public void performUnbindInvoiceCarrierRequest(Context context, OnUpdateMemberProfileListener listener) {
        // Unbinding sends an empty string, not null, as the carrier number, through the same
        // update body as binding.
        performUpdateMemberProfileRequest(context, "", listener);
    }

    public void performGetInvoiceCarrierRequest(Context context, OnGetInvoiceCarrierListener listener) {
        BaseMemberReflectHelper.GetMemberProfileListener memberProfileListener = new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStartLoad();
                }
            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfile) {
                if (listener != null) {
                    // Only the carrier number is taken from the fetched profile, and it is passed
                    // on exactly as the getter returns it.
                    listener.onSuccess(memberProfile.getEinvoiceCarrierNo());
                }
            }

            @Override
            public void onFailure(boolean isServerError, String code, String message) {
                if (listener != null) {
                    listener.onFailure(isServerError, code, message);
                }
            }

            @Override
            public void onRequestDone() {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        };

        MemberReflectHelper.getInstance().getMemberProfile(context, memberProfileListener);
    }
}
