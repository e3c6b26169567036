/*
 * Shows stores as a map or a list, after loading brand information and then stores, with the
 * user's location if one can be obtained. onCreate wires the toolbar, search drawer and both
 * fragments, then asks for fine location. Every location outcome ends in startLoad, which loads
 * brands and then searches stores. onDataReady acts once the pendingRequests list of in-flight
 * request keys is empty. The map is filled only after both data and map are ready, and stores are
 * enriched with brand details, sorted by distance when a location exists, and shared by both
 * fragments and the selected-store card; drawer searches rerun only the store search, and
 * subclasses can narrow results through the protected hooks at the end.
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
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.annimon.stream.Stream;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.mmrmstore.StoreInfoAdapter;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import timber.log.Timber;

/**
 * Relies on inherited members such as mContext, the progress dialog, the error and empty views and
 * getBrandInfoProvider; the views bound below come from the layout returned by getContentView.
 */
public class StoreActivity extends BaseActivity {

    @BindView(R.id.store_list_toolbar)
    StoreListToolbar    mStoreListToolbar;
    @BindView(R.id.store_list_fragment_container)
    FrameLayout         mStoreListFragmentContainer;
    @BindView(R.id.store_info_form)
    FormView            mStoreInfoForm;

    private SearchDrawer            searchDrawer;
    private FloatingButtonHelper    floatingButton;

    /**
     * Drawer configuration from SearchHelper; a non-empty item list turns on the filter UI, and
     * setupSearchOptions fills its brand, area and view-mode options after the first full load.
     */
    private SearchStore             searchStore;
    /**
     * Created lazily by searchStores from brandIds, replaced by each drawer confirmation, and
     * reused by later type-14 loads.
     */
    private SearchStoreBody.Params  searchParams;

    private StoreInfoGetter         storeInfoGetter;

    private StoreMapFragment        mapFragment;
    private StoreListFragment       listFragment;
    /**
     * Single card shown under the map with the selected store's details.
     */
    private StoreInfoAdapter        storeInfoItem;

    /**
     * Set from the first location result; while null, no distances are computed and the list keeps
     * server order.
     */
    private Location                currentLocation;
    /**
     * Brand id to brand details, merged by both brand loads after filterBrandInfo; it is never
     * cleared here, so entries carry over between reloads.
     */
    private Map<Integer, BrandInformationBean>  brandInfoMap = new HashMap<>();
    /**
     * Stores of the current load; cleared by each startLoad and appended to by each successful
     * store response.
     */
    private List<StoreListData>                 storeList = new ArrayList<>();
    /**
     * Brand ids from the brand list; cleared only by a type-11 load; used as the all-brands search
     * default and to spot unknown brands in store results.
     */
    private List<Integer>                       brandIds = new ArrayList<>();
    /**
     * Keys (class names) of requests in flight; remove drops one occurrence per call, startLoad
     * does nothing while it is non-empty, and onDataReady acts only when it is empty.
     */
    private List<String>                        pendingRequests = new ArrayList<>();

    /**
     * Brand from the intent extra, -1 for none; it narrows the first search to that brand and
     * preselects it in the drawer, then onDataReady resets it to -1 after the first type-11 load.
     */
    private int                                 brandId;
    private int                                 selectedStoreId;
    /**
     * Stays 0 until switchViewMode records a mode; toggleFloatingButton reads it.
     */
    private int                                 viewMode;
    /**
     * 11 or 14 as passed to startLoad; onDataReady uses it to choose between a full setup and a
     * plain list refresh.
     */
    private int                                 loadType;

    /**
     * mapReady and dataLoaded gate tryRefreshMap, so whichever becomes true last fills the map;
     * neither is reset afterwards.
     */
    private boolean                             mapReady;
    private boolean                             dataLoaded;

