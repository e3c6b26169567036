/*
 * Shows the reward of one milestone of a mission as a list: a progress title, a completed or
 * not-completed line, one row for each coupon and each point the reward grants, and a button to
 * the user's reward list when the reward can be claimed. The ids come from the intent extras. A
 * login check then starts the loads, and their results land in fields and in caches keyed by id.
 * Every load adds a name to pendingRequests when it starts and removes it when it ends, and
 * finishLoadingIfDone builds the rows once that list is empty. Follow-up loads start before the
 * load that triggered them removes its name, so the rows are not built between the two.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainCouponBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainPointBean;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.adapter.MilestoneRewardRecyclerAdapter;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionBundleKey;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneRewardBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionMilestoneBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemInfoBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import com.annimon.stream.Stream;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import timber.log.Timber;

/**
 * Registered under this route path so it can be opened through ARouter, with the three id extras
 * that readIntentExtras reads.
 */
@Route(path = "/mission/activity_mission_progress_reward")
public class MissionProgressRewardActivity extends BaseActivity {

    @BindView(R.id.milestone_reward_list)
    RecyclerView mMilestoneRewardList;
    @BindView(R.id.reward_entrance)
    TextView mRewardEntrance;

    private MilestoneRewardRecyclerAdapter milestoneRewardAdapter;

    /**
     * The ids below come from the intent extras and select which mission, milestone and reward the
     * responses are matched against; each is 0 when no extras were passed.
     */
    private int missionId;
    private int milestoneId;
    private int milestoneRewardId;
    /**
     * Completed count of the milestone's task from the mission response. It stays 0 when the user
     * is not logged in or no mission or milestone matches, so the reward then shows as incomplete.
     */
    private int completeCount;
    /**
     * Redeem status of this reward; null until a matching entry arrives, and compared against
     * "redeemed" when the rows are built.
     */
    private String redeemStatus;

    /**
     * Null until the milestone load succeeds; buildRewardList shows nothing while it is null.
     */
    private MilestoneInformationBean milestoneInformation;

    /**
     * Lookups filled by the follow-up loads and read by buildRewardList: point info by point id,
     * store count and all-brands flag by coupon id, coupon info by coupon id, and brand info by
     * brand id.
     */
    private SparseArrayCompat<PointInformationResponseBean> pointInfoCache = new SparseArrayCompat<>();
    private SparseArrayCompat<Integer> storeCountCache = new SparseArrayCompat<>();
    private SparseArrayCompat<Boolean> allBrandsAvailableCache = new SparseArrayCompat<>();
    private SparseArrayCompat<CouponInformationBean> couponInfoCache = new SparseArrayCompat<>();
    private SparseArrayCompat<BrandInformationBean> brandInfoCache = new SparseArrayCompat<>();


    // Names of the requests still running; the list is built once this is empty.
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Receives the user's mission progress and keeps only the completed count of the milestone
     * shown here.
     */
    private RequestCallback<MyMissionInformationResponse> missionInfoCallback = new RequestCallback<MyMissionInformationResponse>() {
        @Override
        public void onRequestSuccess(MyMissionInformationResponse response) {
            // Finds the mission with missionId, then its milestone with milestoneId; if either is
            // missing, completeCount keeps its old value.
            Stream.of(response.getData())
                    .filter((Predicate<MyMissionInformationBean>) it -> it.getMission_id() == missionId).findFirst().ifPresent(information -> {
                Stream.of(information.getMilestones())
                        .filter((Predicate<MyMissionMilestoneBean>) it -> it.getMilestone_id() == milestoneId).findFirst().ifPresent(milestone -> {
                    completeCount = milestone.getTask().getCompleteCountNumeric();
                });
            });
        }

        @Override
        public void onRequestDone(String apiName) {
            // List.remove drops one matching entry, so other pending names stay until their own
            // loads end.
            pendingRequests.remove(apiName);
            finishLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Timber.e("%s#%s",code,message);
            Utility.showRequestFailureDialog(mContext,isServerError,message);
            // Switches the screen to its error state; the rows are still built later from whatever
            // data did arrive.
            setErrorStatus(true);
        }
    };

