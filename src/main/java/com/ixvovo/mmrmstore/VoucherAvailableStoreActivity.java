/*
 * Shows the stores where a voucher can be used, as a map or a list with a filter drawer. onCreate
 * sets up the store getter, toolbar, drawer and both fragments, then asks for fine location. The
 * permission result, the location-settings check and the one-shot location fix each lead to
 * startLoad(11), which loads brands and then searches stores. pendingLoads holds one class-name
 * entry for each running request, and onLoadComplete acts only once it is empty, so startLoad
 * calls made meanwhile are dropped. Stores reach the fragments after both the data and the map are
 * ready, sorted by distance when a location is known, while drawer confirmations rerun only the
 * store search through startLoad(14).
 */
package com.ixvovo.mmrmstore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchVoucherAvailableStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.StoreInfoAdapter;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import timber.log.Timber;

@Route(path = "/store/voucheravailablestore")
public class VoucherAvailableStoreActivity extends BaseActivity {
    @BindView(R.id.store_list_toolbar)
    StoreListToolbar mStoreListToolbar;
    @BindView(R.id.store_list_fragment_container)
    FrameLayout mStoreListFragmentContainer;
    @BindView(R.id.store_info_form)
    FormView mStoreInfoForm;

    /**
     * Maps brand id to brand details. loadBrands fills it, and it is read when building brand
     * options and when labelling stores. It is never cleared, so a reload replaces entries by id.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Stores from the latest search. startLoad clears it, the getter's success callback appends to
     * it, and loadStoreList enriches and sorts it in place. Its first entry becomes the default
     * selection.
     */
    private List<StoreListData> storeList = new ArrayList<>();
    /**
     * Brand ids in the order received, deduplicated per response; this order sets the order of the
     * drawer's brand options.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Last fix from locationCallback. It stays null when permission, settings or the fix is
     * unavailable; distances are then not set and the list keeps the server's order.
     */
    private Location userLocation;
    /**
     * Mode last applied by switchViewMode. It starts at 0, and a switch to the mode already stored
     * is skipped.
     */
    private int viewMode;

    /**
     * Read from the launch extras and stays 0 when there are none; it seeds the default search
     * parameters.
     */
    private int couponId;

    /**
     * Store shown in the info card and opened when the card is clicked. Each list load sets it to
     * the first store, and a map tap can change it.
     */
    private int selectedStoreId;
    /**
     * Set only by the map fragment's ready callback; together with dataReady it gates
     * tryLoadStores.
     */
    private boolean locationGranted;
    /**
     * Set when a load cycle finishes and never reset.
     */
    private boolean dataReady;
    private StoreInfoGetter infoGetter;
    /**
     * One entry for each in-flight request, keyed by the class name of the object running it. A
     * cycle is complete only when this list is empty, and startLoad is ignored while it is not.
     */
    private List<String> pendingLoads = new ArrayList<>();
    /**
     * Code of the current cycle: 11 reloads brands, stores and drawer options, while 14 reruns
     * only the store search.
     */
    private int requestCode;
    private StoreInfoAdapter storeInfoAdapter;
    private StoreMapFragment mapFragment;
    private StoreListFragment listFragment;
    private SearchDrawer searchDrawer;
    /**
     * Filter parameters for the store search. They are built from couponId on first use and
     * replaced by the drawer's JSON on OK; later searches, full reloads included, keep the
     * drawer's values.
     */
    private SearchVoucherAvailableStoreBody.Params searchParams;
    /**
     * Search-item configuration from SearchHelper. Its items decide whether the filter and brand
     * buttons appear, and they are filled with options before the drawer is built.
     */
    private SearchVoucherAvailableStore voucherAvailableStore;

