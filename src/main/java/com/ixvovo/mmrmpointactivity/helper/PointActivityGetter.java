/*
 * Loads one page of point activities through two chained backend calls. A search returns the
 * page's activity ids, the next page number and a system time, and an information request then
 * fetches those ids. Results reach the registered PointActivityGetterCallback as a list of
 * PointActivityData in search order, with onStartLoad and onFinishLoad around the work. Shared
 * fields carry data along the chain: startRequest sets the full-info flag before the search, and
 * the search handler fills the ids and time that the information handler reads. workList counts
 * requests still in flight by listener class name, and onFinishLoad fires when it empties.
 */
package com.ixvovo.mmrmpointactivity.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * <PRE>
 *
 * <p>分頁抓取 Point Activity List
 * <p>利用大量使用 workList 來控制狀態
 *
 * </PRE>
 */

public class PointActivityGetter {
    private static final String TAG = PointActivityGetter.class.getName();

    private Context                      mContext;
    private PointActivityGetterCallback  mDataCallback;
    /**
     * Holds one entry per request in flight, named by its listener's class name. Duplicates are
     * allowed and remove drops only one, so overlapping startRequest calls keep the list non-empty
     * until each has finished.
     */
    private List<String>        workList           = new ArrayList<>();
    /**
     * Ids from the search are kept here. They are replaced by each non-empty search and also
     * cleared after a successful information response.
     */
    private List<Integer>       mActivityIdList    = new ArrayList<>();
    /**
     * System time from the latest non-empty search. It is stamped onto each item built from a
     * matching information record; placeholders for unmatched ids do not get it.
     */
    private String                       mSystemDatetime;
    /**
     * Set by startRequest and sent as full_info on the information request that follows.
     */
    private boolean                      mIsFullInfo;
    /**
     * Next page number from the last search, reported with both the empty and the filled result.
     */
    private int                          mNextPage;

    public PointActivityGetter(Context pContext) {
        this.mContext = pContext;
    }

    private RequestCallback<SearchPointActivityResponse> mSearchPointActivityRequestListener = new RequestCallback<SearchPointActivityResponse>() {
        @Override
        public void onRequestSuccess(SearchPointActivityResponse response) {
            // Stored before the empty check so that an empty page still reports the next page to
            // the caller.
            mNextPage = response.getNext();
            if (!response.isEmpty()){
                mSystemDatetime = response.getData().getSystem_datetime();
                mActivityIdList.clear();
                mActivityIdList.addAll(response.getData().getPoint_activity_ids());
                // The information request's name is added to workList here. When this handler runs
                // before the search's onRequestDone, the list never empties between the two calls,
                // so onFinishLoad waits for both.
                performPointActivityInformationRequest(mActivityIdList);
            }else {
                if (mDataCallback != null) {
                    // An empty search ends the chain: no information request is made and the
                    // caller gets an empty list.
                    mDataCallback.onRequestSuccess(mNextPage, new ArrayList<PointActivityData>());
                }
            }
        }

        @Override
        public void onRequestFailure(boolean pIsServerError, String pCode, String pMessage) {
            if (mDataCallback != null) {
                // The backend code is dropped; only the server-error flag and the message are
                // forwarded.
                mDataCallback.onRequestFailure(pIsServerError, pMessage);
            }
        }

        @Override
        public void onRequestDone(String pRequestName) {
            workList.remove(pRequestName);
            updateWorkStatus();
        }
    };

    private RequestCallback<PointActivityInformationResponse> mPointActivityInformationRequestListener = new RequestCallback<PointActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(final PointActivityInformationResponse response) {
            // 依照搜尋回傳的 id 順序組出資料，找不到對應資料時補上空的 PointActivityData
            List<PointActivityData> mPointActivityListDataList = Stream.of(mActivityIdList)
                                                        .map((Integer pActivityId) -> Stream.of(response.getData())
                                                                        .filter((PointActivityInformationBean data) -> pActivityId == data.getPoint_activity_id())
                                                                        .findFirst()
                                                                        .map((PointActivityInformationBean data) -> {
                                                                            PointActivityData mPointActivityData = new PointActivityData(data);
                                                                            mPointActivityData.setSystemDatetime(mSystemDatetime);
                                                                            return mPointActivityData;
                                                                        })
                                                                        .orElse(new PointActivityData()))
                                                        .toList();
            if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(mNextPage, mPointActivityListDataList);
            }
            // Cleared only after the caller has its list, which toList built apart from the id
            // list.
            mActivityIdList.clear();
        }

        @Override
        public void onRequestFailure(boolean pIsServerError, String pCode, String pMessage) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(pIsServerError, pMessage);
            }
        }

        @Override
        public void onRequestDone(String pRequestName) {
            workList.remove(pRequestName);
            updateWorkStatus();
        }
    };

    private void performSearchPointActivityRequest(SearchPointActivityBody.Params pSearchPointActivityParams) {
        SearchPointActivityBody pSearchPointActivityBody = new SearchPointActivityBody(pSearchPointActivityParams);

        if (mDataCallback != null){
            mDataCallback.onStartLoad();
        }

        workList.add(mSearchPointActivityRequestListener.getClass().getName());
        PointActivityAPI.getInstance().searchPointActivity(pSearchPointActivityBody, new ApiCallbackWrapper<>(mContext, mSearchPointActivityRequestListener));
    }

    private void performPointActivityInformationRequest(List<Integer> pActivityIDList) {
        PointActivityInformationBody.Params mPointActivityInformationParams = new PointActivityInformationBody.Params();
        mPointActivityInformationParams.setPoint_activity_ids(pActivityIDList);
        mPointActivityInformationParams.setFull_info(mIsFullInfo);
        PointActivityInformationBody mPointActivityInformationBody = new PointActivityInformationBody(mPointActivityInformationParams);

        // Keyed by the information listener's class name, which differs from the search
        // listener's, so each onRequestDone removes its own kind of entry.
        workList.add(mPointActivityInformationRequestListener.getClass().getName());
        PointActivityAPI.getInstance().pointActivityInformation(mPointActivityInformationBody, new ApiCallbackWrapper<>(mContext, mPointActivityInformationRequestListener));
    }

    private void updateWorkStatus() {
        // Fires onFinishLoad only once every tracked request has reported done.
        if (workList.isEmpty()) {
            if (mDataCallback != null) {
                mDataCallback.onFinishLoad();
            }
        }
    }

    public String getTag() {
        return TAG;
    }

    public void setPointActivityGetterCallback(PointActivityGetterCallback pDataCallback) {
        this.mDataCallback = pDataCallback;
    }

    /**
     * Entry point for one page. It sets the full-info flag that the later information request
     * reads, then starts the search, which calls onStartLoad first.
     */
    public void startRequest(SearchPointActivityBody.Params pSearchPointActivityParams, boolean pIsFullInfo){
        this.mIsFullInfo = pIsFullInfo;

        performSearchPointActivityRequest(pSearchPointActivityParams);
    }

    public interface PointActivityGetterCallback {
        void onStartLoad();

        void onFinishLoad();

        void onRequestSuccess(int pNextPage, List<PointActivityData> mPointActivityData);

        void onRequestFailure(boolean pIsServerError, String pMessage);
    }

}
