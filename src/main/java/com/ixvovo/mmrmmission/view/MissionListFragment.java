/*
 * Shows a paged mission list that reloads when created, on pull-to-refresh and on error-view taps,
 * and appends a page when the user scrolls near the end. loadMissions runs a login check first,
 * then asks the member search or the general search for mission ids from nextCursor. Each page of
 * ids goes through MissionInformationHelper, and only ids that come back with details become rows.
 * Every step in flight adds a tag to pendingRequestTags; the progress UI is dismissed only when
 * that list empties, and no new load starts before then.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.adapter.MissionListRecyclerAdapter;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.local.MissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MissionListFragment extends BaseFragment {
    @BindView(R.id.mission_list)
    RecyclerView mMissionList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * records the status of loading the list: 11 reload, 12 append, 13 all loaded.
     */
    private int loadState;
    /**
     * pending request tag.
     */
    private List<String> pendingRequestTags = new ArrayList<>();
    /**
     * the pagination variable.
     */
    private int nextCursor;
    /**
     * the mission adapter.
     */
    private MissionListRecyclerAdapter adapter;
    /**
     * the scroll listener.
     */
    private EndlessScrollListener scrollListener;

    /**
     * Optional; row taps are dropped while it is null.
     */
    private ItemClickListener itemClickListener;

    /**
     * the callback which handle the searchMission request result.
     */
    private RequestCallback<SearchMissionResponse> searchMissionCallback = new RequestCallback<SearchMissionResponse>() {
        @Override
        public void onRequestSuccess(SearchMissionResponse responseBody) {
            // Tag removal and dismissal of the progress UI are left to onRequestDone; the tag is
            // this callback's class name, added in requestMissions.
            handleSearchResult(responseBody.getNext(), responseBody.getData().getMission_ids());
        }

        @Override
        public void onRequestDone(String callbackTag) {
            // Removes one occurrence of the tag, then dismisses the progress UI if nothing else is
            // pending.
            pendingRequestTags.remove(callbackTag);
            checkLoadingDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            // Shows a dialog and switches to the error view; tapping the error view starts a
            // reload (11).
            setErrorStatus(true);
        }
    };

    /**
     * the callback which handle the searchMyMission request result.
     */
    private RequestCallback<SearchMyMissionResponse> searchMyMissionCallback = new RequestCallback<SearchMyMissionResponse>() {
        @Override
        public void onRequestSuccess(SearchMyMissionResponse responseBody) {
            // Handled the same way as the general search; both responses feed handleSearchResult.
            handleSearchResult(responseBody.getNext(), responseBody.getData().getMission_ids());
        }

        @Override
        public void onRequestDone(String callbackTag) {
            pendingRequestTags.remove(callbackTag);
            checkLoadingDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.mission_fragment_mission_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        // 11 is a reload: the adapter is cleared and the cursor reset to 0 before the first
        // request.
        loadMissions(11);
    }

    private void setupList() {
        // Error view.
        setOnErrorViewClickListener(v -> loadMissions(11));

        // SwipeRefreshLayout.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadMissions(11));

        adapter = new MissionListRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        // Passes the mission id of the tapped row to the host's listener.
        adapter.setListener(data -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data.getMissionId());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Appends only when no pull-to-refresh is running, the last response did not mark
                // everything loaded (13) and no request is pending, so scrolling cannot stack page
                // requests.
                if (!mSwipeRefreshLayout.isRefreshing() && loadState != 13 && pendingRequestTags.isEmpty()) {
                    loadMissions(12);
                }
            }
        };
        mMissionList.setAdapter(adapter);
        mMissionList.setLayoutManager(layoutManager);
        mMissionList.addItemDecoration(dividerItemDecoration);
        mMissionList.addOnScrollListener(scrollListener);
    }

    /**
     * Call the http request.
     */
    private void requestMissions() {
        showProgressDialog();

        // The anonymous callback's class name is used as the tag, so onRequestDone of the same
        // callback can remove it.
        pendingRequestTags.add(searchMissionCallback.getClass().getName());

        // nextCursor is 0 on a reload and the last server next value on an append.
        SearchMissionBody.Params params = new SearchMissionBody.Params(nextCursor);
        MissionAPI.getInstance().searchMission(new SearchMissionBody(params),
                new ApiCallbackWrapper<>(mContext, searchMissionCallback));
    }

    /**
     * Check whether there are any loading tasks.
     */
    private void checkLoadingDone() {
        // The dialog and the refresh spinner stay up while any tag remains.
        if (pendingRequestTags.isEmpty()) {
            dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void requestMyMissions() {
        showProgressDialog();

        // The member search callback's class name is a separate tag from the general search tag.
        pendingRequestTags.add(searchMyMissionCallback.getClass().getName());

        SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(nextCursor);
        MissionAPI.getInstance().searchMyMission(new SearchMyMissionBody(params),
                new ApiCallbackWrapper<>(mContext, searchMyMissionCallback));
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    private void handleSearchResult(Integer next, List<Integer> missions) {
        // A next value that is not above the current cursor marks everything as loaded (13). For
        // example, cursor 0 and next 20 moves the cursor to 20, and a later response with next 20
        // sets 13 and stops further appends.
        if (next <= nextCursor) {
            loadState = 13;
        } else {
            nextCursor = next;
        }

        // Any ids in this page clear the empty view and have their details fetched. An empty page
        // shows the empty view only when no rows exist and no more pages remain.
        if (!missions.isEmpty()) {
            // Has item.
            setEmptyStatus(false);

            loadMissionInfo(missions);
        } else if (adapter.getDataList().isEmpty() && loadState == 13) {
            // No items at all and nothing more to load.
            setEmptyStatus(true);
        }
    }

    private void loadMissions(int state) {
        // Ignores the call while any request is pending, so a refresh during an append, or a
        // second tap, does nothing.
        if (!pendingRequestTags.isEmpty()) {
            return;
        }

        // The state is overwritten here, so a reload also clears an earlier all-loaded 13.
        loadState = state;

        if (state == 11) {
            adapter.clear();
            nextCursor = 0;
        }

        // Check the login state, then request the matching list.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onFinish() {
                // onStart and onFinish bracket the login check with the LoginChecker tag, which
                // keeps the progress UI up during it.
                pendingRequestTags.remove(LoginChecker.class.getName());
                checkLoadingDone();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequestTags.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                // A logged-in user gets the member mission search; otherwise the general search is
                // used.
                requestMyMissions();
            }

            @Override
            public void onStateNonLogin() {
                requestMissions();
            }
        });
    }

    private void loadMissionInfo(List<Integer> missionIds) {
        // The helper's simple class name serves as the tag for this detail fetch.
        String tag = MissionInformationHelper.getInstance().getClass().getSimpleName();
        showProgressDialog();
        pendingRequestTags.add(tag);
        MissionInformationHelper.getInstance().getCacheInformation(mContext, missionIds
                , false, missionInfoHelper -> {
                    setErrorStatus(false);
                    // Keeps the order of missionIds, drops ids the helper returned no information
                    // for, and appends the rest as rows.
                    adapter.addAll(Stream.of(missionIds)
                            .filter(listMissionInfoItem -> missionInfoHelper.get(listMissionInfoItem) != null)
                            .map(element -> new MissionListData(mContext, missionInfoHelper.get(element)))
                            .toList()
                    );
                    // The tag is removed on success and on failure alike, so a failed fetch does
                    // not block later loads.
                    pendingRequestTags.remove(tag);
                    checkLoadingDone();
                }, (isServerError, code, message) -> {
                    Utility.showRequestFailureDialog(mContext, isServerError, message);
                    setErrorStatus(true);
                    pendingRequestTags.remove(tag);
                    checkLoadingDone();
                });
    }

    /**
     * Lets the host receive the mission id of a tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int missionId);
    }
}
