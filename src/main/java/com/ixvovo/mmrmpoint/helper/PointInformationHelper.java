package com.ixvovo.mmrmpoint.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.helper.InformationCacheRequestCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;
import com.ixvovo.mmrmpointapi.network.ApiManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * Caches point information beans by point id. All requested ids go out in one request.
 */
public class PointInformationHelper extends BaseInformationCacheHelper<PointInformationResponseBean> {

    private static volatile PointInformationHelper instance;

    private PointInformationHelper() {
    }

    public static PointInformationHelper getInstance() {
        if (instance == null) {
            synchronized (PointInformationHelper.class) {
                if (instance == null) {
                    instance = new PointInformationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Information of the given points, from the cache where it is there; the callback gets every
     * asked id (a point the server does not know maps to an empty bean).
     */
    public void getPointInformation(Context context, Set<Integer> pointIds, InformationDataCallback<PointInformationResponseBean> callback) {
        getPointInformation(context, pointIds, callback, false, null);
    }

    public void getPointInformation(Context context, Set<Integer> pointIds, InformationDataCallback<PointInformationResponseBean> callback, boolean isFullInfo) {
        getPointInformation(context, pointIds, callback, isFullInfo, null);
    }

    /**
     * A failure goes to failureCallback; without one the callback gets an empty map.
     */
    public void getPointInformation(Context context, Set<Integer> pointIds, InformationDataCallback<PointInformationResponseBean> callback,
                                    boolean isFullInfo, InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, new ArrayList<>(pointIds), isFullInfo, callback, failureCallback);
    }

    @Override
    protected PointInformationResponseBean handleReturnNullData() {
        return new PointInformationResponseBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> ids, boolean isFullInfo, BaseInformationCallbackData callbackData) {
        PointInformationBody.Params params = new PointInformationBody.Params();
        params.setPoint_id(ids);
        params.setFull_info(isFullInfo);
        ApiManager.getInstance().pointInformation(new PointInformationBody(params), new ApiCallbackWrapper<>(context, new InformationCacheRequestCallback<>(this, callbackData, isFullInfo,
                PointInformationResponse::getData, PointInformationResponseBean::getPoint_id)));
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {
        // Point information has no search API
    }
}
