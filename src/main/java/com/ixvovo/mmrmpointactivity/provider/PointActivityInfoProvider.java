/*
 * Loads point activities for a set of brands through three chained backend calls: the brief
 * activity-type request, then a search filtered by the chosen brand ids and the returned redeem
 * types, then an information request for the activity ids the search found. Each step is started
 * from the success handler of the step before it. An empty result at either of the first two steps
 * ends the chain by giving the data callback an empty list. workList holds one entry per request
 * in flight, and onFinishLoad fires when it drains. init must supply the Context before any
 * request or name lookup, since both use it.
 */
package com.ixvovo.mmrmpointactivity.provider;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmpointactivity.R;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBean;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pointactivity/PointActivityInfoProvider")
public class PointActivityInfoProvider implements BasePointActivityInfoProvider {


    /**
     * 正在執行的 api 請求集合
     */
    private List<String> workList = new ArrayList<>();

    /**
     * 選擇的 brandId
     */
    private List<Integer> mBrandIdList = new ArrayList<>();

    /**
     * 簡易紅利活動類型資料集合
     */
    private List<BriefPointActivityTypeBean> mBriefPointActivityTypeBeanList = new ArrayList<>();


    private Context mContext;

    private PointActivityInfoDataCallback mDataCallback;

    /**
     * brief point activity type api callback
     */
    private RequestCallback<BriefPointActivityTypeResponse> mBriefPointActivityTypeRequestListener = new RequestCallback<BriefPointActivityTypeResponse>() {
        @Override
        public void onRequestDone(String reqClzName) {
            // Removing this request's name and then rechecking the list is what lets onFinishLoad
            // fire once no request is left.
            workList.remove(reqClzName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
            // A failure here stops the chain, since no search request is sent. The error code is
            // dropped; only the server flag and the message are passed on.
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, errorMsg);
            }
        }

        @Override
        public void onRequestSuccess(BriefPointActivityTypeResponse res) {
            // The types are stored before the search starts because the search params read them
            // while being built.
            if (!res.isEmpty()) {
                mBriefPointActivityTypeBeanList.addAll(res.getData());
                performSearchPointActivityRequest();
            }
            else {
                // 如果沒有紅利活動類型
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }
    };

    /**
     * search point activity api callback
     */
    private RequestCallback<SearchPointActivityResponse> mSearchPointActivityRequestListener = new RequestCallback<SearchPointActivityResponse>() {
        @Override
        public void onRequestDone(String reqClzName) {
            workList.remove(reqClzName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, errorMsg);
            }
        }

        @Override
        public void onRequestSuccess(SearchPointActivityResponse res) {
            // The search result supplies only ids; the activity data itself comes from the
            // information request.
            if (!res.isEmpty()) {
                performPointActivityInformationRequest(res.getData().getPoint_activity_ids());
            }
            else {
                // 如果沒有紅利活動資料
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }
    };

    /**
     * point activity information api callback
     */
    private RequestCallback<PointActivityInformationResponse> mPointActivityInformationRequestListener = new RequestCallback<PointActivityInformationResponse>() {
        @Override
        public void onRequestDone(String reqClzName) {
            workList.remove(reqClzName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, errorMsg);
            }
        }

        @Override
        public void onRequestSuccess(PointActivityInformationResponse res) {
            // 完成所有資料取得，發出結果給 data callback
            if (mDataCallback != null) {
               // Ends the chain with the list exactly as the response returns it.
               mDataCallback.onRequestSuccess(res.getData());
            }
        }
    };


    /**
     * 組合搜尋指定紅利活動的 api 請求參數物件
     *
     * @return 指定紅利活動的 api 請求參數物件
     */
    private SearchPointActivityBody.Params getDefaultSearchPointActivityRequestParams() {
        // Example: brand ids [3, 5] and type beans with redeem types free and redeem_code give
        // brand_ids [3, 5], offset 0 and redeem_types [free, redeem_code], kept in bean order.
        SearchPointActivityBody.Params params = new SearchPointActivityBody.Params();
        params.setBrand_ids(mBrandIdList);
        params.setOffset(0);
        params.setRedeem_types(
                Stream.of(mBriefPointActivityTypeBeanList)
                        .map(BriefPointActivityTypeBean::getRedeem_type)
                        .toList()
        );
        return params;
    }

    /**
     * 執行簡易紅利活動類型 api 請求
     */
    private void performBriefPointActivityTypeRequest() {
        // The name is added before the call is sent, so it is present when onRequestDone removes
        // it. onStartLoad is signalled only here, at the head of the chain.
        workList.add(mBriefPointActivityTypeRequestListener.getClass().getName());
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }
        BriefPointActivityTypeBody body = new BriefPointActivityTypeBody();
        PointActivityAPI.getInstance().briefPointActivityType(
                body,
                new ApiCallbackWrapper<>(mContext, mBriefPointActivityTypeRequestListener));
    }

    /**
     * 執行指定紅利活動的 api 請求
     */
    private void performSearchPointActivityRequest() {
        workList.add(mSearchPointActivityRequestListener.getClass().getName());
        SearchPointActivityBody body = new SearchPointActivityBody(getDefaultSearchPointActivityRequestParams());
        PointActivityAPI.getInstance().searchPointActivity(
                body,
                new ApiCallbackWrapper<>(mContext, mSearchPointActivityRequestListener)
        );
    }

    /**
     * 執行指定 point activity ids 取得 point activity info 的 api 請求
     *
     * @param point_activity_ids point activity id 集合
     */
    private void performPointActivityInformationRequest(List<Integer> point_activity_ids) {
        workList.add(mPointActivityInformationRequestListener.getClass().getName());
        PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
        params.setPoint_activity_ids(point_activity_ids);
        params.setFull_info(false);
        PointActivityInformationBody body = new PointActivityInformationBody(params);
        PointActivityAPI.getInstance().pointActivityInformation(
                body,
                new ApiCallbackWrapper<>(mContext, mPointActivityInformationRequestListener)
        );
    }

    /**
     * 確認執行的請求是否結束，如果都結束就發出完成取得資料事件
     */
    private void updateWorkStatus() {
        // An empty list means none of this provider's requests is still in flight.
        if (workList.isEmpty() && mDataCallback != null) {
            mDataCallback.onFinishLoad();
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void getPointActivityInformation(List<Integer> brandIdList, PointActivityInfoDataCallback callback) {
        // The callback and brand ids are replaced on every call, and the listeners read
        // mDataCallback only when a response arrives. Results of a load still running therefore go
        // to the newest callback.
        mBrandIdList = brandIdList;
        mDataCallback = callback;

        mBriefPointActivityTypeBeanList.clear();
        performBriefPointActivityTypeRequest();
    }

    /**
     * point activity 的類型名稱
     *
     * @param redeemType redeem type
     * @return 對應的 point activity 類型名稱
     */
    @Override
    public String getRedeemTypeName(String redeemType) {
        // A null redeemType throws NullPointerException from the switch. Any value other than free
        // or redeem_code yields an empty string.
        switch (redeemType) {
            case "free":
                return mContext.getString(R.string.pointactivitylist_free);
            case "redeem_code":
                return mContext.getString(R.string.pointactivitylist_redeemcode);
        }
        return "";
    }
}