    @Override
    protected int getContentView() {
        return R.layout.store_activity_store;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5567: result of the location settings resolution
        if (requestCode == 5567) {
            if (resultCode == RESULT_OK) {
                // The user turned location on, so the settings check runs again and now reaches
                // the update request.
                requestLocation();
            } else {
                // Declined: load without a location, so stores get no distance and are not sorted.
                startLoad(11);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDataSources must come first because initToolbar reads searchStore; searchDrawer is
        // only touched from click handlers there, which run after onCreate has created it.
        initDataSources();
        initToolbar();
        initDrawer();
        initFragments();
        // The answer arrives in onRequestPermissionsResult, which starts the location and loading
        // chain.
        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5566);
    }

    @Override
    protected void onDestroy() {
        // Stops updates in case no location result arrived before the screen closed.
        LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(locationCallback);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for granted and denied answers alike, since requestLocation rechecks the permission
        // and falls back to startLoad(11); an empty result array starts nothing.
        if (grantResults.length != 0 && requestCode == 5566) {
            requestLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_stores));
    }

    /**
     * One-shot listener: stores the first location, starts a full load unless one is already
     * running (a later refresh still uses the stored location), then unregisters itself.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            currentLocation = locationResult.getLastLocation();
            if (pendingRequests.isEmpty()) {
                startLoad(11);
            }
            LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(this);
        }
    };

    private void initDataSources() {
        // Without extras the screen shows all brands.
        if (getIntent() != null && getIntent().getExtras() != null) {
            brandId = getIntent().getExtras().getInt("store_brand_id", -1);
        } else {
            brandId = -1;
        }
        floatingButton = new FloatingButtonHelper(mContext);
        searchStore = new SearchHelper(mContext).getStore();
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onFinishLoad() {
                // The getter's class name is the key, matching the one added in onStartLoad.
                pendingRequests.remove(storeInfoGetter.getClass().getName());
                onDataReady();
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingRequests.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> list) {
                setErrorStatus(false);
                // A non-empty page clears the empty state; stores are converted, passed through
                // the filterStoreList hook and appended.
                if (!list.isEmpty()) {
                    setEmptyStatus(false);
                    storeList.addAll(filterStoreList(brandInfoMap, Stream.of(list)
                            .map(StoreListData::new).toList()));
                    // Distinct brand ids over all accumulated stores; e.g. with brandIds [1, 2]
                    // and stores of brands 1 and 3 this gives [1, 3], and because 3 is unknown,
                    // details for [1, 3] are requested, which adds a pending key so that
                    // onDataReady waits for them.
                    final List<Integer> newBrandIds = Stream.of(storeList)
                            .map(StoreListData::getBrandId).distinct().toList();
                    if (Stream.of(newBrandIds).anyMatch(newBrandId -> !brandIds.contains(newBrandId))) {
                        loadBrandInformation(newBrandIds);
                    }
                } else {
                    // No stores: only the empty state is set, and storeList stays as it was.
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean flag, String message) {
                Utility.showRequestFailureDialog(mContext, flag, message);
                setErrorStatus(true);
            }
        });
    }

    private void initDrawer() {
        searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The floating button is hidden while the drawer is open and restored on close,
                // where toggleFloatingButton shows it only in list mode.
                toggleFloatingButton(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                toggleFloatingButton(true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onViewModeChange(int viewMode) {
                // Keeps the toolbar's switch in step with the drawer; the toolbar path at
                // onSwitchButtonClick does the reverse.
                mStoreListToolbar.setSwitchButtonSelected(viewMode);
                switchViewMode(viewMode);
            }

            @Override
            public void onOkClick(String editedData) {

                // The drawer returns its edited selection as JSON in the request-parameter shape.
                searchParams = new Gson().fromJson(editedData, SearchStoreBody.Params.class);

                // The label is chosen from the count the drawer sent, before an empty list is
                // widened below; selecting exactly as many brands as were loaded reads as all
                // brands.
                if (searchParams.getBrand_ids().size() == brandIds.size()) {
                    mStoreListToolbar.setBrandButtonText(R.string.storelist_allbrands);
                } else {
                    mStoreListToolbar.setBrandButtonText(R.string.storelist_specificbrands);
                }
                // An empty brand selection is searched as every loaded brand.
                if (searchParams.getBrand_ids().isEmpty()) {
                    searchParams.setBrand_ids(brandIds);
                }

                // The filter event is reported only when the drawer was opened on the brand option
                // alone, as the toolbar brand button does.
                if (searchDrawer.isOnlySearchOptionDrawer() && searchDrawer.getVisibleSearchOptionDrawerItemId() == SearchItemBean.SEARCH_ITEM_BRAND) {
                    StoreModuleEventHelper.getInstance().storeListDidSetFilter(searchParams);
                }

                // Reruns only the store search with the new parameters; brand data is kept.
                startLoad(14);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onItemClick(SearchItemBean parentData) {

            }
        });
    }

    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setMapCallback(new StoreMapFragment.MapCallback() {
            @Override
            public void onStoreSelected(int storeId) {
                // Map taps are ignored while there are no stores.
                if (!storeList.isEmpty()) {
                    selectedStoreId = storeId;
                    updateSelectedStoreInfo();
                }
            }

            @Override
            public void onMapReady() {
                mapReady = true;
                // The map may become ready before or after the data; tryRefreshMap fills it only
                // when both are true.
                tryRefreshMap();
            }
        });
        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListListener() {
            @Override
            public void onItemClick(int store_id) {
                openStoreDetail(store_id);
            }

            @Override
            public void onListReady() {
                // A loading state is shown unless the configured image type is "none"; the footer
                // appears only for multi-brand setups with store images.
                listFragment.setLoadingState(!TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "none"));
                listFragment.setFooterState(!LocalConfigHelper.getInstance().isSingleBrand()
                        && TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "store"));
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both fragments share one container; visibility is then chosen by show and hide.
        fragmentTransaction.add(mStoreListFragmentContainer.getId(), listFragment);
        fragmentTransaction.add(mStoreListFragmentContainer.getId(), mapFragment);

        // If the configured mode is neither "map" nor "list", neither branch runs and both
        // fragments stay as added.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "map")) {
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.hide(listFragment);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "list")) {
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
        }
        fragmentTransaction.commit();
    }

    private void initToolbar() {
        setNavTitleText(R.string.storelist_title);
        // Tapping the error view retries a full reload.
        setOnErrorViewClickListener(v -> startLoad(11));
        setOnEmptyViewClickListener(null, false);
        // Filter badge, filter button and brand button appear only when the search configuration
        // has items.
        if (!searchStore.getItems().isEmpty()) {
            mStoreListToolbar.setBadgeTextVisibility(true);
            mStoreListToolbar.setFilterTextButtonVisibility(true);
            mStoreListToolbar.setFilterTextTitle(R.string.storelist_b_filter);
            setupBrandFilter();
        } else {
            mStoreListToolbar.setBadgeTextVisibility(false);
            mStoreListToolbar.setFilterTextButtonVisibility(false);
        }
        mStoreListToolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_MAP);
        mStoreListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                StoreModuleEventHelper.getInstance().storeClickSearch();
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                searchDrawer.setViewMode(viewMode);
                switchViewMode(viewMode);
            }
        });

        storeInfoItem = new StoreInfoAdapter(mContext);
        // The card's image and brand-image flags follow the same config rules as the list
        // fragment.
        storeInfoItem.setImageVisible(!TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "none"));
        storeInfoItem.setBrandImageVisible(!LocalConfigHelper.getInstance().isSingleBrand()
                && TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "store"));
        // The card opens the detail of whichever store is selected when it is tapped.
        storeInfoItem.setItemClickListener(v -> openStoreDetail(selectedStoreId));

        FormAdapter adapter = new FormAdapter();
        adapter.addItem(storeInfoItem);
        mStoreInfoForm.setAdapter(adapter);

        // 102: map mode, 104: list mode
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "list")) {
            // Any mode other than "list" starts with the card visible and the map switch selected.
            mStoreInfoForm.setVisibility(View.GONE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
        } else {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_MAP);
        }
    }

    private void requestLocation() {
        // Without permission, the full load starts at once with no location.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(createLocationRequest());
            // Checks the device settings against the same request used for updates before asking
            // for location.
            Task<LocationSettingsResponse> locationResponse = LocationServices.getSettingsClient(mContext).checkLocationSettings(builder.build());
            locationResponse.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    showProgressDialog();
                    // Updates are delivered on the main looper, so locationCallback runs on the UI
                    // thread.
                    LocationServices.getFusedLocationProviderClient(mContext).requestLocationUpdates(createLocationRequest(), locationCallback, getMainLooper());
                }
            });
            locationResponse.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // A resolvable failure shows the system dialog, whose answer returns through
                    // onActivityResult; any other failure shows the error state and starts no
                    // load.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult((Activity) mContext, 5567);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Timber.d(sendEx);
                            startLoad(11);
                        }
                    } else {
                        setErrorStatus(true);
                    }
                }
            });
        } else {
            startLoad(11);
        }
    }

    private void loadBrandInfo() {
        // With no provider nothing is requested, no key is added and onDataReady is not reached
        // from here.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The key is the provider's class name, the same key loadBrandInformation uses, so the
            // two share pending-list entries.
            final String key = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(key);
            getBrandInfoProvider().searchBrandWithInformation(mContext, isBrandFilterEnabled(), (brandInfoList, count) -> {
                setErrorStatus(false);
                Map<Integer, BrandInformationBean> loaded = new HashMap<>();
                // Each brand is recorded in a local map while its id is collected; ids are
                // de-duplicated before being appended to brandIds.
                brandIds.addAll(Stream.of(brandInfoList).map(brandInfo -> {
                    loaded.put(brandInfo.getBrand_id(), brandInfo);
                    return brandInfo.getBrand_id();
                }).distinct().toList());
                // As in loadBrandInformation, a subclass drops brands before they are merged.
                brandInfoMap.putAll(filterBrandInfo(loaded));
                // The store search starts before this request's key is removed, so if the store
                // getter registers itself through onStartLoad during that call, onDataReady still
                // finds a pending key and waits for the stores.
                searchStores();
                pendingRequests.remove(key);
                onDataReady();
            }, (flag, status, message) -> {
                // On failure the key is still removed so later loads are not blocked.
                Utility.showRequestFailureDialog(mContext, flag, message);
                setErrorStatus(true);
                pendingRequests.remove(key);
                onDataReady();
            });
        }
    }

    /**
     * Orders stores nearest first by their stored distance; used only when a location is known.
     */
    public class DistanceComparator implements Comparator<StoreListData> {

