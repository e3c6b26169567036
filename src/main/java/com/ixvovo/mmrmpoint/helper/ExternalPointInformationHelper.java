/*
 * Singleton cache of external point information beans keyed by point id, built on
 * BaseInformationCacheHelper. With an id list, getCacheInformation leaves the work to the base
 * class, which calls requestAPI; with no list, it requests every external point itself. Both paths
 * go through requestExternalPointInformation, which fills a PointInformationBody and sends it to
 * ApiManager.externalPointInformation. Each bean returned on the all-points path is written into
 * the cache through putCacheInformation. There is no search endpoint, so searchIdListAPI does
 * nothing.
 */
package com.ixvovo.mmrmpoint.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.helper.InformationCacheRequestCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationResponse;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.mmrmpointapi.network.ApiManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Caches external point information beans by point id. A null id list asks for every external
 * point; those answers are cached too.
 */
public class ExternalPointInformationHelper extends BaseInformationCacheHelper<PointInformationResponseBean> {

    /**
     * volatile so that, under double-checked locking, another thread never sees the reference
     * before the constructor has finished.
     */
    private static volatile ExternalPointInformationHelper instance;

    private ExternalPointInformationHelper() {
    }

    public static ExternalPointInformationHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ExternalPointInformationHelper.class) {
                if (instance == null) {
                    instance = new ExternalPointInformationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * With a null id list every external point is requested (the cache is not read) and the
     * callback gets all of them; otherwise as the base class.
     */
    @Override
    public void getCacheInformation(Context context,
                                    List<Integer> idList,
                                    boolean isFullInfo,
                                    InformationDataCallback<PointInformationResponseBean> callback,
                                    InformationDataLoadFailureCallback failureCallback) {
        if (idList != null) {
            super.getCacheInformation(context, idList, isFullInfo, callback, failureCallback);
            return;
        }
        // A null id set leaves point_id null in the body, which asks the server for every external
        // point.
        requestExternalPointInformation(context, null, isFullInfo, new RequestCallback<ExternalPointInformationResponse>() {
            @Override
            public void onRequestSuccess(ExternalPointInformationResponse response) {
                Map<Integer, PointInformationResponseBean> dataMap = new HashMap<>();
                // If two items share a point id, the later one replaces the earlier in both the
                // cache and the map.
                Stream.of(response.getData()).forEach(item -> {
                    putCacheInformation(item.getPoint_id(), item, isFullInfo);
                    dataMap.put(item.getPoint_id(), item);
                });
                callback.onDataLoad(dataMap);
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {
                // Without a failure callback the caller gets an empty map, the same as when the
                // server lists no points, so the two cases look alike to it.
                if (failureCallback != null) {
                    failureCallback.onLoadFailure(isApiFailure, code, message);
                } else {
                    callback.onDataLoad(new HashMap<>());
                }
            }

            @Override
            public void onRequestDone(String tag) {
            }
        });
    }

    @Override
    protected PointInformationResponseBean handleReturnNullData() {
        // A new empty bean on each call, so no two ids share one mutable instance.
        return new PointInformationResponseBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> ids, boolean isFullInfo, BaseInformationCallbackData callbackData) {
        // The callback is told how to pull the bean list out of the response and how to key each
        // bean by point id, so it can store the results in the cache.
        requestExternalPointInformation(context, ids, isFullInfo, new InformationCacheRequestCallback<>(this, callbackData, isFullInfo,
                ExternalPointInformationResponse::getData, PointInformationResponseBean::getPoint_id));
    }

    /**
     * Shared by both paths; the ids are copied into the body's list, and a null set stays null.
     */
    private void requestExternalPointInformation(Context context, Set<Integer> ids, boolean isFullInfo, RequestCallback<ExternalPointInformationResponse> callback) {
        PointInformationBody.Params params = new PointInformationBody.Params();
        params.setPoint_id(ids);
        params.setFull_info(isFullInfo);
        ApiManager.getInstance().externalPointInformation(new PointInformationBody(params), new ApiCallbackWrapper<>(context, callback));
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {
        // External point information has no search API
    }
}
