/*
 * Shows the signed-in user's achievements in a three-column grid, paging through them with a
 * server cursor. loadPage runs a login check first. When the user is logged in,
 * requestAchievements sends the cursor, and searchCallback appends the returned beans and either
 * advances the cursor or marks the list exhausted. Every in-flight step adds a string tag to
 * pendingRequests and removes it when done; that list both blocks new page loads and decides when
 * the progress dialog closes. Tapping a grid cell looks up the matching bean and opens it in a
 * detail dialog.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.adapter.MyAchievementRecyclerAdapter;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmmission.widget.AchievementDetailDialog;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MyAchievementFragment extends BaseFragment {

    @BindView(R.id.achievement_list)
    RecyclerView mAchievementList;

    private MyAchievementRecyclerAdapter adapter;
    private EndlessScrollListener scrollListener;

    /**
     * Keeps the raw beans alongside the adapter's wrapped items so a click can be mapped back to
     * the full bean; both lists are appended and cleared together.
     */
    private List<MyAchievementBean> achievements = new ArrayList<>();
    /**
     * Tags of work still in flight. Duplicates are allowed and remove() drops one occurrence, so
     * each add has to be paired with exactly one remove.
     */
    private List<String> pendingRequests = new ArrayList<>();
    // 列表狀態：11 重新載入第一頁、12 載入下一頁、13 已無更多資料
    private int listState;
    /**
     * Cursor sent with the next search. It is reset to 0 for a first-page load and only moved
     * forward when the server returns a larger value.
     */
    private int nextCursor;

    @Override
    protected int getContentView() {
        return R.layout.mission_fragment_my_achievement;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views have to be set up first because loadPage(11) clears the adapter.
        setupViews();
        loadPage(11);
    }

    private void setupViews() {

        adapter = new MyAchievementRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        // Finds the first bean whose hashCode() equals the clicked item's getHashCode(); if none
        // matches, no dialog opens.
        adapter.setListener(data -> Stream.of(achievements)
                .filter((Predicate<MyAchievementBean>) achievement -> data.getHashCode() == achievement.hashCode())
                .findFirst()
                .ifPresent(this::showAchievementDetail));

        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                if (listState != 13 && pendingRequests.isEmpty()) {
                    loadPage(12);
                }
            }
        };

        mAchievementList.setAdapter(adapter);
        mAchievementList.setLayoutManager(layoutManager);
        mAchievementList.addOnScrollListener(scrollListener);
    }

    private RequestCallback<SearchMyAchievementResponse> searchCallback = new RequestCallback<SearchMyAchievementResponse>() {
        @Override
        public void onRequestSuccess(SearchMyAchievementResponse result) {
            setErrorStatus(false);

            // Example: with nextCursor 0, a next of 20 moves the cursor to 20; a later response
            // with next 20 or less marks the list exhausted instead of fetching the same page
            // again.
            if (result.getNext() <= nextCursor) {
                listState = 13;
            } else {
                nextCursor = result.getNext();
            }

            // Empty data shows the empty view only when nothing has been listed and the list is
            // exhausted, so an empty page after earlier results leaves the list visible.
            if (!result.getData().isEmpty()) {
                setEmptyStatus(false);

                achievements.addAll(result.getData());
                adapter.addAll(Stream.of(result.getData())
                        .map((Function<MyAchievementBean, MyAchievementListData>) MyAchievementListData::new)
                        .toList());
            } else if (adapter.getDataList().isEmpty() && listState == 13) {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Drops one occurrence of this callback's tag; the dialog closes only if the login
            // check's tag is gone as well.
            pendingRequests.remove(tag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            setErrorStatus(true);
        }
    };

    private void showAchievementDetail(MyAchievementBean achievement) {
        if (!BrightnessHelper.isInvalidContext(mContext)) {
            AchievementDetailDialog dialog = new AchievementDetailDialog(mContext);
            dialog.setAchievement(achievement);
            dialog.show();
        }
    }

    private void requestAchievements() {
        // All searches share one tag, the anonymous callback's class name.
        String tag = searchCallback.getClass().getName();
        showProgressDialog();
        pendingRequests.add(tag);

        SearchMyAchievementBody.Params body = new SearchMyAchievementBody.Params(nextCursor);
        MissionAPI.getInstance().searchMyAchievement(new SearchMyAchievementBody(body),
                new ApiCallbackWrapper<>(mContext, searchCallback));
    }

    private void loadPage(int loadPageState) {
        // The call is ignored while anything is pending, so a scroll cannot start a second load
        // chain on top of a running one.
        if (pendingRequests.isEmpty()) {
            listState = loadPageState;

            // A first-page load resets the cursor and clears both the bean list and the adapter
            // before fetching.
            if (loadPageState == 11) {
                nextCursor = 0;
                achievements.clear();
                adapter.clear();
            }

            LoginChecker.loginCheckWithThirdPartyCheck(mContext,
                    new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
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
                    requestAchievements();
                }

                @Override
                public void onStateNonLogin() {
                    // Without a login there is nothing to fetch, so the list is marked exhausted
                    // to stop scroll-triggered loads, and the empty view is shown.
                    listState = 13;
                    setEmptyStatus(true);
                }
            });
        }
    }

    private void hideProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
