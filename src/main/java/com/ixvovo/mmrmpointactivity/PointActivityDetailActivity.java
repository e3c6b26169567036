/*
 * Shows the detail page of one point activity. It loads the activity whose id comes in the
 * launching intent, fetches that activity's brand and point information from optional providers,
 * and draws the header, key-value meta, point list and HTML content only once every outstanding
 * request has finished. Each request adds a key to mPendingRequests before it starts and removes
 * it when it completes. renderIfLoaded binds the views only when that list is empty and activity
 * data exists. Scrolling fades the navigation bar in over the header image, and a redeem that
 * first needed a login is retried in onResume.
 */
package com.ixvovo.mmrmpointactivity;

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
import com.annimon.stream.function.Predicate;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.PointView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointactivity.helper.PointActivityRedeemHelper;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityDetailPointBean;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * Opened through the router path above. Callers pass the activity id as the int extra
 * "point_activity_detail_activity_id", which initRedeemHelper reads.
 */
@Route(path = "/pointactivity/point_activity_detail")
public class PointActivityDetailActivity extends BaseActivity {

    @BindView(R.id.activity_redeem)
    TextView mActivityRedeem;
    @BindView(R.id.activity_detail_image)
    ImageView mActivityImage;
    @BindView(R.id.activity_detail_nav_container)
    RelativeLayout mNavContainer;
    @BindView(R.id.brand_image_container)
    MaskableFrameLayout mBrandImageContainer;
    @BindView(R.id.activity_brand_image)
    ImageView mActivityBrandImage;
    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBar;
    @BindView(R.id.activity_content_view)
    ContentView mContentView;
    @BindView(R.id.activity_detail_scroll_view)
    ImageScrollView mScrollView;

    private RelativeLayout titleContainer;
    private TextView titleView;
    private FormView keyValueForm;
    private RelativeLayout pointInfoContainer;
    private FormView pointInfoForm;
    private FrameLayout contentContainer;
    private WebView contentWebView;

    private PointActivityRedeemHelper redeemHelper;

    /**
     * Null until the information request returns an entry whose id equals mActivityId. redeemClick
     * and renderIfLoaded both check it before using it.
     */
    private PointActivityData mActivityData;
    /**
     * Filled by the point-info provider callback and keyed by point id. bindPointList falls back
     * to an empty bean for any id missing here.
     */
    private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    /**
     * Filled by the brand provider callback and keyed by brand id. A missing entry leaves the
     * brand title and image as PointActivityData built them.
     */
    private Map<Integer, BrandInformationBean> mBrandInfoMap = new HashMap<>();

    /**
     * Header image height in pixels, measured after layout. It stays 0 until then, and the scroll
     * fade is skipped while it is 0.
     */
    private int activityImageHeight;
    private int mActivityId;
    /**
     * Set when a redeem tap found the user logged out and opened the login screen, so onResume can
     * retry the redeem when the user comes back.
     */
    private boolean isRedeemPending;

