/*
 * Lists the user's missions vertically with cursor paging, pull-to-refresh and a retry button, and
 * reports a tapped mission's id to an outside listener. Each load runs a chain: a login check, a
 * search for one page of mission ids, cached mission details from MissionInformationHelper, then
 * per-mission progress from the backend. Built rows are buffered in missions and handed to the
 * adapter by hideProgressIfIdle only once pendingRequests is empty and no error is flagged, so a
 * page appears all at once with its progress filled in. pendingRequests also blocks any new page
 * load while a chain is running.
 */
package com.ixvovo.mmrmmission.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.adapter.MyMissionListRecyclerAdapter;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MyMissionListFragment extends BaseFragment {

    @BindView(R.id.mission_list)
    RecyclerView mMissionList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MyMissionListRecyclerAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * May be null, in which case item clicks do nothing.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Buffer of rows for the page being loaded. fetchMissionCache fills it, infoCallback updates
     * it, and hideProgressIfIdle empties it into the adapter when the chain ends.
     */
    private List<MyMissionListData> missions = new ArrayList<>();
    /**
     * Tags of in-flight steps. Each add is paired with one remove, and an empty list means the
     * chain has finished.
     */
    private List<String> pendingRequests = new ArrayList<>();
    // 列表狀態：11 重新載入第一頁、12 載入下一頁、13 已無更多資料
    private int listState;
    private int nextCursor;

    @Override
    protected int getContentView() {
        return R.layout.mission_fragment_my_mission_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        loadPage(11);
    }

    private void setupViews() {
        // 設置無資料畫面的重試按鈕點下監聽器
        setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry and pull-to-refresh both reload from the first page. If a chain is still
                // pending the reload is dropped, and the refresh spinner stops when that chain
                // ends.
                loadPage(11);
            }
        });

        // 設置 SwipeRefreshLayout 下拉更新監聽器
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadPage(11));

        adapter = new MyMissionListRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        // 設置 RecyclerView Adapter 的點下監聽器
        adapter.setListener(item -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item.getMissionId());
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        // The divider follows the layout manager's vertical orientation and uses the app's own
        // drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider);
        itemDecoration.setDrawable(divider);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Page loads are also skipped while the refresh layout is refreshing, the list is
                // exhausted, or work is pending.
                if (!mSwipeRefreshLayout.isRefreshing()
                        && listState != 13
                        && pendingRequests.isEmpty()) {
                    loadPage(12);
                }
            }
        };

        // 設置 RecyclerView
        mMissionList.setAdapter(adapter);
        mMissionList.setLayoutManager(layoutManager);
        mMissionList.addItemDecoration(itemDecoration);
        mMissionList.addOnScrollListener(scrollListener);
    }

    private RequestCallback<SearchMyMissionResponse> searchCallback = new RequestCallback<SearchMyMissionResponse>() {
        @Override
        public void onRequestSuccess(SearchMyMissionResponse result) {
            // Passes on the server's next cursor and the page's mission ids; the rows themselves
            // are built later from cached details.
            handleNextPage(result.getNext(), result.getData().getMission_ids());
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            // Flagging an error here keeps hideProgressIfIdle from flushing any buffered rows.
            setErrorStatus(true);
        }
    };

    private void hideProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // 如果有下拉更新，將下拉動畫停止
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // 將請求前一次快取的任務看板資料加入到顯示資料裡
            if (!isErrorStatus() && !missions.isEmpty()) {
                // Rows are appended rather than replaced, so each page is added below the existing
                // rows; a first-page load has already cleared the adapter.
                adapter.addAll(missions);
                missions.clear();
            }
        }
    }

    private void requestMissions() {
        String tag = searchCallback.getClass().getName();
        showProgressDialog();
        pendingRequests.add(tag);

        SearchMyMissionBody.Params body = new SearchMyMissionBody.Params(nextCursor, true);
        MissionAPI.getInstance().searchMyMission(new SearchMyMissionBody(body),
                new ApiCallbackWrapper<>(mContext, searchCallback));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void handleNextPage(Integer next, List<Integer> missionIds) {
        // Example: with nextCursor 0, a next of 10 moves the cursor to 10; a response whose next
        // is 10 or less marks the list exhausted (13), so scrolling stops requesting pages.
        if (next <= nextCursor) {
            listState = 13;
        } else {
            nextCursor = next;
        }

        // 判斷回傳是否有任務資料，有則重設無資料畫面狀態，並拉取任務資料主要資訊，否則判斷是否需要呈現無資料畫面
        if (!missionIds.isEmpty()) {
            setEmptyStatus(false);
            fetchMissionCache(missionIds);
        } else if (adapter.getDataList().isEmpty() && listState == 13) {
            // Reached only when no rows are shown and the list is exhausted, for example when the
            // first page came back with no ids.
            setEmptyStatus(true);
        }
    }

    private void loadPage(int loadPageState) {
        if (pendingRequests.isEmpty()) {
            listState = loadPageState;
            // Rows left over from an earlier, unfinished chain are discarded on every load, not
            // only on a reload.
            missions.clear();

            if (listState == 11) {
                adapter.clear();
                nextCursor = 0;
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
                    requestMissions();
                }

                @Override
                public void onStateNonLogin() {
                    // Signed-out users go through the same path with cursor 0 and no ids. Because
                    // the cursor never goes below 0, 0 <= nextCursor always marks the list
                    // exhausted, and with an empty adapter the empty view is shown.
                    handleNextPage(0, new ArrayList<>());
                }
            });
        }
    }

    private RequestCallback<MyMissionInformationResponse> infoCallback
            = new RequestCallback<MyMissionInformationResponse>() {
        @Override
        public void onRequestSuccess(MyMissionInformationResponse result) {
            // For each buffered row, the first information entry with the same mission id supplies
            // its progress; rows with no match are left unchanged.
            Stream.of(missions).forEach(mission ->
                    Stream.of(result.getData())
                            .filter((Predicate<MyMissionInformationBean>) information ->
                                    information.getMission_id() == mission.getMissionId())
                            .findFirst()
                            .ifPresent(information -> applyProgress(mission, information)));
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            // This failure doesn't flag an error, so the buffered rows are still shown when the
            // chain ends, just without progress applied.
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };

    private void requestMissionInformation(List<Integer> missionIds) {
        String tag = infoCallback.getClass().getName();
        showProgressDialog();
        pendingRequests.add(tag);

        MyMissionInformationBody.Params body = new MyMissionInformationBody.Params(missionIds);
        MissionAPI.getInstance().myMissionInformation(new MyMissionInformationBody(body),
                new ApiCallbackWrapper<>(mContext, infoCallback));
    }

    private void fetchMissionCache(List<Integer> missionIds) {
        String tag = MissionInformationHelper.getInstance().getClass().getSimpleName();
        showProgressDialog();
        pendingRequests.add(tag);

        // 透過 MissionInformationHelper 拉取任務看板內的資料主要資訊
        MissionInformationHelper.getInstance().getCacheInformation(mContext, missionIds, true,
                result -> {
                    setErrorStatus(false);

                    // Rows follow the order of missionIds, and ids missing from the helper's
                    // result are skipped.
                    missions.addAll(Stream.of(missionIds)
                            .filter((Predicate<Integer>) missionId -> result.get(missionId) != null)
                            .map((Function<Integer, MyMissionListData>) missionId ->
                                    new MyMissionListData(mContext, result.get(missionId)))
                            .toList());

                    // The progress request registers its tag before this step's tag is removed, so
                    // pendingRequests never empties in between and the rows aren't flushed before
                    // progress arrives.
                    requestMissionInformation(missionIds);
                    pendingRequests.remove(tag);
                    hideProgressIfIdle();
                },
                (isServerError, errorCode, errorMessage) -> {
                    Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                    // On failure no progress request is made, and the error flag stops the
                    // buffered rows from being shown.
                    setErrorStatus(true);
                    pendingRequests.remove(tag);
                    hideProgressIfIdle();
                });
    }

    private void applyProgress(MyMissionListData mission, MyMissionInformationBean missionInfo) {
        // The value "unique" uses the task count and amount; "sum" and any other value use the
        // task progress count and amount.
        switch (LocalConfigHelper.getInstance().getMissionProgressType()) {
            case "unique":
                mission.setProgress(missionInfo.getMissionTaskCount());
                mission.setComplete(missionInfo.getMissionTaskAmount());
                break;
            case "sum":
            default:
                mission.setProgress(missionInfo.getMissionTaskProgressCount());
                mission.setComplete(missionInfo.getMissionTaskProgressAmount());
                break;
        }
    }

    /**
     * Implemented by the host to receive the mission id of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int missionId);
    }
}
