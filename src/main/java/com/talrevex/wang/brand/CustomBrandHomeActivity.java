/*
 * Shows one brand's home page: photo, title and summary, nearest store, news, coupon and point
 * activities, HTML content and contact details. When the app has more than one brand, a slide menu
 * and a filter dialog let the user switch brands. Loading runs through two page states set by
 * loadPageState: 11 fetches the brand ids, their details and the brand tag config, and 12 fetches
 * stores, news and activities for selectedBrandId. Each asynchronous request puts a key in
 * pendingRequests and removes it when done, and refreshIfReady rebuilds the screen only once that
 * list is empty and no error is flagged. Loading starts after the location permission and settings
 * flow, so the nearest store can use the user's position.
 */
package com.talrevex.wang.brand;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbrand.network.BrandApi;
import com.talrevex.wang.helper.BrandInfoCache;
import com.ixvovo.mmrmconfigapi.network.ConfigApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;
import lib.common.listener.load.WebViewLoadListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.annimon.stream.Stream;
import com.annimon.stream.IntStream;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.talrevex.wang.helper.BrandInfoHelper;
import com.talrevex.wang.helper.BrandTagGetter;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.model.backend.brand.BrandTagBean;
import com.talrevex.wang.model.local.BrandFilterBrandData;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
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
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;
import com.ixvovo.mmrmbrand.widget.BrandExpandView;
import com.ixvovo.mmrmbrand.widget.BrandMoreInformation;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.OptionItem;
import com.talrevex.wang.home.CustomHomeActivity;
import com.wowprimeapp.app.R;

import logging.core.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reached through ARouter by this path rather than by an explicit class intent.
 */
@Route(path = "/brand/home")
public class CustomBrandHomeActivity extends BaseActivity {

  @BindView(R.id.activity_content_view) ContentView mContentView;
  @BindView(R.id.bottom_buttons_bar) FormView mBottomButtonsContainer;
  /**
   * Supplies the brand home button set read in setupBottomButtons, so it must be created in
   * initViews before initToolbarAndSearch builds the bottom bar.
   */
  private ButtonHelper buttonHelper;
  /**
   * Home shortcut button. setErrorStatus hides it while the error status is set and shows it
   * otherwise.
   */
  private FloatingButtonHelper floatingButtonHelper;
  @BindView(R.id.brand_photo) ImageView brandPhoto;
  @BindView(R.id.info_layout) ConstraintLayout mInfoLayout;
  @BindView(R.id.root_layout) ConstraintLayout mRootLayout;

  @BindView(R.id.brand_home_scroll_view) NestedScrollView mScrollView;
  @BindView(R.id.brand_expand_view) BrandExpandView mBrandExpandView;
  @BindView(R.id.brand_slide_menu) BrandSlideMenu mBrandSlideMenu;
  /**
   * Kept in a field so onDestroy can remove the same listener instance from the scroll view's tree
   * observer.
   */
  private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
  /**
   * Current page state, 11 or 12. It is set by loadPageState and by the filter dialog listeners.
   * refreshIfReady reads it to choose what to build, and the slide menu listener reads it to
   * ignore item changes while it is 11.
   */
  private int pageState;

  @BindView(R.id.badge) TextView mBadge;

  /**
   * These four section views are inflated again by their setup methods on every state 12 refresh,
   * then gathered by buildContentViews. They stay null until the first such refresh.
   */
  private RelativeLayout brandSummaryView;
  private RelativeLayout nearestStoreView;
  private RelativeLayout brandWebView;
  private RelativeLayout contactView;

  private FormView brandMoreList;
  /**
   * Holds the news, coupon and point activity sections. initFormView swaps in a new adapter and a
   * new FormView on each refresh, so sections from a previously shown brand are not carried over.
   */
  private FormAdapter moreInformationAdapter = new FormAdapter();
  /**
   * Gathers tag data from the brief config response and from the brand details map, and hands
   * category and situation tags to the filter dialog.
   */
  private BrandTagGetter brandTagGetter;

  /**
   * 使用者選擇品牌
   */
  private BrandFilterDialog brandSearchDialog;

  /**
   * 等待 API/Provider 的 request key
   */
  private List<String> pendingRequests = new ArrayList<>();

  /**
   * 尚未過濾前的品牌ID清單
   */
  private List<Integer> brandIds = new ArrayList<>();

  /**
   * 點數與外部點數資訊
   */
  private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
  /**
   * Filled by the external point lookup in loadCouponPointInfo. It is passed with pointInfoMap to
   * the coupon provider when redeem type names are built.
   */
  private Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();

  /**
   * 品牌詳細資訊
   */
  private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

  /**
   * 消息清單
   */
  private List<CMSSearchListItemBean> newsList = new ArrayList<>();

  /**
   * 優惠券活動
   */
  private List<CouponActivityInformationBean> couponActivityList = new ArrayList<>();

  /**
   * 點數活動
   */
  private List<PointActivityInformationBean> pointActivityList = new ArrayList<>();

  /**
   * 內容介面表單
   */
  private List<ContentViewBean> contentViewList = new ArrayList<>();

  /**
   * 門市清單
   */
  private List<StoreListData> storeList = new ArrayList<>();

  /**
   * 過濾後的品牌ID清單
   */
  private List<Integer> filteredBrandIds = new ArrayList<>();

  /**
   * 目前選的品牌ID
   */
  private int selectedBrandId;
  /**
   * The brand whose stores, news and activities the last state 12 load requested. refreshIfReady
   * compares it with selectedBrandId and reloads when the user switched brand while requests were
   * still pending.
   */
  private int loadedBrandId;

  /**
   * Last fix delivered to locationCallback. While it is null, refreshIfReady skips the nearest
   * store search and setupNearestStore shows the permission message.
   */
  private Location userLocation;

