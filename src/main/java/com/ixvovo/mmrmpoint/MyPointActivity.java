/*
 * Screen listing the member's current point balances. On create it requests the member summary and
 * turns each current-point entry into a MyPointListData stored in pointList. It then asks
 * PointInformationHelper for those point ids and fills in each row's title, image and validity
 * text before handing the list to the adapter. One progress dialog spans both requests:
 * loadingKeys holds a key for each request in flight, and the dialog is dismissed only once the
 * list is empty. The error view retries only the step that is needed.
 */
package com.ixvovo.mmrmpoint;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmpoint.helper.PointInformationHelper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.local.MyPointListData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * <p>
 * 「我的點數」頁
 */
@Route(path = "/point/mypoint")
public class MyPointActivity extends BaseActivity {
    @BindView(R.id.my_point_list)
    RecyclerView mMyPointList;

    private MyPointRecyclerViewAdapter adapter;
    private List<MyPointListData> pointList = new ArrayList<>();
    /**
     * Each key is a helper's class name. Being an ArrayList, a key added twice needs two removals,
     * since remove(Object) drops only one occurrence.
     */
    private List<String> loadingKeys = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.point_activity_my_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupFloatingButton();
        setupViews();
        loadMemberSummary();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports the screen name on every resume, not only on first creation.
        setGACurrentScreen(getString(R.string.screen_mypoints));
    }

    private void setupFloatingButton() {
        new FloatingButtonHelper(mContext);
    }

    private void setupViews() {
        setNavTitleText(R.string.mypoint_title);
        // Clears the collected points before requesting the summary again.
        setOnEmptyViewClickListener(view -> {
            pointList.clear();
            loadMemberSummary();
        });
        // If the summary produced no points, the whole load is repeated. Otherwise pointList
        // already holds the summary rows, so only the detail request is sent again.
        setOnErrorViewClickListener(view -> {
            if (pointList.isEmpty()) {
                loadMemberSummary();
            } else {
                loadPointDetails();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        adapter = new MyPointRecyclerViewAdapter(mContext);
        adapter.setHidePointImage(LocalConfigHelper.getInstance().getPointViewImageHidden());
        adapter.setOnPointClickListener(data -> {
            // Tapping a row opens the detail route, passing the row's point id as an int extra.
            Postcard request = ARouter.getInstance().build(getString(R.string.router_point_mypointdetail));
            request.withInt(BaseBundleKey.MY_POINT_DETAIL_POINT_ID, data.getPointId());
            request.navigation(mContext);
        });

        mMyPointList.setLayoutManager(layoutManager);
        mMyPointList.addItemDecoration(itemDecoration);
        mMyPointList.setAdapter(adapter);
    }

    private void loadMemberSummary() {
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onFailure(boolean isServerError, String responseCode, String message) {
                Utility.showRequestFailureDialog(mContext, isServerError, message);
                setErrorStatus(true);
            }

            @Override
            public void onStart() {
                // Registers the key under the helper singleton's class name, and onRequestDone
                // removes that same name.
                showProgressDialog();
                loadingKeys.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onRequestDone() {
                loadingKeys.remove(MemberReflectHelper.getInstance().getClass().getName());
                hideProgressIfIdle();
            }

            @Override
            public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                setErrorStatus(false);
                // Assumes the response carries data and a point summary; only an empty
                // current-point list is treated as the empty state.
                List<CurrentPointSummaryBean> currentPoint = memberSummaryResponse.getData().getPoint_summary().getCurrent_point();
                if (currentPoint.isEmpty()) {
                    setEmptyStatus(true);
                } else {
                    setEmptyStatus(false);
                    List<MyPointListData> dataList = Stream.of(currentPoint).map((Function<CurrentPointSummaryBean, MyPointListData>) currentPointSummaryBean -> {
                        MyPointListData data = new MyPointListData();
                        data.setPoint(currentPointSummaryBean.getAmount());
                        data.setPointId(currentPointSummaryBean.getPoint_id());
                        data.setPointUnit(getString(R.string.point_unit));
                        return data;
                    }).toList();
                    // Appends rather than replaces, which is why the empty-view retry clears
                    // pointList before loading again.
                    pointList.addAll(dataList);

                    // The detail request starts from inside the summary callback, so its key joins
                    // loadingKeys and the progress dialog stays up until it finishes.
                    loadPointDetails();
                }
            }
        });

    }

    private void loadPointDetails() {
        String key = PointInformationHelper.getInstance().getClass().getName();
        // Collecting into a Set removes duplicate ids, so two rows with point id 5 cause one
        // lookup of 5. Both rows are still filled, because each row reads the returned map by its
        // own id.
        Set<Integer> pointIds = Stream.of(pointList).map((Function<MyPointListData, Integer>) MyPointListData::getPointId).collect(Collectors.toSet());
        showProgressDialog();
        // The key is added before the request starts, so a callback that runs straight away can
        // still remove it.
        loadingKeys.add(key);
        PointInformationHelper.getInstance().getPointInformation(mContext,
                pointIds,
                pointInfoMap -> {
                    setErrorStatus(false);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.mypoint_durationdatetimeformat));

                    Stream.of(pointList).forEach(myPointListData -> {
                        // A row whose id is missing from the map keeps its title, image and
                        // description unset, but it is still handed to the adapter.
                        PointInformationResponseBean bean = pointInfoMap.get(myPointListData.getPointId());
                        if (bean != null) {
                            myPointListData.setTitle(bean.getTitle());
                            myPointListData.setPointImageUrl(bean.getFeature_image().getUrl());

                            // Points flagged to hide their duration get the generic description.
                            // All others get their circulation start and end dates, formatted with
                            // the shared pattern.
                            if (bean.isHide_duration()) {
                                myPointListData.setDescription(getString(R.string.mypoint_normalpoint));
                            } else {
                                String startDateText = Utility.getDisplayDateFromResponse(
                                        mContext,
                                        bean.getPoint_circulate_start_datetime(),
                                        dateFormat);
                                String endDateText = Utility.getDisplayDateFromResponse(
                                        mContext,
                                        bean.getPoint_circulate_end_datetime(),
                                        dateFormat);
                                myPointListData.setDescription(getString(
                                        R.string.mypoint_duration
                                        , startDateText
                                        , endDateText));
                            }
                        }
                    });

                    // The whole pointList is passed to the adapter only after every row has been
                    // filled in.
                    adapter.addAll(pointList);

                    loadingKeys.remove(key);
                    hideProgressIfIdle();
                },
                false,
                (isServerError, errorCode, errorMsg) -> {
                    // On failure the rows stay in pointList, so the error view's retry goes
                    // straight back to loadPointDetails.
                    Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
                    setErrorStatus(true);

                    loadingKeys.remove(key);
                    hideProgressIfIdle();
                }
        );
    }

    /**
     * Dismisses only when no request key remains. For example, while the detail key is still
     * listed, the summary's completion removes its own key but leaves the dialog showing.
     */
    private void hideProgressIfIdle() {
        if (loadingKeys.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
