/*
 * Singleton that sends the profile and summary requests through one MemberDataQuery service. Each
 * method signs its body with the inherited encrypt and subscribes through toSubscribe, which
 * reports the answer to the callback wrapper. The methods named request and execute only forward,
 * so each call has a form without isAutoHandler and a form that takes it.
 */
package com.ixvovo.mmrmmemberdataapi.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.network.ModuleBase_API;

/**
 * Client of the member data calls: profile and summary of the logged-in member. Settings come
 * from ApiInitializer.
 */
public class ApiClient extends ModuleBase_API {

    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * client.
     */
    private static volatile ApiClient instance;

    private MemberDataQuery mMemberDataQuery;

    private ApiClient() {
        // Built once per client, so the singleton keeps a single Retrofit service for all calls.
        mMemberDataQuery = retrofitBuilder().build().create(MemberDataQuery.class);
    }

    public static ApiClient getInstance() {
        // Checked again inside the lock, so two racing threads create only one client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void getMemberProfile(GetMemberProfileBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberDataQuery.getMemberProfile(encrypt(body)), callbackWrapper);
    }

    /**
     * isAutoHandler false: token errors reach the callback instead of logging the member out.
     */
    public void request(GetMemberProfileBody body, ApiCallbackWrapper callbackWrapper, boolean isAutoHandler) {
        toSubscribe(mMemberDataQuery.getMemberProfile(encrypt(body)), callbackWrapper, isAutoHandler);
    }

    /**
     * Same as getMemberProfile and the two-argument request.
     */
    public void execute(GetMemberProfileBody body, ApiCallbackWrapper callbackWrapper) {
        getMemberProfile(body, callbackWrapper);
    }

    public void request(GetMemberProfileBody body, ApiCallbackWrapper callbackWrapper) {
        getMemberProfile(body, callbackWrapper);
    }

    public void getMemberSummary(MemberSummaryBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMemberDataQuery.getMemberSummary(encrypt(body)), callbackWrapper);
    }

    /**
     * Same as getMemberSummary; this form takes no isAutoHandler.
     */
    public void request(MemberSummaryBody body, ApiCallbackWrapper callbackWrapper) {
        getMemberSummary(body, callbackWrapper);
    }

    /**
     * isAutoHandler false: token errors reach the callback instead of logging the member out.
     */
    public void request(MemberSummaryBody body, ApiCallbackWrapper callbackWrapper, boolean isAutoHandler) {
        toSubscribe(mMemberDataQuery.getMemberSummary(encrypt(body)), callbackWrapper, isAutoHandler);
    }
}
