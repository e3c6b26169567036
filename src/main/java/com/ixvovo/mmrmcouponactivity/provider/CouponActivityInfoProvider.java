/*
 * Loads coupon activities for a list of brand ids through three chained backend calls. The
 * brief-type call returns redeem types. Those types feed a search, the search's activity ids feed
 * an information request, and that request's data is delivered to the caller's
 * CouponActivityInfoDataCallback. Each request adds its listener's class name to workList before
 * it is sent, and each onRequestDone removes it; onFinishLoad is sent when a removal leaves the
 * list empty. A failure at any step is forwarded and ends the chain. init must be called first,
 * because both getCouponActivityInformation and getRedeemTypeName use mContext.
 */
package com.ixvovo.mmrmcouponactivity.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/couponactivity/CouponActivityInfoProvider")
public class CouponActivityInfoProvider implements BaseCouponActivityInfoProvider {

    private Context mContext;
    private CouponActivityInfoDataCallback mDataCallback;
    // Class names of the listeners whose requests are still running
    private List<String> workList = new ArrayList<>();
    private List<Integer> mBrandIdList = new ArrayList<>();
    /**
     * Filled by the brief-type response and read by getDefaultSearchCouponActivityRequestParams to
     * build the search's redeem types and point ids.
     */
    private List<BriefCouponActivityTypeBean> mBriefCouponActivityTypeBeanList = new ArrayList<>();
    private RequestCallback mBriefCouponActivityTypeRequestListener = new RequestCallback<BriefCouponActivityTypeResponse>() {
        @Override
        public void onRequestDone(String tag) {
            workList.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String requestCode, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, message);
            }
        }

        @Override
        public void onRequestSuccess(BriefCouponActivityTypeResponse response) {
            // An empty type list ends the chain early: the caller gets an empty result and no
            // search is sent.
            if (!response.isEmpty()) {
                // The types must be stored before performSearchCouponActivityRequest runs, because
                // the search params are built from this list.
                mBriefCouponActivityTypeBeanList.addAll(response.getData());
                performSearchCouponActivityRequest();
            } else {
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }
    };
    private RequestCallback mSearchCouponActivityRequestListener = new RequestCallback<SearchCouponActivityResponse>() {
        @Override
        public void onRequestDone(String tag) {
            workList.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String requestCode, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, message);
            }
        }

        @Override
        public void onRequestSuccess(SearchCouponActivityResponse response) {
            // An empty search result also ends the chain with an empty list, so no information
            // request is sent with no ids.
            if (!response.isEmpty()) {
                performCouponActivityInformationRequest(response.getData().getCoupon_activity_ids());
            } else if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(new ArrayList<>());
            }
        }
    };
    private RequestCallback mCouponActivityInformationRequestListener = new RequestCallback<CouponActivityInformationResponse>() {
        @Override
        public void onRequestDone(String tag) {
            workList.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String requestCode, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, message);
            }
        }

        @Override
        public void onRequestSuccess(CouponActivityInformationResponse response) {
            // The end of the chain. The data is passed through unchanged.
            if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(response.getData());
            }
        }
    };

    @Override
    public void init(Context context) {
        // The context is kept for resource strings and for every ApiCallbackWrapper that is
        // created.
        mContext = context;
    }

    @Override
    public void getCouponActivityInformation(List<Integer> brandIds, CouponActivityInfoDataCallback callback) {
        // The brand id list is stored by reference, not copied. A new call replaces the brand ids
        // and the callback of any earlier call.
        mBrandIdList = brandIds;
        mDataCallback = callback;
        // Cleared so that types from a previous call do not leak into this call's search.
        mBriefCouponActivityTypeBeanList.clear();
        performBriefCouponActivityTypeRequest();
    }

    @Override
    public String getRedeemTypeName(String redeemType,
                                    List<RedeemPointConditionData> pointConditionList,
                                    Map<Integer, PointInformationResponseBean> couponPointMap,
                                    Map<Integer, PointInformationResponseBean> otherPointMap) {
        // redeemType must not be null, because a Java switch on a null String throws. Any value
        // other than the three cases returns an empty string.
        switch (redeemType) {
            case "free":
                return mContext.getString(R.string.couponactivitylist_free);
            case "redeem_code":
                return mContext.getString(R.string.couponactivitylist_redeemcode);
            case "point":
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < pointConditionList.size(); i++) {
                    // pointType 0 looks the id up in couponPointMap, and any other type uses
                    // otherPointMap. Conditions whose id is missing from the map are skipped.
                    PointInformationResponseBean pointData = pointConditionList.get(i).getPointType() == 0
                            ? couponPointMap.get(pointConditionList.get(i).getPointId())
                            : otherPointMap.get(pointConditionList.get(i).getPointId());
                    if (pointData != null) {
                        String footerPoint = mContext.getString(R.string.couponactivitylist_footerpoint,
                                pointData.getTitle(), pointConditionList.get(i).getAmount());
                        // Example: conditions A and B both found gives "A / B". If only B is
                        // found, the result is just "B" with no separator, because the separator
                        // is added only when text already exists.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(" / ");
                        }
                        stringBuilder.append(footerPoint);
                    }
                }
                return stringBuilder.toString();
        }
        return "";
    }

    private SearchCouponActivityBody.Params getDefaultSearchCouponActivityRequestParams() {
        final SearchCouponActivityBody.Params params = new SearchCouponActivityBody.Params();
        params.setBrand_ids(mBrandIdList);
        // The search always starts at offset 0.
        params.setOffset(0);
        // Builds one redeem type per bean, in response order. Any bean whose type is "point" also
        // sets the point and external point ids. If several beans are "point", the last one's ids
        // win. toList runs the mapping, so these side effects happen before params is returned.
        params.setRedeem_types(
                Stream.of(mBriefCouponActivityTypeBeanList)
                        .map(briefCouponActivityTypeBean -> {
                            if (TextUtils.equals(briefCouponActivityTypeBean.getRedeem_type(), "point")) {
                                params.setPoint_ids(briefCouponActivityTypeBean.getPoint_ids());
                                params.setExternal_point_ids(briefCouponActivityTypeBean.getExternal_point_ids());
                            }
                            return briefCouponActivityTypeBean.getRedeem_type();
                        }).toList()
        );
        return params;
    }

    private void performBriefCouponActivityTypeRequest() {
        workList.add(mBriefCouponActivityTypeRequestListener.getClass().getName());
        if (mDataCallback != null) {
            // onStartLoad is sent only here, once per chain, and not for the later two requests.
            mDataCallback.onStartLoad();
        }
        BriefCouponActivityBody body = new BriefCouponActivityBody();
        CouponActivityAPI.getInstance().briefCouponActivityType(body, new ApiCallbackWrapper(mContext, mBriefCouponActivityTypeRequestListener));
    }

    private void performSearchCouponActivityRequest() {
        workList.add(mSearchCouponActivityRequestListener.getClass().getName());
        SearchCouponActivityBody body = new SearchCouponActivityBody(getDefaultSearchCouponActivityRequestParams());
        CouponActivityAPI.getInstance().searchCouponActivity(body, new ApiCallbackWrapper(mContext, mSearchCouponActivityRequestListener));
    }

    private void performCouponActivityInformationRequest(List<Integer> couponActivityIds) {
        workList.add(mCouponActivityInformationRequestListener.getClass().getName());
        final CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(couponActivityIds);
        // Requests the short form of the activity information (full_info false).
        params.setFull_info(false);
        CouponActivityInformationBody body = new CouponActivityInformationBody(params);
        CouponActivityAPI.getInstance().couponActivityInformation(body, new ApiCallbackWrapper(mContext, mCouponActivityInformationRequestListener));
    }

    private void updateWorkStatus() {
        if (workList.isEmpty()) {
            if (mDataCallback != null) {
                mDataCallback.onFinishLoad();
            }
        }
    }
}
