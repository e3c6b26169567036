/*
 * Shows one coupon activity: it fetches the activity's full information, then starts brand,
 * coupon, voucher, store and point lookups through providers from the base activity. Each request
 * adds a name to pendingRequests when it starts and removes one copy when it finishes.
 * checkLoadComplete binds the header, point list, coupon and voucher list and content sections
 * only once that list is empty and activityData exists. The redeem button checks login first; a
 * deferred redeem is retried in onResume, and a successful redeem opens a result page carrying the
 * response as JSON. Scrolling fades the navigation bar in over the height of the header image.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcouponactivity.formitem.CouponActivityDetailPointItem;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityRedeemHelper;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityDetailCouponBean;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityDetailVoucherBean;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * Opened through this router path. The activity id arrives as the int extra
 * coupon_activity_detail_activity_id, which initRedeemHelper reads.
 */
@Route(path = "/couponactivity/coupon_activity_detail")
public class CouponActivityDetailActivity extends BaseActivity {

    /**
     * Display beans keyed by coupon id. loadCouponInfo creates them, and loadCouponAvailableStore
     * later fills in store availability on the same objects.
     */
    private Map<Integer, CouponActivityDetailCouponBean> couponInfoMap = new HashMap<>();
    /**
     * Display beans keyed by voucher id, filled by loadVoucherInfo; vouchers get no store lookup.
     */
    private Map<Integer, CouponActivityDetailVoucherBean> voucherInfoMap = new HashMap<>();
    /**
     * Details for the internal point conditions, keyed by point id. bindPointList uses them for
     * labels and also hands them to the redeem helper.
     */
    private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    /**
     * Same as pointInfoMap, but for the external point conditions.
     */
    private Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
    /**
     * Brand lookups all merge into this one map with putAll. It serves the activity's own brand
     * and the first brand of each coupon and voucher.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Header image height in pixels, read after layout. It stays 0 until then, and the scroll
     * listener ignores scrolls while it is 0.
     */
    private int activityImageHeight;
    private CouponActivityRedeemHelper redeemHelper;

    /**
     * Sections inflated in initViews and handed to mContentView by setContentViews; the bind
     * methods fill the FormViews inside them.
     */
    private RelativeLayout titleContainer;
    private TextView titleView;
    private FormView keyValueForm;

    private RelativeLayout pointContainer;
    private FormView pointForm;

    private RelativeLayout couponContainer;
    private FormView couponForm;

    private FrameLayout contentContainer;
    private WebView contentWebView;

    @BindView(R.id.activity_detail_activity_image)
    ImageView mActivityImage;
    @BindView(R.id.activity_detail_brand_image_container)
    MaskableFrameLayout mBrandImageContainer;
    @BindView(R.id.activity_detail_activity_brand_image)
    ImageView mActivityBrandImage;
    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBar;
    @BindView(R.id.activity_detail_nav_container)
    RelativeLayout mNavContainer;
    @BindView(R.id.activity_detail_scroll_view)
    ImageScrollView mScrollView;
    @BindView(R.id.activity_detail_content_view)
    ContentView mContentView;
    /**
     * The button is disabled and relabelled in bindActivityDetails when the activity status is
     * anything other than opening.
     */
    @BindView(R.id.activity_detail_redeem)
    TextView mActivityRedeem;

    // Class names of the requests still running; the details are bound once this is empty
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Built only when the response holds a bean with a matching id. While it is null, redeem
     * clicks do nothing and checkLoadComplete binds nothing.
     */
    private CouponActivityData activityData;
    /**
     * Only assigned when the intent has extras; Bundle.getInt also yields 0 when the key is
     * missing.
     */
    private int activityId;
    /**
     * Set when redeem was tapped while logged out and the login flow was launched. onResume
     * consumes it exactly once.
     */
    private boolean pendingRedeem;

