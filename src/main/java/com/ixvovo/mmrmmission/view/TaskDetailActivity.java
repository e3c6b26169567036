/*
 * Shows one task's details in two tabs, information and progress, each rendered by a fragment
 * looked up through ARouter. On creation it reads the task id, builds the tabs and runs a login
 * check. Signed-in users get both the task history request and the cached task information;
 * signed-out users get only the information. Every step registers a tag in pendingRequests, and
 * once the list is empty and no error is flagged, hideProgressIfIdle opens the selected tab with
 * the loaded data in its arguments as JSON. Choosing a tab later reopens that tab's fragment with
 * the same data.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import logging.core.Logger;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.helper.MissionBundleKey;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBody;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers this screen under a path so it can be opened through ARouter.
 */
@Route(path = "/mission/activity_task_detail")
public class TaskDetailActivity extends BaseActivity {

    @BindView(R.id.category_tab)
    TabLayout mCategoryTab;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    /**
     * Maps each tab's label text to its position; the tab listener finds the selected index
     * through this map.
     */
    private Map<String, Integer> tabIndexes = new HashMap<>();
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Stays 0 when the intent has no extras, and getInt also yields 0 when the key is absent.
     */
    private int taskId;
    private int selectedTab;
    private TaskInformationBean taskInformation;
    /**
     * Remains null for signed-out users or when the history request fails, and in that case it is
     * left out of the fragment arguments.
     */
    private MyTaskHistoryResponse.Results taskHistory;

    @Override
    protected int getContentView() {
        return R.layout.mission_activity_task_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs are added before the listener is registered, so the first tab's automatic
        // selection when it is added opens no fragment; the first fragment is opened by
        // hideProgressIfIdle.
        setupTabs();
        setupTabListener();
        checkLogin();
    }

    private void setupTabs() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            taskId = getIntent().getExtras().getInt(MissionBundleKey.TASK_DETAIL_TASK_ID);
        }
        // 設置初次選的分頁
        selectedTab = 0;

        // 新增活動資訊分頁至 Tab 裡
        tabIndexes.put(getString(R.string.taskdetail_optioninformation), 0);
        mCategoryTab.addTab(mCategoryTab.newTab().setText(R.string.taskdetail_optioninformation));

        // 新增活動進度分頁至 Tab 裡
        tabIndexes.put(getString(R.string.taskdetail_optionprogress), 1);
        mCategoryTab.addTab(mCategoryTab.newTab().setText(R.string.taskdetail_optionprogress));
    }

    private void setupTabListener() {
        // 設置 TopNavigationBar 標題
        setNavTitleText(R.string.taskdetail_title);
        // 設置 TabLayout 點選監聽器
        mCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selection is ignored unless the tab's getText() value is non-empty and is a key in
                // tabIndexes.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String tag = (String) tab.getText();
                    Integer index = tabIndexes.get(tag);
                    if (index != null) {
                        // Switching tabs doesn't wait for loading to finish; the fragment opens
                        // with whatever data has arrived.
                        selectedTab = index;
                        openSelectedTab();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private RequestCallback<MyTaskHistoryResponse> historyCallback
            = new RequestCallback<MyTaskHistoryResponse>() {
        @Override
        public void onRequestSuccess(MyTaskHistoryResponse result) {
            taskHistory = result.getData();
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Logger.error("%s#%s", code, message);
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            // The error flag stops hideProgressIfIdle from opening a tab once the remaining
            // requests finish.
            setErrorStatus(true);
        }
    };

    private void requestTaskHistory() {
        String tag = historyCallback.getClass().getName();
        showProgressDialog();
        pendingRequests.add(tag);

        MyTaskHistoryBody.Params body = new MyTaskHistoryBody.Params(taskId);
        MissionAPI.getInstance().myTaskHistory(new MyTaskHistoryBody(body),
                new ApiCallbackWrapper<>(mContext, historyCallback));
    }

    private void requestTaskInformation() {
        String tag = TaskInformationHelper.getInstance().getClass().getName();
        showProgressDialog();
        pendingRequests.add(tag);

        TaskInformationHelper.getInstance().getCacheInformation(mContext, taskId, true,
                result -> {
                    taskInformation = result;
                    // Removes the tag by recomputing the same class name that was added above.
                    pendingRequests.remove(TaskInformationHelper.getInstance().getClass().getName());
                    hideProgressIfIdle();
                },
                (isServerError, errorCode, errorMessage) -> {
                    Logger.error("%s#%s", errorCode, errorMessage);
                    Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                    setErrorStatus(true);
                    pendingRequests.remove(TaskInformationHelper.getInstance().getClass().getName());
                    hideProgressIfIdle();
                });
    }

    private void checkLogin() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                hideProgressIfIdle();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                // Both requests are issued together, and the tab opens only after both of their
                // tags have been removed.
                requestTaskHistory();
                requestTaskInformation();
            }

            @Override
            public void onStateNonLogin() {
                // When signed out, task history is never requested, so the fragment arguments
                // carry no history.
                requestTaskInformation();
            }
        });
    }

    private void hideProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // After a failure the dialog still closes, but no fragment is opened.
            if (!isErrorStatus()) {
                // 開啟目前頁面已選取的 Tab
                openSelectedTab();
            }
        }
    }

    private void openSelectedTab() {
        Bundle bundle = new Bundle();
        // Fragments receive the data as JSON strings under MissionBundleKey keys rather than as
        // objects.
        bundle.putString(MissionBundleKey.TASK_DETAIL_TASK_INFORMATION,
                new Gson().toJson(taskInformation));
        if (taskHistory != null) {
            bundle.putString(MissionBundleKey.TASK_DETAIL_MY_TASK_HISTORY,
                    new Gson().toJson(taskHistory));
        }

        // Indexes other than 0 and 1 open nothing.
        if (selectedTab == 0) {
            openFragment(getString(R.string.mission_router_fragment_task_information), bundle);
        }
        if (selectedTab == 1) {
            openFragment(getString(R.string.mission_router_fragment_task_progress), bundle);
        }
    }

    private void openFragment(String route, Bundle bundle) {
        if (!TextUtils.isEmpty(route)) {
            Postcard request = ARouter.getInstance().build(route);
            request.with(bundle);
            // If navigation returns null, the container is left as it is.
            final Fragment fragment = (Fragment) request.navigation(mContext);
            if (fragment != null) {
                // ARouter 1.5.2 hands the postcard's extras to android.app and support fragments only
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(mFragmentContainer.getId(), fragment);
                // Unlike commit(), commitAllowingStateLoss() doesn't throw if the activity's state
                // has already been saved, which can happen when a late request finishes in the
                // background; the transaction may then be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