  @Override
  protected int getContentView() {

    return R.layout.activity_custom_brand_home;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Result of the location settings resolution dialog started in requestLocation with code 5567.
    // On acceptance the location request is retried; otherwise brands load without a position.
    if (requestCode == 5567) {
      if (resultCode == Activity.RESULT_OK) {
        requestLocation();
      } else {
        loadPageState(11);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // initViews runs first because initToolbarAndSearch builds the bottom bar with the button
    // helper it creates. The permission request started in initViews leads to the first data load.
    initViews();
    initToolbarAndSearch();
    setupBrandPhoto();
    setupScrollListener();
    // a brand button of the app's own ids comes back here as an intercept: hand it on, the brand page below stays
    if (CustomHomeActivity.openIntercept(mContext, getIntent().getExtras())) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {

    // Both listeners are removed before the base teardown, so no scroll or location callback
    // reaches this activity after it is destroyed.
    mScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    LocationServices.getFusedLocationProviderClient(mContext)
        .removeLocationUpdates(locationCallback);
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {

    // Any answer to the permission request from initViews, granted or denied, leads to
    // requestLocation, which checks the grant itself and falls back to loading brands without
    // location. An empty result array, as returned when the request is interrupted, starts
    // nothing.
    if (grantResults.length != 0 && requestCode == 5566) {
      requestLocation();
    }
  }

  @Override
  protected void onResume() {

    super.onResume();
    // Records this screen for analytics on every resume, not only on creation.
    setGACurrentScreen(getString(R.string.screen_brandhome));
  }

  @Override
  public void setErrorStatus(boolean isError) {

    super.setErrorStatus(isError);
    if (isError) {
      floatingButtonHelper.hide();
    } else {
      floatingButtonHelper.show();
    }
  }

  /**
   * 新增品牌點數活動
   */
  private void addPointActivitySection() {

    // The section is skipped when config hides point activities or none were loaded. This lets the
    // adapter size check in refreshIfReady tell whether any section was added.
    if (LocalConfigHelper.getInstance().getBrandHomePointActivityHidden()) {
      return;
    }

    if (pointActivityList.isEmpty()) {
      return;
    }

    // 設置兌換方式名稱
    for (PointActivityInformationBean pointActivityInformationBean : pointActivityList) {
      pointActivityInformationBean.setRedeemTypeName(
          getPointActivityInfoProvider()
              .getRedeemTypeName(pointActivityInformationBean.getRedeem_type()));
    }

    // Item clicks use the clicked index into pointActivityList to get the activity id for the
    // detail route. The read more link opens the full point activity list.
    BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
        .setTitleText(getString(R.string.brandhome_pointactivitytitle))
        .setTitleTextSize(R.dimen.l)
        .setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_black))
        .setReadMoreText(R.string.brandhome_b_moreactivity)
        .setPointActivityItemBeanList(pointActivityList)
        .setOnItemClickListener(i -> {
          // 導頁到點數活動內頁
          Postcard routerRequest =
              ARouter.getInstance()
                  .build(getString(R.string.router_point_activity_detail));
          routerRequest.withInt("point_activity_detail_activity_id",
              pointActivityList.get(i).getPoint_activity_id());
          routerRequest.navigation(mContext);
        })
        .setOnReadMoreClickListener(() ->
            ARouter.getInstance()
                .build(mContext.getString(R.string.router_pointactivity_pointactivity))
                .navigation())
        .build();
    moreInformationAdapter.add(moreInformation);
  }

  /**
   * Refresh 所有的 View
   */
  private void refreshIfReady() {

    // Called after each request completes, but it builds only when the last pending key is gone
    // and no error was flagged. The progress dialog is dismissed either way.
    if (pendingRequests.isEmpty() && !isErrorStatus()) {
      switch (pageState) {
        // State 11 means brand ids and details are ready. With several brands, the slide menu and
        // filter dialog are filled and the dialog opens so the user can pick a brand; the dialog's
        // listeners then move the page to state 12.
        case 11:
          // Switches the brand cache policy once the brand list is built; loadPageState(11) set it
          // to (false, true) before fetching.
          BrandInfoCache.getInstance().setCachePolicy(true, true);
          if (!LocalConfigHelper.getInstance().isSingleBrand()) {
            brandTagGetter.setBrandInformation(brandInfoMap);
            updateSlideMenu();
            setupBrandFilter();
            brandSearchDialog.open();
          } else {
            // With a single brand there is no filter dialog. The first id is selected and its
            // content is loaded; with no brand the empty status is shown instead.
            if (brandIds.isEmpty()) {
              setEmptyStatus(true);
              break;
            }
            selectedBrandId = brandIds.get(0);
            loadPageState(12);
          }
          break;
        case 12:
          // The brand changed during loading, so the fetched data belongs to another brand and a
          // fresh state 12 load starts. Example: brand 5 is loading when the user slides to 8. The
          // requests finish with loadedBrandId 5 and selectedBrandId 8, so stores and activities
          // for 8 are requested.
          if (loadedBrandId != selectedBrandId) {
            loadPageState(12);
            return;
          }
          // Old section views are dropped before new ones are inflated, and buildContentViews
          // refills contentViewList.
          contentViewList.clear();
          mContentView.clear();

          BrandInformationBean brandInformationBean = brandInfoMap.get(selectedBrandId);

          // Without details for the selected id nothing is built, and the cleared content view
          // stays empty.
          if (brandInformationBean == null) {
            break;
          }

          ImageHelper.loadImage(
              mContext, brandPhoto, brandInformationBean.getFeature_image().getUrl());

          StoreListData storeListData;

          // With no location fix, an empty StoreListData is passed; setupNearestStore then shows
          // the permission message instead of its fields.
          if (userLocation == null) {
            storeListData = new StoreListData();
          } else {
            storeListData = findNearestStore(storeList);
          }

          // 把 View 一個一個 setup 起來
          setupTitleSummary(brandInformationBean);
          setupNearestStore(storeListData);
          // initFormView must come before the three add calls because it replaces
          // moreInformationAdapter, and each section is added to whichever adapter is current.
          initFormView();
          addNewsSection();
          addCouponActivitySection();
          addPointActivitySection();

          // With no section added, the list is hidden rather than given an empty adapter.
          // buildContentViews checks the same size again.
          if (moreInformationAdapter.size() == 0) {
            brandMoreList.setVisibility(View.GONE);
          } else {
            brandMoreList.setAdapter(moreInformationAdapter);
          }

          // setupWebContent runs after setupTitleSummary because it triggers adjustSummaryHeight,
          // which reads brandSummaryView. buildContentViews comes last because it gathers all the
          // views just inflated.
          setupContactInfo(brandInformationBean);
          setupWebContent(brandInformationBean);
          buildContentViews();
          break;
        default:
          break;
      }
    }

    dismissProgressDialog();
  }

  /**
   * Creates the helpers and asks for fine location with request code 5566. The answer arrives in
   * onRequestPermissionsResult, where loading of the page begins.
   */
  private void initViews() {

    buttonHelper = new ButtonHelper(mContext);
    floatingButtonHelper = new FloatingButtonHelper(mContext);
    // Returns to the home route; CLEAR_TOP with SINGLE_TOP reuses an existing home activity in the
    // back stack and closes the screens above it. The Firebase event is logged only when details
    // for the selected brand are loaded.
    floatingButtonHelper.setOnClickListener(v -> {
      BrandInformationBean brandInformationBean = brandInfoMap.get(selectedBrandId);

      if (brandInformationBean != null) {
        FirebaseEventHelper.brandBackToHome(mContext, brandInformationBean);
      }
      Postcard routerRequest =
          ARouter.getInstance()
              .build(getString(R.string.router_home_home));
      routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      routerRequest.navigation(mContext);
    });

    // 初始化需要的變數
    brandTagGetter = new BrandTagGetter(mContext);

    // request permission
    ActivityCompat.requestPermissions((Activity) mContext,
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5566);
  }

  private void initFormView() {

    // A new FormView and a new adapter are made on every state 12 refresh. The 10dp top and bottom
    // padding is converted to pixels for the current density.
    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    brandMoreList = new FormView(mContext);
    brandMoreList.setOrientation(LinearLayout.VERTICAL);
    brandMoreList.setPadding(0, BrightnessHelper.dpToPx(mContext, 10), 0,
        BrightnessHelper.dpToPx(mContext, 10));
    brandMoreList.setLayoutParams(params);
    moreInformationAdapter = new FormAdapter();
  }

  private void initToolbarAndSearch() {

    setNavTitleText(getString(R.string.brandhome_title));

    // Retrying from the error or empty view reloads only the selected brand's content when brand
    // ids and details are already known; otherwise it starts over from the brand list.
    setOnErrorViewClickListener(
        v -> {
          if (!brandIds.isEmpty() && !brandInfoMap.isEmpty()) {
            loadPageState(12);
          } else {
            loadPageState(11);
          }
        });

    setOnEmptyViewClickListener(
        v -> {
          if (!brandIds.isEmpty() && !brandInfoMap.isEmpty()) {
            loadPageState(12);
          } else {
            loadPageState(11);
          }
        });

    setupBottomButtons();

    brandSearchDialog = new BrandFilterDialog(mContext, 3);
    brandSearchDialog.setTitleText(mContext.getString(R.string.brandsearch_title));
    // Single selection: the dialog reports one chosen brand through onBrandSelected instead of a
    // set.
    brandSearchDialog.setMultiSelect(false);
    // The slide menu stays invisible until updateSlideMenu fills it in the multi-brand flow.
    mBrandSlideMenu.setVisibility(View.INVISIBLE);
  }

  private void requestLocation() {

    // Without the fine location grant, brands load without a position. With it, the settings
    // check, the availability check and a location update run in turn. A failed availability check
    // or an unavailable provider falls back to state 11, and so does a failed resolution; only a
    // settings error that cannot be resolved shows the error status.
    if (ContextCompat.checkSelfPermission(mContext,
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
      builder.addLocationRequest(createLocationRequest());
      Task<LocationSettingsResponse> task =
          LocationServices.getSettingsClient(mContext)
              .checkLocationSettings(builder.build());
      task.addOnSuccessListener(
          locationSettingsResponse -> {
            showProgressDialog();
            Task<LocationAvailability> locationTask =
                LocationServices.getFusedLocationProviderClient(mContext)
                    .getLocationAvailability();
            locationTask.addOnSuccessListener(
                locationAvailability -> {
                  // Updates are delivered on the main looper, so locationCallback runs on the UI
                  // thread alongside the request list and views. The callback removes itself after
                  // its first result.
                  if (locationAvailability.isLocationAvailable()) {
                    LocationServices.getFusedLocationProviderClient(mContext)
                        .requestLocationUpdates(
                            createLocationRequest(),
                            locationCallback,
                            getMainLooper());
                  } else {
                    loadPageState(11);
                  }
                });
            locationTask.addOnFailureListener(
                e -> loadPageState(11));
          });

      task.addOnFailureListener(
          e -> {
            if (e instanceof ResolvableApiException) {
              // Location settings are not satisfied, but this can be fixed
              // by showing the user a dialog.
              try {
                // Show the dialog by calling startResolutionForResult(),
                // and check the result in onActivityResult().
                ResolvableApiException resolvable = (ResolvableApiException) e;
                resolvable.startResolutionForResult((Activity) mContext, 5567);
              } catch (IntentSender.SendIntentException sendEx) {
                loadPageState(11);
              }
            } else {
              setErrorStatus(true);
            }
          });
    } else {
      loadPageState(11);
    }
  }

  private void requestBriefConfig() {

    BriefConfigBody.Params params = new BriefConfigBody.Params();
    // Only the brand_setting key is requested. Its response feeds brandTagGetter, which supplies
    // the filter dialog's tags in setupBrandFilter.
    params.setKeys(new ArrayList<String>() {

      {
        add("brand_setting");
      }
    });
    BriefConfigBody body = new BriefConfigBody(params);
    showProgressDialog();
    // The key is the callback's class name. onRequestDone removes the key it is given, and
    // refreshIfReady waits until the list is empty.
    pendingRequests.add(briefConfigCallback.getClass().getName());
    ConfigApiClient.getInstance().getBriefConfig(body, new ApiCallbackWrapper(mContext, briefConfigCallback));
  }

  private void loadCouponActivities() {

    if (LocalConfigHelper.getInstance().getBrandHomeCouponActivityHidden()) {
      return;
    }

    // Returns without adding a pending key when the section is hidden or no provider exists, so
    // refreshIfReady is not held back by a request that never starts.
    if (getCouponActivityInfoProvider() == null) {
      return;
    }

    getCouponActivityInfoProvider().getCouponActivityInformation(java.util.Collections.singletonList(selectedBrandId),
        new CouponActivityInfoDataCallback() {

          @Override
          public void onFinishLoad() {

            // Removes the provider's class name key that onStartLoad added, then lets
            // refreshIfReady try to build.
            pendingRequests.remove(getCouponActivityInfoProvider().getClass().getName());
            refreshIfReady();
          }

          @Override
          public void onRequestFailure(boolean isNetworkUnavaliable, String statusCode) {

            // Setting the error status keeps refreshIfReady from building even after this
            // provider's key is removed.
            Utility.showRequestFailureDialog(mContext, isNetworkUnavaliable, statusCode);
            setErrorStatus(true);
          }

          @Override
          public void onRequestSuccess(List<CouponActivityInformationBean> couponActivities) {

            setErrorStatus(false);
            // An empty result adds no point lookups. Otherwise loadCouponPointInfo stores the
            // activities and queries the points their conditions refer to.
            if (couponActivities.isEmpty()) {
              return;
            }

            loadCouponPointInfo(couponActivities);
          }

          @Override
          public void onStartLoad() {

            showProgressDialog();
            pendingRequests.add(getCouponActivityInfoProvider().getClass().getName());
          }
        });
  }

  private void loadNews() {

    if (LocalConfigHelper.getInstance().getBrandHomeNewsHidden()) {
      return;
    }

    // The key is added here directly because the CMS provider reports through newsCallback, whose
    // onRequestDone removes the key it receives.
    showProgressDialog();
    pendingRequests.add(newsCallback.getClass().getName());

    CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
    params.setType("news");
    // News is limited to the selected brand by passing its id as a one-element brand list.
    params.setBrand_ids(java.util.Collections.singletonList(selectedBrandId));

    getCMSSearchProvider().getCMSSearchListItemInformation(params, newsCallback);
  }

  private void loadPointActivities() {

    if (LocalConfigHelper.getInstance().getBrandHomePointActivityHidden()) {
      return;
    }

    if (getPointActivityInfoProvider() == null) {
      return;
    }

    getPointActivityInfoProvider().getPointActivityInformation(Collections.singletonList(selectedBrandId),
        new PointActivityInfoDataCallback() {

          @Override
          public void onFinishLoad() {

            pendingRequests.remove(getPointActivityInfoProvider().getClass().getName());
            refreshIfReady();
          }

          @Override
          public void onRequestFailure(boolean isNetworkUnavaliable, String statusCode) {

            Utility.showRequestFailureDialog(mContext, isNetworkUnavaliable, statusCode);
            setErrorStatus(true);
          }

          @Override
          public void onRequestSuccess(List<PointActivityInformationBean> data) {

            // Activities are appended. loadPageState clears this list before each state 12 load
            // starts.
            pointActivityList.addAll(data);
            setErrorStatus(false);
          }

          @Override
          public void onStartLoad() {

            showProgressDialog();
            pendingRequests.add(getPointActivityInfoProvider().getClass().getName());
          }
        });
  }

  private void loadStores() {

    SearchStoreBody.Params params = new SearchStoreBody.Params();
    params.setBrand_ids(Collections.singletonList(selectedBrandId));
    StoreInfoGetterCallback storeInfoGetterCallback = new StoreInfoGetterCallback() {

      @Override
      public void onFinishLoad() {

        dismissProgressDialog();
        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfReady();
      }

      @Override
      public void onRequestFailure(boolean isNetworkUnavaliable, String statusCode) {

        Utility.showRequestFailureDialog(mContext, isNetworkUnavaliable, statusCode);
        setErrorStatus(true);
      }

      @Override
      public void onRequestSuccess(List<StoreInformationBean> storeInformationBeanList) {

        setErrorStatus(false);
        if (storeInformationBeanList.isEmpty()) {
          return;
        }

        // Each store bean is wrapped in StoreListData and appended; findNearestStore scans the
        // list during the next refresh.
        storeList.addAll(Stream.of(storeInformationBeanList)
            .map(StoreListData::new)
            .toList());
      }

      @Override
      public void onStartLoad() {

        showProgressDialog();
        pendingRequests.add(getStoreProvider().getClass().getName());
      }
    };
    getStoreProvider().getStoreInformation(params, storeInfoGetterCallback);
  }

  private void loadBrands() {

    SearchBrandBody body = new SearchBrandBody();
    showProgressDialog();
    pendingRequests.add(searchBrandCallback.getClass().getName());
    BrandApi.getInstance().searchBrand(body, new ApiCallbackWrapper(mContext, searchBrandCallback));
  }

  private void updateBadge() {

    // make it empty if all brands are shown
    String stamp = (filteredBrandIds.size() == brandIds.size()) ? "" :
        String.valueOf(filteredBrandIds.size());

    mBadge.setText(stamp);

    if (TextUtils.isEmpty(stamp)) {
      mBadge.setVisibility(View.GONE);
    } else {
      mBadge.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Setup bottom buttons
   */
  private void setupBottomButtons() {

    FormAdapter formAdapter = new FormAdapter();

    // The click hands the selected brand's details to the button id manager. These are null before
    // brand details load or when the id has no entry.
    BottomButtonsBar bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.project_main))
        .setDataList(buttonHelper.getBrandHome().getMain_button())
        .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
        .setClickListener(buttonBean ->
            BrandHomeButtonIdManager.bottomButtonsItemClick(
                mContext, buttonBean, brandInfoMap.get(selectedBrandId),
                new BottomButtonCallback(this)))
        .build();

    formAdapter.add(bottomButtonsBar);
    mBottomButtonsContainer.setAdapter(formAdapter);
  }

  private void adjustSummaryHeight() {

    // 更改進場動畫 RES
    mBrandExpandView.setCenterImageAnimation(R.drawable.brand_img_brand_more);

    // ITEM 拉長
    if (TextUtils.equals(LocalConfigHelper.getInstance().getBrandHomeSummaryContentMode(), "fill")) {
      // Height is measured in a global layout listener that removes itself on its first call,
      // because view heights are only known after layout has run.
      brandSummaryView.getViewTreeObserver().addOnGlobalLayoutListener(
          new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

              brandSummaryView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              // 先取得 summary view 的高度
              int summaryHeight = brandSummaryView.getHeight();

              // 計算目前實際可以用的高度
              int displayHeight =
                  ScreenUtils.getScreenHeight((Activity) mContext)
                      - Utility.getStatusBarHeight(mContext)
                      - findViewById(R.id.nav_bar).getHeight()
                      - brandPhoto.getHeight()
                      - mBottomButtonsContainer.getHeight();

              if (!LocalConfigHelper.getInstance().isSingleBrand()) {
                displayHeight = displayHeight - mBrandSlideMenu.getHeight();
              }

              // 確定目前的高度可用時，拉長 brand summary view
              if (displayHeight >= summaryHeight) {
                brandSummaryView.getLayoutParams().height = displayHeight;
              }
            }
          });
    }
  }

  private void setupBrandFilter() {

    // Builds one dialog entry per filtered id. An id without details gets an empty
    // BrandFilterBrandData, so the entry count matches filteredBrandIds.
    List filterList =
        Stream.of(filteredBrandIds)
            .map(i -> {
              BrandInformationBean brandInformationBean = brandInfoMap.get(i);

              if (brandInformationBean == null) {
                return new BrandFilterBrandData();
              }

              return new BrandFilterBrandData(brandInformationBean);
            })
            .toList();

    brandSearchDialog.setBrandList(filterList);
    brandSearchDialog.setCategoryTags(brandTagGetter.getBrandCategoryTag());
    brandSearchDialog.setSituationTags(brandTagGetter.getBrandSituationTag());
    brandSearchDialog.setBrandFilterListener(
        new BrandFilterDialog.BrandFilterListener() {

          @Override
          public void onBrandSelected(int index) {

            // Choosing a brand clears any tag filter: all brand ids return to the slide menu and
            // the badge is hidden.
            filteredBrandIds.clear();
            filteredBrandIds.addAll(brandIds);
            updateSlideMenu();
            updateBadge();

            // The value passed as index is compared with brand ids, and its position in
            // filteredBrandIds becomes the slide menu position.
            int position =
                IntStream.range(0, filteredBrandIds.size())
                    .filter(it -> filteredBrandIds.get(it).equals(index))
                    .findFirst().getAsInt();
            // State 12 is set before scrolling, so if the scroll reports an item change, the slide
            // menu listener, which ignores changes in state 11, can act on it.
            pageState = 12;
            mBrandSlideMenu.setScrollToPosition(position);

            BrandInformationBean brandInformationBean = brandInfoMap.get(index);

            // GA event
            if (brandInformationBean != null) {
              FirebaseEventHelper.brandSelectBrand(mContext, brandInformationBean);
            }
          }

          @Override
          public void onDismiss() {

            // Only a dismissal while still in state 11 does anything: the page falls back to all
            // brands and state 12. The first brand is loaded only when there is more than one
            // brand.
            if (pageState == 11) {
              filteredBrandIds.clear();
              filteredBrandIds.addAll(brandIds);
              pageState = 12;
              updateSlideMenu();

              if (filteredBrandIds.size() > 1) {
                selectedBrandId = filteredBrandIds.get(0);
                loadPageState(12);
              }
            }
          }

          @Override
          public void onTagsSelected(List<BrandTagBean> brandTagBeans) {

            filteredBrandIds.clear();

            // Example: brandIds [3, 5, 8] and selected tags whose brand codes are A and C. If
            // brand 5 has code A and brand 8 has code C, filteredBrandIds becomes [5, 8] and the
            // badge shows 2. Ids without details never match.
            List brandCodes =
                Stream.of(brandTagBeans)
                    .flatMap(
                        brandTagBean -> Stream.of(brandTagBean.getBrand_codes()))
                    .distinct()
                    .toList();

            filteredBrandIds.addAll(
                Stream.of(brandIds)
                    .filter(integer -> {
                      BrandInformationBean brandInformationBean = brandInfoMap.get(integer);
                      if (brandInformationBean != null) {
                        return brandCodes.contains(brandInformationBean.getBrand_code());
                      }
                      return false;
                    })
                    .toList());

            // Matches move to state 12 with a narrower menu. No tags at all means no filter, so
            // every brand comes back. Tags that match no brand show the empty view.
            if (!filteredBrandIds.isEmpty()) {
              setEmptyStatus(false);
              pageState = 12;
              updateSlideMenu();
            } else {
              if (brandTagBeans.isEmpty()) {
                filteredBrandIds.addAll(brandIds);
                pageState = 12;
                updateSlideMenu();
              } else {
                setEmptyStatus(true);
              }
            }

            updateBadge();
          }

          @Override
          public void onBack() {

            finish();
          }
        });
  }

  private void updateSlideMenu() {

    mBrandSlideMenu.setVisibility(View.VISIBLE);

    // One small feature image URL per filtered brand, in filteredBrandIds order, so a slide menu
    // position maps directly to an index in that list. A missing detail entry is replaced by a new
    // empty bean.
    List<String> menuImageList =
        Stream.of(filteredBrandIds)
            .map(brandId -> {
              BrandInformationBean brandInformationBean = brandInfoMap.get(brandId);
              if (brandInformationBean == null) {
                brandInformationBean = new BrandInformationBean();
              }
              return brandInformationBean.getFeature_image_small().getUrl();
            })
            .toList();

    mBrandSlideMenu.setSlideMenuDataList(
        menuImageList, LocalConfigHelper.getInstance().isBrandSlideMenuInfiniteScrollDisable());
    mBrandSlideMenu.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_white));
    // Positions outside filteredBrandIds are ignored. A change to a different brand loads it,
    // except in state 11, while the first brand is still being chosen in the dialog.
    mBrandSlideMenu.setItemChangeListener(position -> {

      if (position < 0 || position >= filteredBrandIds.size()) {
        return;
      }

      int targetBrandId = filteredBrandIds.get(position);
      if (pageState != 11 && selectedBrandId != targetBrandId) {
        selectedBrandId = targetBrandId;
        loadPageState(12);
      }
    });
  }

  private void buildContentViews() {

    // Sections are added in display order: summary, nearest store, web content, more information,
    // contact. Each is added even when hidden; only its visibility changes.
    ContentViewBean titleSummary = new ContentViewBean(brandSummaryView, 102);
    contentViewList.add(titleSummary);
    ContentViewBean storeDetail = new ContentViewBean(nearestStoreView, 101);
    contentViewList.add(storeDetail);

    if (LocalConfigHelper.getInstance().getBrandHomeNearestStoreHidden()) {
      storeDetail.getView().setVisibility(View.GONE);
    }

    ContentViewBean webView = new ContentViewBean(brandWebView, 102);
    contentViewList.add(webView);
    ContentViewBean more = new ContentViewBean(brandMoreList, 101);
    contentViewList.add(more);

    // The more information list is hidden when config turns off all three kinds, or when none of
    // the enabled kinds produced a section.
    if (LocalConfigHelper.getInstance().getBrandHomeNewsHidden()
        && LocalConfigHelper.getInstance().getBrandHomeCouponActivityHidden()
        && LocalConfigHelper.getInstance().getBrandHomePointActivityHidden()) {
      more.getView().setVisibility(View.GONE);
    } else {
      if (moreInformationAdapter.size() == 0) {
        more.getView().setVisibility(View.GONE);
      }
    }

    ContentViewBean contact = new ContentViewBean(contactView, 102);
    contentViewList.add(contact);

    if (LocalConfigHelper.getInstance().getBrandHomeContactHidden()) {
      contact.getView().setVisibility(View.GONE);
    }

    mContentView.setContentViewList(contentViewList);
    mContentView.build();
  }

  private void addCouponActivitySection() {

    if (LocalConfigHelper.getInstance().getBrandHomeCouponActivityHidden()) {
      return;
    }

    if (couponActivityList.isEmpty()) {
      return;
    }

    // 設置兌換方式名稱
    for (CouponActivityInformationBean couponActivityInformationBean : couponActivityList) {
      // Own point conditions are tagged 0 and external ones 1 in a single list. The provider gets
      // this list together with both point info maps to build the redeem type name.
      List<RedeemPointConditionData> redeemPointConditionDataList = new ArrayList<>();

      redeemPointConditionDataList.addAll(
          Stream.of(couponActivityInformationBean.getPoint_condition())
              .map(pointConditionBean ->
                  new RedeemPointConditionData(pointConditionBean, 0))
              .toList());

      redeemPointConditionDataList.addAll(
          Stream.of(couponActivityInformationBean.getExternal_point_condition())
              .map(pointConditionBean ->
                  new RedeemPointConditionData(pointConditionBean, 1))
              .toList());

      couponActivityInformationBean.setRedeemTypeName(
          getCouponActivityInfoProvider()
              .getRedeemTypeName(
                  couponActivityInformationBean.getRedeem_type(),
                  redeemPointConditionDataList,
                  pointInfoMap, externalPointInfoMap));
    }

    BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
        .setTitleText(getString(R.string.brandhome_couponactivitytitle))
        .setTitleTextSize(R.dimen.l)
        .setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_black))
        .setReadMoreText(R.string.brandhome_b_moreactivity)
        .setCouponActivityItemBeanList(couponActivityList)
        .setOnItemClickListener(i -> {
          // 導頁到優惠券活動內頁
          Postcard routerRequest =
              ARouter.getInstance()
                  .build(getString(R.string.router_coupon_activity_detail));
          routerRequest.withInt("coupon_activity_detail_activity_id",
              couponActivityList.get(i).getCoupon_activity_id());
          routerRequest.navigation(mContext);
        })
        .setOnReadMoreClickListener(() ->
            ARouter.getInstance()
                .build(mContext.getString(R.string.router_couponactivity_couponactivity))
                .navigation())
        .build();
    moreInformationAdapter.add(moreInformation);
  }

  /**
   * 新增消息內容版面
   */
  private void addNewsSection() {

    if (LocalConfigHelper.getInstance().getBrandHomeNewsHidden()) {
      return;
    }

    if (newsList.isEmpty()) {
      return;
    }

    BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
        .setTitleText(getString(R.string.brandhome_newstitle))
        .setTitleTextSize(R.dimen.l)
        .setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_black))
        .setNewsItemBeanList(newsList)
        .setOnItemClickListener(i ->
            LinkBlockHelper.linkBlock(mContext, newsList.get(i).getLink_block(),
                LocalConfigHelper.getInstance().getNewsStyle(), new NewsLinkCallback(this)))
        .setOnReadMoreClickListener(() ->
            ARouter.getInstance()
                .build(mContext.getString(R.string.router_news_newslist))
                .navigation())
        .build();
    moreInformationAdapter.add(moreInformation);
  }

  private void setupScrollListener() {

    mBrandExpandView.setOnClickListener(view -> {
    });
    mBrandExpandView.getRightText().setVisibility(View.GONE);

    mScrollView.setSmoothScrollingEnabled(true);

    // At scroll offset 0 the expand view is shown with its center animation running. Any scroll
    // away from the top stops the animation and takes the view out of layout.
    scrollChangedListener =
        () -> {
          if (mScrollView.getScrollY() == 0) {
            mBrandExpandView.startCenterImageAnimation();
            mBrandExpandView.setVisibility(View.VISIBLE);
          } else {
            mBrandExpandView.stopCenterImageAnimation();
            mBrandExpandView.setVisibility(View.GONE);
          }
        };

    mScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
  }

  private void setupBrandPhoto() {

    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) brandPhoto.getLayoutParams();
    // Multi-brand mode uses a 640:560 width-to-height photo ratio and adds a nav button that
    // reopens the filter dialog. Single brand mode hides the slide menu and uses the taller
    // 640:680.
    if (!LocalConfigHelper.getInstance().isSingleBrand()) {
      layoutParams.dimensionRatio = "640:560";

      addNavRightButton(getString(R.string.brandhome_b_selectbrand),
          view -> {
            if (brandSearchDialog != null) {
              brandSearchDialog.open();
            }
          });
    } else {
      mBrandSlideMenu.setVisibility(View.GONE);
      layoutParams.dimensionRatio = "640:680";
    }
    brandPhoto.setLayoutParams(layoutParams);
  }

  /**
   * 根據 item id 開啟 store detail activity
   *
   * @param storeId 門市編號
   */
  private void openStoreDetail(int storeId) {

    // The store detail type chooses both the route and its extra key. Any value other than
    // Standard or Simple opens nothing.
    if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Standard")) {
      Postcard routerRequest =
          ARouter.getInstance()
              .build(getString(R.string.router_std_style_store_detail));
      routerRequest.withInt("std_style_store_detail_store_id", storeId);
      routerRequest.navigation(mContext);
    }

    if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Simple")) {
      Postcard routerRequest =
          ARouter.getInstance()
              .build(getString(R.string.router_simple_style_store_detail));
      routerRequest.withInt("simple_style_store_detail_store_id", storeId);
      routerRequest.navigation(mContext);
    }
  }

  private void setupWebContent(BrandInformationBean brandInformationBean) {

    this.brandWebView =
        (RelativeLayout)
            LayoutInflater.from(mContext)
                .inflate(R.layout.brand_view_brand_webview, mContentView, false);
    WebView webView = brandWebView.findViewById(R.id.webview);

    // Hidden or empty content skips the web view and sizes the summary at once. Otherwise sizing
    // waits until the HTML load reports it has finished.
    if (LocalConfigHelper.getInstance().getBrandHomeBrandContentHidden()
        || TextUtils.isEmpty(brandInformationBean.getContent())) {
      brandWebView.setVisibility(View.GONE);
      adjustSummaryHeight();
    } else {
      BrightnessHelper.loadHtml(mContext, webView, brandInformationBean.getContent(),
          new WebViewLoadListener() {

            @Override
            public void onFinish() {

              adjustSummaryHeight();
            }

            @Override
            public void onStart() {

            }
          });
    }
  }

  /**
   * 根據給予的狀態載入並更新畫面
   *
   * @param pageState 畫面的狀態，11 為載入品牌，12 為載入所選品牌內容
   */
  private void loadPageState(int pageState) {

    // The state is always recorded, but requests start only when nothing is pending. A call made
    // during loading is picked up later by refreshIfReady, which reloads state 12 when the loaded
    // brand differs from the selected one.
    this.pageState = pageState;
    if (pendingRequests.isEmpty()) {
      // clear all collections
      storeList.clear();
      newsList.clear();
      couponActivityList.clear();
      pointActivityList.clear();

      switch (pageState) {
        case 11:
          brandIds.clear();
          BrandInfoCache.getInstance().setCachePolicy(false, true);
          loadBrands();
          requestBriefConfig();
          break;
        case 12:
          // Recorded before the loads start, so refreshIfReady can tell whether the data belongs
          // to the brand that is still selected.
          loadedBrandId = selectedBrandId;
          loadStores();
          loadNews();
          loadCouponActivities();
          loadPointActivities();
          break;
        default:
          break;
      }
    }
  }

  private void setupTitleSummary(BrandInformationBean brandInformationBean) {

    brandSummaryView = (RelativeLayout)
        LayoutInflater.from(mContext)
            .inflate(R.layout.brand_view_brand_title_summary, mContentView, false);
    TextView title = brandSummaryView.findViewById(R.id.brand_title);
    TextView summary = brandSummaryView.findViewById(R.id.brand_summary);
    title.setText(brandInformationBean.getTitle());
    summary.setText(brandInformationBean.getSummary());
  }

  /**
   * 讀取優惠券活動折抵點數資訊
   *
   * @param couponActivityList 優惠券活動清單
   */
  private void loadCouponPointInfo(List<CouponActivityInformationBean> couponActivityList) {

    // The activities are stored first; their redeem type names are filled in only when
    // addCouponActivitySection runs at refresh.
    this.couponActivityList.addAll(couponActivityList);

    // 收集 point condition
    Set<Integer> pointIds = new HashSet<>();
    Set<Integer> externalPointIds = new HashSet<>();
    // Point ids are collected into sets, so a point used by several activities is queried only
    // once. Example: one activity with conditions on points 1 and 2 and another on 2 and 4 give
    // {1, 2, 4}.
    Stream.of(couponActivityList)
        .map(
            CouponActivityInformationBean::getPoint_condition)
        .forEach(pointConditionBeans ->
            pointIds.addAll(
                Stream.of(pointConditionBeans)
                    .map(PointConditionBean::getPoint_id)
                    .toList()));
    Stream.of(couponActivityList)
        .map(
            CouponActivityInformationBean::getExternal_point_condition)
        .forEach(externalPointConditionBeans ->
            externalPointIds.addAll(
                Stream.of(externalPointConditionBeans)
                    .map(pointConditionBean ->
                        pointConditionBean.getPoint_id())
                    .toList()));

    // Both lookups add the same key. List.remove drops one occurrence per call, so the key stays
    // in pendingRequests until both callbacks have run.
    pendingRequests.add(getPointInfoProvider().getClass().getName());
    // 進行點數集點狀態查詢
    getPointInfoProvider().getPointInformation(pointIds,
        map -> {
          pointInfoMap.putAll(map);
          pendingRequests.remove(getPointInfoProvider().getClass().getName());
          refreshIfReady();
        });

    pendingRequests.add(getPointInfoProvider().getClass().getName());
    // 進行外部點數集點狀態查詢
    getPointInfoProvider().getExternalPointInformation(externalPointIds,
        map -> {
          externalPointInfoMap.putAll(map);
          pendingRequests.remove(getPointInfoProvider().getClass().getName());
          refreshIfReady();
        });
  }

  private void setupNearestStore(StoreListData storeListData) {

    this.nearestStoreView =
        (RelativeLayout)
            LayoutInflater.from(mContext)
                .inflate(R.layout.brand_view_brand_nearest_store, mContentView, false);
    TextView address = nearestStoreView.findViewById(R.id.store_address);
    TextView tel = nearestStoreView.findViewById(R.id.store_tel);

    // Store details appear only with the permission granted and a location fix. Otherwise the row
    // shows a permission message, and a tap opens this app's page in system settings.
    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        && userLocation != null) {
      address.setText(storeListData.getStoreAddress());
      tel.setText(storeListData.getStoreTel());

      // A store id of 0 gets no tap action.
      if (storeListData.getStoreId() != 0) {
        nearestStoreView.setOnClickListener(v -> openStoreDetail(storeListData.getStoreId()));
      }
    } else {
      address.setText(getString(R.string.brandhome_locationpermissionmsg));
      nearestStoreView.setOnClickListener(v -> {
        // 開啟權限設定
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
      });
    }
  }

  private void setupContactInfo(BrandInformationBean brandInformationBean) {

    this.contactView =
        (RelativeLayout)
            LayoutInflater.from(mContext)
                .inflate(R.layout.brand_view_brand_contact_information, mContentView, false);
    TextView tel = contactView.findViewById(R.id.tel);
    TextView email = contactView.findViewById(R.id.email);
    TextView address = contactView.findViewById(R.id.address);

    // The contact row is hidden when tel, email and address are all empty; otherwise a tap opens
    // showContactDialog.
    if (TextUtils.isEmpty(brandInformationBean.getTel())
        && TextUtils.isEmpty(brandInformationBean.getEmail())
        && TextUtils.isEmpty(brandInformationBean.getAddress())) {
      contactView.setVisibility(View.GONE);
    } else {
      tel.setText(brandInformationBean.getTel());
      email.setText(brandInformationBean.getEmail());
      address.setText(brandInformationBean.getAddress());
      contactView.setOnClickListener(v -> showContactDialog(mContext, brandInformationBean));
    }
  }

  /**
   * @return 位置資訊請求
   */
  public LocationRequest createLocationRequest() {

    // Asks for updates every 10 seconds, accepting them as often as every 5. locationCallback
    // removes the updates after its first result.
    LocationRequest mLocationRequest = LocationRequest.create();
    mLocationRequest.setInterval(10000L);
    mLocationRequest.setFastestInterval(5000L);
    return mLocationRequest;
  }

  private StoreListData findNearestStore(List<StoreListData> storeList) {

    StoreListData nearestStore = new StoreListData();
    float nearestDistance = Float.MAX_VALUE;

    // Linear scan that also stores each store's distance on it. A store replaces the current pick
    // only when strictly closer, so on a tie the earlier one stays. An empty list returns the new
    // StoreListData. Example: distances 1200, 300 and 800 pick the second store.
    for (StoreListData aStore : storeList) {
      float currentStoreDistance =
          StoreListData.getDistanceNumber(
              userLocation, aStore.getStoreLocation());
      aStore.setDistance(currentStoreDistance);

      if (currentStoreDistance < nearestDistance) {
        nearestStore = aStore;
        nearestDistance = currentStoreDistance;
      }
    }

    return nearestStore;
  }

  private static void showContactDialog(Context context, BrandInformationBean brandInformationBean) {

    // With no email the call dialog opens directly, and with no tel the mail sender opens
    // directly. Only when both are present is the choice dialog built.
    if (TextUtils.isEmpty(brandInformationBean.getEmail())) {
      showCallDialog(context, brandInformationBean.getTel());
      return;
    }

    if (TextUtils.isEmpty(brandInformationBean.getTel())) {
      BrightnessHelper.sendEmail(context, brandInformationBean.getEmail());
      return;
    }

    Dialog customDialog = new Dialog(context, R.style.CommonDialog);

    View view = LayoutInflater.from(context).inflate(R.layout.view_form_dialog, null);
    TextView mTitle = view.findViewById(R.id.dialog_title);
    FormView formView = view.findViewById(R.id.dialog_form);
    Button btnConfirm = view.findViewById(R.id.dialog_btn_confirm);
    btnConfirm.setText(context.getString(R.string.g_cancel));

    // Not cancelable, so the dialog closes only through its button, labeled cancel, or by choosing
    // an option.
    customDialog.setCancelable(false);
    customDialog.setContentView(view);

    mTitle.setText(context.getString(R.string.brandhome_a_contacttitle));
    btnConfirm.setOnClickListener(v -> customDialog.dismiss());

    FormAdapter formAdapter = new FormAdapter();

    if (!TextUtils.isEmpty(brandInformationBean.getTel())) {
      // add call option for form
      OptionItem callOption = createDialogOption(context);
      callOption.setTitleText(R.string.brandhome_a_call);
      callOption.getTitleView().setOnClickListener(v -> {
        customDialog.dismiss();
        showCallDialog(context, brandInformationBean.getTel());
      });
      // A 1dp light gray divider is placed above each option.
      DividerItem optionDivider = new DividerItem(context);
      optionDivider.setHeight(BrightnessHelper.dpToPx(context, 1));
      optionDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));
      formAdapter.add(optionDivider);
      formAdapter.add(callOption);
    }

    if (!TextUtils.isEmpty(brandInformationBean.getEmail())) {
      // add email option for form
      OptionItem emailOption = createDialogOption(context);
      emailOption.setTitleText(R.string.brandhome_a_email);
      emailOption.getTitleView().setOnClickListener(v -> {
        customDialog.dismiss();
        BrightnessHelper.sendEmail(context, brandInformationBean.getEmail());
      });
      DividerItem optionDivider = new DividerItem(context);
      optionDivider.setHeight(BrightnessHelper.dpToPx(context, 1));
      optionDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));
      formAdapter.add(optionDivider);
      formAdapter.add(emailOption);
    }

    formView.setAdapter(formAdapter);

    // The context is cast to Activity, and the dialog is not shown once that activity is
    // finishing.
    if (!((Activity) context).isFinishing()) {
      customDialog.show();
    }
  }

  private static OptionItem createDialogOption(Context context) {

    // Vertical padding comes from a dimension resource, and the title text is centered.
    int padding =
        context.getResources().getDimensionPixelSize(R.dimen.common_padding_8);
    OptionItem dialogOption = new OptionItem(context);
    dialogOption.setContentPadding(0, padding, 0, padding);
    dialogOption.setTitleColor(ContextCompat.getColor(context, R.color.form_dialog_option_text_color));
    dialogOption.setTitleSize(R.dimen.m);
    dialogOption.getTitleView().setGravity(Gravity.CENTER);
    return dialogOption;
  }

  private static void showCallDialog(Context context, String tel) {

    // Shows the number in a two-button dialog and dials only after the user confirms.
    Utility.showTwoButtonCommonDialog(
        context, context.getString(R.string.brandhome_a_callmsg, tel),
        context.getString(R.string.g_ok), v ->
            BrightnessHelper.dial(context, tel));
  }

  private LocationCallback locationCallback =
      new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {

          // Only the last location of the batch is kept. Loading starts only if nothing is
          // pending, so a fix that arrives during loading updates userLocation without restarting
          // the load.
          userLocation = locationResult.getLastLocation();
          if (pendingRequests.isEmpty()) {
            loadPageState(11);
          }
          LocationServices.getFusedLocationProviderClient(mContext)
              .removeLocationUpdates(this);
        }
      };

  private RequestCallback searchBrandCallback =
      new RequestCallback<SearchBrandResponse>() {

        @Override
        public void onRequestSuccess(SearchBrandResponse data) {

          setErrorStatus(false);

          // An empty response leaves brandIds as cleared by loadPageState(11). When onRequestDone
          // then triggers refreshIfReady, a single brand app shows the empty view.
          if (data.isEmpty()) {
            return;
          }

          setEmptyStatus(false);

          // Duplicate ids are dropped. brandIds keeps the full list, and filteredBrandIds starts
          // as a separate list that the tag filter narrows.
          brandIds =
              Stream.of(data.getData())
                  .distinct()
                  .toList();

          filteredBrandIds =
              Stream.of(data.getData())
                  .distinct()
                  .toList();

          // This cache key keeps refreshIfReady waiting for brand details even after this
          // request's own key is removed.
          pendingRequests.add(BrandInfoCache.class.getName());

          // 查詢品牌資訊
          BrandInfoCache.getInstance().getCacheInformation(mContext, brandIds, true,
              brandIdMap -> {
                // An empty map for a nonempty id list is treated as a failure. Otherwise the
                // details are merged into brandInfoMap, and both id lists are recomputed by
                // BrandInfoHelper against the merged map.
                if (brandIds.isEmpty() || !brandIdMap.isEmpty()) {
                  brandInfoMap.putAll(
                      BrandInfoHelper.getInstance().brandIdMapExcludeSpecifiedBrand(brandIdMap));

                  brandIds = BrandInfoHelper.getInstance().brandIdListExcludeSpecifiedBrand(brandIds, brandInfoMap);
                  filteredBrandIds = BrandInfoHelper.getInstance().brandIdListExcludeSpecifiedBrand(filteredBrandIds,
                      brandInfoMap);
                } else {
                  setErrorStatus(true);
                }

                pendingRequests.remove(BrandInfoCache.class.getName());
                refreshIfReady();
              });
        }

        @Override
        public void onRequestFailure(boolean isNetworkUnavaliable, String statusCode,
            String message) {

          Utility.showRequestFailureDialog(mContext, isNetworkUnavaliable, message);
          setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestKey) {

          pendingRequests.remove(requestKey);
          refreshIfReady();
        }
      };

  /**
   * 消息請求回呼
   */
  private RequestCallback newsCallback =
      new RequestCallback<CMSSearchListItemResponse>() {

        @Override
        public void onRequestFailure(boolean isNetworkUnavaliable, String statusCode,
            String message) {

          // News failures are only logged; no error status is set, so the page still builds, just
          // without a news section.
          Logger.log(message);
        }

        @Override
        public void onRequestDone(String requestKey) {

          pendingRequests.remove(requestKey);
          refreshIfReady();
        }

        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {

          newsList.addAll(response.getData());
        }
      };

  /**
   * 簡易版設定檔回呼函式
   */
  private RequestCallback briefConfigCallback =
      new RequestCallback<BriefConfigResponse>() {

        @Override
        public void onRequestSuccess(BriefConfigResponse response) {

          setErrorStatus(false);
          // The brand_setting config goes to brandTagGetter, which the state 11 refresh uses for
          // the filter dialog's tags.
          brandTagGetter.setBrandSettingFromConfig(response);
        }

        @Override
        public void onRequestFailure(boolean isNetworkUnavaliable, String statusCode,
            String message) {

          setErrorStatus(true);
          Utility.showRequestFailureDialog(mContext, isNetworkUnavaliable, message);
        }

        @Override
        public void onRequestDone(String requestKey) {

          pendingRequests.remove(requestKey);
          refreshIfReady();
        }
      };

  /**
   * Returns null until brand details load, or when the selected id has no details.
   */
  public BrandInformationBean getSelectedBrand() {

    return brandInfoMap.get(selectedBrandId);
  }
}
