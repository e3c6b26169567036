package com.ixvovo.mmrmlevelapi.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBean;
import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationResponse;
import com.ixvovo.mmrmlevelapi.network.ApiClient;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.helper.InformationCacheRequestCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Level information by level id, cached: ids already loaded are answered from the cache, the others
 * are fetched with level/level_information. Ids the server does not know map to null.
 */
public class LevelInformationManager extends BaseInformationCacheHelper<LevelInformationBean> {

    private static volatile LevelInformationManager instance;

    private LevelInformationManager() {
    }

    public static LevelInformationManager getInstance() {
        if (instance == null) {
            synchronized (LevelInformationManager.class) {
                if (instance == null) {
                    instance = new LevelInformationManager();
                }
            }
        }
        return instance;
    }

    /**
     * A failed request reaches failureCallback, not dataCallback.
     */
    public void getLevelInformation(Context context,
                                    List<Integer> levelIdList,
                                    InformationDataCallback<LevelInformationBean> dataCallback,
                                    InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, levelIdList, false, dataCallback, failureCallback);
    }

    /**
     * A failed request reaches dataCallback as an empty map.
     */
    public void load(Context context,
                     List<Integer> levelIdList,
                     InformationDataCallback<LevelInformationBean> dataCallback) {
        getCacheInformation(context, levelIdList, dataCallback);
    }

    @Override
    protected LevelInformationBean handleReturnNullData() {
        return null;
    }

    @Override
    protected void requestAPI(Context context,
                              Set<Integer> requestIdSet,
                              boolean isFullInfo,
                              BaseInformationCacheHelper<LevelInformationBean>.BaseInformationCallbackData callbackData) {
        LevelInformationBody.Params params = new LevelInformationBody.Params();
        params.setLevel_id(new ArrayList<>(requestIdSet));
        LevelInformationBody body = new LevelInformationBody(params);

        // Level information has no short form: every answer is cached as complete.
        ApiClient.getInstance().getLevelInformation(body, new ApiCallbackWrapper<>(context, new InformationCacheRequestCallback<>(this, callbackData, true,
                LevelInformationResponse::getData, LevelInformationBean::getLevel_id)));
    }

    /**
     * Levels are not searched; a search answers an empty list.
     */
    @Override
    protected void searchIdListAPI(Context context,
                                   BaseInformationCacheHelper<LevelInformationBean>.SearchIdWithInformationData callbackData) {
        handleIdList(context, new ArrayList<>(), callbackData.getOffset(), callbackData);
    }
}