    /**
     * Receives redeem statuses and keeps only the one for this milestone and reward.
     */
    private RequestCallback<MyRewardRedeemStatusResponse> redeemStatusCallback = new RequestCallback<MyRewardRedeemStatusResponse>() {
        @Override
        public void onRequestSuccess(MyRewardRedeemStatusResponse response) {
            // Matches the milestone by getId against milestoneId, then the reward by reward id
            // against milestoneRewardId; without a match redeemStatus stays null.
            Stream.of(response.getData())
                    .filter((Predicate<MyRewardRedeemInfoBean>) it -> it.getId() == milestoneId).findFirst().ifPresent(data -> {
                Stream.of(data.getMy_reward_redeem_status())
                        .filter((Predicate<MyRewardRedeemStatusBean>) it -> it.getReward_id() == milestoneRewardId).findFirst().ifPresent(status -> {
                    redeemStatus = status.getReward_redeem_status();

                });
            });

        }

        @Override
        public void onRequestDone(String apiName) {
            pendingRequests.remove(apiName);
            finishLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Timber.e("%s#%s",code,message);
            Utility.showRequestFailureDialog(mContext,isServerError,message);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.mission_activity_milestone_reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before checkLoginAndLoad, because every request is built from
        // these ids.
        readIntentExtras();
        setupRewardList();
        checkLoginAndLoad();

    }

    @OnClick(R.id.reward_entrance)
    public void rewardEntranceClick(){
        // Opens the user's reward list through its route.
        Postcard router = ARouter.getInstance().build(getString(R.string.router_reward_myreward_list));
        router.navigation(mContext);
    }

    /**
     * Sets the page title and a vertical list with dividers, and routes row taps to detail pages.
     */
    private void setupRewardList(){
        setNavTitleText(R.string.missionprogressreward_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,layoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.bg_default_recycler_view_item_divider));
        milestoneRewardAdapter = new MilestoneRewardRecyclerAdapter(mContext);
        milestoneRewardAdapter.setFooterState(false);
        // Coupon rows always open the coupon detail for the row id. Point rows open the point
        // detail only once the reward is redeemed.
        milestoneRewardAdapter.setListener(data -> {
            if(data.getTicketType() == MilestoneRewardListData.TICKET_COUPON){
                Postcard router = ARouter.getInstance().build(getString(R.string.router_couponactivity_coupon_detail));
                router.withInt("coupon_detail_coupon_id",data.getId());
                router.navigation(mContext);
            }
            if(data.getTicketType() == MilestoneRewardListData.TICKET_POINT && TextUtils.equals(data.getRedeemStatus(), "redeemed")){
                Postcard router = ARouter.getInstance().build(getString(R.string.router_point_mypointdetail));
                router.withInt(BaseBundleKey.MY_POINT_DETAIL_POINT_ID,data.getId());
                router.navigation(mContext);
            }
        });
        mMilestoneRewardList.setAdapter(milestoneRewardAdapter);
        mMilestoneRewardList.addItemDecoration(itemDecoration);
        mMilestoneRewardList.setLayoutManager(layoutManager);
    }

    /**
     * Registers the callback's class name as the pending entry; the two anonymous callbacks have
     * different class names, so their entries do not collide.
     */
    private void requestMissionInformation(){
        showProgressDialog();
        pendingRequests.add(missionInfoCallback.getClass().getName());
        // Asks for progress on this one mission only.
        MyMissionInformationBody.Params requestParams = new MyMissionInformationBody.Params(Collections.singletonList(missionId));
        MissionAPI.getInstance().myMissionInformation(new MyMissionInformationBody(requestParams),new ApiCallbackWrapper<>(mContext, missionInfoCallback ));
    }

    private void requestRewardRedeemStatus(){
        showProgressDialog();
        pendingRequests.add(redeemStatusCallback.getClass().getName());
        // Asks for redeem status of the "milestone" kind for this one milestone id.
        MyRewardRedeemStatusBody.Params requestParams = new MyRewardRedeemStatusBody.Params("milestone", Collections.singletonList(milestoneId));
        MissionAPI.getInstance().myRewardRedeemStatus(new MyRewardRedeemStatusBody(requestParams),
                new ApiCallbackWrapper<>(mContext, redeemStatusCallback));
    }

