/*
 * Resolves information title sources such as "level", "point" or "name" into strings and passes
 * each one to an InformationDataListener. handleTitleSource stores the list and listener, then
 * starts one request for each distinct request type. Custom sources go to the
 * handleCustomTitleSource hook. Callbacks hand their values to returnData, which delivers only
 * sources still in the stored list and removes them, so the list tracks what is still pending. The
 * level title and the point name need a second lookup, which starts only after the member summary
 * returns their IDs.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmlevelapi.helper.LevelInformationManager;
import com.ixvovo.mmrmmemberdataapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseInformationTitleSourceReflectHandler;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.InformationDataListener;
import com.ixvovo.mmrmbase.model.MySubscriptionProgramCountListener;
import com.ixvovo.mmrmmember.R;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseSubscriptionProvider;
import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBean;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.member.CouponSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultInformationTitleSourceReflectHandler extends BaseInformationTitleSourceReflectHandler {
    /**
     * Request type codes group title sources by the call that can answer them. getRequestType
     * returns 0 for an empty source, and that value is filtered out before any request starts.
     */
    public static final int INFORMATION_REQUEST_TYPE_SUMMARY = 2000;
    public static final int INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME = 2002;
    public static final int INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION = 2003;
    public static final int INFORMATION_REQUEST_TYPE_CUSTOM = 3000;

    /**
     * Holds the caller's list itself rather than a copy. returnData removes entries from it as
     * values are delivered, so the list must be mutable and it shrinks as results arrive.
     */
    private List<String> mTitleSourceList = new ArrayList<>();
    private InformationDataListener mInformationDataListener;

    /**
     * Request types are gathered first and each distinct one is started once, so several summary
     * sources share a single request. For example, ["level", "point", "name", "weather"] gives
     * types [2000, 2002, 3000]. That starts the summary and profile requests, and only "weather"
     * reaches handleCustomTitleSource. Type 3000 also reaches startPerformRequest but matches no
     * case there.
     */
    protected void checkingTitleSource(Context context) {
        Stream.of(getRequestTypeList(mTitleSourceList))
                .forEach(requestType -> {
                    startPerformRequest(context, requestType);
                });

        // Custom sources are deduplicated, so the hook runs once per distinct name even if the
        // list repeats it.
        Stream.of(mTitleSourceList)
                .filter(titleSource -> getRequestType(titleSource) == INFORMATION_REQUEST_TYPE_CUSTOM)
                .distinct().forEach(titleSource -> {
                    handleCustomTitleSource(context, titleSource);
                });
    }

    protected InformationDataListener getInformationDataListener() {
        return mInformationDataListener;
    }

    /**
     * Maps a title source name to the request that can supply it. Any non-empty name not listed
     * here counts as custom.
     */
    protected int getRequestType(String titleSource) {
        if (TextUtils.isEmpty(titleSource)) {
            return 0;
        } else {
            switch (titleSource) {
                case "level":
                case "level_enddate":
                case "point":
                case "point_name":
                case "mycoupon":
                    return INFORMATION_REQUEST_TYPE_SUMMARY;
                case "my_subscription_program":
                    return INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION;
                case "name":
                    return INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME;
                default:
                    return INFORMATION_REQUEST_TYPE_CUSTOM;
            }
        }
    }

    protected List<String> getTitleSourceList() {
        return mTitleSourceList;
    }

    /**
     * Replaces the stored list and listener on every call, then starts the lookups. Callbacks that
     * arrive later read these fields at the moment they fire.
     */
    @Override
    public void handleTitleSource(Context context, List<String> titleSourceList, InformationDataListener
            informationDataListener) {
        mTitleSourceList = titleSourceList;
        mInformationDataListener = informationDataListener;

        checkingTitleSource(context);
    }

    /**
     * Types without a case here, including the custom type, start nothing.
     */
    protected void startPerformRequest(Context context, int requestType) {
        switch (requestType) {
            case INFORMATION_REQUEST_TYPE_SUMMARY: {
                performMemberSummaryRequest(context);
                break;
            }
            case INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME: {
                performGetMemberProfileRequest(context);
                break;
            }

            case INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION: {
                getMySubscriptionProgramCount(context);
                break;
            }
        }
    }

    /**
     * Empty by default. A subclass overrides it to resolve sources that getRequestType classifies
     * as custom, and can use getTitleSourceList and getInformationDataListener to do so.
     */
    protected void handleCustomTitleSource(Context context, String customTitleSource) {
        // handle custom title source
    }

    /**
     * Looks up the subscription provider through ARouter, using the path held in a string
     * resource. If no provider is found, "my_subscription_program" is never delivered. A count of
     * 3 is delivered as "3". The failure callback does nothing, so after a failure the source
     * stays pending.
     */
    private void getMySubscriptionProgramCount(final Context context) {
        BaseSubscriptionProvider baseSubscriptionProvider = (BaseSubscriptionProvider) ARouter.getInstance()
                .build(context.getString(R.string.provider_subscription))
                .navigation();

        if (baseSubscriptionProvider != null) {
            baseSubscriptionProvider.getMySubscriptionProgramCount(
                    context, new MySubscriptionProgramCountListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onDataLoad(int count) {
                            returnData("my_subscription_program", String.valueOf(count));
                        }

                        @Override
                        public void onFailure(boolean isRetry, String errCode, String retryMessage) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * Converts sources to request types, drops 0 (empty sources) and keeps each type once, in
     * first-seen order.
     */
    private List<Integer> getRequestTypeList(List<String> titleSourceList) {
        return Stream.of(titleSourceList)
                .map(this::getRequestType)
                .filter(requestType -> requestType != 0)
                .distinct()
                .toList();
    }

    /**
     * Fetches the member profile with the stored access token and delivers its name. On failure
     * nothing is delivered and "name" stays pending.
     */
    private void performGetMemberProfileRequest(final Context context) {
        ApiClient.getInstance().request(new GetMemberProfileBody(
                        MemberHelper.getMemberAccessToken(context)),
                new ApiCallbackWrapper(context, new RequestCallback<GetMemberProfileResponse>() {
                    @Override
                    public void onRequestDone(String tag) {

                    }

                    @Override
                    public void onRequestSuccess(GetMemberProfileResponse response) {
                        returnData("name", response.getData().getName());
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String errorCode, String message) {

                    }
                }), false);
    }

    /**
     * Loads the title for a single level ID. It is delivered as "level" only if that source is
     * still pending when the result arrives; a missing map entry delivers nothing.
     */
    private void performLevelInformationRequest(final Context context, final int levelID) {
        List<Integer> levelIDList = new ArrayList<>();
        levelIDList.add(levelID);

        LevelInformationManager.getInstance().load(context, levelIDList,
                levelInformationMap -> {
                    LevelInformationBean levelInformationBean = levelInformationMap.get(levelID);
                    if (levelInformationBean != null) {
                        if (mTitleSourceList.contains("level")) {
                            returnData("level", levelInformationBean.getTitle());
                        }
                    }
                });
    }

    /**
     * One summary response supplies three values directly: the coupon count, the level end date
     * and the first current point amount. It also supplies the IDs needed for the follow-up level
     * and point-name lookups. returnData discards any of these values that were not requested.
     */
    private void performMemberSummaryRequest(final Context context) {
        MemberSummaryBody memberSummaryBody = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        ApiClient.getInstance().request(memberSummaryBody,
                new ApiCallbackWrapper(context, new RequestCallback<MemberSummaryResponse>() {
                    @Override
                    public void onRequestDone(String tag) {

                    }

                    @Override
                    public void onRequestSuccess(MemberSummaryResponse response) {
                        LevelSummaryBean levelSummaryBean = response.getData().getLevel_summary();
                        PointSummaryBean pointSummaryBean = response.getData().getPoint_summary();
                        CouponSummaryBean couponSummaryBean = response.getData().getCoupon_summary();

                        // The date pattern comes from a string resource, so the level end date
                        // follows the localized display format.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.g_info_levelenddate));


                        returnData("mycoupon", String.valueOf(couponSummaryBean.getValid_coupon_amount()));

                        returnData("level_enddate",
                                Utility.getDisplayDateFromResponse(context, levelSummaryBean.getCurrent_level()
                                .getLevel_end_datetime(), simpleDateFormat));

                        // Only the first current point entry is used. With an empty list, neither
                        // "point" nor "point_name" is delivered.
                        if (!pointSummaryBean.getCurrent_point().isEmpty()) {
                            CurrentPointSummaryBean currentPointSummaryBean =
                                    pointSummaryBean.getCurrent_point().get(0);

                            returnData("point", currentPointSummaryBean.getAmount());

                            // The point name needs a second lookup by point ID, so it is requested
                            // only while still pending.
                            if (mTitleSourceList.contains("point_name")) {
                                performPointInformationRequest(context, currentPointSummaryBean.getPoint_id());
                            }
                        }

                        // "level" is not delivered from the summary itself. Instead, the level ID
                        // is used to fetch the level title, and that title is what gets delivered.
                        if (mTitleSourceList.contains("level")) {
                            int levelID = levelSummaryBean.getCurrent_level().getLevel_id();

                            performLevelInformationRequest(context, levelID);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String errorCode, String message) {

                    }
                }), false);
    }

    /**
     * Asks the point provider, found through ARouter, for information on a single point ID. Its
     * title is delivered as "point_name" when the returned map has an entry for that ID.
     */
    private void performPointInformationRequest(final Context context, final int pointID) {
        Set<Integer> pointIDSet = new HashSet<>();
        pointIDSet.add(pointID);

        ((BasePointInfoProvider) ARouter.getInstance().build(context.getString(R.string.provider_point)).navigation()).getPointInformation(pointIDSet,
                pointInformationMap -> {
                    if (!pointInformationMap.isEmpty()) {
                        PointInformationResponseBean pointInformationResponseBean = pointInformationMap.get(pointID);
                        if (pointInformationResponseBean != null) {
                            returnData("point_name", pointInformationResponseBean.getTitle());
                        }
                    }
                });
    }

    /**
     * Removes one occurrence of the source before delivering, so a source listed once is delivered
     * at most once. Values for sources never requested are dropped. Example: with pending
     * ["point", "mycoupon"], returnData("level_enddate", ...) does nothing, while
     * returnData("point", "120") delivers and leaves ["mycoupon"].
     */
    private void returnData(String titleSource, String data) {
        if (mTitleSourceList.contains(titleSource)) {
            mTitleSourceList.remove(titleSource);

            mInformationDataListener.onDataLoad(titleSource, data);
        }
    }
}