    /**
     * One-shot listener: it keeps the fix, starts a full load unless one is running, then
     * unregisters itself so later updates start no further loads.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            userLocation = locationResult.getLastLocation();
            if (pendingLoads.isEmpty()) {
                startLoad(11);
            }
            LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(this);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.store_activity_store;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5567 is the code used when asking the user to fix location settings. On OK the settings
        // check and location request run again; otherwise stores load without a location.
        switch (requestCode) {
            case 5567:
                if (resultCode == RESULT_OK) {
                    requestLocation();
                } else {
                    startLoad(11);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStoreInfoGetter();
        initToolbar();
        initSearchDrawer();
        initFragments();
        // Everything above must exist before this call, because the permission result can lead
        // straight to a load that uses the getter, drawer and fragments.
        ActivityCompat.requestPermissions((Activity) mContext, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 5566);
    }

    @Override
    protected void onDestroy() {
        // Removes the callback in case no fix arrived before the activity ends.
        LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(locationCallback);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any non-empty result moves on, granted or not; requestLocation checks the permission
        // itself and loads without a location when it is denied.
        if (grantResults.length != 0 && requestCode == 5566) {
            requestLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initStoreInfoGetter() {
        // 取得優惠券編號
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing key yields 0.
            couponId = getIntent().getExtras().getInt("voucher_available_store_coupon_id");
        }
        // 取出Search Items Data
        voucherAvailableStore = new SearchHelper(mContext).getVoucherAvailableStore();
        // StoreInfoGetter
        infoGetter = new StoreInfoGetter(mContext);
        // The getter's callbacks bracket each search: onStartLoad registers it in pendingLoads,
        // and onFinishLoad removes it and lets onLoadComplete decide whether the cycle is done.
        infoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInformationList) {
                setErrorStatus(false);
                if (!storeInformationList.isEmpty()) {
                    setEmptyStatus(false);
                    // Results are appended rather than replaced, so startLoad's earlier clear is
                    // what keeps only one search's stores.
                    storeList.addAll(
                            Stream.of(storeInformationList)
                                    .map(storeInformationBean ->
                                            new StoreListData(storeInformationBean))
                                    .toList());
                }
                else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
                setErrorStatus(true);
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
                // The key is the getter's class name, matching the remove in onFinishLoad;
                // List.remove drops only one occurrence.
                pendingLoads.add(infoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                pendingLoads.remove(infoGetter.getClass().getName());
                onLoadComplete();
            }
        });
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onItemClick(SearchItemBean searchItemBean) {

            }

            @Override
            public void onViewModeChange(int viewMode) {
                mStoreListToolbar.setSwitchButtonSelected(viewMode);
                switchViewMode(viewMode);
            }

            @Override
            public void onOkClick(String organizedData) {
                // The drawer returns its selections as JSON with the same fields as the search
                // params. If a load is still pending, startLoad(14) is dropped, but the new params
                // are kept for the next search.
                searchParams = new Gson().fromJson(organizedData, SearchVoucherAvailableStoreBody.Params.class);
                startLoad(14);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setMapCallback(new StoreMapFragment.MapCallback() {
            @Override
            public void onMapReady() {
                // Map readiness opens the second gate of tryLoadStores. If data is already in,
                // stores are shown now; otherwise onLoadComplete shows them later.
                locationGranted = true;
                tryLoadStores();
            }

            @Override
            public void onStoreSelected(int id) {
                // Taps are ignored until stores exist, so an id set here belongs to a loaded list.
                if (!storeList.isEmpty()) {
                    selectedStoreId = id;
                    bindSelectedStore();
                }
            }
        });
        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListListener() {
            @Override
            public void onListReady() {
                String getStoreImageType=LocalConfigHelper.getInstance().getStoreListImageType();
                // The loading state is on unless store images are configured as "none".
                if (TextUtils.equals(getStoreImageType, "none")) {
                    listFragment.setLoadingState(false);
                }
                else {
                    listFragment.setLoadingState(true);
                }
            }

            @Override
            public void onItemClick(int id) {
                openStoreDetail(id);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both fragments share one container and are switched by show and hide, so each keeps its
        // state across mode changes. A default mode other than "map" or "list" leaves both shown.
        transaction.add(mStoreListFragmentContainer.getId(), listFragment);
        transaction.add(mStoreListFragmentContainer.getId(), mapFragment);
        if (TextUtils.equals(LocalConfigHelper.getInstance().getVoucherAvailableStoreListDefaultViewMode(), "map")) {
            transaction.show(mapFragment);
            transaction.hide(listFragment);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            transaction.hide(mapFragment);
            transaction.show(listFragment);
        }
        transaction.commit();
    }

    private void initToolbar() {
        setNavTitleText(R.string.voucheravailablestorelist_title);
        // The filter, badge and brand buttons appear only when search items are configured. This
        // reads voucherAvailableStore, so initStoreInfoGetter must run first.
        if (!voucherAvailableStore.getItems().isEmpty()) {
            mStoreListToolbar.setBadgeTextVisibility(true);
            mStoreListToolbar.setFilterTextButtonVisibility(true);
            mStoreListToolbar.setFilterTextTitle(R.string.voucheravailablestorelist_b_filter);
            // set brand button
            setupBrandButton();
        }
        else {
            mStoreListToolbar.setBadgeTextVisibility(false);
            mStoreListToolbar.setFilterTextButtonVisibility(false);
        }
        mStoreListToolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_MAP);
        // The toolbar switch also sets the drawer's mode, and the drawer's mode change sets the
        // toolbar, so the two controls stay in step.
        mStoreListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                searchDrawer.setViewMode(viewMode);
                switchViewMode(viewMode);
            }
        });
        storeInfoAdapter = new StoreInfoAdapter(mContext);
        String getStoreImageType=LocalConfigHelper.getInstance().getStoreListImageType();
        if (TextUtils.equals(getStoreImageType, "none")) {
            storeInfoAdapter.setShowImage(false);
        }
        else {
            storeInfoAdapter.setShowImage(true);
        }
        // Clicking the info card opens whichever store is currently selected.
        storeInfoAdapter.setItemClickListener(view -> {
            openStoreDetail(selectedStoreId);
        });
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(storeInfoAdapter);
        mStoreInfoForm.setAdapter(formAdapter);
        // The info card is shown only in map mode, so it starts hidden when the default is list.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            mStoreInfoForm.setVisibility(View.GONE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
        }
        else {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_MAP);
        }
    }

    /**
     * Builds one drawer option (type 1) for each brand id that has details, in brandIds order,
     * using the small feature image. selectedOptions is never filled here, so every built brand
     * option is marked selected.
     */
    private void setupBrandOptions(SearchItemBean searchItemBean) {
        List<SearchOption> searchBrandOptions = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();

        Stream.of(brandIds).forEach(brandId -> {
            // Ids without details are skipped, so there can be fewer options than ids in brandIds.
            BrandInformationBean infoBean = brandInfoMap.get(brandId);
            if (infoBean != null) {
                SearchOption searchOption = new SearchOption();
                searchOption.setOption_id(brandId);
                searchOption.setOption_type(1);
                searchOption.setOption_title(infoBean.getTitle());
                // create image
                ImageBean imageBean = new ImageBean();
                imageBean.setNormal(infoBean.getFeature_image_small().getUrl());
                searchOption.setImage(imageBean);
                searchBrandOptions.add(searchOption);
            }
        });
        searchItemBean.setOptions(searchBrandOptions);

        if (selectedOptions.isEmpty()) {
            searchItemBean.setSelected_options(searchBrandOptions);
        }
        else {
            searchItemBean.setSelected_options(selectedOptions);
        }
    }