    /**
     * Turns the loaded data into rows, in this order: title, status line, coupon rows, then point
     * rows. It also decides whether the reward entrance is shown.
     */
    private void buildRewardList(){
        // Milestone information failed to load; the error status is already shown.
        if(milestoneInformation == null){
            return;
        }
        List<MilestoneRewardListData> rewardDataList = new ArrayList<>();

        // Picks the reward whose id matches milestoneRewardId. If none matches, no rows are added
        // and the empty state is shown.
        MilestoneRewardBean milestoneReward = Stream.of(milestoneInformation.getMilestone_rewards()).filter((Predicate<MilestoneRewardBean>) it -> it.getMilestone_reward_id() == milestoneRewardId).findFirst().orElse(null);
        if(milestoneReward != null){
            MilestoneRewardListData progressData = new MilestoneRewardListData(MilestoneRewardListData.TYPE_TITLE);
            // The title uses the required count of the reward, and that count is highlighted in
            // the emphasis colour.
            progressData.setTitle(BrightnessHelper.highlight(ContextCompat.getColor(mContext, R.color.background_text_emphasize),
                    milestoneReward.getComplete_count(),
                    getString(R.string.missionprogressreward_milestonerewardprogress,milestoneReward.getComplete_count()),false));
            rewardDataList.add(progressData);

            MilestoneRewardListData statusData = new MilestoneRewardListData(MilestoneRewardListData.TYPE_DESCRIPTION);
            // For example, with completeCount 3 and a required count of 5, the not-completed text
            // is shown. With 5 or more, the completed text is shown.
            if(completeCount >= milestoneReward.getCompleteCountNumeric()){
                statusData.setTitle(getString(R.string.missionprogressreward_progresscompleted));
            }else{
                statusData.setTitle(getString(R.string.missionprogressreward_progressincompleted));
            }

            rewardDataList.add(statusData);

            // One row per coupon the reward grants. Each row carries the redeem status, limit,
            // stock and completion flags whether or not the coupon details have loaded.
            List<MilestoneRewardListData> couponRewardList = Stream.of(milestoneReward.getReward_info().getObtain_coupons()).map((Function<MissionObtainCouponBean, MilestoneRewardListData>) obtainCoupon -> {
                CouponInformationBean couponInformation = couponInfoCache.get(obtainCoupon.getCoupon_id());
                MilestoneRewardListData couponData = new MilestoneRewardListData(MilestoneRewardListData.TYPE_REWARD);
                couponData.setTicketType(MilestoneRewardListData.TICKET_COUPON);
                couponData.setRedeemStatus(redeemStatus);
                couponData.setHasLimit(milestoneReward.isHas_reward_limit());
                couponData.setRewardStock(milestoneReward.isReward_stock());
                couponData.setComplete(completeCount >= milestoneReward.getCompleteCountNumeric());

                // If the coupon info failed to load, the row keeps only those flags: no id, title,
                // brand or description.
                if(couponInformation != null){
                    couponData.setId(couponInformation.getCoupon_id());
                    couponData.setTitle(couponInformation.getTitle());

                    couponData.setUsageDuration(getString(R.string.missionprogressreward_couponusageduration, couponInformation.getDuration()));

                    if(!couponInformation.getBrand_ids().isEmpty()){
                        // Only the coupon's first brand is shown, matching the one brand id that
                        // loadCouponInformation requests for each coupon.
                        BrandInformationBean brandInformation = brandInfoCache.get(couponInformation.getBrand_ids().get(0));
                        if(brandInformation != null){
                            couponData.setBrandId(brandInformation.getBrand_id());
                            couponData.setBrandName(brandInformation.getTitle());
                            couponData.setBrandImageUrl(brandInformation.getFeature_image_small().getUrl());
                        }

                    }

                    Boolean isAllBrandAvailable = allBrandsAvailableCache.get(couponInformation.getCoupon_id());

                    // The flag is boxed and absent when the store lookup failed, so null counts as
                    // not all brands.
                    if(isAllBrandAvailable != null && isAllBrandAvailable){
                        couponData.setDescription(getString(R.string.missionprogressreward_couponusagedescriptionallbrands,obtainCoupon.getAmount()));
                    }else{
                        // A failed or skipped store lookup shows as a count of 0 stores.
                        Integer storeCount = storeCountCache.get(couponInformation.getCoupon_id());
                        if(storeCount == null){
                            storeCount = 0;
                        }
                        couponData.setDescription(getString(R.string.missionprogressreward_couponusagedescription,String.valueOf(storeCount),obtainCoupon.getAmount()));
                    }
                }
                return couponData;

            }).toList();

            // One formatter, built from the pattern in the resources, is shared by every point
            // row.
            SimpleDateFormat viewFormat = new SimpleDateFormat(getString(R.string.missionprogressreward_pointusagedurationdatetimeformat));
            // One row per point the reward grants. The title joins the point title with the amount
            // granted, and the end of the circulation period is shown as the usage duration.
            List<MilestoneRewardListData> pointRewardList = Stream.of(milestoneReward.getReward_info().getObtain_points()).map((Function<MissionObtainPointBean, MilestoneRewardListData>) obtainPoint -> {
                PointInformationResponseBean pointInformation = pointInfoCache.get(obtainPoint.getPoint_id());
                MilestoneRewardListData pointData = new MilestoneRewardListData(MilestoneRewardListData.TYPE_REWARD);
                pointData.setTicketType(MilestoneRewardListData.TICKET_POINT);
                pointData.setRedeemStatus(redeemStatus);
                pointData.setHasLimit(milestoneReward.isHas_reward_limit());
                pointData.setRewardStock(milestoneReward.isReward_stock());
                pointData.setComplete(completeCount >= milestoneReward.getCompleteCountNumeric());
                if(pointInformation != null){

                    pointData.setId(pointInformation.getPoint_id());
                    pointData.setTitle(getString(R.string.missionprogressreward_pointamount,pointInformation.getTitle(),obtainPoint.getAmount()));
                    pointData.setImageUrl(pointInformation.getFeature_image().getUrl());
                    String endTime = Utility.getDisplayDateFromResponse(mContext,pointInformation.getPoint_circulate_end_datetime(),viewFormat);
                    pointData.setUsageDuration(getString(R.string.missionprogressreward_pointusageduration,endTime));
                }
                return pointData;
            }).toList();

            rewardDataList.addAll(couponRewardList);
            rewardDataList.addAll(pointRewardList);

            // The entrance appears only when the task is complete, the reward is not yet redeemed,
            // and either it has no limit or stock is left. For example, a complete, unredeemed
            // reward with a limit but no stock stays hidden.
            if(completeCount >= milestoneReward.getCompleteCountNumeric()
                    && !TextUtils.equals(redeemStatus,"redeemed")
                    && (!milestoneReward.isHas_reward_limit() || milestoneReward.isReward_stock())){
                mRewardEntrance.setVisibility(View.VISIBLE);
            }
        }

        // The list is empty only when no reward matched.
        if(rewardDataList.isEmpty()){
            setEmptyStatus(true);
        }else {
            setEmptyStatus(false);
            milestoneRewardAdapter.addAll(rewardDataList);
        }

    }

