/*
 * Drives a brand home screen: it asks for location permission and, where it can, one location
 * reading, then loads the brand list, lets the user pick a brand through a slide menu or popup (or
 * takes the only brand), and loads that brand's stores, news, coupon activities and point
 * activities before building the page. Loading is split into two stages kept in loadStage, and
 * every outstanding request puts a name into pendingRequests. refreshContent does nothing until
 * that list is empty, then rebuilds the whole content view for the current stage. loadByStage
 * starts nothing while requests are pending, so a brand picked mid-load is picked up when
 * refreshContent sees loadedBrandId differ from selectedBrandId.
 */
package com.ixvovo.mmrmbrand;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ixvovo.mmrmbrand.helper.BrandInformationManager;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;
import lib.common.listener.load.WebViewLoadListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.annimon.stream.Stream;
import com.annimon.stream.IntStream;
import logging.core.Logger;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.PopupMenu;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeMainButtonIdEnum;
import com.ixvovo.mmrmbrand.helper.BrandModuleEventHelper;
import com.ixvovo.mmrmbrand.widget.BrandExpandView;
import com.ixvovo.mmrmbrand.widget.BrandMoreInformation;
import com.ixvovo.mmrmbrand.widget.BrandPopupMenu;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 品牌首頁Activity
 */
public class BrandHomeActivity extends BaseActivity {

    /**
     * Request codes that route the permission answer to onRequestPermissionsResult and the
     * location-settings dialog result to onActivityResult; the two must stay distinct.
     */
    private static final int REQUEST_CODE_REQUEST_PERMISSION = 5566;
    private static final int REQUEST_CODE_REQUEST_LOCATION_SETTINGS = 5567;
    /**
     * The two load stages: fetching the brand list, then fetching one brand's details. loadStage
     * holds the latest requested stage and refreshContent switches on it.
     */
    private static final int STAGE_GETTING_BRANDS = 11;
    private static final int STAGE_GETTING_BRANDS_DETAIL = 12;

