/*
 * Fetches mission details into the base-class cache and requests pages of mission ids. requestAPI
 * sends one request for the whole id set and reports the batch once, after every returned item is
 * cached. searchIdListAPI asks for ids starting at an offset and hands them, along with the
 * reply's next value, to handleIdList. Completion is handled entirely in the success and failure
 * callbacks, so onRequestDone does nothing.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import java.util.ArrayList;
import java.util.Set;

public class MissionInformationHelper extends BaseInformationCacheHelper<MissionInformationBean> {

    private static volatile MissionInformationHelper instance;

    private MissionInformationHelper() {
    }

    public static MissionInformationHelper getInstance() {

        if (instance == null) {
            // Double-checked locking. The volatile field keeps other threads from seeing a partly
            // built instance.
            synchronized (MissionInformationHelper.class) {
                if (instance == null) {
                    instance = new MissionInformationHelper();
                }
            }
        }
        return instance;
    }

    private void performMissionInformationRequest(final Context context, Set<Integer> ids, final boolean isFullInfo, final BaseInformationCallbackData callbackData) {

        // The set is copied into a list for the request body, in the set's iteration order.
        MissionInformationBody.Params params = new MissionInformationBody.Params(new ArrayList<>(ids), isFullInfo);
        MissionAPI.getInstance().missionInformation(new MissionInformationBody(params), new ApiCallbackWrapper<>(context, new RequestCallback<MissionInformationResponse>() {
            @Override
            public void onRequestSuccess(MissionInformationResponse response) {

                Stream.of(response.getData()).forEach(item -> {
                    // Each item is keyed by the mission id it carries, not by the requested ids,
                    // so any requested id the server omits stays uncached. Example: asking for {4,
                    // 9} and getting back only mission 4 caches 4 alone and still reports success.
                    MissionInformationHelper.this.putCacheInformation(item.getMission_id(), item, isFullInfo);
                });

                // Runs after the loop, so the caller is notified only once every returned item is
                // in the cache.
                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {

                handleRequestFailureCallback(isApiFailure, code, message, callbackData);
            }

            @Override
            public void onRequestDone(String tag) {

            }
        }));
    }

    @Override
    protected MissionInformationBean handleReturnNullData() {

        return new MissionInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> ids, boolean isFullInfo, BaseInformationCallbackData callbackData) {

        performMissionInformationRequest(context, ids, isFullInfo, callbackData);
    }

    private void performSearchMissionRequest(final Context context, final SearchIdWithInformationData searchIdWithInformationData) {

        // Only the offset from the search data goes into the request.
        SearchMissionBody.Params params = new SearchMissionBody.Params(searchIdWithInformationData.getOffset());
        MissionAPI.getInstance().searchMission(new SearchMissionBody(params), new ApiCallbackWrapper<>(context, new RequestCallback<SearchMissionResponse>() {
            @Override
            public void onRequestSuccess(SearchMissionResponse response) {

                handleIdList(context, response.getData().getMission_ids(), response.getNext(), searchIdWithInformationData);
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {

                // The failure callback is optional. Without one, a failed search is not reported
                // to anything here.
                if (searchIdWithInformationData.getFailureCallback() != null) {
                    searchIdWithInformationData.getFailureCallback().onLoadFailure(isApiFailure, code, message);
                }
            }

            @Override
            public void onRequestDone(String tag) {

            }
        }));
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {

        performSearchMissionRequest(context, searchIdWithInformationData);
    }
}
