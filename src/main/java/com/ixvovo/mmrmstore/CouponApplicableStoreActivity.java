/*
 * Shows the stores where one coupon can be used, as a list or as a map with a details card, after
 * loading brand information and then the coupon's store search. On create it builds the store
 * getter, toolbar, search drawer and both fragments, then asks for fine location. A location fix
 * while no load runs, a refused or unresolvable settings check, or a missing permission each lead
 * to startLoad(11). Running loads are tracked by key in loadingKeys, and onLoadComplete acts only
 * once that list is empty. Results collect in storeList, which refreshStoreList fills with brand
 * data and distance, sorts and pushes to both fragments; the map is filled only once both
 * dataReady and locationReady are true.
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
import androidx.fragment.app.FragmentManager;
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
import com.ixvovo.mmrmbase.model.local.SearchCouponAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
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

/**
 * ARouter registers this screen under this path, so callers reach it by the path string rather
 * than by class.
 */
@Route(path = "/store/couponapplicablestore")
public class CouponApplicableStoreActivity extends BaseActivity {

    /**
     * These three fields are filled by CouponApplicableStoreActivity_ViewBinding when views are
     * bound and set back to null on unbind.
     */
    @BindView(R.id.store_list_toolbar)
    StoreListToolbar mStoreListToolbar;
    @BindView(R.id.store_list_fragment_container)
    FrameLayout mStoreListFragmentContainer;
    @BindView(R.id.store_info_form)
    FormView mStoreInfoForm;

    private SearchDrawer searchDrawer;

    /**
     * Both fragments live in the same container at once; the view mode only hides one and shows
     * the other, so neither loses its state on a switch.
     */
    private StoreMapFragment mapFragment;
    private StoreListFragment listFragment;
    /**
     * The single card inside mStoreInfoForm, which shows the store whose id is in selectedStoreId.
     */
    private StoreInfoAdapter storeInfoItem;

    /**
     * Stays null until the first location fix; distances and sorting by distance are applied only
     * when it is set.
     */
    private Location lastLocation;
    /**
     * Keyed by brand id and filled by loadBrandInfo; read when store rows get their brand name and
     * image, and when brand filter options are built.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Set by a map tap or by refreshStoreList to the top row, and read by the card and by its
     * click handler.
     */
    private int selectedStoreId;

    private StoreInfoGetter storeInfoGetter;
    private SearchCouponAvailableStore couponAvailableStore;
    private int viewMode;

    /**
     * The kind of load now running, set in startLoad and read by onLoadComplete to choose what to
     * refresh.
     */
    private int requestType;

    /**
     * Null until the first store search, which builds it from couponId alone; after that it is
     * reused, and the drawer's OK button replaces it.
     */
    private SearchCouponAvailableStoreBody.Params couponParams;
    /**
     * Cleared at each startLoad and appended to by onRequestSuccess, so a search result never
     * mixes with a previous one.
     */
    private List<StoreListData> storeList = new ArrayList<>();
    private List<Integer> brandIds = new ArrayList<>();
    private int couponId;
    /**
     * Set when the map reports ready; tryLoadMap needs this and dataReady both true before it
     * fills the map.
     */
    private boolean locationReady;
    private boolean dataReady;
    // Class names of the loaders that are still running
    private List<String> loadingKeys = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.store_activity_store;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resolution dialog started in requestLocationUpdates returns here; if the user
        // accepts, location is requested again, otherwise stores load with no location.
        super.onActivityResult(requestCode, resultCode, data);
        // 5567: location settings resolution
        if (requestCode == 5567) {
            if (resultCode == RESULT_OK) {
                requestLocationUpdates();
            } else {
                startLoad(11);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initStoreInfoGetter must run before initToolbar, because the toolbar reads
        // couponAvailableStore, which is set there.
        super.onCreate(savedInstanceState);
        initStoreInfoGetter();
        initToolbar();
        initSearchDrawer();
        initFragments();
        // 5566 is the request code that onRequestPermissionsResult matches before it requests
        // location.
        ActivityCompat.requestPermissions(((Activity) mContext),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5566
        );
    }

    @Override
    protected void onDestroy() {
        // Removes updates here in case no fix arrived before the screen closed, because the
        // callback removes itself only after a fix.
        LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(locationCallback);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was cancelled; the grant itself is not checked
        // here, since requestLocationUpdates checks the permission again and loads without
        // location when it is denied.
        if (grantResults.length != 0 && requestCode == 5566) {
            requestLocationUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_couponavailablestores));
    }