        @Override
        public int compare(StoreListData storeInfoBean1, StoreListData storeInfoBean2) {
            try {
                // Float.compare gives ascending order, e.g. 1.2 before 3.5.
                return Float.compare(storeInfoBean1.getDistance(), storeInfoBean2.getDistance());
            } catch (Exception ex) {
                // Any exception from the getters makes the pair compare as equal.
                return 0;
            }
        }
    }

    private void setupSearchOptions() {
        // Only brand, area and view-mode items are filled; others pass to the drawer unchanged.
        if (!searchStore.getItems().isEmpty()) {
            // 1: brand, 5: area, 7: view mode
            Stream.of(searchStore.getItems()).filter(item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND
                    || item.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA
                    || item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE).forEach(item -> {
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
            // Runs after brands are loaded, so the brand options can use brandInfoMap and
            // brandIds.
            searchDrawer.setData(searchStore).build();
        }
    }

    private void tryRefreshMap() {
        if (dataLoaded && mapReady) {
            // The map is given the location only when one exists.
            if (currentLocation != null) {
                mapFragment.setLocation(currentLocation);
            }
            refreshStoreList();
        }
    }

    private void onDataReady() {
        // Waits until every tracked request has finished.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            dataLoaded = true;
            // A full load also fills the map when it is ready and builds the drawer options;
            // setupSearchOptions must run before brandId is reset, because setupBrandOptions reads
            // it to preselect a brand.
            if (loadType == 11) {
                tryRefreshMap();
                setupSearchOptions();
                // After the first full load, later searches no longer force the intent's brand.
                brandId = -1;
            } else {
                // A filtered search refreshes the list without touching the drawer or map
                // readiness.
                refreshStoreList();
            }
        }
    }

    private void refreshStoreList() {
        // An empty result leaves both fragments as they were; only the badge drops to 0.
        if (!storeList.isEmpty()) {
            Stream.of(storeList).forEach(store -> {
                BrandInformationBean brandInfo = brandInfoMap.get(store.getBrandId());
                // A store whose brand has no loaded details gets values from an empty brand
                // object.
                if (brandInfo == null) {
                    brandInfo = new BrandInformationBean();
                }
                store.setBrandName(brandInfo.getTitle());
                store.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                store.setMapPinUnselect(brandInfo.getMap_pin_unselect());
                store.setMapPinSelected(brandInfo.getMap_pin_selected());
                if (currentLocation != null) {
                    // Distance is recomputed from the current location on every refresh.
                    store.setDistance(StoreListData.getDistanceNumber(currentLocation, store.getStoreLocation()));
                }
                store.setStoreImageType(LocalConfigHelper.getInstance().getStoreListImageType());
            });
            if (currentLocation != null) {
                Collections.sort(storeList, new DistanceComparator());
            }
            // The first store is selected: the nearest one when sorted, otherwise the first in
            // server order.
            StoreListData selectedStore = storeList.get(0);
            selectedStoreId = selectedStore.getStoreId();
            updateSelectedStoreInfo();
            listFragment.setStoreList(storeList);
            mapFragment.setStoreList(storeList, selectedStore.getStoreId());
        }
        // The badge shows the number of stores in the current load.
        mStoreListToolbar.setBadgeText(String.valueOf(storeList.size()));
    }

    private void updateSelectedStoreInfo() {
        // Looks up the selected id in storeList; an id that is not found leaves the card
        // unchanged.
        Stream.of(storeList).filter(store -> store.getStoreId() == selectedStoreId).findFirst().ifPresent(store -> {
            storeInfoItem.setStoreName(store.getStoreName());
            storeInfoItem.setStoreTel(store.getStoreTel());
            storeInfoItem.setBrandImageUrl(store.getBrandImageUrl());
            storeInfoItem.setBrandImageVisible(!LocalConfigHelper.getInstance().isSingleBrand()
                    && TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "store"));
            storeInfoItem.setStoreAddress(store.getStoreAddress());
            storeInfoItem.setDistanceText(store.getDistanceText(mContext));
            storeInfoItem.setDisplayImageUrl(store.getDisplayImageUrl());
        });
    }