    /**
     * Keys of requests still running: the callback's class name for the activity request, and each
     * provider's class name for its own lookup. It is a list rather than a set, so equal keys are
     * counted separately and each removal drops only one.
     */
    private List<String> mPendingRequests = new ArrayList<>();
    private RequestCallback<PointActivityInformationResponse> mPointActivityInformationRequestCallback
            = new RequestCallback<PointActivityInformationResponse>() {

        @Override
        public void onRequestSuccess(PointActivityInformationResponse pointActivityInformationResponse) {
            // Picks the entry whose id equals mActivityId. If the response holds no such entry,
            // the page switches to its error state and nothing is bound.
            Stream.of(pointActivityInformationResponse.getData())
                    .filter((Predicate<PointActivityInformationBean>) input -> input.getPoint_activity_id() == mActivityId)
                    .findFirst()
                    .ifPresentOrElse(input -> {
                        setErrorStatus(false);

                        mActivityData = new PointActivityData(input);

                        // The brand provider takes a list, so the single brand id is wrapped in a
                        // one-element list.
                        List<Integer> brandIdList = new ArrayList<>();
                        brandIdList.add(input.getBrand_id());

                        if (getBrandInfoProvider() != null) {
                            // The key is queued before the lookup starts, so renderIfLoaded cannot
                            // see an empty list while the brand request is still out.
                            mPendingRequests.add(
                                    getBrandInfoProvider()
                                            .getClass()
                                            .getName());
                            getBrandInfoProvider()
                                    .getBrandInformation(brandIdList,
                                            brandInformationResponseBeanHashMap -> {
                                                // Results are merged before the key is removed and
                                                // renderIfLoaded runs, so a render triggered here
                                                // already sees this brand.
                                                mBrandInfoMap.putAll(brandInformationResponseBeanHashMap);

                                                mPendingRequests.remove(getBrandInfoProvider()
                                                        .getClass()
                                                        .getName());

                                                renderIfLoaded();
                                            });
                        }

                        // Collects the point ids into a set, so a point listed twice in the
                        // activity is requested only once.
                        Set<Integer> pointIdSet = Stream.of(input.getObtain_points())
                                .map((Function<ObtainPointBean, Integer>) ObtainPointBean::getPoint_id)
                                .collect(Collectors.toSet());

                        requestPointInformation(pointIdSet);
                    }, () -> {
                        setErrorStatus(true);
                    });
        }

        @Override
        public void onRequestDone(String tag) {
            // If this runs after onRequestSuccess, the provider keys are already queued, and
            // removing this tag cannot empty the list early.
            mPendingRequests.remove(tag);

            renderIfLoaded();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
            // Shows the failure dialog and then the error view. The error view's click listener,
            // set in setupViews, sends the request again.
            Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
            setErrorStatus(true);
        }
    };


    @Override
    protected int getContentView() {
        return R.layout.pointactivity_activity_point_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the request below because it is also where mActivityId is read from the
        // intent.
        initRedeemHelper();

        setupViews();

        requestActivityInformation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unlike the listener in redeemClick, a logged-out result here does nothing, so coming
        // back from login without signing in does not reopen the login screen.
        LoginCheckerReflectHelper.MMRMLoginRetryListener listener = new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onStateNonLogin() {

            }

            @Override
            public void onStateLogin() {
                redeemHelper.redeemPointActivity(mActivityData);
            }
        };

        // The flag is cleared as soon as the check starts, so each pending redeem is retried at
        // most once.
        if (isRedeemPending) {
            // Login check
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, listener);