    /**
     * Its aspect ratio is set once in setupBrandPhoto; the feature image is loaded again for each
     * brand in refreshContent.
     */
    @BindView(R.id.brand_photo)
    ImageView brandPhoto;
    /**
     * Shown and animated only while the scroll view sits at the very top; see setupScrollListener.
     */
    @BindView(R.id.brand_expand_view)
    BrandExpandView mBrandExpandView;
    @BindView(R.id.bottom_buttons_container)
    FormView mBottomButtonsContainer;
    /**
     * Hidden in single-brand mode; in multi-brand mode its item positions follow brandIds order.
     */
    @BindView(R.id.brand_slide_menu)
    BrandSlideMenu mBrandSlideMenu;
    @BindView(R.id.content_view)
    ContentView mContentView;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.info_layout)
    ConstraintLayout mInfoLayout;

    /**
     * Stage last asked for through loadByStage, recorded even when that call returns early because
     * requests are still pending.
     */
    private int loadStage;
    /**
     * Brand id whose detail requests were last started; refreshContent compares it with
     * selectedBrandId to catch a brand switch made while those requests were running.
     */
    private int loadedBrandId;
    /**
     * Null until the brand list has loaded in multi-brand mode, so the nav button and
     * refreshContent check it before showing it.
     */
    private PopupMenu brandPopupMenu;
    /**
     * Kept so onDestroy can unregister the same listener instance that setupScrollListener added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    //ContentView
    private RelativeLayout titleSummaryView;
    /**
     * These section views are inflated again on every detail build by the setup methods called
     * from refreshContent, each time replacing the previous instance.
     */
    private RelativeLayout nearestStoreView;
    private RelativeLayout webViewContainer;
    private FormView infoFormView;
    private RelativeLayout contactView;
    /**
     * Replaced with a new adapter on each detail build before the news, coupon and point sections
     * are added, so the previous brand's sections do not pile up.
     */
    private FormAdapter contentAdapter = new FormAdapter();
    /**
     * Reused across builds; setupBottomButtons clears it before adding the new bar.
     */
    private FormAdapter bottomButtonsAdapter = new FormAdapter();

    //helper
    private ButtonHelper buttonHelper;
    private FloatingButtonHelper floatingButtonHelper;
    /**
     * Stays null when permission is denied or no location result arrives; refreshContent and
     * setupNearestStoreView both check it.
     */
    private Location currentLocation;

    //Data
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Distinct brand ids in the order the brand response listed them; its positions line up with
     * the slide menu and popup entries.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Brand whose details are shown or being loaded; set from the slide menu, the popup, its close
     * or cancel fallback, or the only brand in single-brand mode.
     */
    private int selectedBrandId;
    /**
     * Point details keyed by point id, filled by onCouponActivitiesLoaded and read when coupon
     * redeem-type names are built; nothing in this class clears it, so entries from earlier brands
     * stay.
     */
    private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    private Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
    /**
     * Brand details keyed by brand id, filled by loadBrands; every id placed in brandIds also gets
     * an entry here.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * These lists are cleared at the start of every loadByStage call that gets past its pending
     * check, then refilled by the request callbacks.
     */
    private List<CMSSearchListItemBean> newsList = new ArrayList<>();
    private List<CouponActivityInformationBean> couponActivityList = new ArrayList<>();
    private List<PointActivityInformationBean> pointActivityList = new ArrayList<>();
    /**
     * Content sections in display order, cleared by refreshContent and refilled by
     * buildContentViews.
     */
    private List<ContentViewBean> contentViewBeans = new ArrayList<>();
    private List<StoreListData> storeList = new ArrayList<>();

    /**
     * Takes a single location result: it saves the last location, starts the brand load if nothing
     * is loading yet, then unregisters itself.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            currentLocation = locationResult.getLastLocation();
            // Skipped while other requests are pending so a second brand load is not started on
            // top of them; the stored location is still used when the detail stage builds the
            // nearest-store view.
            if (pendingRequests.isEmpty()) {
                loadByStage(STAGE_GETTING_BRANDS);
            }
            // Removing itself makes the repeating update request effectively one-shot; otherwise
            // every later update with no requests pending would reload the brand list.
            LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(this);
        }
    };

    /**
     * Shared callback for the news request; its anonymous class name is the pendingRequests entry
     * that loadNews adds.
     */
    private RequestCallback<CMSSearchListItemResponse> newsCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            setErrorStatus(false);
            // Appends rather than replaces; loadByStage clears newsList before each load.
            newsList.addAll(response.getData());
        }

        @Override
        public void onRequestDone(String requestName) {
            // Removing the entry in the done callback lets refreshContent run once the other
            // requests have also finished, whether this one succeeded or failed.
            pendingRequests.remove(requestName);
            refreshContent();
        }

        @Override
        public void onRequestFailure(boolean showSwitchPage, String code, String message) {
            // Flagging the error makes refreshContent skip the page build and only dismiss the
            // progress dialog.
            setErrorStatus(true);
            Logger.log(message);
        }
    };

    /**
     * Stretches the title/summary block to fill the screen space left below the photo. It waits
     * for a global layout pass because heights are zero before layout, and removes the listener on
     * its first call so the height is set once.
     */
    private void adjustContentHeight() {
        titleSummaryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleSummaryView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int titleSummaryHeight = titleSummaryView.getHeight();
                // Example: a 2000px screen minus a 60px status bar, 150px nav bar, 700px photo and
                // 160px bottom bar leaves 930px; in multi-brand mode a 120px slide menu brings
                // that to 810px.
                int adjustHeight = ScreenUtils.getScreenHeight((Activity) mContext) -
                        Utility.getStatusBarHeight(mContext) -
                        findViewById(R.id.nav_bar).getHeight() -
                        brandPhoto.getHeight() -
                        mBottomButtonsContainer.getHeight();
                if (!LocalConfigHelper.getInstance().isSingleBrand()) {
                    adjustHeight -= mBrandSlideMenu.getHeight();
                }
                // The block is only ever grown: a 400px summary becomes 810px, while a 900px
                // summary keeps its own height.
                if (adjustHeight >= titleSummaryHeight) {
                    titleSummaryView.getLayoutParams().height = adjustHeight;
                }
            }
        });
    }

    /**
     * Wraps the five section views in display order: title summary, nearest store, brand web
     * content, the news/activity form, contact. refreshContent runs the setup methods first; on
     * the first build these fields would otherwise still be null. Each bean also gets 101 or 102,
     * passed as they stand to ContentViewBean.
     */
    private void buildContentViews() {
        ContentViewBean titleSummaryBean = new ContentViewBean(titleSummaryView, 102);
        contentViewBeans.add(titleSummaryBean);

        ContentViewBean nearestStoreBean = new ContentViewBean(nearestStoreView, 101);
        contentViewBeans.add(nearestStoreBean);
        if (LocalConfigHelper.getInstance().getBrandHomeNearestStoreHidden()) {
            nearestStoreBean.getView().setVisibility(View.GONE);
        }

        ContentViewBean brandContentBean = new ContentViewBean(webViewContainer, 102);
        contentViewBeans.add(brandContentBean);

        ContentViewBean infoBean = new ContentViewBean(infoFormView, 101);
        contentViewBeans.add(infoBean);
        // The news/activity form is hidden when all three of its sections are turned off in
        // config, or when none of them produced an item for this brand.
        if (LocalConfigHelper.getInstance().getBrandHomeNewsHidden() &&
                LocalConfigHelper.getInstance().getBrandHomeCouponActivityHidden() &&
                LocalConfigHelper.getInstance().getBrandHomePointActivityHidden()) {
            infoBean.getView().setVisibility(View.GONE);
        } else if (contentAdapter.getItemCount() == 0) {
            infoBean.getView().setVisibility(View.GONE);
        }

        ContentViewBean contactBean = new ContentViewBean(contactView, 102);
        contentViewBeans.add(contactBean);
        if (LocalConfigHelper.getInstance().getBrandHomeContactHidden()) {
            contactBean.getView().setVisibility(View.GONE);
        }

        // Handing over the list and building shows the new sections; refreshContent cleared both
        // the bean list and the view beforehand.
        mContentView.setContentViewList(contentViewBeans);
        mContentView.build();
    }

    /**
     * Builds the coupon section only when enabled and at least one activity exists. The
     * redeem-type names need pointInfoMap and externalPointInfoMap, and onCouponActivitiesLoaded
     * registers those lookups in pendingRequests so refreshContent waits for them.
     */
    private void showCouponActivitySection() {
        if (LocalConfigHelper.getInstance().getBrandHomeCouponActivityHidden() || couponActivityList.isEmpty()) {
            return;
        }
        for (CouponActivityInformationBean couponActivityInformationBean : couponActivityList) {
            // Merges the activity's internal point conditions, tagged 0, and external ones, tagged
            // 1, into one list for the redeem-type name lookup.
            List<RedeemPointConditionData> allRedeemPoint = new ArrayList<>();
            allRedeemPoint.addAll(Stream
                    .of(couponActivityInformationBean.getPoint_condition())
                    .map(pointConditionBean -> new RedeemPointConditionData(pointConditionBean, 0))
                    .toList());
            allRedeemPoint.addAll(Stream
                    .of(couponActivityInformationBean.getExternal_point_condition())
                    .map(pointConditionBean -> new RedeemPointConditionData(pointConditionBean, 1))
                    .toList());
            // Without a coupon provider the redeem-type name is not set here.
            if (getCouponActivityInfoProvider() != null) {
                couponActivityInformationBean.setRedeemTypeName(getCouponActivityInfoProvider().getRedeemTypeName(couponActivityInformationBean.getRedeem_type(), allRedeemPoint, pointInfoMap, externalPointInfoMap));
            }
        }

        BrandMoreInformation moreCoupons = new BrandMoreInformation(mContext)
                .setTitleText(getString(R.string.brandhome_couponactivitytitle))
                .setTitleTextSize(R.dimen.l)
                .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_main_text))
                .setReadMoreText(R.string.brandhome_b_moreactivity)
                .setReadMoreTextSize(R.dimen.s)
                .setReadMoreTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setCouponActivityItemBeanList(couponActivityList)
                .setOnItemClickListener(index -> {
                    // The click index is a position in couponActivityList, the same list handed to
                    // the section, so it picks the clicked activity; the event is sent before
                    // navigating.
                    BrandModuleEventHelper.getInstance().brandClickCouponActivity(brandInfoMap.get(selectedBrandId), couponActivityList.get(index));
                    // Opens the coupon-activity detail route with the activity id as its int
                    // extra.
                    Postcard router = ARouter.getInstance().build(getString(R.string.router_coupon_activity_detail));
                    router.withInt("coupon_activity_detail_activity_id", couponActivityList.get(index).getCoupon_activity_id());
                    router.navigation(mContext);
                })
                .setOnReadMoreClickListener(() -> {
                    // Read more opens the full coupon-activity list route.
                    ARouter
                            .getInstance()
                            .build(mContext.getString(R.string.router_couponactivity_couponactivity))
                            .navigation();
                })
                .build();
        contentAdapter.add(moreCoupons);
    }

    /**
     * Adds the news section only when news is enabled and this brand returned at least one item.
     */
    private void showNewsSection() {
        if (LocalConfigHelper.getInstance().getBrandHomeNewsHidden() || newsList.isEmpty()) {
            return;
        }
        BrandMoreInformation moreNews = new BrandMoreInformation(mContext)
                .setTitleText(getString(R.string.brandhome_newstitle))
                .setTitleTextSize(R.dimen.l)
                .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_main_text))
                .setReadMoreTextSize(R.dimen.s)
                .setReadMoreTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setNewsItemBeanList(newsList)
                .setOnItemClickListener((index) -> {
                    BrandModuleEventHelper.getInstance().brandClickNews(brandInfoMap.get(selectedBrandId), newsList.get(index));
                    // News items open through their link block with the configured news style, not
                    // through a fixed route.
                    LinkBlockHelper.linkBlock(mContext, newsList.get(index).getLink_block(), LocalConfigHelper.getInstance().getNewsStyle(), new NewsLinkCallback(this));
                })
                .setOnReadMoreClickListener(() -> {
                    ARouter
                            .getInstance()
                            .build(mContext.getString(R.string.router_news_newslist))
                            .navigation();
                })
                .build();
        contentAdapter.add(moreNews);
    }

    /**
     * Adds the point-activity section when enabled and non-empty. pointActivityList is filled only
     * from loadPointActivities' callback, which is registered only when a point-activity provider
     * exists.
     */
    private void showPointActivitySection() {
        if (LocalConfigHelper.getInstance().getBrandHomePointActivityHidden() || pointActivityList.isEmpty()) {
            return;
        }
        for (PointActivityInformationBean pointActivityInformationBean : pointActivityList) {
            pointActivityInformationBean.setRedeemTypeName(getPointActivityInfoProvider().getRedeemTypeName(pointActivityInformationBean.getRedeem_type()));
        }

        BrandMoreInformation morePoint = new BrandMoreInformation(mContext)
                .setTitleText(getString(R.string.brandhome_pointactivitytitle))
                .setTitleTextSize(R.dimen.l)
                .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_main_text))
                .setReadMoreText(R.string.brandhome_b_moreactivity)
                .setReadMoreTextSize(R.dimen.s)
                .setReadMoreTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setPointActivityItemBeanList(pointActivityList)
                .setOnItemClickListener((index) -> {
                    // Unlike the coupon section, no BrandModuleEventHelper event is sent before
                    // opening the point-activity detail.
                    Postcard router = ARouter.getInstance().build(getString(R.string.router_point_activity_detail));
                    router.withInt("point_activity_detail_activity_id", pointActivityList.get(index).getPoint_activity_id());
                    router.navigation(mContext);
                })
                .setOnReadMoreClickListener(() -> {
                    ARouter.getInstance().build(mContext.getString(R.string.router_pointactivity_pointactivity)).navigation();
                })
                .build();
        contentAdapter.add(morePoint);
    }

    /**
     * Runs after each finished request but acts only when pendingRequests is empty, so once per
     * batch. It then clears the content and, unless an error was flagged, either sets up brand
     * selection or builds the selected brand's page; the progress dialog is dismissed at the end.
     */
    private void refreshContent() {
        if (!pendingRequests.isEmpty()) {
            return;
        }
        contentViewBeans.clear();
        mContentView.clear();
        if (!isErrorStatus()) {
            switch (loadStage) {
                case STAGE_GETTING_BRANDS:
                    // Turns the brand cache policy's first flag to true once the brand list has
                    // arrived; initHelpers starts it as false.
                    BrandInformationManager.getInstance().setCachePolicy(true, true);
                    // Multi-brand mode fills the slide menu and opens the brand picker;
                    // single-brand mode skips picking and loads the first brand's details. With no
                    // brands at all, nothing further loads.
                    if (!LocalConfigHelper.getInstance().isSingleBrand()) {
                        setupBrandSlideMenu();
                        buildBrandPopupMenu();
                        if (brandPopupMenu != null) {
                            brandPopupMenu.show();
                        }
                    } else if (!brandIds.isEmpty()) {
                        selectedBrandId = brandIds.get(0);
                        loadByStage(STAGE_GETTING_BRANDS_DETAIL);
                    }
                    break;
                case STAGE_GETTING_BRANDS_DETAIL:
                    // The user picked another brand while the previous detail requests ran, and
                    // loadByStage only recorded the stage then, so the new brand's load starts
                    // now. The early return skips the build and leaves the progress dialog up for
                    // the new requests.
                    if (loadedBrandId != selectedBrandId) {
                        loadByStage(STAGE_GETTING_BRANDS_DETAIL);
                        return;
                    }
                    BrandInformationBean brandInformationBean = brandInfoMap.get(selectedBrandId);
                    // No info for this brand, so nothing is built and the cleared page stays
                    // empty.
                    if (brandInformationBean == null) {
                        break;
                    }

                    // The steps below inflate the section views that buildContentViews assembles,
                    // so they must stay ahead of it.
                    ImageHelper.loadImage(mContext, brandPhoto, brandInformationBean.getFeature_image().getUrl());
                    setTitleSummary(brandInformationBean);
                    // Only the "fill" summary mode stretches the title/summary block; the listener
                    // goes on the view setTitleSummary just inflated.
                    if (TextUtils.equals(LocalConfigHelper.getInstance().getBrandHomeSummaryContentMode(), "fill")) {
                        adjustContentHeight();
                    }

                    // Without a location a new, empty StoreListData is used instead of searching,
                    // so the distance text and store view still receive an object.
                    final StoreListData nearestStore = currentLocation != null ? findNearestStore(storeList) : new StoreListData();
                    setDistanceText(nearestStore.getDistanceText(mContext));
                    setupNearestStoreView(nearestStore);

                    setupInfoFormView();
                    // The new adapter must exist before the three show calls add their sections to
                    // it.
                    contentAdapter = new FormAdapter();
                    showNewsSection();
                    showCouponActivitySection();
                    showPointActivitySection();
                    // With no sections the form is hidden here, and buildContentViews checks the
                    // same count again.
                    if (contentAdapter.getItemCount() == 0) {
                        infoFormView.setVisibility(View.GONE);
                    } else {
                        infoFormView.setAdapter(contentAdapter);
                    }

                    setupContactInfo(brandInformationBean);

                    setupBrandContent(brandInformationBean);

                    //Set content layout
                    buildContentViews();

                    // Bottom buttons are rebuilt per brand because their click handler passes the
                    // selected brand's info.
                    setupBottomButtons(brandInformationBean);
                    break;
                default:
                    break;
            }
        }
        // Also reached when an error is flagged, so a failed batch still closes the progress
        // dialog.
        dismissProgressDialog();
    }

    @Override
    protected int getContentView() {
        return R.layout.brand_activity_brand_home;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //定位page結束
        if (requestCode == REQUEST_CODE_REQUEST_LOCATION_SETTINGS) {
            // If the user enabled location, settings are checked again and updates requested; any
            // other answer loads brands without a location.
            if (resultCode == Activity.RESULT_OK) {
                requestLocationUpdates();
            } else {
                loadByStage(STAGE_GETTING_BRANDS);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHelpers asks for location permission; the data load begins from the permission
        // answer, not from here.
        super.onCreate(savedInstanceState);
        initHelpers();
        setupNavigation();
        setupBrandPhoto();
        setupScrollListener();
    }

    @Override
    protected void onDestroy() {
        // Removes the scroll listener from setupScrollListener and any location updates still
        // registered by requestLocationUpdates.
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Any answer to this request moves on to requestLocationUpdates, which checks the
        // permission itself and loads brands without location when it was denied. An empty
        // grantResults array starts no load here.
        if (grantResults.length != 0 && requestCode == REQUEST_CODE_REQUEST_PERMISSION) {
            requestLocationUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen name through the base class each time the page returns to the
        // foreground.
        setGACurrentScreen(getString(R.string.screen_brandhome));
    }

    @Override
    public void setErrorStatus(boolean errorStatus) {
        super.setErrorStatus(errorStatus);
        // The floating button follows the error state: hidden while an error is flagged, shown
        // otherwise.
        if (errorStatus) {
            floatingButtonHelper.hide();
        } else {
            floatingButtonHelper.show();
        }
    }

    /**
     * 讀取放在stage
     * 避免載入資料時 使用者重複點擊載入多次
     */
    private void loadByStage(int stage) {
        // The stage is recorded before the pending check, so a call made mid-load still decides
        // what refreshContent does when the batch ends. pendingRequests holds one entry per
        // request in flight, mostly a provider's class name; the same name can appear twice, and
        // each finished request removes one occurrence.
        loadStage = stage;
        if (!pendingRequests.isEmpty()) {
            return;
        }
        // Old results are dropped before any new request can append to these lists.
        storeList.clear();
        newsList.clear();
        couponActivityList.clear();
        pointActivityList.clear();

        switch (stage) {
            case STAGE_GETTING_BRANDS:
                // brandIds is emptied so a failed or empty brand response leaves no old ids;
                // loadBrands replaces it on success.
                brandIds.clear();
                loadBrands();
                break;
            case STAGE_GETTING_BRANDS_DETAIL:
                // Recording which brand these requests are for lets refreshContent detect a switch
                // made while they run.
                loadedBrandId = selectedBrandId;
                // These requests run together and refreshContent builds only after the last one
                // removes its entry. News, coupon and point loads return without a request when
                // their section is hidden in config.
                loadStores();
                loadNews();
                loadCouponActivities();
                loadPointActivities();
                break;
            default:
                break;
        }
    }

    private void setupScrollListener() {
        mScrollView.setSmoothScrollingEnabled(true);
        scrollListener = () -> {
            // At scroll position 0 the expand view is shown and animated; any other position hides
            // it and stops the animation.
            if (mScrollView.getScrollY() == 0) {
                mBrandExpandView.startCenterImageAnimation();
                mBrandExpandView.setVisibility(View.VISIBLE);
            } else {
                mBrandExpandView.stopCenterImageAnimation();
                mBrandExpandView.setVisibility(View.GONE);
            }
        };
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    /**
     * Sets the photo's aspect ratio and the brand-switch nav button. A configured ratio wins;
     * otherwise multi-brand mode uses 375:325 and single-brand 375:400, so a 1080px-wide photo at
     * 375:400 is 1152px tall.
     */
    private void setupBrandPhoto() {
        boolean isSingleBrand = LocalConfigHelper.getInstance().isSingleBrand();
        ImagesHelper imagesHelper = new ImagesHelper(mContext);
        String layoutRatio = "";
        String newRatio = imagesHelper.getBrandHome().getSize_ratio().getDimenRatio();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) brandPhoto.getLayoutParams();

        if (!TextUtils.isEmpty(newRatio)) {
            layoutRatio = newRatio;
        } else if (!isSingleBrand) {
            layoutRatio = "375:325";
        } else {
            layoutRatio = "375:400";
        }
        layoutParams.dimensionRatio = layoutRatio;
        if (!isSingleBrand) {
            // The select-brand button does nothing until buildBrandPopupMenu has run after the
            // brand list loaded.
            addNavRightButton(getString(R.string.brandhome_b_selectbrand), v -> {
                if (brandPopupMenu != null) {
                    brandPopupMenu.show();
                }
            });
        } else {
            // Single-brand mode has no brand switching, so the slide menu is hidden and
            // adjustContentHeight does not subtract its height.
            mBrandSlideMenu.setVisibility(View.GONE);
        }
        brandPhoto.setLayoutParams(layoutParams);
    }

    /**
     * Creates a new vertical FormView filling its parent with 10dp top and bottom padding;
     * refreshContent sets its adapter after the sections are built.
     */
    private void setupInfoFormView() {
        //redeem activity --> contentAdapter form view
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        infoFormView = new FormView(mContext);
        infoFormView.setOrientation(LinearLayout.VERTICAL);
        infoFormView.setPadding(0, BrightnessHelper.dpToPx(mContext, 10), 0, BrightnessHelper.dpToPx(mContext, 10));
        infoFormView.setLayoutParams(lp);
    }

    private void setupNavigation() {
        setNavTitleText(getString(R.string.brandhome_title));

        // Retrying from the error view restarts from the brand list if brands never loaded,
        // otherwise reloads the selected brand's details.
        setOnErrorViewClickListener(v -> {
            if (brandIds.isEmpty() || brandInfoMap.isEmpty()) {
                loadByStage(STAGE_GETTING_BRANDS);
            } else {
                loadByStage(STAGE_GETTING_BRANDS_DETAIL);
            }
        });
    }

    /**
     * Without fine-location permission brands load at once, with no location. With permission, the
     * device's location settings are checked first against the same request createLocationRequest
     * builds.
     */
    private void requestLocationUpdates() {
        int permissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            //Step 2. check device's setting
            LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder();
            locationSettingsRequestBuilder.addLocationRequest(createLocationRequest());
            SettingsClient settingsClient = LocationServices.getSettingsClient(mContext);
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequestBuilder.build());

            // Settings allow it: the progress dialog covers the wait, and locationCallback
            // receives the result on the main looper.
            task.addOnSuccessListener(locationSettingResponse -> {
                //Step 3.1 via 1&2 check location setting and request location update
                showProgressDialog();
                LocationServices.getFusedLocationProviderClient(mContext).requestLocationUpdates(createLocationRequest(), locationCallback, getMainLooper());
            });

            task.addOnFailureListener(e -> {
                //Step 3.2 via  1&2 check location setting exception
                if (e instanceof ResolvableApiException) {
                    //User need handle manually via dialog
                    try {
                        // The system dialog's answer returns to onActivityResult with
                        // REQUEST_CODE_REQUEST_LOCATION_SETTINGS; if it cannot be started, brands
                        // load without location.
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult((Activity) mContext, REQUEST_CODE_REQUEST_LOCATION_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        loadByStage(STAGE_GETTING_BRANDS);
                    }
                } else {
                    // Any other failure flags the error state; nothing loads until the user
                    // retries from the error view.
                    setErrorStatus(true);
                }
            });
        } else {
            loadByStage(STAGE_GETTING_BRANDS);
        }
    }

    /**
     * Requests the selected brand's coupon activities. Its pendingRequests entry is added in
     * onStartLoad and removed in onFinishLoad, so with no coupon provider nothing is added and the
     * batch does not wait for it.
     */
    private void loadCouponActivities() {
        if (LocalConfigHelper.getInstance().getBrandHomeCouponActivityHidden()) {
            return;
        }
        if (getCouponActivityInfoProvider() != null) {
            getCouponActivityInfoProvider().getCouponActivityInformation(Collections.singletonList(selectedBrandId), new CouponActivityInfoDataCallback() {
                @Override
                public void onFinishLoad() {
                    pendingRequests.remove(getCouponActivityInfoProvider().getClass().getName());
                    refreshContent();
                }

                @Override
                public void onRequestFailure(boolean showSwitchPage, String message) {
                    Utility.showRequestFailureDialog(mContext, showSwitchPage, message);
                    setErrorStatus(true);
                }

                @Override
                public void onRequestSuccess(List<CouponActivityInformationBean> couponActivityInformationBeanList) {
                    // An empty list neither clears the error state nor starts point lookups,
                    // leaving couponActivityList empty so the section is skipped.
                    if (!couponActivityInformationBeanList.isEmpty()) {
                        setErrorStatus(false);
                        onCouponActivitiesLoaded(couponActivityInformationBeanList);
                    }
                }

                @Override
                public void onStartLoad() {
                    showProgressDialog();
                    pendingRequests.add(getCouponActivityInfoProvider().getClass().getName());
                }
            });
        }
    }

    /**
     * News has no start callback, so the entry is added here before the request and removed by
     * newsCallback.onRequestDone.
     */
    private void loadNews() {
        if (LocalConfigHelper.getInstance().getBrandHomeNewsHidden()) {
            return;
        }
        showProgressDialog();
        pendingRequests.add(newsCallback.getClass().getName());

        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        // Searches the CMS for items of type news tagged with the selected brand only.
        params.setType("news");
        params.setBrand_ids(Collections.singletonList(selectedBrandId));
        getCMSSearchProvider().getCMSSearchListItemInformation(params, newsCallback);
    }

    /**
     * Same pattern as loadCouponActivities, except that a success adds the list even when empty
     * and nothing further is chained.
     */
    private void loadPointActivities() {
        if (LocalConfigHelper.getInstance().getBrandHomePointActivityHidden()) {
            return;
        }
        if (getPointActivityInfoProvider() != null) {
            getPointActivityInfoProvider().getPointActivityInformation(Collections.singletonList(selectedBrandId), new PointActivityInfoDataCallback() {
                @Override
                public void onFinishLoad() {
                    pendingRequests.remove(getPointActivityInfoProvider().getClass().getName());
                    refreshContent();
                }

                @Override
                public void onRequestFailure(boolean showSwitchPage, String message) {
                    Utility.showRequestFailureDialog(mContext, showSwitchPage, message);
                    setErrorStatus(true);
                }

                @Override
                public void onRequestSuccess(List<PointActivityInformationBean> pointActivityBeanList) {
                    setErrorStatus(false);
                    pointActivityList.addAll(pointActivityBeanList);
                }

                @Override
                public void onStartLoad() {
                    showProgressDialog();
                    pendingRequests.add(getPointActivityInfoProvider().getClass().getName());
                }
            });
        }
    }

    /**
     * 請求 StoreInfo
     */
    private void loadStores() {

        SearchStoreBody.Params params = new SearchStoreBody.Params();
        // Stores are searched for the selected brand only; findNearestStore later ranks them by
        // distance.
        params.setBrand_ids(Collections.singletonList(selectedBrandId));

        getStoreProvider().getStoreInformation(params, new StoreInfoGetterCallback() {
            @Override
            public void onFinishLoad() {
                // The dialog is dismissed here even if other requests still run; refreshContent
                // dismisses it again once the batch ends.
                dismissProgressDialog();
                pendingRequests.remove(getStoreProvider().getClass().getName());
                refreshContent();
            }

            @Override
            public void onRequestFailure(boolean showSwitchPage, String message) {
                Utility.showRequestFailureDialog(mContext, showSwitchPage, message);
                setErrorStatus(true);
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInfoList) {
                setErrorStatus(false);
                if (!storeInfoList.isEmpty()) {
                    // Each StoreInformationBean is wrapped in a StoreListData, which holds the
                    // store location and the distance later set by findNearestStore.
                    storeList.addAll(Stream
                            .of(storeInfoList)
                            .map(StoreListData::new)
                            .toList());
                }
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingRequests.add(getStoreProvider().getClass().getName());
            }
        });
    }

    /**
     * Fetches all brands with their details. The request name is captured once in pendingRequest
     * and removed in both the success and failure lambdas, so the batch always ends. Without a
     * brand provider nothing is requested and the page stays empty.
     */
    private void loadBrands() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String pendingRequest = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(pendingRequest);

            getBrandInfoProvider().searchBrandWithInformation(mContext, true,
                    (brandInfoList, total) -> {
                        if (!brandInfoList.isEmpty()) {
                            setErrorStatus(false);
                            // brandInfoMap is filled inside the map step and distinct keeps the
                            // first position of a repeated id: ids 4, 9, 4 give brandIds [4, 9],
                            // and the later bean for id 4 overwrites the earlier one in the map.
                            brandIds = Stream
                                    .of(brandInfoList)
                                    .map(brandInformationBean -> {
                                        brandInfoMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
                                        return brandInformationBean.getBrand_id();
                                    })
                                    .distinct()
                                    .toList();
                        }
                        pendingRequests.remove(pendingRequest);
                        refreshContent();
                    },
                    (showSwitchPage, code, message) -> {
                        // On failure the flagged error makes refreshContent only dismiss the
                        // progress dialog.
                        Utility.showRequestFailureDialog(mContext, showSwitchPage, message);
                        setErrorStatus(true);
                        pendingRequests.remove(pendingRequest);
                        refreshContent();
                    }
            );
        }
    }

    /**
     * Builds the brand picker from brandIds, looking each id up in brandInfoMap; a missing entry
     * becomes an empty bean so positions still match brandIds.
     */
    private void buildBrandPopupMenu() {
        List<BrandInformationBean> brands = Stream
                .of(brandIds)
                .map(i -> {
                    BrandInformationBean brandInformationBean = brandInfoMap.get(i);
                    return brandInformationBean != null ? brandInformationBean : new BrandInformationBean();
                })
                .toList();

        brandPopupMenu = new BrandPopupMenu(mContext)
                .setBrandInformationList(brands)
                .setOnPopMenuClickListener(index -> {
                    // selectedIndex holds the tapped brand's id, and slideMenuIndex is that id's
                    // position in brandIds, which exists because brands was built from brandIds.
                    int selectedIndex = brands.get(index).getBrand_id();
                    final int slideMenuIndex = IntStream.range(0, brandIds.size())
                            .filter(num -> brandIds.get(num).intValue() == selectedIndex)
                            .findFirst().getAsInt();

                    // First pick, before any brand has loaded. The slide menu's adapter position
                    // can exceed the brand count, hence the modulo: position 7 with 3 brands maps
                    // to brand 1. Picking the brand already shown loads it directly; another brand
                    // is scrolled to, and setupBrandSlideMenu's item change listener loads it.
                    if (loadStage == STAGE_GETTING_BRANDS) {
                        int slideMenuBrandId = brands.get(mBrandSlideMenu.getCurrentAdapterPosition() % brands.size()).getBrand_id();
                        if (selectedIndex == slideMenuBrandId) {
                            if (!brandIds.isEmpty()) {
                                selectedBrandId = selectedIndex;
                                loadByStage(STAGE_GETTING_BRANDS_DETAIL);
                            }
                        } else {
                            mBrandSlideMenu.setScrollToPosition(slideMenuIndex);
                        }
                    } else {
                        // After the first load, picking only moves the slide menu, whose listener
                        // loads the brand if it differs from the current one.
                        mBrandSlideMenu.setScrollToPosition(slideMenuIndex);
                    }
                })
                .setOnCloseButtonClickListener(view -> {
                    // Closing the picker before any brand is chosen falls back to the first brand
                    // so the page is not left empty; later closes change nothing.
                    if (loadStage == STAGE_GETTING_BRANDS && !brandIds.isEmpty()) {
                        selectedBrandId = brandIds.get(0);
                        loadByStage(STAGE_GETTING_BRANDS_DETAIL);
                    }
                })
                .build();
        // Cancelling the dialog, for example with back or an outside touch, follows the same
        // first-brand fallback as the close button.
        brandPopupMenu.getDialog().setOnCancelListener((dialog) -> {
            if (loadStage == STAGE_GETTING_BRANDS && !brandIds.isEmpty()) {
                brandPopupMenu.getDialog().dismiss();
                selectedBrandId = brandIds.get(0);
                loadByStage(STAGE_GETTING_BRANDS_DETAIL);
            }

            dialog.dismiss();
        });
    }

    /**
     * Feeds the slide menu one small feature image URL per brand in brandIds order, plus whether
     * infinite scrolling is turned off.
     */
    private void setupBrandSlideMenu() {
        boolean disableInfiniteScroll = LocalConfigHelper.getInstance().isBrandSlideMenuInfiniteScrollDisable();
        List<String> featureImageSmalls = Stream
                .of(brandIds)
                .map(brandId -> {
                    BrandInformationBean brandInformationBean = brandInfoMap.get(brandId);
                    brandInformationBean = brandInformationBean != null ? brandInformationBean : new BrandInformationBean();
                    return brandInformationBean.getFeature_image_small().getUrl();
                })
                .toList();
        mBrandSlideMenu.setSlideMenuDataList(featureImageSmalls, disableInfiniteScroll);
        mBrandSlideMenu.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bar_background));
        mBrandSlideMenu.setItemChangeListener(index -> {
            // The listener's index is used directly as a position in brandIds; details load only
            // when it names a brand other than the selected one.
            int newSelectId = brandIds.get(index);
            if (selectedBrandId != newSelectId) {
                selectedBrandId = newSelectId;
                loadByStage(STAGE_GETTING_BRANDS_DETAIL);
            }
        });
    }

    protected void initHelpers() {
        // Starts with the first cache-policy flag false; refreshContent sets it to true after the
        // brand list loads. The permission request here begins the whole load chain through
        // onRequestPermissionsResult.
        BrandInformationManager.getInstance().setCachePolicy(false, true);
        buttonHelper = new ButtonHelper(mContext);
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_REQUEST_PERMISSION);
    }


    /**
     * Inflates a new web content container without attaching it; buildContentViews places it. It
     * is hidden when config turns brand content off or the brand has no HTML content; otherwise
     * the HTML loads with a listener that ignores start and finish.
     */
    private void setupBrandContent(BrandInformationBean brandInformationBean) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        webViewContainer = (RelativeLayout) layoutInflater.inflate(R.layout.brand_view_brand_webview, mContentView, false);
        WebView brandArticle = webViewContainer.findViewById(R.id.webview);
        if (LocalConfigHelper.getInstance().getBrandHomeBrandContentHidden() || TextUtils.isEmpty(brandInformationBean.getContent())) {
            webViewContainer.setVisibility(View.GONE);
        } else {
            BrightnessHelper.loadHtml(mContext, brandArticle, brandInformationBean.getContent(), new WebViewLoadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * Rebuilds the single bottom-bar item from the filtered main buttons and binds it to the
     * container.
     */
    private void setupBottomButtons(BrandInformationBean brandInformationBean) {
        bottomButtonsAdapter.clear();
        BottomButtonsBar.Builder builder = new BottomButtonsBar.Builder(mContext)
                .setDataList(filterMainButtons(brandInformationBean))
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_background))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_text))
                .setClickListener((buttonBean) -> {
                    //從BrandHome導引的Button 都要傳入selected brand資訊
                    BrandHomeButtonIdManager.bottomButtonsItemClick(mContext, buttonBean, brandInfoMap.get(selectedBrandId), new BottomButtonsCallback(this));
                });
        bottomButtonsAdapter.add(builder.build());
        mBottomButtonsContainer.setAdapter(bottomButtonsAdapter);
        bottomButtonsAdapter.notifyDataChanged();
    }

    /**
     * Inflates a new contact block; it stays visible and clickable when at least one of phone,
     * email or address is set, so an email alone shows the block with empty phone and address
     * lines.
     */
    private void setupContactInfo(BrandInformationBean brandInformationBean) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        contactView = (RelativeLayout) layoutInflater.inflate(R.layout.brand_view_brand_contact_information, mContentView, false);
        TextView brandTel = contactView.findViewById(R.id.tel);
        TextView brandEmail = contactView.findViewById(R.id.email);
        TextView brandAddress = contactView.findViewById(R.id.address);
        //任一值不為空
        if (!TextUtils.isEmpty(brandInformationBean.getTel())
                || !TextUtils.isEmpty(brandInformationBean.getEmail())
                || !TextUtils.isEmpty(brandInformationBean.getAddress())) {
            brandTel.setText(brandInformationBean.getTel());
            brandEmail.setText(brandInformationBean.getEmail());
            brandAddress.setText(brandInformationBean.getAddress());
            contactView.setOnClickListener((view) -> {
                showContactDialog(mContext, brandInformationBean);
            });
        } else {
            contactView.setVisibility(View.GONE);
        }
    }

    /**
     * 串資料 獲取activity 關聯的積點資料
     */
    private void onCouponActivitiesLoaded(List<CouponActivityInformationBean> couponActivityInformationBeanList) {
        // Stores the activities, then gathers the distinct point ids their internal and external
        // conditions refer to; the sets drop repeats, so conditions on points 3, 5, 3 give {3, 5}.
        couponActivityList.addAll(couponActivityInformationBeanList);
        Set<Integer> pointIds = new HashSet<>();
        Set<Integer> externalPointIds = new HashSet<>();

        Stream.of(couponActivityInformationBeanList)
                .map(CouponActivityInformationBean::getPoint_condition)
                .forEach(pointConditionBeans -> pointIds.addAll(Stream.of(pointConditionBeans)
                        .map(PointConditionBean::getPoint_id)
                        .toList()));

        Stream.of(couponActivityInformationBeanList)
                .map(CouponActivityInformationBean::getExternal_point_condition)
                .forEach(externalPointConditionBeans -> externalPointIds.addAll(Stream
                        .of(externalPointConditionBeans)
                        .map(PointConditionBean::getPoint_id)
                        .toList()));

        // Internal point info is always requested, even for an empty id set; external info only
        // when an external id exists. Both entries use the same provider class name, so
        // pendingRequests may hold it twice and each callback removes one copy.
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        getPointInfoProvider().getPointInformation(pointIds, pointItems -> {
            pointInfoMap.putAll(pointItems);
            pendingRequests.remove(getPointInfoProvider().getClass().getName());
            refreshContent();
        });

        if (!externalPointIds.isEmpty()) {
            pendingRequests.add(getPointInfoProvider().getClass().getName());
            getPointInfoProvider().getExternalPointInformation(externalPointIds, externalPointItems -> {
                externalPointInfoMap.putAll(externalPointItems);
                pendingRequests.remove(getPointInfoProvider().getClass().getName());
                refreshContent();
            });
        }
    }

    /**
     * Asks for updates about every 10 s and no faster than every 5 s; locationCallback removes
     * itself after the first result, so in practice one reading is used.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        long interval = 10 * 1000L; // 10 seconds, in milliseconds
        long fastestInterval = 5 * 1000L; // 5 seconds, in milliseconds
        locationRequest.setInterval(interval);
        locationRequest.setFastestInterval(fastestInterval);
        return locationRequest;
    }

    /**
     * Inflates a new title/summary block each build; adjustContentHeight and buildContentViews use
     * this new instance.
     */
    private void setTitleSummary(BrandInformationBean brandInformationBean) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        titleSummaryView = (RelativeLayout) layoutInflater.inflate(R.layout.brand_view_brand_title_summary, mContentView, false);
        TextView brandTitle = titleSummaryView.findViewById(R.id.brand_title);
        TextView brandSummary = titleSummaryView.findViewById(R.id.brand_summary);
        brandTitle.setText(brandInformationBean.getTitle());
        brandSummary.setText(brandInformationBean.getSummary());
    }

    /**
     * The distance badge is styled and filled only when the nearest-store section is shown; the
     * center animation image is set in both cases.
     */
    private void setDistanceText(String distance) {
        if (!LocalConfigHelper.getInstance().getBrandHomeNearestStoreHidden()) {
            mBrandExpandView.setRightTextBackground(R.drawable.btn_brand_distance_n_n);
            mBrandExpandView.setRightTextColor(ContextCompat.getColor(mContext, R.color.individual_brand_distance_text));
            mBrandExpandView.setRightTextSize(R.dimen.xs);
            mBrandExpandView.setRightText(distance);
        }
        mBrandExpandView.setCenterImageAnimation(R.drawable.brand_img_brand_more);
    }

    /**
     * Keeps only the configured main buttons whose ids BrandHomeMainButtonIdEnum lists, in their
     * configured order.
     */
    protected List<ButtonBean> filterMainButtons(BrandInformationBean brandInformationBean) {
        return Stream
                .of(buttonHelper.getBrandHome().getMain_button())
                .filter(buttonBean -> BrandHomeMainButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id()))
                .toList();
    }

    /**
     * Sends the tel event, then asks for confirmation; the phone call starts only from the
     * dialog's OK action.
     */
    private static void showCallConfirm(Context context, BrandInformationBean brandInformationBean) {
        //call
        BrandModuleEventHelper.getInstance().brandClickContactUsTel(brandInformationBean, brandInformationBean.getTel());

        Utility.showTwoButtonCommonDialog(context, context.getString(R.string.brandhome_a_callmsg, brandInformationBean.getTel()), context.getString(R.string.g_ok), v -> {
            BrightnessHelper.callPhone(context, brandInformationBean.getTel());
        });
    }

    /**
     * Linear scan that also writes each store's distance into it. A strict less-than keeps the
     * first of equal distances, so 1200, 800, 800 picks the second store; an empty list returns a
     * new, empty StoreListData.
     */
    private StoreListData findNearestStore(List<StoreListData> storeList) {
        StoreListData findNearest = new StoreListData();
        float minimum = Float.MAX_VALUE;
        for (StoreListData storeListData : storeList) {
            float distance = StoreListData.getDistanceNumber(currentLocation, storeListData.getStoreLocation());
            storeListData.setDistance(distance);
            if (distance < minimum) {
                findNearest = storeListData;
                minimum = distance;
            }
        }
        return findNearest;
    }

    /**
     * Without permission or a location the address line shows a location-permission message and a
     * tap opens this app's system settings page; otherwise it shows the store's address and phone
     * and a tap opens its detail.
     */
    private void setupNearestStoreView(StoreListData storeListData) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        nearestStoreView = (RelativeLayout) layoutInflater.inflate(R.layout.brand_view_brand_nearest_store, mContentView, false);
        TextView nearestStoreAddress = nearestStoreView.findViewById(R.id.store_address);
        TextView nearestStoreTel = nearestStoreView.findViewById(R.id.store_tel);

        int permissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED || currentLocation == null) {
            nearestStoreAddress.setText(getString(R.string.brandhome_locationpermissionmsg));
            nearestStoreView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            });
        } else {
            nearestStoreAddress.setText(storeListData.getStoreAddress());
            nearestStoreTel.setText(storeListData.getStoreTel());
            //設置事件
            nearestStoreView.setOnClickListener(view -> openStoreDetail(storeListData.getStoreInformationBean()));
        }
    }

    /**
     * Routes by the configured store detail type: "Standard" and "Simple" each have their own
     * route and id extra, and any other value sends the event without navigating.
     */
    private void openStoreDetail(StoreInformationBean storeInformationBean) {
        //會有兩個StoreDetail
        BrandModuleEventHelper.getInstance().brandClickNearbyStore(brandInfoMap.get(selectedBrandId), storeInformationBean);
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Standard")) {
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_std_style_store_detail));
            routerRequest.withInt("std_style_store_detail_store_id", storeInformationBean.getStore_id());
            routerRequest.navigation(mContext);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Simple")) {
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_simple_style_store_detail));
            routerRequest.withInt("simple_style_store_detail_store_id", storeInformationBean.getStore_id());
            routerRequest.navigation(mContext);
        }
    }

    /**
     * Checked in order, one direct action is taken when it applies: no email and no valid location
     * goes to the call confirmation, no phone and no valid location opens email, no email and no
     * phone opens the map. Otherwise a dialog lists each available action; phone set, email empty
     * and a valid location gives call and navigate entries.
     */
    private static void showContactDialog(Context context, BrandInformationBean brandInformationBean) {
        if (TextUtils.isEmpty(brandInformationBean.getEmail()) && brandInformationBean.getLocation().isInvalidLocation()) {
            showCallConfirm(context, brandInformationBean);
        } else if (TextUtils.isEmpty(brandInformationBean.getTel()) && brandInformationBean.getLocation().isInvalidLocation()) {
            //email
            BrandModuleEventHelper.getInstance().brandClickContactUsEmail(brandInformationBean, brandInformationBean.getEmail());

            BrightnessHelper.sendEmail(context, brandInformationBean.getEmail());
        } else if (TextUtils.isEmpty(brandInformationBean.getEmail()) && TextUtils.isEmpty(brandInformationBean.getTel())) {
            //nav
            BrightnessHelper.openMap(context, brandInformationBean.getLocation().getLatitude(), brandInformationBean.getLocation().getLongitude());
        } else {
            //採用 dialog
            //contactusbtn
            BrandModuleEventHelper.getInstance().brandClickContactUs(brandInformationBean);

            final Dialog dialog = new Dialog(context, R.style.CommonDialog);
            View bottomMenuView = LayoutInflater.from(context).inflate(R.layout.view_form_dialog, null);
            TextView title = bottomMenuView.findViewById(R.id.dialog_title);
            FormView formView = bottomMenuView.findViewById(R.id.dialog_form);
            Button cancelButton = bottomMenuView.findViewById(R.id.dialog_btn_confirm);
            cancelButton.setText(context.getString(R.string.g_cancel));
            // Not cancelable, so only the cancel button or one of the actions closes it.
            dialog.setCancelable(false);
            dialog.setContentView(bottomMenuView);
            title.setText(context.getString(R.string.brandhome_a_contacttitle));
            cancelButton.setOnClickListener(v -> dialog.dismiss());

            FormAdapter adapter;
            adapter = new FormAdapter();
            // Each available action adds a 1dp light-gray divider before its item, so the list
            // starts with a divider.
            if (!TextUtils.isEmpty(brandInformationBean.getTel())) {
                FormItemView callItemView = createDialogItem(context);
                callItemView.setTitle(R.string.brandhome_a_call);
                callItemView.getTitleView().setOnClickListener(v -> {
                    dialog.dismiss();
                    showCallConfirm(context, brandInformationBean);
                });
                DividerItem divider = new DividerItem(context);
                divider.setHeight(BrightnessHelper.dpToPx(context, 1));
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));

                adapter.add(divider);
                adapter.add(callItemView);
            }

            if (!TextUtils.isEmpty(brandInformationBean.getEmail())) {
                FormItemView emailItemView = createDialogItem(context);
                emailItemView.setTitle(R.string.brandhome_a_email);

                emailItemView.getTitleView().setOnClickListener(v -> {
                    dialog.dismiss();
                    //email
                    BrandModuleEventHelper.getInstance().brandClickContactUsEmail(brandInformationBean, brandInformationBean.getEmail());

                    BrightnessHelper.sendEmail(context, brandInformationBean.getEmail());
                });

                DividerItem divider = new DividerItem(context);
                divider.setHeight(BrightnessHelper.dpToPx(context, 1));
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));

                adapter.add(divider);
                adapter.add(emailItemView);
            }

            if (!brandInformationBean.getLocation().isInvalidLocation()) {
                FormItemView navItemView = createDialogItem(context);
                navItemView.setTitle(R.string.brandhome_a_nav);
                navItemView.getTitleView().setOnClickListener(v -> {
                    dialog.dismiss();
                    BrightnessHelper.openMap(context, brandInformationBean.getLocation().getLatitude(), brandInformationBean.getLocation().getLongitude());
                });
                DividerItem divider = new DividerItem(context);
                divider.setHeight(BrightnessHelper.dpToPx(context, 1));
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));

                adapter.add(divider);
                adapter.add(navItemView);
            }

            formView.setAdapter(adapter);
            // The cast needs an Activity context; the dialog is not shown if that activity is
            // already finishing.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Shared look for dialog entries: common_padding_12 above and below, and a centered title in
     * the dialog option color and medium size.
     */
    private static FormItemView createDialogItem(Context mContext) {
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_12);
        FormItemView item = new FormItemView(mContext);
        item.setItemPadding(0, padding, 0, padding);
        item.setTitleTextColor(ContextCompat.getColor(mContext, R.color.form_dialog_option_text_color));
        item.setTitleTextSize(R.dimen.m);
        item.getTitleView().setGravity(Gravity.CENTER);
        return item;
    }
}