    /**
     * Reads the coupon id, loads the saved search items for coupon stores and wires the getter's
     * callbacks into the shared loading state.
     */
    private void initStoreInfoGetter() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when the key is missing, so couponId stays 0 without that extra.
            couponId = getIntent().getExtras().getInt("coupon_applicable_store_coupon_id");
        }
        this.couponAvailableStore = (new SearchHelper(mContext)).getCouponAvailableStore();
        this.storeInfoGetter = new StoreInfoGetter(mContext);
        this.storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // The getter's class name is its key, and onFinishLoad removes the same string, so
                // the key stays in the list for as long as the search runs.
                loadingKeys.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInfoBeanList) {
                setErrorStatus(false);

                // Rows are appended rather than replacing storeList; startLoad clears the list
                // before each load.
                if (!storeInfoBeanList.isEmpty()) {
                    setEmptyStatus(false);
                    storeList.addAll(Stream.of(storeInfoBeanList)
                                        .map(StoreListData::new)
                                        .toList());
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean isConnected, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isConnected, errorMessage);
                setErrorStatus(true);
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                // Removing the key before onLoadComplete lets that method see an empty list once
                // this was the last running load.
                loadingKeys.remove(storeInfoGetter.getClass().getName());
                onLoadComplete();
            }
        });
    }

    private void initSearchDrawer() {
        // Only the OK button and the view mode change act; the other drawer events are left empty.
        searchDrawer = (new SearchDrawer(mContext))
                                   .addDrawerListener(new DrawerLayout.DrawerListener() {
                                       @Override
                                       public void onDrawerClosed(View drawerView) {

                                       }

                                       @Override
                                       public void onDrawerStateChanged(int newState) {

                                       }

                                       @Override
                                       public void onDrawerOpened(View drawerView) {

                                       }

                                       @Override
                                       public void onDrawerSlide(View drawerView, float slideOffset) {

                                       }
                                   })
                                   .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                                       @Override
                                       public void onItemClick(SearchItemBean currentItemBean) {

                                       }

                                       @Override
                                       public void onCancelClick() {

                                       }

                                       @Override
                                       public void onOkClick(String params) {
                                           // The drawer hands its chosen filters as JSON, parsed
                                           // straight into the search params, which then also
                                           // serve later type 11 loads.
                                           couponParams = new Gson().fromJson(params, SearchCouponAvailableStoreBody.Params.class);
                                           startLoad(14);
                                       }

                                       @Override
                                       public void onViewModeChange(int viewMode) {
                                           // Keeps the toolbar's switch buttons in step with a
                                           // mode chosen in the drawer before the fragments are
                                           // swapped.
                                           mStoreListToolbar.setSwitchButtonSelected(viewMode);
                                           switchViewMode(viewMode);
                                       }
                                   });
    }

    private void initFragments() {

        mapFragment = new StoreMapFragment();
        mapFragment.setMapCallback(new StoreMapFragment.MapCallback() {
            @Override
            public void onMapReady() {
                // Map readiness is half of the condition in tryLoadMap; whichever of data load and
                // map setup finishes second fills the map.
                locationReady = true;
                tryLoadMap();
            }

            @Override
            public void onStoreSelected(int storeId) {
                // A tap on the map before any stores are loaded is ignored, so the card is not
                // updated.
                if (storeList.isEmpty()) {
                    return;
                }

                selectedStoreId = storeId;
                updateStoreInfoForm();
            }
        });
        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListListener() {
            @Override
            public void onListReady() {
                // Loading images are shown unless the image type is "none"; the footer shows only
                // for several brands with the "store" image type.
                listFragment.setLoadingState(!TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "none"));
                listFragment.setFooterState(!LocalConfigHelper.getInstance().isSingleBrand() && TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "store"));
            }

            @Override
            public void onItemClick(int storeId) {
                openStoreDetail(storeId);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The map fragment is added after the list, so it is on top; with a default view mode
        // other than "map" or "list" neither fragment is hidden.
        fragmentTransaction.add(mStoreListFragmentContainer.getId(), listFragment);
        fragmentTransaction.add(mStoreListFragmentContainer.getId(), mapFragment);
        if (TextUtils.equals(LocalConfigHelper.getInstance().getCouponAvailableStoreListDefaultViewMode(), "map")) {
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.hide(listFragment);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getCouponAvailableStoreListDefaultViewMode(), "list")) {
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
        }

        fragmentTransaction.commit();
    }

    private void initToolbar() {
        // The filter button and badge appear only when there are saved search items for coupon
        // stores.
        setNavTitleText(R.string.couponavailablestorelist_title);
        if (!couponAvailableStore.getItems().isEmpty()) {
            mStoreListToolbar.setBadgeTextVisibility(true);
            mStoreListToolbar.setFilterTextButtonVisibility(true);
            mStoreListToolbar.setFilterTextTitle(R.string.couponavailablestorelist_b_filter);
            setupBrandButton();
        } else {
            mStoreListToolbar.setBadgeTextVisibility(false);
            mStoreListToolbar.setFilterTextButtonVisibility(false);
        }
        mStoreListToolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_MAP);
        mStoreListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int mode) {
                // Tells the drawer about the new mode so its view mode option matches the toolbar.
                searchDrawer.setViewMode(mode);
                switchViewMode(mode);
            }

        });
        storeInfoItem = new StoreInfoAdapter(mContext);
        storeInfoItem.setImageVisible(!TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "none"));
        // The brand image shows only when the app is not single brand and the image type is
        // "store"; every other case hides it.
        storeInfoItem.setBrandImageVisible(LocalConfigHelper.getInstance().isSingleBrand() || !TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "store") ? false : true);
        storeInfoItem.setItemClickListener(view -> {
            // The card always opens the store currently in selectedStoreId, not the one it showed
            // when built.
            openStoreDetail(selectedStoreId);
        });
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(storeInfoItem);
        mStoreInfoForm.setAdapter(adapter);
        // 104: list mode, 102: map mode
        if (TextUtils.equals(LocalConfigHelper.getInstance().getCouponAvailableStoreListDefaultViewMode(), "list")) {
            mStoreInfoForm.setVisibility(View.GONE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
        } else {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_MAP);
        }
    }

    private void requestLocationUpdates() {
        // Checks location settings against the same request used for updates; success starts
        // updates, and every failure path ends in a load without location.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(createLocationRequest());
            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(mContext)
                                                                  .checkLocationSettings(builder.build());
            task.addOnSuccessListener((LocationSettingsResponse response) -> {
                showProgressDialog();
                // Updates run on the main looper, so locationCallback runs on the UI thread
                // alongside the other state changes.
                LocationServices.getFusedLocationProviderClient(mContext)
                                .requestLocationUpdates(createLocationRequest(), locationCallback, getMainLooper());
            });
            task.addOnFailureListener((Exception e) -> {
                if (e instanceof ResolvableApiException) {
                    // Opens the system dialog to change location settings; its result comes back
                    // through onActivityResult with code 5567.
                    try {
                        ((ResolvableApiException) e).startResolutionForResult((Activity) mContext, 5567);
                    } catch (IntentSender.SendIntentException e1) {
                        Timber.d(e1);
                        startLoad(11);
                    }
                } else {
                    // Settings cannot be resolved: load without a location
                    startLoad(11);
                }
            });
        } else {
            startLoad(11);
        }
    }

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            lastLocation = locationResult.getLastLocation();
            // A fix that arrives while a load is running starts no new load; the stored location
            // is still used by the next refresh.
            if (loadingKeys.isEmpty()) {
                startLoad(11);
            }
            // Only a single location fix is needed
            LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(this);
        }
    };

    /**
     * Asks for a fix every 10000 ms and accepts them as often as every 5000 ms; the same values go
     * to the settings check and to the updates.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest;
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        return mLocationRequest;
    }

    private void loadBrandInfo() {
        // With no brand info provider, no load starts and no key is added.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name is this load's key in loadingKeys, captured once so that
            // both callbacks remove the same string.
            String requestTag = getBrandInfoProvider().getClass()
                                                      .getName();
            loadingKeys.add(requestTag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brandInfoBeanList, meta) -> {
                brandIds.addAll(Stream.of(brandInfoBeanList)
                                   .map(brand -> {
                                       // Mapping fills brandInfoMap as a side effect; distinct
                                       // then drops repeated ids, so brandIds keeps each brand
                                       // once in the order returned.
                                       brandInfoMap.put(brand.getBrand_id(), brand);
                                       return brand.getBrand_id();
                                   })
                                   .distinct()
                                   .toList());
                setErrorStatus(false);
                // The store search starts before the brand key is removed, so when the getter's
                // onStartLoad has already added its key, loadingKeys does not go empty between the
                // two loads.
                loadCouponStores();
                loadingKeys.remove(requestTag);
                onLoadComplete();
            }, (isConnected, errorCode, errorMsg) -> {
                Utility.showRequestFailureDialog(mContext, isConnected, errorMsg);
                setErrorStatus(true);
                loadingKeys.remove(requestTag);
                onLoadComplete();
            });
        }
    }

    private void loadCouponStores() {
        // Builds the default params, holding only the coupon id, only if no search has set them
        // yet.
        if (couponParams == null) {
            couponParams = buildCouponParams();
        }
        storeInfoGetter.searchCouponAvailableStore(couponParams, "summary");
    }

    private void onLoadComplete() {
        // Runs only after the last running load has reported; a type 11 load also rebuilds the
        // drawer filters, while a type 14 load only refreshes the rows.
        if (loadingKeys.isEmpty()) {
            dismissProgressDialog();
            dataReady = true;
            if (requestType == 11) {
                tryLoadMap();
                setupSearchFilters();
            } else {
                refreshStoreList();
            }
        }
    }

    private void tryLoadMap() {
        if (dataReady && locationReady) {
            // Centres the map on the fix when there is one; without it the stores are still shown,
            // just unsorted.
            if (lastLocation != null) {
                mapFragment.setLocation(lastLocation);
            }
            refreshStoreList();
        }
    }

    private void refreshStoreList() {
        // With no rows the fragments, card and badge keep whatever they showed before.
        if (storeList.isEmpty()) {
            return;
        }
        Stream.of(storeList)
           .forEach(it -> {
               BrandInformationBean brand = brandInfoMap.get(it.getBrandId());
               // A store whose brand id is not in brandInfoMap gets an empty brand bean in place
               // of missing data.
               if (brand == null) {
                   brand = new BrandInformationBean();
               }
               it.setBrandName(brand.getTitle());
               it.setBrandImageUrl(brand.getFeature_image_small()
                                        .getUrl());
               if (lastLocation != null) {
                   it.setDistance(StoreListData.getDistanceNumber(lastLocation, it.getStoreLocation()));
               }
               it.setStoreImageType(LocalConfigHelper.getInstance().getStoreListImageType());
           });
        if (lastLocation != null) {
            // Sorts nearest first; with distances 1.2 and 0.5, Float.compare returns a positive
            // value and the 0.5 row moves ahead.
            Collections.sort(storeList, new DistanceComparator());
        }
        // The top row is the nearest store when a location is known, otherwise the first store in
        // response order, and it starts out selected on the card and the map.
        StoreListData topData = storeList.get(0);
        selectedStoreId = topData.getStoreId();
        updateStoreInfoForm();
        mStoreListToolbar.setBadgeText(String.valueOf(storeList.size()));
        listFragment.setStoreList(storeList);
        mapFragment.setStoreList(storeList, topData.getStoreId());
    }

    private void setupBrandFilterOptions(SearchItemBean searchItemBean) {
        // Builds one option per brand that has information in brandInfoMap, using option type 1
        // and the brand's small image.
        List<SearchOption> optionList = new ArrayList<>();
        List<SearchOption> selectedOptionList = new ArrayList<>();
        Stream.of(brandIds)
           .forEach(id -> {
               BrandInformationBean brand = brandInfoMap.get(id);
               if (brand != null) {
                   SearchOption brandOption = new SearchOption();
                   brandOption.setOption_id(id);
                   brandOption.setOption_type(1);
                   brandOption.setOption_title(brand.getTitle());
                   ImageBean image = new ImageBean();
                   image.setNormal(brand.getFeature_image_small()
                                        .getUrl());
                   brandOption.setImage(image);
                   optionList.add(brandOption);
               }
           });

        searchItemBean.setOptions(optionList);
        // selectedOptionList is never added to here, so every brand option is marked selected.
        if (selectedOptionList.isEmpty()) {
            searchItemBean.setSelected_options(optionList);
        } else {
            searchItemBean.setSelected_options(selectedOptionList);
        }
    }

    private void setupSearchFilters() {
        // Fills the options of the brand, area and view mode items only, then gives the whole set
        // to the drawer to build.
        if (!couponAvailableStore.getItems()
                                 .isEmpty()) {
            // Item ids: 1 brand, 5 area, 7 view mode
            Stream.of(couponAvailableStore.getItems())
               .filter(item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND || item.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA || item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE)
               .forEach(it -> {
                   if (it.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND) {
                       setupBrandFilterOptions(it);
                   }
                   if (it.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA) {
                       setupAreaFilterOptions(it);
                   }
                   if (it.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE) {
                       setupViewModeOptions(it);
                   }
               });
            searchDrawer.setData(couponAvailableStore)
                        .build();
        }
    }

    private void setupBrandButton() {
        // The brand button is set up only when the saved items include a brand item, and it stays
        // hidden in single brand mode.
        Stream.of(couponAvailableStore.getItems())
           .filter(it -> it.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND)
           .findFirst()
           .ifPresent(it -> {
               if (LocalConfigHelper.getInstance()
                                    .isSingleBrand()) {
                   mStoreListToolbar.setBrandButtonVisibility(false);
               } else {
                   mStoreListToolbar.setBrandButtonVisibility(true);
                   mStoreListToolbar.setBrandButtonText(R.string.storelist_allbrands);
                   mStoreListToolbar.setBrandButtonClickListener(() -> {
                       // Opens the drawer straight at the brand item's options rather than at the
                       // full filter list.
                       searchDrawer.openOptionDrawer(SearchItemBean.SEARCH_ITEM_BRAND);
                   });
               }

           });

    }

    private void setupViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean listImage = new ImageBean();
        // Images are passed as resource entry names, not ids, so the drawer resolves them by name.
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
        searchItemBean.setOptions(new ArrayList<SearchOption>() {{
            add(listOption);
            add(mapOption);
        }});
        // The chosen option follows the store list default view mode; with any value other than
        // "map" or "list" no option is set.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "map")) {
            searchItemBean.setSelected_option(mapOption);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listOption);
        }
    }

    private SearchCouponAvailableStoreBody.Params buildCouponParams() {
        // Only the coupon id is set, so the default search covers every store for this coupon.
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(couponId);
        return params;
    }

    private void setupAreaFilterOptions(SearchItemBean searchItemBean) {
        AreaHelper areaHelper = new AreaHelper(mContext);

        // Each city becomes an option keyed by its name with its districts as sub options, each
        // led by an "all districts" entry.
        List<SearchOption> areaList = new ArrayList<>(Stream.of(areaHelper.getCityBeanList())
                                                .map(city -> {
                                                    SearchOption cityOption = new SearchOption();
                                                    cityOption.setOption_title(city.getName());
                                                    cityOption.setOption_type(2);
                                                    cityOption.setOption_request_key(getString(R.string.store_city_name));
                                                    cityOption.setOption_key(city.getName());
                                                    List<SearchOption> subAreaList = Stream.of(city.getDistricts())
                                                                                        .map(districtName -> {
                                                                                            SearchOption subAreaOption = new SearchOption();
                                                                                            subAreaOption.setOption_type(2);
                                                                                            subAreaOption.setOption_request_key(getString(R.string.store_district_name));
                                                                                            subAreaOption.setOption_title(districtName);
                                                                                            subAreaOption.setOption_key(districtName);
                                                                                            return subAreaOption;
                                                                                        })
                                                                                        .toList();
                                                    SearchOption optionAll = new SearchOption();
                                                    optionAll.setOption_type(2);
                                                    optionAll.setOption_request_key(getString(R.string.store_district_name));
                                                    optionAll.setOption_title(getString(R.string.g_searchalldistricts));
                                                    subAreaList.add(0, optionAll);
                                                    cityOption.setSub_options(subAreaList);
                                                    return cityOption;
                                                })
                                                .toList());
        SearchOption optionAll = new SearchOption();
        optionAll.setOption_type(2);
        optionAll.setOption_request_key(getString(R.string.store_district_name));
        optionAll.setOption_title(getString(R.string.g_searchalldistricts));
        SearchOption allOptionAll = new SearchOption();
        allOptionAll.setOption_type(2);
        allOptionAll.setOption_request_key(getString(R.string.store_city_name));
        allOptionAll.setOption_title(getString(R.string.g_searchallcities));
        allOptionAll.setSub_options(new ArrayList<SearchOption>() {{
            add(optionAll);
        }});
        // The "all cities" entry goes first with its own "all districts" entry, so cities A (d1,
        // d2) give: all cities (all districts), A (all districts, d1, d2).
        areaList.add(0, allOptionAll);
        searchItemBean.setOptions(areaList);
    }

    private void switchViewMode(int viewMode) {
        // The field starts at 0, which is neither mode, so the first switch always runs; asking
        // again for the current mode does nothing.
        if (this.viewMode == viewMode) {
            return;
        }
        this.viewMode = viewMode;
        // The card appears only in map mode, since it shows the store picked on the map.
        if (viewMode == ViewModeEnum.VIEW_TYPE_MAP) {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(listFragment);
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.commit();
        }
        if (viewMode == ViewModeEnum.VIEW_TYPE_LIST) {
            mStoreInfoForm.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
            fragmentTransaction.commit();
        }
    }

    // 11: reload brands and stores, 14: search stores with the drawer's params
    private void startLoad(int requestType) {
        // A call made while any load is running is dropped entirely, including its request type.
        if (loadingKeys.isEmpty()) {
            this.requestType = requestType;
            storeList.clear();
            switch (this.requestType) {
                case 11:
                    brandIds.clear();
                    // A type 11 load rebuilds brands and the drawer from scratch, so old brand ids
                    // and drawer data are cleared first.
                    searchDrawer.clearData();
                    loadBrandInfo();
                    break;
                case 14:
                    loadCouponStores();
                    break;
            }
        }
    }

    /**
     * Orders rows by distance, ascending; if reading a distance throws, the two rows count as
     * equal.
     */
    public class DistanceComparator implements Comparator<StoreListData> {

        @Override
        public int compare(StoreListData storeInfo1, StoreListData storeInfo2) {
            try {
                return Float.compare(storeInfo1.getDistance(), storeInfo2.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    private void updateStoreInfoForm() {
        // If no row has the selected id, the card keeps its previous contents.
        Stream.of(storeList)
           .filter(it -> it.getStoreId() == selectedStoreId)
           .findFirst()
           .ifPresent(it -> {
               storeInfoItem.setStoreName(it.getStoreName());
               storeInfoItem.setBrandImageUrl(it.getBrandImageUrl());
               storeInfoItem.setStoreTel(it.getStoreTel());
               storeInfoItem.setStoreAddress(it.getStoreAddress());
               storeInfoItem.setDistanceText(it.getDistanceText(mContext));
               storeInfoItem.setDisplayImageUrl(it.getDisplayImageUrl());
           });
    }

    private void openStoreDetail(int storeId) {
        // Each detail type opens its own route with its own id key; a detail type that is neither
        // "Standard" nor "Simple" opens nothing.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Standard")) {
            Postcard routerRequest = ARouter.getInstance()
                                                       .build(getString(R.string.router_std_style_store_detail));
            routerRequest.withInt("std_style_store_detail_store_id", storeId);
            routerRequest.navigation(mContext);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Simple")) {
            Postcard routerRequest = ARouter.getInstance()
                                                       .build(getString(R.string.router_simple_style_store_detail));
            routerRequest.withInt("simple_style_store_detail_store_id", storeId);
            routerRequest.navigation(mContext);
        }
    }
}
