/*
 * Shows the rewards of the mission task types named in the intent extras as one list. Each type is
 * fetched from MissionAPI, and a non-empty reply is kept in taskInformationMap and starts point,
 * coupon and store lookups through providers. A coupon reply in turn starts a brand lookup, and
 * all replies fill caches keyed by int id. Each started request holds an entry in pendingRequests,
 * and its handlers remove it and call tryFinishLoading. Once no entry is left, tryFinishLoading
 * rebuilds the adapter rows from the map and caches and hides the progress dialog.
 */
package com.ixvovo.mmrmmission;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainCouponBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionRewardInfoBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.adapter.TaskRewardRecyclerAdapter;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import com.annimon.stream.Stream;
import timber.log.Timber;

/**
 * Registered with ARouter under this path, so other modules can open it by path instead of by
 * class.
 */
@Route(path = "/mission/taskreward")
public class TaskRewardActivity extends BaseActivity {

    @BindView(R.id.task_reward_list)
    RecyclerView mTaskRewardList;

    private TaskRewardRecyclerAdapter adapter;

    /**
     * Holds replies keyed by task type, and only non-empty replies are stored. buildRewardList
     * reads them in taskTypes order, so the map's own order does not matter.
     */
    private Map<String, TaskInformationResponse> taskInformationMap = new HashMap<>();

    /**
     * These caches are keyed by int id: point info by the point reply's key, store count and
     * all-brands flag by coupon id, coupon info by coupon_id, and brand info by the brand reply's
     * key. buildRewardItems reads them and leaves out or defaults anything not yet cached.
     */
    private SparseArrayCompat<PointInformationResponseBean> pointInfoCache = new SparseArrayCompat<>();
    private SparseArrayCompat<Integer> storeCountCache = new SparseArrayCompat<>();
    private SparseArrayCompat<Boolean> allBrandsCache = new SparseArrayCompat<>();
    private SparseArrayCompat<CouponInformationBean> couponCache = new SparseArrayCompat<>();
    private SparseArrayCompat<BrandInformationBean> brandCache = new SparseArrayCompat<>();

    /**
     * Task types to show, in display order; the list stays empty when the intent has no usable
     * type list.
     */
    private List<String> taskTypes = new ArrayList<>();
    /**
     * Tracks outstanding requests by name: the task type for each task fetch, and the provider's
     * class name for each provider call. It is a List rather than a Set, so several calls to one
     * provider each add an entry. For example, one store lookup runs per coupon id, and
     * remove(Object) takes away one occurrence at a time, so the list empties only after the last
     * call returns.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private String title;

    @Override
    protected int getContentView() {
        return R.layout.mission_activity_task_reward;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setupViews, which uses the title, and before fetchAllTasks, which
        // iterates taskTypes.
        parseIntent();
        setupViews();
        fetchAllTasks();
    }

    /**
     * Flattens the stored replies into adapter rows. For each task type with a stored reply it
     * adds a title row from its first task, the rows of every task, and a divider. With types A
     * and B loaded, the rows are [title A, A rows, divider, title B, B rows, divider] before the
     * trailing divider is dropped. A type whose tasks yield no reward rows still gets its title
     * and divider.
     */
    private void buildRewardList() {
        final List<TaskRewardListData> data = new ArrayList<>();
        // 一一處理reward的list
        Stream.of(taskTypes)
                .forEach(taskType -> {
                    TaskInformationResponse taskInfo = taskInformationMap.get(taskType);
                    if (taskInfo != null && !taskInfo.isEmpty()) {
                        // add title
                        TaskRewardListData titleData = new TaskRewardListData(1);
                        titleData.setTitle(taskInfo.getData().get(0).getTitle());
                        data.add(titleData);
                        // add rewards
                        Stream.of(taskInfo.getData())
                                .forEach(taskInformation -> {
                                    data.addAll(buildRewardItems(taskInformation));
                                });
                        // add divider
                        data.add(new TaskRewardListData(4));
                    }
                });

        // Data is empty only when no task type has a stored reply; the adapter is then left as it
        // was and only the empty status changes.
        if (data.isEmpty()) {
            setEmptyStatus(true);
        } else {
            setEmptyStatus(false);
            // 有資料，檢查是否最後一個item是divider，如果是就拿掉
            if (data.get(data.size() - 1).getViewType() == 4) {
                data.remove(data.size() - 1);
            }
            // This method can run more than once, each time the pending list empties and again
            // after a retry, so clearing keeps old rows from staying alongside the new ones.
            adapter.clear();
            adapter.addAll(data);
        }
    }

