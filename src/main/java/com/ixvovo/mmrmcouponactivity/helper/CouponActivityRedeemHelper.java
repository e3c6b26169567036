/*
 * Runs the redeem flow for a coupon activity. redeemCouponActivity chooses the flow by redeem
 * type: a code input dialog, a point confirmation (with a picker first when there is more than one
 * point condition), or a free confirmation. Each flow ends in performRedeemCouponActivityRequest,
 * which sends the request and handles the result in one shared callback. Point titles come from
 * two maps that the setters fill before redeeming: point type 0 reads the own map and type 1 reads
 * the external map. The last activity is kept so the success event and a retry can reuse it.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivityRedeemHelper {
    private Context mContext;
    /**
     * Holds the last activity passed to redeemCouponActivity; the success event and the retry
     * dialog read it when the response arrives.
     */
    private CouponActivityData mCouponActivityListData;

    /**
     * Keyed by point id. The setters merge into these maps with putAll, so repeated calls add or
     * overwrite entries and never clear old ones.
     */
    private Map<Integer, PointInformationResponseBean> mPointInfoMap = new HashMap<>();
    private Map<Integer, PointInformationResponseBean> mExternalPointInfoMap = new HashMap<>();

    private CouponActivityRedeemListener mRedeemListener;

    public interface CouponActivityRedeemListener {
        void onStartLoad();

        void onFinishLoad();

        void onRedeemSuccess(RedeemCouponActivityResponse response);
    }

    public CouponActivityRedeemHelper(Context context) {
        mContext = context;
    }

    public void setPointInfoMap(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        mPointInfoMap.putAll(pointInfoMap);
    }

    public void setExternalPointInfoMap(Map<Integer, PointInformationResponseBean> externalPointInfoMap) {
        mExternalPointInfoMap.putAll(externalPointInfoMap);
    }

    public void setRedeemListener(CouponActivityRedeemListener couponActivityRedeemListener) {
        mRedeemListener = couponActivityRedeemListener;
    }


    /**
     * An unrecognised redeem type matches no case, so nothing is shown and no request is sent.
     */
    public void redeemCouponActivity(CouponActivityData couponActivityListData) {
        mCouponActivityListData = couponActivityListData;
        // A fresh params object is built on every call, so a retry does not carry over the
        // previous code or point id.
        RedeemCouponActivityBody.Params requestParam = new RedeemCouponActivityBody.Params();
        requestParam.setCoupon_activity_id(couponActivityListData.getActivityId());

        switch(couponActivityListData.getActivityRedeemType()){
            case "redeem_code":
                showRedeemCodeInputDialog(requestParam);
                break;

            case "point":
                int conditionSize =
                        couponActivityListData.getPointCondition().size() + couponActivityListData.getExternalPointCondition().size();
                // With no own or external point conditions, nothing happens at all.
                if (conditionSize <= 0) {
                    return;
                }

                // point type 0 is the own point, 1 an external point
                if (conditionSize > 1) {
                    // Own conditions are added before external ones, so a picker index counts own
                    // conditions first.
                    List<RedeemPointConditionData> redeemPointConditions = new ArrayList<>();
                    redeemPointConditions.addAll(Stream.of(couponActivityListData.getPointCondition())
                            .map((Function<PointConditionBean, RedeemPointConditionData>) item -> new RedeemPointConditionData(item, 0)).toList());
                    redeemPointConditions.addAll(Stream.of(couponActivityListData.getExternalPointCondition())
                            .map((Function<PointConditionBean, RedeemPointConditionData>) item -> new RedeemPointConditionData(item, 1)).toList());
                    // The picker reports an index into redeemPointConditions itself, not into its
                    // shown rows, so get(options1) picks the chosen condition.
                    showPointPicker(redeemPointConditions, (options1, options2, options3, v) -> showPointRedeemDialog(couponActivityListData,
                            redeemPointConditions.get(options1), requestParam));
                } else {
                    RedeemPointConditionData pointCondition;
                    // Exactly one condition exists here; if the own list is empty, the single
                    // condition must be in the external list.
                    if (!(couponActivityListData.getPointCondition().isEmpty())) {
                        pointCondition = new RedeemPointConditionData(couponActivityListData.getPointCondition().get(0), 0);
                        showPointRedeemDialog(couponActivityListData,pointCondition, requestParam);
                    } else {
                        pointCondition = new RedeemPointConditionData(couponActivityListData.getExternalPointCondition().get(0), 1);
                        showPointRedeemDialog(couponActivityListData,pointCondition, requestParam);
                    }
                }
                break;

            case "free":
                // A free activity needs only a confirmation; the request carries just the activity
                // id.
                Utility.showTwoButtonCommonDialog(
                        mContext,
                        mContext.getString(
                                R.string.couponactivityredeem_freemsg,
                                couponActivityListData.getActivityTitle()),
                        mContext.getString(R.string.g_ok),
                        v -> performRedeemCouponActivityRequest(requestParam));
                break;
        }
    }

    /**
     * Only conditions whose title is found in the matching map are offered, and shownConditions
     * stays parallel to the option strings. The selected row is turned back into its position in
     * the full list. For example, with list [A, B, C] where B has no info, the rows are A and C,
     * and picking row 1 passes indexOf(C) = 2.
     */
    private void showPointPicker(List<RedeemPointConditionData> list, OnOptionsSelectListener optionsSelectListener) {
        List<String> redeemPointStringList = new ArrayList<>();
        List<RedeemPointConditionData> shownConditions = new ArrayList<>();
        Stream.of(list).forEach(data -> {
            PointInformationResponseBean pointInfo = null;
            if (data.getPointType() == 0) {
                pointInfo = mPointInfoMap.get(data.getPointId());
            } else {
                pointInfo = mExternalPointInfoMap.get(data.getPointId());
            }
            if (pointInfo != null) {
                shownConditions.add(data);
                redeemPointStringList.add(
                        mContext.getString(
                                R.string.couponactivityredeem_pointoption,
                                pointInfo.getTitle(),
                                data.getAmount()));
            }
        });

        OptionsPickerView<String> customOptions = Utility.getBasePickerView(mContext,
                mContext.getString(R.string.couponactivityredeem_redeempointtitle),
                (options1, options2, options3, v) -> optionsSelectListener.onOptionsSelect(
                        list.indexOf(shownConditions.get(options1)), options2, options3, v));
        customOptions.setPicker(redeemPointStringList);
        customOptions.show();
    }

    private void showPointRedeemDialog(CouponActivityData couponActivityListData, RedeemPointConditionData pointCondition, RedeemCouponActivityBody.Params requestParam) {
        int pointId = pointCondition.getPointId();
        PointInformationResponseBean info = null;
        if (pointCondition.getPointType() == 0) {
            info = mPointInfoMap.get(pointId);
        } else {
            info = mExternalPointInfoMap.get(pointId);
        }

        // A point with no known info is named with an empty string in the message.
        String pointName = info != null ? info.getTitle() : "";

        String msg = mContext.getString(
                R.string.couponactivityredeem_pointmsg,
                pointName,
                pointCondition.getAmount(),
                couponActivityListData.getActivityTitle());
        Utility.showTwoButtonCommonDialog(
                mContext,
                msg,
                mContext.getString(R.string.g_ok),
                v -> {
                    // The point id is set only when the user confirms. It goes into the own or the
                    // external field depending on the point type.
                    if (pointCondition.getPointType() == 0) {
                        requestParam.setPoint_id(pointId);
                    } else {
                        requestParam.setExternal_point_id(pointId);
                    }
                    performRedeemCouponActivityRequest(requestParam);
                });
    }


    /**
     * The negative button does nothing, so the flow just ends. The entered text is sent as it is.
     */
    private void showRedeemCodeInputDialog(RedeemCouponActivityBody.Params params) {
        Utility.showEditTextCommonDialog(mContext,
                mContext.getString(R.string.couponactivityredeem_redeemcodetitle),
                new Utility.EditTextCommonDialogClickListener() {
                    @Override
                    public void onPositiveClick(String editText) {
                        params.setRedeem_code(editText);
                        performRedeemCouponActivityRequest(params);
                    }

                    @Override
                    public void onNegativeCLick() {

                    }
                });
    }

    /**
     * onStartLoad is reported before the request, and the matching onFinishLoad comes from
     * onRequestDone in the shared callback.
     */
    private void performRedeemCouponActivityRequest(RedeemCouponActivityBody.Params params) {
        RedeemCouponActivityBody requestBody = new RedeemCouponActivityBody(params);
        if(mRedeemListener!=null){
            mRedeemListener.onStartLoad();
        }

        CouponActivityAPI
                .getInstance()
                .redeemCouponActivity(requestBody, new ApiCallbackWrapper<>(mContext, mRedeemCouponActivityRequestListener));
    }

    /**
     * One callback instance serves every request from this helper and reads the shared
     * mCouponActivityListData.
     */
    private RequestCallback<RedeemCouponActivityResponse> mRedeemCouponActivityRequestListener = new RequestCallback<RedeemCouponActivityResponse>() {
        @Override
        public void onRequestFailure(boolean isServerError, String returnCode, String returnMessage) {
            // A failure shows a dialog only; the redeem listener is told nothing about it beyond
            // the load-finished call.
            Utility.showRequestFailureDialog(mContext, isServerError, returnMessage);
        }

        @Override
        public void onRequestSuccess(RedeemCouponActivityResponse rcResponse) {

            String returnCode = rcResponse.getRc();
            switch (returnCode) {
                // Return code C01 counts as success: the module event is fired first, then the
                // listener gets the response.
                case "C01":
                    CouponActivityModuleEventHelper.getInstance().couponActivityRedeemCouponActivity(mCouponActivityListData);
                    if(mRedeemListener!=null){
                        mRedeemListener.onRedeemSuccess(rcResponse);
                    }
                    break;

                case "COUPON_ACTIVITY_REDEEM_CODE_USED":
                case "COUPON_ACTIVITY_REDEEM_CODE_ERROR":
                    // For a used or wrong code, retry restarts the whole flow with the stored
                    // activity, which reopens the code input with fresh params.
                    Utility.showTwoButtonCommonDialog(mContext,
                            rcResponse.getRm(),
                            mContext.getString(R.string.couponactivityredeem_retry),
                            v -> {
                                if (mCouponActivityListData != null) {
                                    redeemCouponActivity(mCouponActivityListData);
                                }
                            });
                    break;

                default:
                    // Any other return code just shows the server message with a single button and
                    // no action.
                    Utility.showCommonDialog(mContext,
                            rcResponse.getRm(),
                            mContext.getString(R.string.couponactivityredeem_errorok),
                            null);
                    break;
            }
        }

        @Override
        public void onRequestDone(String tag) {
            if(mRedeemListener!=null){
                mRedeemListener.onFinishLoad();
            }
        }
    };
}