    /**
     * When logged in, it loads redeem status, mission progress and milestone info. When not logged
     * in, it loads milestone info only, so completeCount stays 0 and redeemStatus stays null.
     */
    private void checkLoginAndLoad(){
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                requestRewardRedeemStatus();
                requestMissionInformation();
                loadMilestoneInformation();
            }

            @Override
            public void onStateNonLogin() {
                loadMilestoneInformation();
            }

            @Override
            public void onStart() {
                // Holds a pending entry for the login check itself, so loads that end while the
                // check is still running do not build the rows early.
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                finishLoadingIfDone();
            }
        });
    }

    /**
     * Builds the rows and hides the progress dialog once no load is pending.
     */
    private void finishLoadingIfDone() {
        if (pendingRequests.isEmpty()) {
            buildRewardList();
            dismissProgressDialog();
        }
    }

    /**
     * Loads the milestone definition, then starts one store lookup for each coupon, plus the
     * coupon and point detail loads for the matching reward.
     */
    private void loadMilestoneInformation() {
        showProgressDialog();
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getName());
        MilestoneInformationHelper.getInstance().getCacheInformation(mContext, milestoneId, true, milestone -> {
            milestoneInformation = milestone;

            Stream.of(milestone.getMilestone_rewards())
                    .filter((Predicate<MilestoneRewardBean>) it -> it.getMilestone_reward_id() == milestoneRewardId).findFirst().ifPresent(reward -> {

                List<Integer> couponIdList = Stream.of(reward.getReward_info().getObtain_coupons()).map((Function<MissionObtainCouponBean, Integer>) MissionObtainCouponBean::getCoupon_id).toList();
                List<Integer> pointIdList = Stream.of(reward.getReward_info().getObtain_points()).map((Function<MissionObtainPointBean, Integer>) MissionObtainPointBean::getPoint_id).toList();

                // Each lookup adds the same provider class name. The list keeps duplicates and
                // each finished lookup removes one, so all of them must finish before the rows are
                // built.
                Stream.of(couponIdList).forEach(couponId->loadCouponAvailableStore(couponId));

                loadCouponInformation(couponIdList);
                loadPointInformation(pointIdList);

            });

            // Removed only after the follow-up loads have added their names, so the list cannot
            // empty before they finish.
            pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getName());
            finishLoadingIfDone();
        }, (isServerError, code, message) -> {
            Timber.e("%s#%s",code,message);
            Utility.showRequestFailureDialog(mContext,isServerError,message);
            setErrorStatus(true);

            pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getName());
            finishLoadingIfDone();
        });
    }

    /**
     * Leaves all three ids at 0 when the activity was started without extras.
     */
    private void readIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        missionId = getIntent().getExtras().getInt(MissionBundleKey.MISSION_PROGRESS_REWARD_MISSION_ID);
        milestoneId = getIntent().getExtras().getInt(MissionBundleKey.MISSION_PROGRESS_REWARD_MILESTONE_ID);
        milestoneRewardId = getIntent().getExtras().getInt(MissionBundleKey.MISSION_PROGRESS_REWARD_MILESTONE_REWARD_ID);
    }

    /**
     * Skipped when the point provider is absent or the reward grants no points. The ids pass
     * through a set, so duplicate point ids are requested once.
     */
    private void loadPointInformation(List<Integer> pointIdList){
        if(getPointInfoProvider() != null && !pointIdList.isEmpty()){
            pendingRequests.add(getPointInfoProvider().getClass().getName());
            getPointInfoProvider().getPointInformation(new HashSet<>(pointIdList), pointList -> {
                Stream.of(pointList.entrySet()).forEach(data->{
                    pointInfoCache.put(data.getKey(),data.getValue());
                });

                pendingRequests.remove(getPointInfoProvider().getClass().getName());
                finishLoadingIfDone();
            });
        }
    }

    private void loadCouponInformation(List<Integer> couponIdList){
        if(getMyCouponInfoProvider() != null && !couponIdList.isEmpty()){
            pendingRequests.add(getMyCouponInfoProvider().getClass().getName());
            // Caches each coupon by the id inside its value, then requests the first brand of each
            // coupon that has brands. The brand load starts before this load removes its own name.
            getMyCouponInfoProvider().getCouponInformation(couponIdList, false, couponList -> {
                Stream.of(couponList).forEach(data -> {
                    couponInfoCache.put(data.getValue().getCoupon_id(),data.getValue());
                });

                List<Integer> brandIdList = Stream.of(couponList)
                        .map((Function<Map.Entry<?, CouponInformationBean>, CouponInformationBean>) Map.Entry::getValue)
                        .filter((Predicate<CouponInformationBean>) it->!it.getBrand_ids().isEmpty())
                        .map((Function<CouponInformationBean, Integer>) coupon->coupon.getBrand_ids().get(0))
                        .toList();

                loadBrandInformation(brandIdList);

                pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                finishLoadingIfDone();
            }, (isServerError, code, message) -> {
                Utility.showRequestFailureDialog(mContext,isServerError,message);
                pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                finishLoadingIfDone();
            });
        }
    }

    /**
     * Stores how many stores accept the coupon and whether all brands accept it, both keyed by
     * coupon id. A failure leaves both empty, which buildRewardList reads as 0 stores.
     */
    private void loadCouponAvailableStore(int couponId){
        if(getStoreProvider() != null){
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, response->{

                storeCountCache.put(couponId,response.getStore_ids().size());
                allBrandsAvailableCache.put(couponId,response.isAll_brands_avaliable());
                pendingRequests.remove(getStoreProvider().getClass().getName());
                finishLoadingIfDone();
            },(isServerError, code, message)->{
                Utility.showRequestFailureDialog(mContext,isServerError,message);
                pendingRequests.remove(getStoreProvider().getClass().getName());
                finishLoadingIfDone();
            });
        }
    }

    /**
     * Drops duplicate brand ids, because several coupons can share a first brand.
     */
    private void loadBrandInformation(List<Integer> brandIdList){
        if(getBrandInfoProvider() != null && !brandIdList.isEmpty()){
            List<Integer> uniqueIdList = Stream.of(brandIdList).distinct().toList();
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(uniqueIdList, brandList -> {
                Stream.of(brandList).forEach(data -> {
                    brandInfoCache.put(data.getKey(),data.getValue());
                });
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                finishLoadingIfDone();
            });
        }
    }
}