    /**
     * Starts one fetch per task type. With an empty taskTypes nothing is requested, so
     * tryFinishLoading is not reached from here and no list is built.
     */
    private void fetchAllTasks() {
        Stream.of(taskTypes)
                .forEach(this::fetchTaskInformation);
    }

    /**
     * Every handler calls this after removing its own entry. Rows are built only once the last
     * outstanding entry is gone, so every started lookup has had its chance to fill the caches.
     */
    private void tryFinishLoading() {
        if (pendingRequests.isEmpty()) {
            buildRewardList();
            dismissProgressDialog();
        }
    }

    private void setupViews() {
        if (!TextUtils.isEmpty(title)) {
            setNavTitleText(title);
        }
        addNavLeftButtonImage(R.mipmap.btn_nav_close_std_n,
                view -> onBackPressed());
        // Retry re-fetches every task type. Earlier map entries and cache values stay until new
        // replies overwrite them.
        setOnErrorViewClickListener(view -> {
            fetchAllTasks();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        adapter = new TaskRewardRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        mTaskRewardList.setAdapter(adapter);
        mTaskRewardList.addItemDecoration(dividerItemDecoration);
        mTaskRewardList.setLayoutManager(linearLayoutManager);
    }

    private void parseIntent() {
        // Without extras, title stays null and taskTypes stays the empty list.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        title = getIntent().getExtras().getString(BaseBundleKey.TASK_REWARD_TITLE);
        String types = getIntent().getExtras().getString(BaseBundleKey.TASK_REWARD_TYPE_LIST);
        Timber.d(types);
        if (!TextUtils.isEmpty(types)) {
            // parseList turns the string extra into a List of String, replacing the empty default.
            taskTypes = BrightnessHelper.parseList(types, String.class);
        }
    }

    /**
     * Requests point details and caches each under its map key. A missing provider or an empty id
     * list returns before adding a pending entry, so nothing waits on it. The ids are passed as a
     * HashSet, so a point id shared by several tasks is requested once.
     */
    private void loadPointInfo(List<Integer> pointIds) {
        if (getPointInfoProvider() == null || pointIds.isEmpty()) {
            return;
        }
        // The entry is added before the call, so the pending list cannot empty while this lookup
        // is still out.
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        getPointInfoProvider().getPointInformation(
                new HashSet<>(pointIds),
                responseClass -> {
                    Stream.of(responseClass.entrySet())
                            .forEach(pair -> {
                                pointInfoCache.put(pair.getKey(), pair.getValue());
                            });
                    // The entry is removed only after the cache is filled, so the tryFinishLoading
                    // that follows already sees these points.
                    pendingRequests.remove(getPointInfoProvider().getClass().getName());
                    tryFinishLoading();
                });
    }

    /**
     * Fetches coupon details, caches them, and then starts the brand lookup for those coupons
     * before removing its own pending entry.
     */
    private void loadCouponInfo(
            List<Integer> couponIds) {

        // A missing provider or an empty id list returns before adding a pending entry.
        if (getMyCouponInfoProvider() == null || couponIds.isEmpty()) {
            return;
        }
        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());
        getMyCouponInfoProvider().getCouponInformation(
                couponIds,
                false,
                couponMap -> {
                    // Caches each coupon under its own coupon_id, the id that buildRewardItems
                    // uses for lookups. Only the first brand id of each coupon that has brands
                    // goes to the brand lookup, which matches the brand_ids.get(0) read when rows
                    // are built.
                    Stream.of(couponMap)
                            .forEach(pair -> {
                                couponCache.put(pair.getValue().getCoupon_id(), pair.getValue());
                            });
                    // 再抓brand
                    loadBrandInfo(Stream.of(couponMap)
                            .map((Function<Map.Entry<?, CouponInformationBean>, CouponInformationBean>) Map.Entry::getValue)
                            .filter((Predicate<CouponInformationBean>) coupon -> !coupon.getBrand_ids().isEmpty())
                            .map((Function<CouponInformationBean, Integer>) coupon -> coupon.getBrand_ids().get(0))
                            .toList());

                    // When a brand provider exists, loadBrandInfo has already added its entry
                    // here. The pending list therefore cannot reach empty between the coupon stage
                    // and the brand stage and build rows without brand data.
                    pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                    tryFinishLoading();
                },
                (isServerError, errorCode, errorMessage) -> {
                    // A failed lookup still removes its entry, so the list gets built. These
                    // coupons get no rows because they never reach couponCache.
                    Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                    pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                    tryFinishLoading();
                });
    }

    /**
     * Turns one task's rewards into rows: an optional description row (2), then one coupon row per
     * reward coupon found in couponCache, then one point row per reward point found in
     * pointInfoCache. Rewards missing from the caches get no row. Coupon and point rows share view
     * type 3 and are told apart by ticket type 1 or 2.
     */
    private List<TaskRewardListData> buildRewardItems(TaskInformationBean taskInfo) {
        MissionRewardInfoBean rewardInfo = taskInfo.getReward_info();
        // A task with neither coupon nor point rewards yields no rows, not even its description.
        if (rewardInfo.getObtain_coupons().isEmpty() && rewardInfo.getObtain_points().isEmpty()) {
            return new ArrayList<>();
        }

        List<TaskRewardListData> dataList = new ArrayList<>();

        if (!TextUtils.isEmpty(taskInfo.getDescription())) {
            // description row
            TaskRewardListData descriptionData = new TaskRewardListData(2);
            descriptionData.setTitle(taskInfo.getDescription());
            dataList.add(descriptionData);
        }

        // build coupon list
        List<TaskRewardListData> couponList = Stream.of(rewardInfo.getObtain_coupons())
                .map((Function<MissionObtainCouponBean, CouponInformationBean>) missionCoupon -> couponCache.get(missionCoupon.getCoupon_id()))   // bind coupon info
                .filter((Predicate<CouponInformationBean>) coupon -> coupon != null)                             // filter out not found coupon
                .map((Function<CouponInformationBean, TaskRewardListData>) couponInfo -> {
                    TaskRewardListData couponData = new TaskRewardListData(3);
                    couponData.setTitle(couponInfo.getTitle());
                    couponData.setUsageDuration(
                            getString(R.string.missiontaskreward_couponusageduration,
                                    couponInfo.getDuration()));
                    // coupon ticket
                    couponData.setTicketType(1);

                    // A null or false flag both fall through to the store-count text.
                    Boolean allBrand = allBrandsCache.get(couponInfo.getCoupon_id());
                    if (allBrand != null && allBrand) {
                        couponData.setDescription(
                                getString(R.string.missiontaskreward_couponusagedescriptionallbrands,
                                        couponInfo.getTotal()));
                    } else {
                        // Defaults to 0 when no store reply has filled this coupon, for example
                        // after a failed lookup, so the text shows 0 stores.
                        Integer storeCount = storeCountCache.get(couponInfo.getCoupon_id());
                        if (storeCount == null) {
                            storeCount = 0;
                        }
                        couponData.setDescription(
                                getString(R.string.missiontaskreward_couponusagedescription,
                                        String.valueOf(storeCount),
                                        couponInfo.getTotal()));
                    }

                    couponData.setImageUrl(couponInfo.getFeature_image().getUrl());

                    // Brand name and image are set only when the coupon has brands and its first
                    // brand was cached; otherwise they stay unset.
                    if (!couponInfo.getBrand_ids().isEmpty()) {
                        BrandInformationBean brandInfo = brandCache.get(couponInfo.getBrand_ids().get(0));
                        if (brandInfo != null) {
                            couponData.setBrandName(brandInfo.getTitle());
                            couponData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                        }
                    }
                    return couponData;
                }).toList();

        dataList.addAll(couponList);

        // build point list
        final SimpleDateFormat point_date_format = new SimpleDateFormat(
                getString(R.string.missiontaskreward_pointusagedurationdatetimeformat));

        // The filter keeps only points whose info is cached. The date format above is built once
        // per call from a string resource pattern and shared by all point rows.
        List<TaskRewardListData> pointList = Stream.of(rewardInfo.getObtain_points())
                .filter((Predicate<MissionObtainPointBean>) obtainPointBean -> pointInfoCache.get(obtainPointBean.getPoint_id()) != null)
                .map((Function<MissionObtainPointBean, TaskRewardListData>) obtainPointBean -> {
                    PointInformationResponseBean pointInfo = pointInfoCache.get(obtainPointBean.getPoint_id());
                    TaskRewardListData pointData = new TaskRewardListData(3);
                    if (pointInfo != null) {
                        pointData.setTitle(getString(R.string.missiontaskreward_pointamount,
                                pointInfo.getTitle(), obtainPointBean.getAmount()));
                        pointData.setImageUrl(pointInfo.getFeature_image().getUrl());
                        // point ticket
                        pointData.setTicketType(2);

                        // Formats the point's circulation end datetime with that resource pattern
                        // for the usage-duration text.
                        String duration = Utility.getDisplayDateFromResponse(mContext,
                                pointInfo.getPoint_circulate_end_datetime(), point_date_format);
                        pointData.setUsageDuration(getString(R.string.missiontaskreward_pointusageduration,
                                duration));
                    }
                    return pointData;
                }).toList();

        dataList.addAll(pointList);

        return dataList;
    }

    /**
     * Requests full info for one task type. On a non-empty reply it stores the reply and starts
     * that type's point, coupon and store lookups. The task type itself is the pending entry, so
     * each type fetched at the same time holds its own entry.
     */
    private void fetchTaskInformation(final String taskType) {
        TaskInformationBody.Params params = new TaskInformationBody.Params();
        params.setQuery(TaskInformationBody.QUERY_TASK_TYPE);
        params.setTask_type(taskType);
        params.setFull_info(true);

        TaskInformationBody taskInfoBody = new TaskInformationBody(params);

        // Shown on each fetch; only tryFinishLoading hides it, once nothing is pending.
        showProgressDialog();

        pendingRequests.add(taskType);
        MissionAPI.getInstance().taskInformation(
                taskInfoBody,
                new ApiCallbackWrapper<>(
                        mContext,
                        new RequestCallback<TaskInformationResponse>() {

                            @Override
                            public void onRequestSuccess(
                                    TaskInformationResponse taskInfo) {

                                // An empty reply is not stored and starts no lookups, so that type
                                // gets no rows.
                                if (!taskInfo.isEmpty()) {
                                    taskInformationMap.put(taskType, taskInfo);

                                    // 抓 Point information
                                    List<Integer> pointIds = Stream.of(taskInfo.getData())
                                            .flatMap((Function<TaskInformationBean, Stream<MissionObtainPointBean>>) taskInfoBean -> Stream.of(taskInfoBean.getReward_info().getObtain_points()))
                                            .flatMap((Function<MissionObtainPointBean, Stream<Integer>>) obtainPoint -> Stream.of(new Integer[]{obtainPoint.getPoint_id()}))
                                            .toList();
                                    // Collects every point id across all tasks of this type,
                                    // duplicates included; loadPointInfo collapses duplicates
                                    // through its set.
                                    loadPointInfo(pointIds);

                                    // 抓 coupon information
                                    List<Integer> couponIds = Stream.of(taskInfo.getData())
                                            .flatMap((Function<TaskInformationBean, Stream<MissionObtainCouponBean>>) taskInfoBean -> Stream.of(taskInfoBean.getReward_info().getObtain_coupons()))
                                            .flatMap((Function<MissionObtainCouponBean, Stream<Integer>>) obtainCoupon -> Stream.of(new Integer[]{obtainCoupon.getCoupon_id()}))
                                            .toList();

                                    // Store lookups run once per coupon id, duplicates included,
                                    // and each adds its own pending entry; brand lookups follow
                                    // from the coupon reply.
                                    if (!couponIds.isEmpty()) {
                                        loadCouponInfo(couponIds);

                                        Stream.of(couponIds)
                                                .forEach(TaskRewardActivity.this::loadStoreInfo);
                                    }
                                }
                            }

                            @Override
                            public void onRequestDone(String requestTag) {

                                // Removing the task type releases this fetch's hold on the pending
                                // list; the lookups started in onRequestSuccess hold their own
                                // entries.
                                pendingRequests.remove(taskType);
                                tryFinishLoading();
                            }

                            @Override
                            public void onRequestFailure(boolean isServerError,
                                                         String errorCode,
                                                         String errorMessage) {

                                // Shows the error view, whose click handler re-runs fetchAllTasks
                                // for every type.
                                setErrorStatus(true);
                                Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                            }
                        }));
    }

    /**
     * Looks up stores for one coupon and caches the number of store ids and whether all brands
     * apply. Both values are keyed by the coupon id passed in, the id that buildRewardItems looks
     * them up by.
     */
    private void loadStoreInfo(
            int couponId) {

        if (getStoreProvider() == null) {
            return;
        }
        pendingRequests.add(getStoreProvider().getClass().getName());
        getStoreProvider().searchCouponAvailableStore(
                couponId,
                response -> {
                    // 關聯到之後還是要依據關聯的 discount coupon id 來抓，要記住每一個discount coupon
                    // 1. 此折價縛對應的通路(商店)有幾間
                    storeCountCache.put(couponId, response.getStore_ids().size());
                    // 2. 此折價卷對應的品牌是否通用
                    allBrandsCache.put(couponId, response.isAll_brands_avaliable());
                    pendingRequests.remove(getStoreProvider().getClass().getName());
                    tryFinishLoading();
                },
                (isServerError, errorCode, errorMessage) -> {
                    // A failed lookup still removes its entry, and the uncached coupon then shows
                    // a store count of 0.
                    Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                    pendingRequests.remove(getStoreProvider().getClass().getName());
                    tryFinishLoading();
                }
        );
    }

    /**
     * Fetches brand details and caches each under its reply map key. There is no empty-list check,
     * so an empty id list still adds an entry and calls the provider.
     */
    private void loadBrandInfo(
            List<Integer> brandIds) {

        if (getBrandInfoProvider() == null) {
            return;
        }
        // Coupons sharing a first brand give repeated ids; distinct requests each brand once.
        List<Integer> ids = Stream.of(brandIds)
                .distinct()
                .toList();
        pendingRequests.add(getBrandInfoProvider().getClass().getName());
        getBrandInfoProvider().getBrandInformation(
                ids,
                responseMap -> {
                    Stream.of(responseMap)
                            .forEach(pair -> {
                                brandCache.put(pair.getKey(), pair.getValue());
                            });
                    pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                    tryFinishLoading();
                });
    }
}
