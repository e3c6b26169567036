/*
 * Sends point API requests: the private constructor builds one PointQuery service from the base
 * retrofitBuilder, and each public method turns its body into a signed body with encrypt, calls
 * the matching PointQuery method and hands the Observable to toSubscribe with the caller's
 * wrapper. The point information helpers use pointInformation and externalPointInformation.
 */
package com.ixvovo.mmrmpointapi.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;

/**
 * Singleton over the point API: each body is signed by encrypt() and its result handed to the
 * caller's callback wrapper.
 */
public class ApiManager extends MMRMBase_API {

    /**
     * volatile so double-checked locking never hands out a partly built instance.
     */
    private static volatile ApiManager instance;

    private PointQuery mPointQuery;

    private ApiManager() {
        // Built once per instance, so the service is created only on the first getInstance call.
        mPointQuery = retrofitBuilder().build().create(PointQuery.class);
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public void pointInformation(PointInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mPointQuery.pointInformation(encrypt(body)), callbackWrapper);
    }

    public void externalPointInformation(PointInformationBody body, ApiCallbackWrapper callbackWrapper) {
        // Same body type as pointInformation; only the endpoint differs.
        toSubscribe(mPointQuery.externalPointInformation(encrypt(body)), callbackWrapper);
    }

    public void getPointHistory(PointHistoryBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mPointQuery.getPointHistory(encrypt(body)), callbackWrapper);
    }

    public void pointDueToExpire(PointDueToExpireBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mPointQuery.pointDueToExpire(encrypt(body)), callbackWrapper);
    }
}