    /**
     * Offers list and map options whose images are drawable entry names, not URLs. The selected
     * option follows the configured default, and any other value leaves none selected.
     */
    private void setupViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean listImage = new ImageBean();
        listImage.setNormal(getResources().getResourceEntryName(R.drawable.btn_filter_view_list_n));
        listImage.setSelected(getResources().getResourceEntryName(R.drawable.btn_filter_view_list_h));

        SearchOption listOption = new SearchOption();
        listOption.setOption_id(ViewModeEnum.VIEW_TYPE_LIST);
        listOption.setImage(listImage);

        ImageBean mapImage = new ImageBean();
        mapImage.setNormal(getResources().getResourceEntryName(R.drawable.btn_filter_view_map_n));
        mapImage.setSelected(getResources().getResourceEntryName(R.drawable.btn_filter_view_map_h));

        SearchOption mapOption = new SearchOption();
        mapOption.setOption_id(ViewModeEnum.VIEW_TYPE_MAP);
        mapOption.setImage(mapImage);

        searchItemBean.setOptions(new ArrayList<SearchOption>() {
            {
                add(listOption);
                add(mapOption);
            }
        });
        if (TextUtils.equals(LocalConfigHelper.getInstance().getVoucherAvailableStoreListDefaultViewMode(), "map")) {
            searchItemBean.setSelected_option(mapOption);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listOption);
        }
    }

    /**
     * Builds a two-level area tree. Each city lists an "all districts" entry first, then its own
     * districts, and an "all cities" entry with a single "all districts" child goes at the very
     * front. For example, two cities with three districts each give three top entries: the first
     * has one child and the others have four.
     */
    private void setupAreaOptions(SearchItemBean searchItemBean) {
        AreaHelper areaHelper = new AreaHelper(mContext);
        List<SearchOption> areaOptions = new ArrayList<>(
                Stream.of(areaHelper.getCityBeanList())
                        .map(item -> {
                            // 縣市
                            SearchOption searchOption = new SearchOption();
                            searchOption.setOption_title(item.getName());
                            searchOption.setOption_type(2);
                            searchOption.setOption_request_key(getString(R.string.store_city_name));
                            searchOption.setOption_key(item.getName());
                            // 鄉鎮區
                            List<SearchOption> districts = Stream.of(item.getDistricts())
                                    .map(district -> {
                                        SearchOption sub_option = new SearchOption();
                                        sub_option.setOption_type(2);
                                        sub_option.setOption_request_key(getString(R.string.store_district_name));
                                        sub_option.setOption_title(district);
                                        sub_option.setOption_key(district);
                                        return sub_option;
                                    }).toList();
                            // 全部的鄉鎮區
                            SearchOption allDistricts = new SearchOption();
                            allDistricts.setOption_type(2);
                            allDistricts.setOption_request_key(getString(R.string.store_district_name));
                            allDistricts.setOption_title(getString(R.string.g_searchalldistricts));
                            // 將全部的鄉鎮區加到最前面
                            districts.add(0, allDistricts);
                            searchOption.setSub_options(districts);
                            return searchOption;
                        }).toList());
        // 全部的縣市
        SearchOption searchOption = new SearchOption();
        searchOption.setOption_type(2);
        searchOption.setOption_request_key(getString(R.string.store_district_name));
        searchOption.setOption_title(getString(R.string.g_searchalldistricts));

        SearchOption allCities = new SearchOption();
        allCities.setOption_type(2);
        allCities.setOption_request_key(getString(R.string.store_city_name));
        allCities.setOption_title(getString(R.string.g_searchallcities));
        allCities.setSub_options(new ArrayList<SearchOption>() {
            {
                add(searchOption);
            }
        });
        areaOptions.add(0, allCities);
        // set cities to item
        searchItemBean.setOptions(areaOptions);
    }

    /**
     * Asks for updates every 10 s and no faster than every 5 s; it is used both for the settings
     * check and for the request itself.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        request.setInterval(10000L);
        request.setFastestInterval(5000L);
        return request;
    }

    private void requestLocation() {
        // Each path that cannot get a fix ends in startLoad(11), so the store list still loads
        // without a location.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(createLocationRequest());
            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(mContext).checkLocationSettings(builder.build());

            task.addOnSuccessListener(response -> {
                showProgressDialog();
                // Updates go to locationCallback on the main looper, and the callback stops them
                // after the first fix.
                LocationServices.getFusedLocationProviderClient(mContext).requestLocationUpdates(createLocationRequest(), locationCallback, getMainLooper());
            });

            task.addOnFailureListener(e -> {
                // A resolvable failure asks the user to change settings, and the answer returns to
                // onActivityResult with code 5567.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException apiException = (ResolvableApiException) e;
                        apiException.startResolutionForResult((Activity) mContext, 5567);
                    }
                    catch (IntentSender.SendIntentException ex) {
                        // If the resolution screen cannot be started, stores load without a
                        // location.
                        Timber.d(ex);
                        startLoad(11);
                    }
                }
                else {
                    // settings cannot be resolved by the user: load without location
                    startLoad(11);
                }
            });
        }
        else {
            startLoad(11);
        }
    }

    /**
     * Registers the brand provider in pendingLoads and fetches brands. On success it records them
     * and starts the store search before removing its own entry, so the getter's entry from
     * onStartLoad can keep the cycle open until stores arrive. On failure it removes its entry and
     * completes without searching stores. Without a provider nothing is registered and no load
     * runs.
     */
    private void loadBrands() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String provider = getBrandInfoProvider().getClass().getName();
            pendingLoads.add(provider);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brandList, statusCode) -> {
                // distinct works within this response only; startLoad(11) clears brandIds first,
                // so reloads do not add duplicates.
                brandIds.addAll(Stream.of(brandList).map(brandInfoBean -> {
                    brandInfoMap.put(brandInfoBean.getBrand_id(), brandInfoBean);
                    return brandInfoBean.getBrand_id();
                }).distinct().toList());
                setErrorStatus(false);
                searchStores();
                pendingLoads.remove(provider);
                onLoadComplete();
            }, (isServerError, statusCode, errorMsg) -> {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
                setErrorStatus(true);
                pendingLoads.remove(provider);
                onLoadComplete();
            });
        }
    }

    /**
     * Uses the drawer's params if any were set, otherwise the coupon-only default; "summary" is
     * passed on unchanged.
     */
    private void searchStores() {
        if (searchParams == null) {
            searchParams = createSearchParams();
        }
        infoGetter.searchVoucherAvailableStore(searchParams, "summary");
    }

    /**
     * Starts a cycle only when none is running; calls made meanwhile are dropped, not queued.
     * Clearing storeList first stops results from stacking. Code 11 also resets brands and drawer
     * data, because setupSearchItems rebuilds them when the cycle ends.
     */
    private void startLoad(int requestCode) {
        if (pendingLoads.isEmpty()) {
            this.requestCode = requestCode;
            storeList.clear();
            switch (this.requestCode) {
                case 11:
                    brandIds.clear();
                    searchDrawer.clearData();
                    loadBrands();
                    break;
                case 14:
                    searchStores();
                    break;
            }
        }
    }

    /**
     * Runs after each request finishes and acts only after the last one. A full load (11) goes
     * through tryLoadStores, which waits for the map, and then refreshes the drawer. A filtered
     * search (14) calls loadStoreList directly, without the map gate.
     */
    private void onLoadComplete() {
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            dataReady = true;
            if (this.requestCode == 11) {
                tryLoadStores();
                setupSearchItems();
            }
            else {
                loadStoreList();
            }
        }
    }

    /**
     * Needs both finished data and a ready map, so whichever arrives last triggers the display.
     */
    private void tryLoadStores() {
        if (dataReady && locationGranted) {
            if (userLocation != null) {
                mapFragment.setLocation(userLocation);
            }
            loadStoreList();
        }
    }

    /**
     * An empty result leaves the fragments, badge and info card as they were.
     */
    private void loadStoreList() {
        if (!storeList.isEmpty()) {
            Stream.of(storeList).forEach(storeListData -> {
                BrandInformationBean brandInfo = brandInfoMap.get(storeListData.getBrandId());
                // A store with no matching brand takes its name and image from a freshly created
                // BrandInformationBean.
                if (brandInfo == null) {
                    brandInfo = new BrandInformationBean();
                }
                storeListData.setBrandName(brandInfo.getTitle());
                storeListData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                if (userLocation != null) {
                    storeListData.setDistance(StoreListData.getDistanceNumber(userLocation, storeListData.getStoreLocation()));
                }
                String getStoreImageType=LocalConfigHelper.getInstance().getStoreListImageType();
                storeListData.setStoreImageType(getStoreImageType);
            });
            if (userLocation != null) {
                // Sorts nearest first; without a location the order stays as received.
                Collections.sort(storeList, new DistanceComparator());
            }
            // The first store, which is the nearest when sorted, is selected and also marked on
            // the map.
            StoreListData defaultStore = storeList.get(0);
            selectedStoreId = defaultStore.getStoreId();
            bindSelectedStore();
            mStoreListToolbar.setBadgeText(String.valueOf(storeList.size()));
            listFragment.setStoreList(storeList);
            mapFragment.setStoreList(storeList, defaultStore.getStoreId());
        }
    }

    /**
     * Fills only the brand, area and view-mode items and passes other items to the drawer
     * unchanged. Brand options need brandInfoMap, so this runs after the brands have loaded.
     */
    private void setupSearchItems() {
        if (voucherAvailableStore.getItems().isEmpty()) {
            return;
        }
        Stream.of(voucherAvailableStore.getItems()).filter(item ->
                item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND ||
                        item.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA ||
                        item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE
        ).forEach(item -> {
            if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND) {
                setupBrandOptions(item);
            }
            if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA) {
                setupAreaOptions(item);
            }
            if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE) {
                setupViewModeOptions(item);
            }
        });
        searchDrawer.setData(voucherAvailableStore).build();
    }

    /**
     * The brand button shows only when a brand search item exists and the app is not single-brand.
     * It opens the drawer directly at the brand options.
     */
    private void setupBrandButton() {
        Stream.of(voucherAvailableStore.getItems()).filter(searchItemBean ->
                searchItemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND).findFirst().ifPresent(searchItemBean -> {
            if (LocalConfigHelper.getInstance().isSingleBrand()) {
                mStoreListToolbar.setBrandButtonVisibility(false);
            }
            else {
                mStoreListToolbar.setBrandButtonVisibility(true);
                mStoreListToolbar.setBrandButtonText(R.string.storelist_allbrands);
                mStoreListToolbar.setBrandButtonClickListener(() -> searchDrawer.openOptionDrawer(SearchItemBean.SEARCH_ITEM_BRAND));
            }
        });
    }

    private SearchVoucherAvailableStoreBody.Params createSearchParams() {
        return new SearchVoucherAvailableStoreBody.Params(couponId);
    }

    /**
     * The store detail type picks both the route and the extra key. Any value other than
     * "Standard" or "Simple" opens nothing.
     */
    private void openStoreDetail(int storeId) {
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Standard")) {
            Postcard request = ARouter.getInstance().build(getString(R.string.router_std_style_store_detail));
            request.withInt("std_style_store_detail_store_id", storeId);
            request.navigation(mContext);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Simple")) {
            Postcard request = ARouter.getInstance().build(getString(R.string.router_simple_style_store_detail));
            request.withInt("simple_style_store_detail_store_id", storeId);
            request.navigation(mContext);
        }
    }

    /**
     * Shows the chosen fragment and hides the other, with the info card visible only in map mode.
     * A repeated mode is skipped, and any other mode only updates the field.
     */
    private void switchViewMode(int viewMode) {
        if (this.viewMode == viewMode) {
            return;
        }
        this.viewMode = viewMode;
        if (viewMode == ViewModeEnum.VIEW_TYPE_MAP) {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(listFragment);
            transaction.show(mapFragment);
            transaction.commit();
        }
        if (viewMode == ViewModeEnum.VIEW_TYPE_LIST) {
            mStoreInfoForm.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            transaction.commit();
        }
    }

    /**
     * Copies the first store whose id matches into the info card; if none matches, the card keeps
     * its previous content.
     */
    private void bindSelectedStore() {
        Stream.of(storeList).filter(item ->
                item.getStoreId() == selectedStoreId).findFirst().ifPresent(data -> {
            storeInfoAdapter.setStoreName(data.getStoreName());
            storeInfoAdapter.setStoreTel(data.getStoreTel());
            storeInfoAdapter.setStoreAddress(data.getStoreAddress());
            storeInfoAdapter.setDistanceText(data.getDistanceText(mContext));
            storeInfoAdapter.setImageUrl(data.getDisplayImageUrl());
        });
    }

    /**
     * Orders stores by ascending distance. If reading a distance throws, the pair counts as equal.
     */
    public class DistanceComparator implements Comparator<StoreListData> {
        @Override
        public int compare(StoreListData o1, StoreListData o2) {
            try {
                return Float.compare(o1.getDistance(), o2.getDistance());
            }
            catch (Exception e) {
                return 0;
            }
        }
    }
}