    private void setupAreaOptions(SearchItemBean item) {
        AreaHelper areaHelper = new AreaHelper(mContext);
        // Builds one option per city, each with its districts and an "all districts" entry
        // inserted first.
        List<SearchOption> cityOptions = new ArrayList<>(Stream.of(areaHelper.getCityBeanList()).map(cityBean -> {
            SearchOption cityOption = new SearchOption();
            cityOption.setOption_title(cityBean.getName());
            // Area options use type 2, brand options type 1.
            cityOption.setOption_type(2);
            cityOption.setOption_request_key(getString(R.string.store_city_name));
            cityOption.setOption_key(cityBean.getName());
            List<SearchOption> districtOptions = Stream.of(cityBean.getDistricts()).map(districtName -> {
                SearchOption districtOption = new SearchOption();
                districtOption.setOption_type(2);
                districtOption.setOption_request_key(getString(R.string.store_district_name));
                districtOption.setOption_title(districtName);
                districtOption.setOption_key(districtName);
                return districtOption;
            }).toList();

            SearchOption districtAllOption = new SearchOption();
            districtAllOption.setOption_type(2);
            districtAllOption.setOption_request_key(getString(R.string.store_district_name));
            districtAllOption.setOption_title(getString(R.string.g_searchalldistricts));
            // The "all districts" entry has no option key, unlike the named district entries.
            districtOptions.add(0, districtAllOption);
            cityOption.setSub_options(districtOptions);
            return cityOption;
        }).toList());

        // An "all cities" entry with a single "all districts" child is inserted ahead of every
        // city.
        SearchOption district = new SearchOption();
        district.setOption_type(2);
        district.setOption_request_key(getString(R.string.store_district_name));
        district.setOption_title(getString(R.string.g_searchalldistricts));

        SearchOption city = new SearchOption();
        city.setOption_type(2);
        city.setOption_request_key(getString(R.string.store_city_name));
        city.setOption_title(getString(R.string.g_searchallcities));
        city.setSub_options(new ArrayList<SearchOption>() {{add(district);}});
        cityOptions.add(0, city);

        item.setOptions(cityOptions);
    }

