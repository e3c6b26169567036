/*
 * Screen with three category tabs (mission list, my missions, my achievements) that swaps a routed
 * fragment into one container for the chosen category. The current category is held in
 * preselectTab, which is read from the launch intent or a new intent and updated by the tab
 * listener. openPreselectedTab acts on that value: it logs an event and, for the two personal
 * categories, runs a login check before showing anything. Fragments come from ARouter, and clicks
 * on list items open the detail route with the mission id.
 */
package com.ixvovo.mmrmmission.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.helper.MissionBundleKey;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/mission/list")
public class MissionActivity extends BaseActivity {
    @BindView(R.id.category_tab)
    TabLayout mCategoryTab;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.floating_button_container)
    FrameLayout mFloatingButtonContainer;

    /**
     * Maps each tab's displayed text to its category value. The listener finds the category
     * through the text, so two tabs with the same label would share one entry.
     */
    private Map<String, Integer> tabIdMap = new HashMap<>();
    private TabLayout.Tab listTab; // 任務列表選項
    /**
     * Category currently shown or being opened; defaults to the mission list when the intent
     * carries no value.
     */
    private int preselectTab;

    @Override
    protected int getContentView() {
        return R.layout.mission_activity_mission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the tabs are added, and the preselected one marked selected, before the
        // listener exists. No selection callback fires here, so the first fragment has to be
        // opened explicitly.
        setupTabs();
        setupTabListener();
        openPreselectedTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // The category value is used directly as a tab position below, so it relies on the
            // categories matching the order the tabs are added in setupTabs: list, my missions,
            // achievements.
            preselectTab = intent.getExtras().getInt(MissionBundleKey.MISSION_TAB_PRESELECT, MissionBundleKey.CATEGORY_MISSION_LIST);
            TabLayout.Tab tab = mCategoryTab.getTabAt(preselectTab);
            // Selecting a different tab lets the listener update the category and open it. If the
            // tab is already selected, or no tab has that position, the listener would not act
            // (onTabReselected is empty), so the category is opened directly.
            if (tab != null && !tab.isSelected()) {
                tab.select();
            } else {
                openPreselectedTab();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user left on a personal category is sent back to the list tab, and
        // selecting it fires the listener, which opens the list fragment. Nothing happens if the
        // list tab is already selected.
        if (!LoginChecker.isLogin(mContext) && preselectTab != MissionBundleKey.CATEGORY_MISSION_LIST) {
            if (listTab != null) {
                listTab.select();
            }
        }
    }

    private void setupTabs() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            preselectTab = getIntent().getExtras().getInt(MissionBundleKey.MISSION_TAB_PRESELECT, MissionBundleKey.CATEGORY_MISSION_LIST);
        } else {
            preselectTab = MissionBundleKey.CATEGORY_MISSION_LIST;
        }

        new FloatingButtonHelper(mContext);

        // 「任務列表」選項
        tabIdMap.put(getString(R.string.mission_optionmissionlist), MissionBundleKey.CATEGORY_MISSION_LIST);
        TabLayout.Tab missionTab = mCategoryTab.newTab();
        missionTab.setText(R.string.mission_optionmissionlist);
        listTab = missionTab;
        // addTab with true selects the tab as it is added. The list tab, being the first one
        // added, is selected by TabLayout even without the flag, and a later tab added with true
        // takes the selection over.
        if (preselectTab == MissionBundleKey.CATEGORY_MISSION_LIST) {
            mCategoryTab.addTab(missionTab, true);
        } else {
            mCategoryTab.addTab(missionTab);
        }

        // 「我的任務」選項
        tabIdMap.put(getString(R.string.mission_optionmymission), MissionBundleKey.CATEGORY_MY_MISSION);
        TabLayout.Tab missionHistoryTab = mCategoryTab.newTab();
        missionHistoryTab.setText(R.string.mission_optionmymission);
        if (preselectTab == MissionBundleKey.CATEGORY_MY_MISSION) {
            mCategoryTab.addTab(missionHistoryTab, true);
        } else {
            mCategoryTab.addTab(missionHistoryTab);
        }

        // 「我的成就」選項
        tabIdMap.put(getString(R.string.mission_optionmyachievement), MissionBundleKey.CATEGORY_ACHIEVEMENT);
        TabLayout.Tab myAchievementTab = mCategoryTab.newTab();
        myAchievementTab.setText(R.string.mission_optionmyachievement);
        if (preselectTab == MissionBundleKey.CATEGORY_ACHIEVEMENT) {
            mCategoryTab.addTab(myAchievementTab, true);
        } else {
            mCategoryTab.addTab(myAchievementTab);
        }
    }

    private void setupTabListener() {
        setNavTitleText(R.string.mission_title);

        // switch the content when a tab gets selected
        mCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without text are ignored. Text not found in tabIdMap leaves the category
                // unchanged and opens nothing.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String tag = (String) tab.getText();
                    Integer tabTag = tabIdMap.get(tag);
                    if (tabTag != null) {
                        preselectTab = tabTag;
                        openPreselectedTab();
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

    private void openPreselectedTab() {


        // Separate if blocks rather than else-if. Since preselectTab holds one value, at most one
        // branch runs, and a value matching no category opens nothing.
        if (preselectTab == MissionBundleKey.CATEGORY_MISSION_LIST) {
            // Event Tab:任務列表
            MissionModuleEventHelper.getInstance().openMissionList();
            showFragment(getString(R.string.mission_router_fragment_mission_list));
        }

        if (preselectTab == MissionBundleKey.CATEGORY_MY_MISSION) {
            // Event Tab:我的任務
            MissionModuleEventHelper.getInstance().openMyMission();
            // The progress dialog is shown on onStart and dismissed on onFinish of the check; only
            // onStateLogin shows the fragment.
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    MissionActivity.this.showProgressDialog();
                }

                @Override
                public void onFinish() {
                    MissionActivity.this.dismissProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    showFragment(getString(R.string.mission_router_fragment_my_mission));
                }

                @Override
                public void onStateNonLogin() {
                    // The bundle carries the same key that onNewIntent reads. If the given route
                    // leads back to this activity, CLEAR_TOP with SINGLE_TOP makes an existing
                    // instance at the top receive it through onNewIntent instead of a new
                    // instance, which reopens this category.
                    Bundle bundle = new Bundle();
                    bundle.putInt(MissionBundleKey.MISSION_TAB_PRESELECT, MissionBundleKey.CATEGORY_MY_MISSION);
                    LoginChecker.loginCheck(mContext, getString(R.string.router_mission_list), bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            });
        }

        if (preselectTab == MissionBundleKey.CATEGORY_ACHIEVEMENT) {
            // Event Tab:我的成就
            MissionModuleEventHelper.getInstance().openMyAchievement();
            // Same flow as the my-missions branch, with the achievement fragment and category.
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    MissionActivity.this.showProgressDialog();
                }

                @Override
                public void onFinish() {
                    MissionActivity.this.dismissProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    showFragment(getString(R.string.mission_router_fragment_my_achievement));
                }

                @Override
                public void onStateNonLogin() {
                    Bundle bundle = new Bundle();
                    bundle.putInt(MissionBundleKey.MISSION_TAB_PRESELECT, MissionBundleKey.CATEGORY_ACHIEVEMENT);
                    LoginChecker.loginCheck(mContext, getString(R.string.router_mission_list), bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            });
        }
    }

    private void showFragment(String fragmentName) {
        // For a fragment route ARouter returns an instance, and for an unknown path it returns
        // null; in the null case nothing is shown.
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build(fragmentName)
                .navigation(mContext);
        if (!TextUtils.isEmpty(fragmentName) && fragment != null) {
            // Both list fragment types get the same click handler. The cached mission information
            // is fetched only to log the click event through its callback, while navigation to the
            // detail screen with the mission id happens straight away without waiting for it.
            if (fragment instanceof MissionListFragment) {
                ((MissionListFragment) fragment).setItemClickListener(missionId -> {
                    // Event:任務
                    MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, missionInformationBean ->
                            MissionModuleEventHelper.getInstance().missionClickMission(missionInformationBean)
                    );

                    Postcard routerRequest = ARouter.getInstance()
                            .build(getString(R.string.mission_router_activity_mission_detail));

                    routerRequest.withInt(MissionBundleKey.MISSION_DETAIL_MISSION_ID, missionId);

                    routerRequest.navigation(mContext);
                });
            }
            if (fragment instanceof MyMissionListFragment) {
                ((MyMissionListFragment) fragment).setItemClickListener(missionId -> {
                    // Event:任務
                    MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, missionInformationBean ->
                            MissionModuleEventHelper.getInstance().missionClickMission(missionInformationBean)
                    );

                    Postcard routerRequest = ARouter.getInstance()
                            .build(getString(R.string.mission_router_activity_mission_detail));

                    routerRequest.withInt(MissionBundleKey.MISSION_DETAIL_MISSION_ID, missionId);

                    routerRequest.navigation(mContext);
                });
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(mFragmentContainer.getId(), fragment);
            // replace drops the previous category's fragment. commitAllowingStateLoss lets the
            // swap go through even after the state has been saved, at the cost of the change not
            // being kept if that state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
