/*
 * Fetches milestone details into the base-class cache by sending a separate request for each
 * requested id, then reports the whole batch to the caller from whichever reply reaches
 * onRequestDone last. workList tracks the ids still in flight, and the m-prefixed fields carry
 * failure state across those replies. The base class enters through requestAPI. An empty id set
 * sends nothing and triggers no callback.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBody;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MilestoneInformationHelper extends BaseInformationCacheHelper<MilestoneInformationBean> {

    private static volatile MilestoneInformationHelper instance;

    /**
     * Holds the ids whose request has not yet reached onRequestDone. The batch is complete when
     * this list becomes empty.
     */
    List<Integer>   workList = new ArrayList<>();
    boolean         mIsWorkFailure;
    /**
     * Details of a failed request in the current batch, reported when the batch finishes.
     */
    boolean         mIsApiFailure;
    /**
     * Holds the code and message of the most recent failure. Each later failure overwrites them,
     * so only one failure is ever reported.
     */
    String          mCode;
    String          mMsg;

    private MilestoneInformationHelper() {
    }

    public static MilestoneInformationHelper getInstance() {

        if (instance == null) {
            synchronized (MilestoneInformationHelper.class) {
                if (instance == null) {
                    instance = new MilestoneInformationHelper();
                }
            }
        }
        return instance;
    }

    private void performMilestoneInformationRequest(final Context context, Set<Integer> ids, final BaseInformationCallbackData callbackData) {

        // Cleared before any request is sent, so a failure from an earlier batch cannot mark this
        // batch as failed.
        mIsWorkFailure = false;
        // One request per milestone id; callbacks fire once every pending request is done
        Stream.of(ids).forEach(integer -> {
            workList.add(integer);
            MilestoneInformationBody.Params params = new MilestoneInformationBody.Params(integer);
            MissionAPI.getInstance().milestoneInformation(new MilestoneInformationBody(params), new ApiCallbackWrapper<>(context, new RequestCallback<MilestoneInformationResponse>(){

                @Override
                public void onRequestSuccess(MilestoneInformationResponse response) {

                    // Caches the data only when the returned milestone id matches the id this
                    // request asked for. The third argument is always true here, whatever
                    // isFullInfo requestAPI received.
                    if (integer == response.getData().getMilestone_id()) {
                        MilestoneInformationHelper.this.putCacheInformation(integer, response.getData(), true);
                    }
                }

                @Override
                public void onRequestFailure(boolean isApiFailure, String code, String message) {

                    mIsWorkFailure = true;
                    mIsApiFailure = isApiFailure;
                    mCode = code;
                    mMsg = message;

                }

                @Override
                public void onRequestDone(String tag) {

                    // integer is a boxed Integer, so this call resolves to remove(Object) and
                    // drops the id by value, not by index. Example: ids {3, 7} give [3, 7]. If 7
                    // fails and 3 succeeds, the done call that comes last empties the list and
                    // reports 7's code and message.
                    workList.remove(integer);
                    if (workList.isEmpty()) {
                        if (mIsWorkFailure) {
                            handleRequestFailureCallback(mIsApiFailure, mCode, mMsg, callbackData);
                        } else {
                            handleRequestSuccessCallback(callbackData);
                        }
                    }
                }
            }));
        });
    }

    @Override
    protected MilestoneInformationBean handleReturnNullData() {

        return new MilestoneInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> ids, boolean isFullInfo, BaseInformationCallbackData callbackData) {

        performMilestoneInformationRequest(context, ids, callbackData);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {
        // Milestone_Information 沒有 search API
    }
}