    @Override
    protected int getContentView() {
        return R.layout.couponactivity_activity_coupon_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before requestCouponActivityInformation, because it sets activityId, which the
        // request body and the response filter both use.
        initRedeemHelper();
        initViews();
        requestCouponActivityInformation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_couponactivitydetail));
        // Returning from the login flow lands here. Login is checked again, and the redeem only
        // goes ahead if the user is now logged in.
        if (pendingRedeem) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStateNonLogin() {
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemCouponActivity(activityData);
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }
            });
            // Cleared whatever the login outcome, so that leaving the login page without logging
            // in does not retry on every later resume.
            pendingRedeem = false;
        }
    }

    @OnClick(R.id.activity_detail_redeem)
    void redeemClick() {
        // activityData is null until the information request succeeds, so taps before then or
        // after a failure are ignored.
        if (activityData != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStateNonLogin() {
                    // The flag is raised before login is launched, so the onResume that follows
                    // the user's return picks it up.
                    pendingRedeem = true;
                    LoginChecker.loginCheck(mContext, "");
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemCouponActivity(activityData);
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }
            });
        }
    }

    @OnClick(R.id.activity_detail_back)
    void backClick() {
        onBackPressed();
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        if (isError) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                getWindow().setStatusBarColor(color);
            }
            mNavBar.setAlpha(1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int color = ContextCompat.getColor(mContext, R.color.common_transparent);
                getWindow().setStatusBarColor(color);
            }
            mNavBar.setAlpha(0);
        }
    }

    private void requestCouponActivityInformation() {
        // The API takes a list of ids, but only this activity's id is sent.
        List<Integer> activityIdList = new ArrayList<>();
        activityIdList.add(activityId);
        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(activityIdList);
        params.setFull_info(true);
        CouponActivityInformationBody body = new CouponActivityInformationBody(params);
        showProgressDialog();
        // The callback's class name is the pending entry; onRequestDone removes whatever apiTag it
        // is given.
        pendingRequests.add(requestCallback.getClass().getName());
        CouponActivityAPI.getInstance().couponActivityInformation(body, new ApiCallbackWrapper<>(mContext, requestCallback));

    }

    /**
     * A single callback is shared by the first load and every retry from the error view.
     */
    private RequestCallback<CouponActivityInformationResponse> requestCallback = new RequestCallback<CouponActivityInformationResponse>() {

        @Override
        public void onRequestSuccess(CouponActivityInformationResponse response) {
            // Only the bean whose id matches activityId is used. If the response has none, the
            // page shows the error state and activityData stays unchanged.
            Stream.of(response.getData())
                    .filter(bean -> bean.getCoupon_activity_id() == activityId)
                    .findFirst()
                    .ifPresentOrElse(bean -> {
                        setErrorStatus(false);
                        activityData = new CouponActivityData(activityId, bean);
                        activityData.setActivityContent(bean.getContent());
                        activityData.setActivityCouponIdList(bean.getCoupon_ids());
                        activityData.setActivityVoucherIdList(bean.getVoucher_ids());
                        // Starts with only the activity's own brand. Coupon and voucher brands are
                        // requested later from their own callbacks.
                        List<Integer> loadBrandIdList = new ArrayList<>();
                        loadBrandIdList.add(bean.getBrand_id());
                        loadBrandInfo(loadBrandIdList);
                        loadCouponInfo(bean.getCoupon_ids());
                        loadVoucherInfo(bean.getVoucher_ids());
                        // Point lookups run only for point redemptions. For other types, the point
                        // maps stay empty and bindPointList hides the section.
                        if (TextUtils.equals(bean.getRedeem_type(), "point")) {
                            // Collecting into a set drops repeated ids, so two conditions on the
                            // same point id request it only once.
                            loadPointInfo(Stream.of(bean.getPoint_condition())
                                    .map((Function<PointConditionBean, Integer>) PointConditionBean::getPoint_id)
                                    .collect(Collectors.toSet())
                            );
                            loadExternalPointInfo(Stream.of(bean.getExternal_point_condition())
                                    .map((Function<PointConditionBean, Integer>) PointConditionBean::getPoint_id)
                                    .collect(Collectors.toSet())
                            );

                        }
                    }, () -> setErrorStatus(true));
        }

        @Override
        public void onRequestDone(String apiTag) {
            // List.remove takes out only the first matching copy, so any other pending entries
            // with the same name stay.
            pendingRequests.remove(apiTag);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isResponseError, String code, String message) {
            // Shows the failure dialog and switches to the error state; the error view's click
            // handler retries the whole request.
            Utility.showRequestFailureDialog(mContext, isResponseError, message);
            setErrorStatus(true);
        }
    };

    /**
     * Runs after every finished request. It binds only when nothing is pending and activityData is
     * set; otherwise it just closes the progress dialog once the list is empty.
     */
    private void checkLoadComplete() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (activityData != null) {
                bindActivityDetails();
                bindPointList();
                bindCouponAndVoucherList();
                setContentViews();
            }
        }
    }

    private void initRedeemHelper() {
        // A missing intent or extras leaves activityId at 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getInt("coupon_activity_detail_activity_id");
        }
        redeemHelper = new CouponActivityRedeemHelper(mContext);
        // The helper's listener drives the progress dialog around the redeem call and, on success,
        // navigates to the result page.
        redeemHelper.setRedeemListener(new CouponActivityRedeemHelper.CouponActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemCouponActivityResponse response) {
                // The response data is serialised to a JSON string, because the router extra
                // carries it as a plain string.
                Gson gson = new Gson();
                String resultJsonString = gson.toJson(response.getData());
                Postcard routerRequest = ARouter.getInstance().build(getString(R.string.couponactivity_router_coupon_redeem_result));
                routerRequest.withString("coupon_activity_redeem_result_json", resultJsonString);
                routerRequest.navigation(mContext);
            }
        });

    }

    private void loadBrandInfo(List<Integer> brandIdList) {
        // With no provider, nothing is requested and nothing is added to pendingRequests, so
        // completion is not held up.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // This name can be in the list several times at once, since brand lookups start from
            // the main response and from both the coupon and voucher callbacks. Each callback
            // removes one copy.
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIdList, map -> {
                brandInfoMap.putAll(map);
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                checkLoadComplete();
            });
        }
    }

    private void loadCouponInfo(List<Integer> couponIdList) {
        if (getMyCouponInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getMyCouponInfoProvider().getClass().getName());
            getMyCouponInfoProvider().getCouponInformation(couponIdList, false, map -> {
                setErrorStatus(false);
                // Stream.of on a map streams its entries. Each CouponInformationBean becomes a
                // display bean keyed by coupon id, taking only the first of its brand ids.
                Stream.of(map)
                        .map((Function<Map.Entry, CouponActivityDetailCouponBean>) entry -> {
                            CouponInformationBean couponInfo = (CouponInformationBean) entry.getValue();
                            CouponActivityDetailCouponBean couponBean = new CouponActivityDetailCouponBean(couponInfo.getCoupon_id());
                            // A coupon with no brand ids keeps its default brand id.
                            // bindCouponAndVoucherList then finds no brand and uses an empty
                            // placeholder.
                            if (!couponInfo.getBrand_ids().isEmpty()) {
                                couponBean.setBrandId(couponInfo.getBrand_ids().get(0));
                            }
                            couponBean.setCouponName(couponInfo.getTitle());
                            couponBean.setCouponImageUrl(couponInfo.getFeature_image().getUrl());
                            couponBean.setCouponTotal(couponInfo.getTotal());
                            couponBean.setCouponDuration(couponInfo.getDuration());
                            return couponBean;
                        })
                        .forEach(couponBean -> {
                            couponInfoMap.put(couponBean.getCouponId(), couponBean);
                        });
                // One store lookup per distinct coupon id, each adding its own pending entry
                // before this callback removes its own.
                Stream.of(map)
                        .map((Function<Map.Entry, Integer>) entry -> ((CouponInformationBean) entry.getValue()).getCoupon_id())
                        .distinct()
                        .forEach(couponId -> {
                            loadCouponAvailableStore(couponId.intValue());
                        });
                // Brand lookups for the coupons' first brand ids. Together with the store lookups,
                // they must start before this callback's own name is removed; otherwise the list
                // could empty and bind before they finish.
                loadBrandInfo(Stream.of(map)
                        .filterNot(entry -> ((CouponInformationBean) entry.getValue()).getBrand_ids().isEmpty())
                        .map((Function<Map.Entry, Integer>) entry -> ((CouponInformationBean) entry.getValue()).getBrand_ids().get(0))
                        .distinct()
                        .toList());
                pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                checkLoadComplete();
            }, (isResponseError, apiTag, message) -> {
                Utility.showRequestFailureDialog(mContext, isResponseError, message);
                setErrorStatus(true);
                pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                checkLoadComplete();
            });
        }
    }

    private void loadVoucherInfo(List<Integer> voucherIdList) {
        // An empty voucher list makes no request and adds no pending entry.
        if (getVoucherInfoProvider() != null && !voucherIdList.isEmpty()) {
            showProgressDialog();
            pendingRequests.add(getVoucherInfoProvider().getClass().getName());
            getVoucherInfoProvider().getVoucherInformation(voucherIdList, false, map -> {
                setErrorStatus(false);
                Stream.of(map)
                        .map((Function<Map.Entry, CouponActivityDetailVoucherBean>) entry -> {
                            VoucherInformationBean voucherInfo = (VoucherInformationBean) entry.getValue();
                            CouponActivityDetailVoucherBean voucherBean = new CouponActivityDetailVoucherBean(voucherInfo.getVoucher_id());
                            if (!voucherInfo.getBrand_ids().isEmpty()) {
                                voucherBean.setBrandId(voucherInfo.getBrand_ids().get(0));
                            }
                            voucherBean.setVoucherName(voucherInfo.getTitle());
                            voucherBean.setVoucherImageUrl(voucherInfo.getFeature_image().getUrl());
                            voucherBean.setVoucherTotal(voucherInfo.getTotal());
                            voucherBean.setVoucherDuration(voucherInfo.getDuration());
                            return voucherBean;
                        })
                        .forEach(voucherBean -> {
                            voucherInfoMap.put(voucherBean.getVoucherId(), voucherBean);
                        });
                loadBrandInfo(Stream.of(map)
                        .filterNot(entry -> ((VoucherInformationBean) entry.getValue()).getBrand_ids().isEmpty())
                        .map((Function<Map.Entry, Integer>) entry -> ((VoucherInformationBean) entry.getValue()).getBrand_ids().get(0))
                        .distinct()
                        .toList());
                pendingRequests.remove(getVoucherInfoProvider().getClass().getName());
                checkLoadComplete();
            }, (isResponseError, apiTag, message) -> {
                Utility.showRequestFailureDialog(mContext, isResponseError, message);
                setErrorStatus(true);
                pendingRequests.remove(getVoucherInfoProvider().getClass().getName());
                checkLoadComplete();
            });
        }
    }

    /**
     * Adds the page-wide store provider name once for each coupon; each callback removes one copy.
     */
    private void loadCouponAvailableStore(int couponId) {
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, results -> {
                // Updates the bean that loadCouponInfo stored under this id; the null check guards
                // ids it did not store.
                CouponActivityDetailCouponBean couponBean = couponInfoMap.get(couponId);
                if (couponBean != null) {
                    couponBean.setAll_brands_avaliable(results.isAll_brands_avaliable());
                    // Stores the number of matching stores as text; three store ids give "3" for
                    // the coupon info row.
                    couponBean.setCouponAvailableStore(String.valueOf(results.getStore_ids().size()));
                }
                pendingRequests.remove(getStoreProvider().getClass().getName());
                checkLoadComplete();
            }, (isResponseError, apiTag, message) -> {
                Utility.showRequestFailureDialog(mContext, isResponseError, message);
                setErrorStatus(true);
                pendingRequests.remove(getStoreProvider().getClass().getName());
                checkLoadComplete();
            });
        }
    }

    /**
     * Unlike the other lookups, this one does not show the progress dialog. It and
     * loadExternalPointInfo add the same provider name, so the list holds two copies until both
     * callbacks remove one.
     */
    private void loadPointInfo(Set<Integer> pointIdSet) {
        if (getPointInfoProvider() != null) {
            pendingRequests.add(getPointInfoProvider().getClass().getName());
            getPointInfoProvider().getPointInformation(pointIdSet, map -> {
                pointInfoMap.putAll(map);
                pendingRequests.remove(getPointInfoProvider().getClass().getName());
                checkLoadComplete();
            });
        }
    }

    private void loadExternalPointInfo(Set<Integer> pointIdSet) {
        if (getPointInfoProvider() != null) {
            pendingRequests.add(getPointInfoProvider().getClass().getName());
            getPointInfoProvider().getExternalPointInformation(pointIdSet, map -> {
                externalPointInfoMap.putAll(map);
                pendingRequests.remove(getPointInfoProvider().getClass().getName());
                checkLoadComplete();
            });
        }
    }

    private void bindActivityDetails() {
        // The brand title and small image are copied onto activityData only if that brand's lookup
        // returned it.
        BrandInformationBean brandInfo = brandInfoMap.get(activityData.getBrandId());
        if (brandInfo != null) {
            activityData.setBrandTitle(brandInfo.getTitle());
            activityData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
        }
        ImageHelper.loadImage(mContext, mActivityImage, activityData.getActivityImageUrl());
        ImageHelper.loadRoundImage(mContext, mActivityBrandImage, activityData.getBrandImageUrl(), true);
        setNavTitleText(activityData.getActivityTitle());
        titleView.setText(activityData.getActivityTitle());

        List<KeyValueBean> items = activityData.getMeta();
        // Response datetimes are parsed with the pattern from couponactivity_datetimeformat and
        // turned into display dates for the duration row.
        SimpleDateFormat orgDateFormat = new SimpleDateFormat(getString(R.string.couponactivity_datetimeformat));
        String displayStartDate = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityStartDatetime(), orgDateFormat);
        String displayEndtDate = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityEndDatetime(), orgDateFormat);
        KeyValueBean keyValueDate = new KeyValueBean();
        keyValueDate.setKey(getString(R.string.couponactivitydetail_redeemdurationkey));
        keyValueDate.setValue(getString(R.string.couponactivitydetail_redeemdurationvalue, displayStartDate, displayEndtDate));
        // Inserted at index 0, so the redeem duration row always comes before the activity's own
        // meta rows.
        items.add(0, keyValueDate);
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(items)
                .build();
        FormAdapter headerAdapter = new FormAdapter();
        headerAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(headerAdapter);

        if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {
            // The label depends on the redeem type; any other type keeps the layout's default
            // text.
            switch (activityData.getActivityRedeemType()) {
                case "free":
                    mActivityRedeem.setText(getString(R.string.couponactivitydetail_b_free));
                    break;
                case "point":
                    mActivityRedeem.setText(getString(R.string.couponactivitydetail_b_point));
                    break;
                case "redeem_code":
                    mActivityRedeem.setText(getString(R.string.couponactivitydetail_b_redeemcode));
                    break;
            }
        } else {
            // Any status other than opening disables the button; only unopened and closed get
            // their own labels.
            mActivityRedeem.setEnabled(false);
            switch (activityData.getActivityStatus()) {
                case "unopened":
                    mActivityRedeem.setText(getString(R.string.couponactivitydetail_b_unopened));
                    break;
                case "closed":
                    mActivityRedeem.setText(getString(R.string.couponactivitydetail_b_closed));
                    break;
            }
        }

        // The HTML content goes into the WebView through BrightnessHelper; if there is no content,
        // the whole content section is hidden.
        if (!TextUtils.isEmpty(activityData.getActivityContent())) {
            BrightnessHelper.loadWebContent(mContext, contentWebView, activityData.getActivityContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    private void bindPointList() {
        // Non-point activities hide the section, and the redeem helper receives no point maps.
        if (!TextUtils.equals(activityData.getActivityRedeemType(), "point")) {
            pointContainer.setVisibility(View.GONE);
            return;
        }
        // The redeem helper gets the same maps that labelled the rows below.
        redeemHelper.setPointInfoMap(pointInfoMap);
        redeemHelper.setExternalPointInfoMap(externalPointInfoMap);
        FormAdapter pointAdapter = new FormAdapter();
        Stream.of(activityData.getPointCondition())
                .forEach(pointCondition -> {
                    // A point id with no fetched info still gets a row, built from an empty bean,
                    // so every condition amount is shown.
                    PointInformationResponseBean pointInfo = pointInfoMap.get(pointCondition.getPoint_id());
                    if (pointInfo == null) {
                        pointInfo = new PointInformationResponseBean();
                    }
                    CouponActivityDetailPointItem pointItem = new CouponActivityDetailPointItem(mContext);
                    pointItem.setPointNameTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text));
                    pointItem.setPointUnitTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text));
                    pointItem.setPointTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_emphasize_text));
                    pointItem.setPointName(pointInfo.getTitle());
                    pointItem.setPointText(pointCondition.getAmount());
                    if (getPointInfoProvider() != null) {
                        pointItem.setPointUnitText(getPointInfoProvider().getPointUnit());
                    }
                    pointAdapter.addItem(pointItem);
                });
        // External conditions are added to the same adapter after the internal ones, so they
        // appear below them.
        Stream.of(activityData.getExternalPointCondition())
                .forEach(pointCondition -> {
                    PointInformationResponseBean pointInfo = externalPointInfoMap.get(pointCondition.getPoint_id());
                    if (pointInfo == null) {
                        pointInfo = new PointInformationResponseBean();
                    }
                    CouponActivityDetailPointItem pointItem = new CouponActivityDetailPointItem(mContext);
                    pointItem.setPointNameTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text));
                    pointItem.setPointUnitTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text));
                    pointItem.setPointTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_emphasize_text));
                    pointItem.setPointName(pointInfo.getTitle());
                    pointItem.setPointText(pointCondition.getAmount());
                    if (getPointInfoProvider() != null) {
                        pointItem.setPointUnitText(getPointInfoProvider().getPointUnit());
                    }
                    pointAdapter.addItem(pointItem);
                });
        pointForm.setAdapter(pointAdapter);
    }

    private void bindCouponAndVoucherList() {
        // Gap used for the divider between ticket rows.
        int groupSpace = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        FormAdapter couponVoucherAdapter = new FormAdapter();
        // Rows follow the activity's coupon id order, not the order of the fetched map.
        Stream.of(activityData.getActivityCouponIdList())
                .map((Function<Integer, CouponActivityDetailCouponBean>) couponId -> {
                    CouponActivityDetailCouponBean couponInfo = couponInfoMap.get(couponId);
                    // An id with no fetched info still gets a ticket, holding only its id.
                    if (couponInfo == null) {
                        couponInfo = new CouponActivityDetailCouponBean(couponId);
                    }
                    return couponInfo;
                })
                .forEachIndexed((position, couponBean) -> {
                    BrandInformationBean brandInfo = brandInfoMap.get(couponBean.getBrandId());
                    if (brandInfo == null) {
                        brandInfo = new BrandInformationBean();
                    }
                    List<KeyValueBean> couponKeyValue = new ArrayList<>();
                    // Label, colon and duration are joined into a single key string, with no
                    // value, so the row shows as one piece of text.
                    String couponDuration = String.format("%s%s%s", getString(R.string.couponactivitydetail_redeemcouponduration), getString(R.string.g_colon), couponBean.getCouponDuration());
                    KeyValueBean couponDurKeyValue = new KeyValueBean();
                    couponDurKeyValue.setKey(couponDuration);
                    couponKeyValue.add(couponDurKeyValue);
                    KeyValueBean couponInfoKeyValue = new KeyValueBean();
                    // If the coupon is valid at all brands, only the total is shown; otherwise the
                    // store count from loadCouponAvailableStore is shown alongside the total.
                    if (couponBean.isAll_brands_avaliable()) {
                        couponInfoKeyValue.setKey(getString(R.string.couponactivitydetail_redeemcouponinfoallbrands, couponBean.getCouponTotal()));
                    } else {
                        couponInfoKeyValue.setKey(getString(R.string.couponactivitydetail_redeemcouponinfo, couponBean.getCouponAvailableStore(), couponBean.getCouponTotal()));
                    }
                    couponKeyValue.add(couponInfoKeyValue);
                    TicketView couponItemView = createTicketView(brandInfo)
                            .setTitleText(couponBean.getCouponName())
                            .setKeyValueData(couponKeyValue);
                    // Opens the coupon detail page through the router, passing the coupon id.
                    couponItemView.setItemClickListener(v -> {
                        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_couponactivity_coupon_detail));
                        routerRequest.withInt("coupon_detail_coupon_id", couponBean.getCouponId());
                        routerRequest.navigation(mContext);
                    });

                    // The bitmap loads asynchronously and is applied to the ticket after it has
                    // been added to the adapter.
                    ImageHelper.loadImageBitmap(mContext, couponBean.getCouponImageUrl(), bitmap -> couponItemView.setImageBitmap(bitmap,
                            R.drawable.img_common_coupon_mask_left));
                    couponVoucherAdapter.addItem(couponItemView);
                });
        // Vouchers are added after all coupons, with only a duration row and no store line.
        Stream.of(activityData.getActivityVoucherIdList())
                .map((Function<Integer, CouponActivityDetailVoucherBean>) voucherId -> {
                    CouponActivityDetailVoucherBean voucherInfo = voucherInfoMap.get(voucherId);
                    if (voucherInfo == null) {
                        voucherInfo = new CouponActivityDetailVoucherBean(voucherId);
                    }
                    return voucherInfo;
                })
                .forEachIndexed((position, voucherBean) -> {
                    BrandInformationBean brandInfo = brandInfoMap.get(voucherBean.getBrandId());
                    if (brandInfo == null) {
                        brandInfo = new BrandInformationBean();
                    }
                    List<KeyValueBean> voucherKeyValue = new ArrayList<>();
                    String voucherDuration = String.format("%s%s%s", getString(R.string.couponactivitydetail_redeemcouponduration), getString(R.string.g_colon), voucherBean.getVoucherDuration());
                    KeyValueBean voucherDurKeyValue = new KeyValueBean();
                    voucherDurKeyValue.setKey(voucherDuration);
                    voucherKeyValue.add(voucherDurKeyValue);
                    TicketView voucherItemView = createTicketView(brandInfo)
                            .setTitleText(voucherBean.getVoucherName())
                            .setKeyValueData(voucherKeyValue);
                    voucherItemView.setItemClickListener(v -> VoucherReflectHelper.getInstance().openVoucherDetailPage(mContext, voucherBean.getVoucherId()));
                    ImageHelper.loadImageBitmap(mContext, voucherBean.getVoucherImageUrl(), bitmap -> voucherItemView.setImageBitmap(bitmap,
                            R.drawable.img_common_coupon_mask_left));
                    couponVoucherAdapter.addItem(voucherItemView);
                });
        // SHOW_DIVIDER_MIDDLE puts the gap only between tickets, never above the first or below
        // the last.
        couponForm.setDividerDrawable(Utility.generateDividerDrawable(mContext, 0, groupSpace));
        couponForm.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        couponForm.setAdapter(couponVoucherAdapter);
    }

    /**
     * Builds the shared ticket frame used by both coupons and vouchers.
     */
    private TicketView createTicketView(BrandInformationBean brandInfo) {
        TicketView ticketView = new TicketView(mContext)
                .setLeftLayoutSize(getResources().getDimensionPixelSize(R.dimen.couponactivity_detail_coupon_image_width),
                        getResources().getDimensionPixelSize(R.dimen.couponactivity_detail_coupon_image_height))
                .setLeftLayoutMask(R.drawable.img_common_coupon_mask_left)
                .setContentViewBackgroundResource(R.drawable.img_common_coupon_mask_right);
        ticketView.getContentView().getKeyValueView().setIsItemSingleLine(true);
        // In single-brand mode, the brand icon and label are hidden; otherwise they come from the
        // brand info, which may be an empty placeholder.
        if (LocalConfigHelper.getInstance().isSingleBrand()) {
            ticketView.getContentView().getIconLabelContainer().setVisibility(View.GONE);
        } else {
            ticketView.setIconImageUrl(brandInfo.getFeature_image_small().getUrl())
                    .setLabelText(brandInfo.getTitle());
        }
        return ticketView;
    }

    /**
     * Sections are passed to ContentView in this fixed order, each with its number; pointContainer
     * is included even when bindPointList has hidden it.
     */
    private void setContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        contentViewBeanList.add(new ContentViewBean(titleContainer, 101));
        contentViewBeanList.add(new ContentViewBean(pointContainer, 102));
        contentViewBeanList.add(new ContentViewBean(couponContainer, 101));
        contentViewBeanList.add(new ContentViewBean(contentContainer, 102));
        mContentView.setContentViewList(contentViewBeanList);
        mContentView.build();
    }

    private void initViews() {
        // The error view's click retries the information request.
        setTransparentNavigationAndStatusTextColor(mNavContainer, mNavBar);
        setOnErrorViewClickListener(v -> requestCouponActivityInformation());
        ImagesHelper imagesHelper = new ImagesHelper(mContext);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mActivityImage.getLayoutParams();
        // A configured dimension ratio overrides the layout's ratio for the header image; an empty
        // value keeps the layout's own.
        if (!TextUtils.isEmpty(imagesHelper.getCouponActivityDetail().getSize_ratio().getDimenRatio())) {
            layoutParams.dimensionRatio = imagesHelper.getCouponActivityDetail().getSize_ratio().getDimenRatio();
        }
        // Height is read in a posted runnable, after the image has been laid out; until then it
        // reads 0.
        mActivityImage.post(() -> activityImageHeight = mActivityImage.getHeight());
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // activityImageHeight is 0 until the image has been laid out, and dividing by it
                // would not give a usable alpha. Scrolls past the image height are capped at an
                // alpha of 1, so it stays between 0 and 1.
                if (activityImageHeight != 0) {
                    // With an image height of 600 px, scrolling 150 px gives an alpha of 0.25, and
                    // scrolling 900 px gives 1.
                    float alpha = Math.min(1f, (float) scrollY / activityImageHeight);
                    mNavBar.setAlpha(alpha);
                    // The status bar is tinted only when the parallax status-bar padding setting
                    // is off; otherwise only the navigation bar fades.
                    if (!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                            getWindow().setStatusBarColor(Utility.adjustAlpha(color, alpha));
                        }
                    }
                }
            }
        });
        // Init views
        titleContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.couponactivity_view_coupon_activity_detail_title, mContentView, false);
        // Inflated with mContentView as parent but not attached, so the layout params fit it;
        // setContentViews adds the views later.
        titleView = titleContainer.findViewById(R.id.activity_detail_title);
        keyValueForm = titleContainer.findViewById(R.id.activity_detail_keyvalue_form);

        pointContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.couponactivity_view_coupon_activity_detail_redeem_point, mContentView, false);
        pointForm = pointContainer.findViewById(R.id.activity_detail_redeem_point_form);

        couponContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.couponactivity_view_coupon_activity_detail_coupon, mContentView, false);
        couponForm = couponContainer.findViewById(R.id.activity_detail_coupon_info_form);

        contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.couponactivity_view_coupon_activity_detail_content, mContentView, false);
        contentWebView = contentContainer.findViewById(R.id.activity_detail_content);
        // Single-brand mode hides the brand badge. Otherwise the title is narrowed so it does not
        // run under the badge: screen width minus badge size minus its right margin, for example
        // 1080 − 160 − 40 = 880 px.
        if (LocalConfigHelper.getInstance().isSingleBrand()) {
            mBrandImageContainer.setVisibility(View.GONE);
        } else {
            titleView.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext) -
                    mContext.getResources().getDimensionPixelSize(R.dimen.couponactivity_detail_brand_image_size) -
                    ((ViewGroup.MarginLayoutParams) mBrandImageContainer.getLayoutParams()).rightMargin;
        }
        // A shadow setting of 0 hides both shadow images; any other value shows both.
        if (LocalConfigHelper.getInstance().getFeatureImageShadowSettings() == 0) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }
}