    private SearchStoreBody.Params createSearchParams() {
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        // Used only when no drawer search has set parameters yet; the default searches all loaded
        // brands.
        params.setBrand_ids(brandIds);
        return params;
    }

    private void setupViewModeOptions(SearchItemBean item) {

        ImageBean listButtonImage = new ImageBean();
        // Images are passed as resource entry names rather than ids.
        listButtonImage.setNormal(getResources().getResourceEntryName(R.drawable.btn_filter_view_list_n));
        listButtonImage.setSelected(getResources().getResourceEntryName(R.drawable.btn_filter_view_list_h));

        final SearchOption listButtonOption = new SearchOption();
        listButtonOption.setOption_id(ViewModeEnum.VIEW_TYPE_LIST);
        listButtonOption.setImage(listButtonImage);

        ImageBean mapButtonImage = new ImageBean();
        mapButtonImage.setNormal(getResources().getResourceEntryName(R.drawable.btn_filter_view_map_n));
        mapButtonImage.setSelected(getResources().getResourceEntryName(R.drawable.btn_filter_view_map_h));

        final SearchOption mapButtonOption = new SearchOption();
        mapButtonOption.setOption_id(ViewModeEnum.VIEW_TYPE_MAP);
        mapButtonOption.setImage(mapButtonImage);

        item.setOptions(new ArrayList<SearchOption>() {{add(listButtonOption); add(mapButtonOption);}});

        // The drawer preselects the configured default mode; any other value selects neither
        // option.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "map")) {
            item.setSelected_option(mapButtonOption);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "list")) {
            item.setSelected_option(listButtonOption);
        }
    }

    public LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // Updates every 10 s, at most every 5 s, though locationCallback unregisters after the
        // first result.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        return locationRequest;
    }

    private void switchViewMode(int viewMode) {
        // Re-selecting the current mode does nothing, avoiding a needless fragment transaction.
        if (this.viewMode == viewMode) {
            return;
        }

        this.viewMode = viewMode;

        if (viewMode == ViewModeEnum.VIEW_TYPE_MAP) {
            toggleFloatingButton(false);
            // The store card is shown in map mode only when there are stores to describe.
            if (!storeList.isEmpty()) {
                mStoreInfoForm.setVisibility(View.VISIBLE);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(listFragment);
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.commit();
        }

        if (viewMode == ViewModeEnum.VIEW_TYPE_LIST) {
            toggleFloatingButton(true);
            // List mode hides the card and shows the floating button.
            mStoreInfoForm.setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
            fragmentTransaction.commit();
        }
    }

    private void setupBrandOptions(SearchItemBean item) {
        final List<SearchOption> brandOptions = new ArrayList<>();
        final List<SearchOption> selectedOptions = new ArrayList<>();
        // Options follow brandIds order; ids without loaded details are skipped.
        Stream.of(brandIds).forEach(id -> {
            final BrandInformationBean brandInfo = brandInfoMap.get(id);
            if (brandInfo != null) {
                SearchOption brandOption = new SearchOption();
                brandOption.setOption_id(id);
                brandOption.setOption_type(1);
                brandOption.setOption_title(brandInfo.getTitle());
                ImageBean brandImage = new ImageBean();
                brandImage.setNormal(brandInfo.getFeature_image_small().getUrl());
                brandOption.setImage(brandImage);
                brandOptions.add(brandOption);
                // With brandId 5 and brandIds [3, 5], only brand 5 is preselected; with brandId -1
                // nothing matches and every brand is selected.
                if (brandId == id) {
                    selectedOptions.add(brandOption);
                }
            }
        });
        item.setOptions(brandOptions);
        if (selectedOptions.isEmpty()) {
            item.setSelected_options(brandOptions);
        } else {
            item.setSelected_options(selectedOptions);
        }
    }

    // 11: reload brands and stores, 14: search stores with the current filter
    private void startLoad(int loadType) {
        // A call made while a load is in flight is dropped.
        if (pendingRequests.isEmpty()) {
            this.loadType = loadType;
            storeList.clear();
            switch (this.loadType) {
                case 11:
                    // A full reload clears brand ids and drawer data; brandInfoMap entries are
                    // kept.
                    brandIds.clear();
                    searchDrawer.clearData();
                    loadBrandInfo();
                    break;
                case 14:
                    // A filtered search keeps brand ids and uses the params set by the drawer.
                    searchStores();
                    break;
            }
        }
    }

    private void searchStores() {
        // The first search builds params covering all loaded brands.
        if (searchParams == null) {
            searchParams = createSearchParams();
        }
        // While the intent's brand is still set, the search is narrowed to that single brand,
        // overriding the params.
        if (brandId != -1) {
            searchParams.setBrand_ids(new ArrayList<Integer>() {{add(brandId);}});
        }
        // Results and progress come back through the StoreInfoGetterCallback set in
        // initDataSources.
        storeInfoGetter.searchStore(searchParams, "summary");
    }

    private void toggleFloatingButton(boolean visible) {
        // The floating button is shown only in list mode and only when asked to show; in every
        // other mode it is hidden.
        if (viewMode == ViewModeEnum.VIEW_TYPE_LIST) {
            if (visible) {
                floatingButton.show();
            } else {
                floatingButton.hide();
            }
        } else {
            floatingButton.hide();
        }
    }

    private void openStoreDetail(int storeId) {
        // The detail screen style comes from config; a value other than "Standard" or "Simple"
        // opens nothing.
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

    private void loadBrandInformation(List<Integer> brandIds) {
        // Fetches details for the given ids; the key is removed when the result returns, then
        // onDataReady runs.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, isBrandFilterEnabled(), map -> {
                brandInfoMap.putAll(filterBrandInfo(map));
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                onDataReady();
            });
        }
    }

    private void setupBrandFilter() {
        // The brand button appears only if the search configuration has a brand item and the app
        // is not single-brand.
        Stream.of(searchStore.getItems()).filter(item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND).findFirst().ifPresent(item -> {
            if (LocalConfigHelper.getInstance().isSingleBrand()) {
                mStoreListToolbar.setBrandButtonVisibility(false);
            } else {
                mStoreListToolbar.setBrandButtonVisibility(true);
                mStoreListToolbar.setBrandButtonText(R.string.storelist_allbrands);
                // The brand button opens the drawer on the brand option alone, which onOkClick
                // checks before reporting the filter event.
                mStoreListToolbar.setBrandButtonClickListener(() -> searchDrawer.openOptionDrawer(SearchItemBean.SEARCH_ITEM_BRAND));
            }
        });
    }

    /**
     * Hook for subclasses to drop stores; it receives the brand map as loaded so far, and the
     * default returns the list unchanged.
     */
    protected List<StoreListData> filterStoreList(Map<Integer, BrandInformationBean> brandInfoMap, List<StoreListData> srcList) {
        return srcList;
    }

    /**
     * Hook for subclasses to drop brands before they are merged into brandInfoMap; the default
     * keeps all.
     */
    protected Map<Integer, BrandInformationBean> filterBrandInfo(Map<Integer, BrandInformationBean> srcMap) {
        return srcMap;
    }

    /**
     * Passed to both brand-provider calls; the default is false.
     */
    protected boolean isBrandFilterEnabled() {
        return false;
    }
}
