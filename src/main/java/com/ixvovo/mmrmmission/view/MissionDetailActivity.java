/*
 * Shows one mission's detail screen with two tabs, built from data gathered through a chain of
 * asynchronous loads. onCreate reads the mission id, builds the tabs and runs a login check. A
 * logged-in user's own progress is fetched first and then the cached mission info is loaded; a
 * guest goes straight to the mission info. Mission info starts the milestone load, which starts
 * the task load and, for logged-in users, the reward redeem status request. Each step adds a key
 * to pendingRequests before it starts and removes it when it ends. When the list is empty, the
 * dialog closes and the selected tab's fragment gets detailData as JSON.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import common.util.helper.format.FormatHelper;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionBundleKey;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneRewardBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneSummaryInfoBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionMilestoneBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionTaskProgressBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneProgressData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.mmrmmission.network.MissionAPI;

import logging.core.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/mission/activity_mission_detail")
public class MissionDetailActivity extends BaseActivity {

    @BindView(R.id.category_tab)
    TabLayout mCategoryTab;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    /**
     * View model filled step by step by the loaders and serialized whole into each fragment's
     * arguments.
     */
    private MissionDetailData detailData;
    /**
     * 0 is the detail tab and 1 the information tab, matching the values in tabIndexByTitle.
     */
    private int selectedTab;
    /**
     * The tab listener only has the tab's text, so the localized title is mapped back to its index
     * here.
     */
    private Map<String, Integer> tabIndexByTitle = new HashMap<>();

    /**
     * The user's own progress for this mission. It stays null for guests or when the response has
     * no entry for missionId, and then no progress, completion or redeem status is filled in.
     */
    private MyMissionInformationBean missionInformation;

    /**
     * Stays 0 when the intent carries no extras, because Bundle.getInt also returns 0 for a
     * missing key.
     */
    private int missionId;

    /**
     * Keys of loads still running; the progress dialog stays up until this is empty. It is a list,
     * so duplicates count separately and remove drops one copy. For example, the milestone step
     * adds its key, and its success calls loadTaskInformation, which adds the same key again
     * before the first copy is removed. One copy then remains until the task step ends.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.mission_activity_mission_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tabs are added before the listener is attached, so selecting the first added tab calls
        // no listener and shows no fragment before any data exists.
        initTabs();
        setupTabListener();
        // Data loading starts only after the tabs exist, because finishLoadingIfDone ends by
        // showing the selected tab.
        checkLoginAndLoad();
    }

    private void initTabs() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.missionId = getIntent().getExtras().getInt(MissionBundleKey.MISSION_DETAIL_MISSION_ID);
        }

        this.detailData = new MissionDetailData();
        this.detailData.setMissionId(this.missionId);

        // Tab 1: detail
        selectedTab = 0;
        // The map key is built from the same string resource as the tab text, so a lookup with
        // tab.getText() finds it.
        tabIndexByTitle.put(getString(R.string.missiondetail_optiondetail), 0);
        mCategoryTab.addTab(mCategoryTab.newTab().setText(R.string.missiondetail_optiondetail));

        // Tab 2: information
        tabIndexByTitle.put(getString(R.string.missiondetail_optioninformation), 1);
        mCategoryTab.addTab(mCategoryTab.newTab().setText(R.string.missiondetail_optioninformation));

    }

    private void setupTabListener() {
        mCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no text cannot be mapped to an index, so it is ignored.
                if (TextUtils.isEmpty(tab.getText())) {
                    return;
                }
                //noinspection ConstantConditions
                String title = (String) tab.getText();
                // This local shadows the field, so the field is set through
                // MissionDetailActivity.this on the next use.
                Integer selectedTab = tabIndexByTitle.get(title);
                if (selectedTab == null) {
                    return;
                }
                MissionDetailActivity.this.selectedTab = selectedTab;
                // Switching tabs rebuilds the fragment from the detailData already loaded; nothing
                // is fetched again.
                showSelectedTab();
            }
        });
    }

    private void checkLoginAndLoad() {
        // The login check's own key keeps pendingRequests non-empty while it runs. The login state
        // then picks between the user-progress path and the guest path.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                // Logged in: fetch the user's progress first so that missionInformation is set
                // before loadMissionInformation reads it.
                requestMyMissionInformation();
            }

            @Override
            public void onStateNonLogin() {
                // Guest path: missionInformation stays null, so the first milestone is used with
                // zero progress.
                loadMissionInformation();
            }

            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                finishLoadingIfDone();
            }
        });
    }

    /**
     * Shared callback for the user-progress request. Its key in pendingRequests is this anonymous
     * class's name.
     */
    private RequestCallback<MyMissionInformationResponse> missionInformationCallback = new RequestCallback<MyMissionInformationResponse>() {
        @Override
        public void onRequestSuccess(MyMissionInformationResponse response) {
            // Only the entry whose mission_id equals missionId is kept; if none matches, the null
            // makes later steps take the guest branches.
            missionInformation = Stream.of(response.getData())
                    .filter(bean -> bean.getMission_id() == missionId).findFirst()
                    .orElse(null);
            // Mission info is loaded only after the user progress arrives, because it needs
            // missionInformation to choose the milestone.
            loadMissionInformation();
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            finishLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Logger.log("%s#%s", code, message);
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            // On failure the mission info is not loaded, and the error flag keeps
            // finishLoadingIfDone from showing a tab.
            setErrorStatus(true);
        }
    };

    private void requestMyMissionInformation() {
        RequestCallback<MyMissionInformationResponse> callback = missionInformationCallback;
        showProgressDialog();
        pendingRequests.add(callback.getClass().getName());
        MyMissionInformationBody.Params params = new MyMissionInformationBody.Params(Collections.singletonList(missionId));
        // ApiCallbackWrapper forwards the results to the callback, whose onRequestDone removes the
        // tag from pendingRequests.
        MissionAPI.getInstance().myMissionInformation(new MyMissionInformationBody(params), new ApiCallbackWrapper<>(mContext, callback));
    }

    /**
     * Asks for the redeem status of one milestone's rewards, with "milestone" as the type in the
     * request.
     */
    private void requestMyRewardRedeemStatus(int milestoneId) {
        RequestCallback<MyRewardRedeemStatusResponse> callback = createRewardRedeemStatusCallback(milestoneId);
        showProgressDialog();
        pendingRequests.add(callback.getClass().getName());
        MyRewardRedeemStatusBody.Params params = new MyRewardRedeemStatusBody.Params("milestone", Collections.singletonList(milestoneId));
        MissionAPI.getInstance().myRewardRedeemStatus(new MyRewardRedeemStatusBody(params), new ApiCallbackWrapper<>(mContext, callback));
    }

    /**
     * A new callback is built per call so its success handler can match the response to
     * milestoneId.
     */
    private RequestCallback<MyRewardRedeemStatusResponse> createRewardRedeemStatusCallback(final int milestoneId) {
        return new RequestCallback<MyRewardRedeemStatusResponse>() {

            @Override
            public void onRequestSuccess(MyRewardRedeemStatusResponse response) {
                setErrorStatus(false);
                // Only the response entry for this milestone is used. Each reward progress item
                // takes the status whose reward_id equals its milestone reward id, and items with
                // no match keep their default. The items are changed in place inside detailData's
                // list, so the JSON built later carries the status.
                Stream.of(response.getData()).filter(bean -> bean.getId() == milestoneId).findFirst()
                        .ifPresent(bean -> {
                            Stream.of(detailData.getRewardProgressDataList())
                                    .forEach(progressBean -> {
                                        Stream.of(bean.getMy_reward_redeem_status())
                                                .filter(statusBean -> statusBean.getReward_id() == progressBean.getMilestoneRewardId()).findFirst()
                                                .ifPresent(statusBean -> {
                                                    progressBean.setRedeemStatus(statusBean.getReward_redeem_status());
                                                });
                                    });
                        });
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(tag);
                finishLoadingIfDone();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code, String message) {
                Logger.log("%s#%s", code, message);
                Utility.showRequestFailureDialog(mContext, isServerError, message);
                setErrorStatus(true);
            }
        };
    }


    /**
     * Loads the mission through MissionInformationHelper's cache and fills detailData. It then
     * starts the milestone load for the user's current milestone, or for the first milestone for a
     * guest.
     */
    private void loadMissionInformation() {
        showProgressDialog();
        pendingRequests.add(MissionInformationHelper.getInstance().getClass().getSimpleName());
        MissionInformationHelper.getInstance().getCacheInformation(
                mContext,
                this.missionId,
                true,
                bean -> {
                    setNavTitleText(bean.getTitle());
                    detailData.setMissionTitle(bean.getTitle());
                    detailData.setStartDatetime(bean.getStart_datetime());
                    detailData.setEndDatetime(bean.getEnd_datetime());
                    detailData.setMeta(bean.getMeta());
                    detailData.setMissionProgressImages(bean.getImages());
                    detailData.setMissionStatus(bean.getStatus());
                    detailData.setMissionContent(bean.getContent());
                    List<MilestoneSummaryInfoBean> milestoneSummaryInfoBeans = bean.getMilestone_summary_info();
                    // A mission without milestones skips the milestone and task loads, and its
                    // milestone data is never set.
                    if(milestoneSummaryInfoBeans.size() > 0) {
                        MissionDetailMilestoneData milestoneData = new MissionDetailMilestoneData();
                        MilestoneSummaryInfoBean milestoneSummaryInfoBean;
                        if (missionInformation != null) {
                            // The local config picks the progress count. "unique" uses the task
                            // amount and task count, while "sum" or any other value uses the
                            // progress amount and progress count.
                            switch (LocalConfigHelper.getInstance().getMissionProgressType()) {
                                case "unique":
                                    detailData.setMissionTaskAmount(missionInformation.getMissionTaskAmount());
                                    detailData.setMissionTaskCompleteCount(missionInformation.getMissionTaskCount());
                                    break;
                                case "sum":
                                default:
                                    detailData.setMissionTaskAmount(missionInformation.getMissionTaskProgressAmount());
                                    detailData.setMissionTaskCompleteCount(missionInformation.getMissionTaskProgressCount());
                            }
                            // The summary entry is matched by the current milestone's id. With no
                            // match, a fresh MilestoneSummaryInfoBean is used, so its id and task
                            // amount are the bean's defaults.
                            MyMissionMilestoneBean myMissionMilestoneBean = missionInformation.getCurrentMyMilestone();
                            milestoneSummaryInfoBean = Stream.of(bean.getMilestone_summary_info())
                                    .filter(milestoneInfoBean -> milestoneInfoBean.getMilestone_id() == myMissionMilestoneBean.getMilestone_id()).findFirst()
                                    .orElse(new MilestoneSummaryInfoBean());
                            milestoneData.setMilestoneTaskProgressCount(myMissionMilestoneBean.getTask().getCompleteCountNumeric());

                        } else {
                            // Guests see the first milestone in summary order with zero progress.
                            milestoneSummaryInfoBean = milestoneSummaryInfoBeans.get(0);
                            milestoneData.setMilestoneTaskProgressCount(0);
                        }
                        milestoneData.setMilestoneId(milestoneSummaryInfoBean.getMilestone_id());
                        milestoneData.setMilestoneTaskCompleteAmount(milestoneSummaryInfoBean.getTask_amount());
                        detailData.setMilestoneData(milestoneData);

                        // The milestone load adds its key before the mission key is removed below,
                        // so the list never empties between steps and no half-filled tab is shown.
                        loadMilestoneInformation(milestoneSummaryInfoBean.getMilestone_id());
                    }

                    pendingRequests.remove(MissionInformationHelper.getInstance().getClass().getSimpleName());
                    finishLoadingIfDone();
                },
                (isServerError, code, message) -> {
                    Logger.log("%s#%s", code, message);
                    Utility.showRequestFailureDialog(mContext, isServerError, message);
                    setErrorStatus(true);
                    pendingRequests.remove(MissionInformationHelper.getInstance().getClass().getSimpleName());
                    finishLoadingIfDone();
                });

    }

    /**
     * Fills the milestone's title, description and reward progress items, marks reached rewards
     * for logged-in users, and then chains to the task load.
     */
    private void loadMilestoneInformation(final int milestoneId) {
        showProgressDialog();
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        MilestoneInformationHelper.getInstance().getCacheInformation(
                mContext,
                milestoneId,
                false,
                bean -> {
                    // The number of rewards is stored as the mission's reward complete amount.
                    detailData.setMilestoneRewardCompleteAmount(bean.getMilestone_rewards().size());
                    detailData.getMilestoneData().setMilestoneTitle(bean.getTitle());
                    detailData.getMilestoneData().setMilestoneDescription(bean.getDescription());

                    // Each reward becomes a progress item carrying its id, required complete
                    // count, stock flag and limit flag; completion and redeem status are set
                    // later.
                    List<MissionDetailMilestoneProgressData> milestoneProgressDataList =
                            Stream.of(bean.getMilestone_rewards())
                                    .map((Function<MilestoneRewardBean, MissionDetailMilestoneProgressData>)
                                            milestoneRewardBean -> {
                                            MissionDetailMilestoneProgressData item = new MissionDetailMilestoneProgressData();
                                            item.setMilestoneRewardId(milestoneRewardBean.getMilestone_reward_id());
                                            item.setCompleteCount(milestoneRewardBean.getComplete_count());
                                            item.setRewardStock(milestoneRewardBean.isReward_stock());
                                            item.setHasRewardLimit(milestoneRewardBean.isHas_reward_limit());
                                        return item;
                                    }).toList();
                    if (missionInformation != null) {
                        MyMissionMilestoneBean myMissionMilestoneBean = Stream.of(missionInformation.getMilestones())
                                .filter(myMilestoneBean -> myMilestoneBean.getMilestone_id() == milestoneId).findFirst()
                                .orElse(null);
                        if (myMissionMilestoneBean != null) {
                            int myProgress = myMissionMilestoneBean.getTask().getCompleteCountNumeric();
                            Stream.of(milestoneProgressDataList)
                                    .forEach(milestoneProgressData -> {
                                        // A reward counts as reached when its required count is at
                                        // most the user's progress. For example, with a progress
                                        // of 7, a reward needing "5" is marked complete and one
                                        // needing "10" keeps its default.
                                        if (FormatHelper.toInt(milestoneProgressData.getCompleteCount()) <= myProgress) {
                                            milestoneProgressData.setComplete(true);
                                        }
                                    });
                        }
                        // The redeem status is requested only for logged-in users, even when the
                        // user has no milestone entry matching this id.
                        requestMyRewardRedeemStatus(milestoneId);
                    }
                    // The progress list is stored on detailData; the redeem status callback
                    // updates items in this stored list.
                    detailData.setRewardProgressDataList(milestoneProgressDataList);
                    // The task load adds its key before this step's key is removed, so loading
                    // does not end here.
                    loadTaskInformation(bean.getTasks());
                    pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
                    finishLoadingIfDone();
                },
                (isServerError, code, message) -> {
                    Logger.log("%s#%s", code, message);
                    Utility.showRequestFailureDialog(mContext, isServerError, message);
                    setErrorStatus(true);
                    pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
                    finishLoadingIfDone();
                });
    }

    /**
     * The ids passed here are the milestone's task ids from loadMilestoneInformation, and each one
     * becomes a task row in the milestone data.
     */
    private void loadTaskInformation(List<Integer> missionIds) {
        showProgressDialog();
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        TaskInformationHelper.getInstance().getCacheInformation(
                mContext,
                missionIds,
                false,
                map -> {

                    // Ids with no cached entry are dropped, and the rest keep the order of the
                    // input list.
                    List<MissionDetailMilestoneTaskData> milestoneTaskDataList = Stream
                            .of(missionIds)
                            .filter(id -> map.get(id) != null)
                            .map(id -> {
                                TaskInformationBean taskInformationBean = map.get(id);
                                MissionDetailMilestoneTaskData taskData = new MissionDetailMilestoneTaskData();
                                if (taskInformationBean != null) {
                                    taskData.setTaskId(taskInformationBean.getTask_id());
                                    taskData.setTaskTitle(taskInformationBean.getTitle());
                                    taskData.setTaskDescription(taskInformationBean.getDescription());

                                    // For the target, "accumulatively" uses the maximum progress
                                    // amount, while "once" or any other mode uses the maximum
                                    // complete amount.
                                    switch (taskInformationBean.getProgress_mode()) {
                                        case "once":
                                        default:
                                            taskData.setTaskComplete(taskInformationBean.getMaxCompleteAmountNumeric());
                                            break;
                                        case "accumulatively":
                                            taskData.setTaskComplete(taskInformationBean.getMaxProgressAmountNumeric());
                                    }

                                    taskData.setTaskFeatureImage(taskInformationBean.getFeature_image());

                                    if (missionInformation != null) {
                                        // Searches the task progress of all the user's milestones,
                                        // not only the current one, and takes the first entry
                                        // whose task id matches.
                                        Stream.of(missionInformation.getMilestones())
                                                .flatMap((Function<MyMissionMilestoneBean, Stream<MyMissionTaskProgressBean>>) bean -> Stream
                                                        .of(bean.getTask().getProgress()))
                                                .filter(bean -> bean.getTask_id() == taskInformationBean.getTask_id()).findFirst()
                                                .ifPresent(myMissionTaskProgressBean -> {
                                                    // User progress uses the same mode rule, taking the
                                                    // progress amount for "accumulatively" and the
                                                    // complete count otherwise.
                                                    switch (taskInformationBean.getProgress_mode()) {
                                                        case "once":
                                                        default:
                                                            taskData.setTaskProgress(myMissionTaskProgressBean.getCompleteCountNumeric());
                                                            break;
                                                        case "accumulatively":
                                                            taskData.setTaskProgress(myMissionTaskProgressBean.getProgressAmountNumeric());
                                                    }
                                                });
                                    }

                                }
                                return taskData;
                            }).toList();

                    // The milestone data is not null here, because this chain starts only after
                    // loadMissionInformation sets it.
                    detailData.getMilestoneData().setMilestoneTasks(milestoneTaskDataList);

                    // A successful last step clears the error flag, so the tab can be shown once
                    // nothing is pending.
                    setErrorStatus(false);
                    pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
                    finishLoadingIfDone();
                },
                (isServerError, code, message) -> {
                    Logger.log("%s#%s", code, message);
                    Utility.showRequestFailureDialog(mContext, isServerError, message);
                    setErrorStatus(true);
                    pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
                    finishLoadingIfDone();
                });
    }

    /**
     * Called at the end of every step. Only the last one to finish finds the list empty, closes
     * the dialog and shows the tab, unless a step has set the error flag.
     */
    private void finishLoadingIfDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                showSelectedTab();
            }
        }
    }

    /**
     * Serializes all of detailData to JSON each time, so the fragment gets a snapshot of
     * everything loaded so far.
     */
    private void showSelectedTab() {

        Bundle bundle = new Bundle();
        bundle.putString(MissionBundleKey.MISSION_DETAIL_MISSION_DATA, new Gson().toJson(detailData));

        if (selectedTab == 0) {
            showFragment(getString(R.string.mission_router_fragment_mission_detail), bundle);
        }

        if (selectedTab == 1) {
            if (detailData != null) {
                // Selecting the information tab also reports a click event with the current detail
                // data.
                MissionModuleEventHelper.getInstance().missionClickDetailInformation(detailData);
            }
            showFragment(getString(R.string.mission_router_fragment_mission_information), bundle);
        }

    }

    /**
     * Builds the fragment from its router path and replaces whatever fragment the container holds.
     */
    private void showFragment(String routerPath, Bundle bundle) {

        // Does nothing when the path is empty or the context is unavailable, for example once the
        // activity is gone.
        if (!TextUtils.isEmpty(routerPath) && !BrightnessHelper.isContextUnavailable(mContext)) {
            Postcard request = ARouter.getInstance().build(routerPath);
            request.with(bundle);
            Fragment fragment = (Fragment) request.navigation(mContext);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment != null) {
                // ARouter 1.5.2 hands the postcard's extras to android.app and support fragments only
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(mFragmentContainer.getId(), fragment);
                // commitAllowingStateLoss does not throw when the activity state has already been
                // saved, but that replacement may be lost when the activity is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

    }
}