            isRedeemPending = false;
        }
    }

    @OnClick(R.id.second_back)
    void backClick() {
        onBackPressed();
    }

    @OnClick(R.id.activity_redeem)
    void redeemClick() {
        // Taps that come before the activity data has loaded are ignored.
        if (mActivityData != null) {

            LoginCheckerReflectHelper.MMRMLoginRetryListener listener = new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStateNonLogin() {
                    // Marks the redeem for a retry in onResume, which runs when the user returns
                    // from the login screen.
                    isRedeemPending = true;
                    LoginChecker.loginCheck(mContext, "");
                }

                @Override
                public void onStateLogin() {
                    // The login is confirmed here, so the redeem helper is called with the loaded
                    // data right away.
                    redeemHelper.redeemPointActivity(mActivityData);
                }
            };
            // Login check
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, listener);
        }
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);

        if (isError) {
            // The status bar color is only changed on Android M (API 23) and above; on older
            // versions only the nav bar alpha changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                getWindow().setStatusBarColor(color);
            }

            mNavBar.setAlpha(1f);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int color = ContextCompat.getColor(mContext, R.color.common_transparent);
                getWindow().setStatusBarColor(color);
            }

            mNavBar.setAlpha(0f);
        }

    }


    private void initRedeemHelper() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without extras, or without this key, mActivityId keeps its default of 0 and the
            // request asks for id 0.
            mActivityId = getIntent().getExtras().getInt("point_activity_detail_activity_id");
        }

        PointActivityRedeemHelper.PointActivityRedeemListener listener = new PointActivityRedeemHelper.PointActivityRedeemListener() {
            @Override
            public void onRedeemSuccess(RedeemPointActivityResponse response) {
                // The redeem result is passed to the result page as a JSON string extra, not as an
                // object.
                String json = new Gson().toJson(response.getData());

                Postcard routerRequest = ARouter.getInstance()
                        .build(getString(R.string.pointactivity_router_point_redeem_result));
                routerRequest.withString("point_activity_redeem_result_json", json);
                routerRequest.navigation(mContext);
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        };

        redeemHelper = new PointActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(listener);
    }

    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(mNavContainer, mNavBar);

        // Tapping the error view repeats the activity request, which re-adds its pending key and
        // shows the progress dialog again.
        setOnErrorViewClickListener(v -> {
            requestActivityInformation();
        });

        ImagesHelper imagesHelper = new ImagesHelper(mContext);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mActivityImage.getLayoutParams();
        // A ratio from the image config is applied to the header image only when it is non-empty.
        // Otherwise the layout's own ratio stays.
        if (!TextUtils.isEmpty(imagesHelper.getPointActivityDetail().getSize_ratio().getDimenRatio())) {
            layoutParams.dimensionRatio = imagesHelper.getPointActivityDetail().getSize_ratio().getDimenRatio();
        }

        // The height is read in a posted runnable because it is still 0 before the view has been
        // laid out.
        mActivityImage.post(() -> activityImageHeight = mActivityImage.getHeight());

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // The fade runs while the image is still partly on screen. Past its bottom the
                // alpha stays at full.
                if (activityImageHeight != 0) {

                    // Alpha is the scrolled fraction of the header image, capped at 1. With a 600
                    // px image, scrollY 150 gives 0.25 and scrollY 900 gives 1.
                    float alpha = Math.min(1f, (float) scrollY / (float) activityImageHeight);

                    mNavBar.setAlpha(alpha);

                    // When the parallax status-bar padding is off, the status bar color follows
                    // the same alpha as the nav bar.
                    if (!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                            getWindow().setStatusBarColor(Utility.adjustAlpha(color, alpha));
                        }
                    }
                }
            }
        });

        // Title
        titleContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.pointactivity_view_point_activity_detail_title,
                mContentView,
                false
        );

        // Each of the three sections is inflated with mContentView only for its layout params and
        // is not attached. bindContentViews hands all three to mContentView later.
        titleView = titleContainer.findViewById(R.id.activity_detail_title);
        keyValueForm = titleContainer.findViewById(R.id.activity_detail_keyvalue_form);

        // Point Info
        pointInfoContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.pointactivity_view_point_activity_detail_point,
                mContentView,
                false
        );

        pointInfoForm = pointInfoContainer.findViewById(R.id.activity_detail_point_info_form);

        // Content
        contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(
                R.layout.pointactivity_view_point_activity_detail_content,
                mContentView,
                false
        );

        contentWebView = contentContainer.findViewById(R.id.activity_detail_content);

        // Brand Image
        if(LocalConfigHelper.getInstance().isSingleBrand()){
            // With a single brand the brand image is hidden and the title keeps its layout width.
            mBrandImageContainer.setVisibility(View.GONE);

        } else{
            // Otherwise the title is narrowed to leave room for the brand image: screen width
            // minus image size minus the container's right margin. For example, 1080 − 180 − 48
            // gives 852 px.
            int measureWidth = ScreenUtils.getScreenWidth((Activity) mContext)
                    - mContext.getResources().getDimensionPixelSize(R.dimen.pointactivity_detail_brand_image_size)
                    - ((ViewGroup.MarginLayoutParams) mBrandImageContainer.getLayoutParams()).rightMargin;

            titleView.getLayoutParams().width = measureWidth;
        }

        // A shadow setting of 0 hides both shadow images; any other value shows both.
        if(LocalConfigHelper.getInstance().getFeatureImageShadowSettings() == 0){
            setShadowImageVisibility(false,false);
        }else{
            setShadowImageVisibility(true,true);
        }
    }

    private void requestActivityInformation() {
        // The API takes a list of ids; only this page's id is sent, with full_info set.
        List<Integer> activityIdList = new ArrayList<>();
        activityIdList.add(mActivityId);

        PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
        params.setPoint_activity_ids(activityIdList);
        params.setFull_info(true);

        PointActivityInformationBody body = new PointActivityInformationBody(params);

        showProgressDialog();

        // The key is added before the call, so renderIfLoaded keeps waiting until onRequestDone
        // removes it.
        mPendingRequests.add(mPointActivityInformationRequestCallback.getClass().getName());

        PointActivityAPI.getInstance().pointActivityInformation(body,
                new ApiCallbackWrapper<>(mContext, mPointActivityInformationRequestCallback));
    }

    private void bindPointList() {
        int pointItemPadding10 = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        int pointItemPadding24 = getResources().getDimensionPixelSize(R.dimen.common_padding_24);

        // One date format is built once and shared by every point row. It is separate from the one
        // used for the redeem period.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                getString(R.string.pointactivitydetail_durationdatetimeformat));

        FormAdapter formAdapter = new FormAdapter();

        Stream.of(mActivityData.getActivityObtainPointList())
                .map((Function<ObtainPointBean, PointActivityDetailPointBean>) input -> {
                    // A point that the provider did not return, or any point when there is no
                    // provider, gets an empty bean. Its row still shows the amount taken from the
                    // activity.
                    PointInformationResponseBean pointInfoBean = pointInfoMap.get(input.getPoint_id());
                    if (pointInfoBean == null) {
                        pointInfoBean = new PointInformationResponseBean();
                    }

                    PointActivityDetailPointBean pointActivityDetailPointBean =
                            new PointActivityDetailPointBean(input.getPoint_id());

                    pointActivityDetailPointBean.setPointAmount(input.getAmount());
                    pointActivityDetailPointBean.setPointName(pointInfoBean.getTitle());
                    pointActivityDetailPointBean.setPointImageUrl(pointInfoBean.getFeature_image().getUrl());
                    pointActivityDetailPointBean.setPointEndDate(Utility.getDisplayDateFromResponse(mContext,
                            pointInfoBean.getPoint_circulate_end_datetime(), simpleDateFormat));

                    return pointActivityDetailPointBean;
                })
                .forEachIndexed((index, input) -> {
                    // Every row gets the same background, colors and 24-dimension padding; only
                    // the title, amount, image and end date differ per point.
                    PointView pointView = new PointView(mContext)
                            .setBackgroundDrawable(R.drawable.pointactivity_bg_point_activity_detail_point_item)
                            .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text))
                            .setPointUnitTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text))
                            .setDescriptionTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
                            .setPointTextColor(ContextCompat.getColor(mContext, R.color.common_list_emphasize_text))
                            .setPadding(pointItemPadding24,
                                    getResources().getDimensionPixelSize(R.dimen.common_padding_24),
                                    pointItemPadding24,
                                    getResources().getDimensionPixelSize(R.dimen.common_padding_24))
                            .setTitleText(input.getPointName())
                            .setPointText(input.getPointAmount())
                            .setPointTextColor(ContextCompat.getColor(mContext, R.color.foreground_text_emphasize))
                            .setDescriptionText(getString(R.string.pointactivitydetail_duration, input.getPointEndDate()));

                    // Without a point-info provider, the unit text is left unset.
                    if (getPointInfoProvider() != null) {
                        pointView.setPointUnitText(getPointInfoProvider().getPointUnit());
                    }

                    // The point image is set unless the local config hides point images.
                    if(!LocalConfigHelper.getInstance().getPointActivityPointViewImageHidden()){
                        pointView.setPointImageUrl(input.getPointImageUrl());
                    }

                    formAdapter.addItem(pointView);

                    // Divider between items, none after the last one
                    if (index != mActivityData.getActivityObtainPointList().size() - 1) {
                        // With three points the adapter receives point, divider, point, divider,
                        // point, which is five items. Each divider is common_padding_10 tall.
                        DividerItem dividerItem = new DividerItem(mContext);
                        dividerItem.setHeight(pointItemPadding10);
                        formAdapter.addItem(dividerItem);
                    }
                });

        // The adapter is built in full before it is attached, so the form is filled in one step.
        pointInfoForm.setAdapter(formAdapter);
    }

    private void bindActivityInfo() {
        // Brand info is optional. Without it, the brand title and image URL keep the values
        // PointActivityData set from the response.
        BrandInformationBean brandInfoBean = mBrandInfoMap.get(mActivityData.getBrandId());
        if (brandInfoBean != null) {
            mActivityData.setBrandTitle(brandInfoBean.getTitle());
            mActivityData.setBrandImageUrl(brandInfoBean.getFeature_image_small().getUrl());
        }

        ImageHelper.loadImage(mContext, mActivityImage, mActivityData.getActivityImageUrl());
        ImageHelper.loadRoundImage(mContext, mActivityBrandImage, mActivityData.getBrandImageUrl(), true);

        setNavTitleText(mActivityData.getActivityTitle());
        titleView.setText(mActivityData.getActivityTitle());

        List<KeyValueBean> keyValueBeanList = mActivityData.getMeta();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                getString(R.string.pointactivity_datetimeformat));

        // Start and end use pointactivity_datetimeformat, which is not the duration format used by
        // the point rows.
        String startTime = Utility.getDisplayDateFromResponse(mContext, mActivityData.getActivityStartDatetime(), simpleDateFormat);
        String endTime = Utility.getDisplayDateFromResponse(mContext, mActivityData.getActivityEndDatetime(), simpleDateFormat);

        KeyValueBean redeemDatetimeBean = new KeyValueBean();
        redeemDatetimeBean.setKey(getString(R.string.pointactivitydetail_redeemdurationkey));
        redeemDatetimeBean.setValue(getString(
                R.string.pointactivitydetail_redeemdurationvalue,
                startTime,
                endTime));
        // The redeem-period row is inserted at index 0 of the meta list, so it appears above the
        // other rows.
        keyValueBeanList.add(0, redeemDatetimeBean);

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text))
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(keyValueBeanList)
                .build();

        FormAdapter keyValueFormAdapter = new FormAdapter();
        keyValueFormAdapter.addItem(keyValueView);

        keyValueForm.setAdapter(keyValueFormAdapter);

        // Only an "opening" activity keeps the button enabled. Its label depends on the redeem
        // type, and any type other than free or redeem_code keeps the layout's label.
        if (TextUtils.equals(mActivityData.getActivityStatus(), "opening")) {
            switch (mActivityData.getActivityRedeemType()) {
                case "free":
                    mActivityRedeem.setText(getString(R.string.pointactivitydetail_b_free));
                    break;
                case "redeem_code":
                    mActivityRedeem.setText(getString(R.string.pointactivitydetail_b_redeemcode));
                    break;
            }
        } else {
            // Every other status disables the button, and only closed and unopened get their own
            // label.
            mActivityRedeem.setEnabled(false);

            switch (mActivityData.getActivityStatus()) {
                case "closed":
                    mActivityRedeem.setText(getString(R.string.pointactivitydetail_b_closed));
                    break;
                case "unopened":
                    mActivityRedeem.setText(getString(R.string.pointactivitydetail_b_unopened));
                    break;
            }
        }

        // Empty content hides the whole content section rather than loading an empty page.
        if (!TextUtils.isEmpty(mActivityData.getActivityContent())) {
            BrightnessHelper.loadContent(mContext, contentWebView, mActivityData.getActivityContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    private void renderIfLoaded() {
        // Called after each request completes; binding waits until no key remains. The progress
        // dialog is dismissed even if mActivityData is null, for example when the activity was not
        // found.
        if (mPendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (mActivityData != null) {
                bindActivityInfo();
                bindPointList();
                bindContentViews();
            }
        }
    }

    /**
     * Sections are passed in display order: title, points, then content.
     */
    private void bindContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        contentViewBeanList.add(new ContentViewBean(titleContainer, 102));
        contentViewBeanList.add(new ContentViewBean(pointInfoContainer, 101));
        contentViewBeanList.add(new ContentViewBean(contentContainer, 102));

        mContentView.setContentViewList(contentViewBeanList);
        mContentView.build();
    }

    private void requestPointInformation(Set<Integer> pointIdSet) {
        // The point-info provider may be absent; then no key is added and rendering waits only
        // on the other requests.
        if (getPointInfoProvider() == null) {
            return;
        }

        // Uses the same order as the brand lookup: the key is added before the call and removed
        // only after the results are merged.
        mPendingRequests.add(getPointInfoProvider()
                .getClass()
                .getName());

        getPointInfoProvider()
                .getPointInformation(pointIdSet,
                        responseMap -> {
                            // Merged before the key is removed, so bindPointList sees these points
                            // when this callback triggers the render.
                            pointInfoMap.putAll(responseMap);

                            mPendingRequests.remove(getPointInfoProvider()
                                    .getClass()
                                    .getName());

                            renderIfLoaded();
                        });
    }
}
