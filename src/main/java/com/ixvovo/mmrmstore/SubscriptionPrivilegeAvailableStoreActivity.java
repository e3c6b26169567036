/*
 * Shows the stores that the privilege-available-store search returns for the coupon id in the
 * intent, as a list or a map with a selected-store card, plus a filter drawer. On create it builds
 * the views and asks for fine location; the permission result, the settings check and a single
 * location fix each lead to reloadData(11), which loads brands and then stores. pendingLoadTags
 * tracks loads in flight, and onLoadFinished acts only once it is empty. Stores are then given
 * brand names and distances, sorted by distance when a fix exists, and handed to both fragments.
 * The drawer's OK button reloads stores only, with the parsed search params.
 */
package com.ixvovo.mmrmstore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchPrivilegeAvailableStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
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
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import timber.log.Timber;

/**
 * Two flags gate the first list refresh: dataReady from onLoadFinished and locationReady from the
 * map's onMapReady. onLocationAndDataReady refreshes only when both are set; after a stores-only
 * reload, onLoadFinished refreshes directly.
 */
public class SubscriptionPrivilegeAvailableStoreActivity extends BaseActivity {
    /**
     * Views bound from the layout by the ButterKnife binding class; the form holds the
     * selected-store card, which is visible only in map mode.
     */
    @BindView(R.id.store_list_toolbar)
    StoreListToolbar mStoreListToolbar;

    @BindView(R.id.store_list_fragment_container)
    FrameLayout mStoreListFragmentContainer;

    @BindView(R.id.store_info_form)
    FormView mStoreInfoForm;

    /**
     * Brand details keyed by brand id, filled by loadBrands; entries are replaced by id but never
     * cleared, so a reload keeps brands loaded earlier.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    /**
     * Stores of the current load; cleared at the start of every reload and appended to by
     * onRequestSuccess.
     */
    private List<StoreListData> storeDataList = new ArrayList<>();
    /**
     * Brand ids in the order the provider returned them, with duplicates removed; cleared only on
     * a full reload (11) and used to order the brand filter options.
     */
    private List<Integer> brandOptionIds = new ArrayList<>();

    /**
     * Search body for the store request; null until loadStores builds one from couponId or the
     * drawer's OK replaces it, and it then stays across reloads.
     */
    private SearchPrivilegeAvailableStoreBody.Params searchParams;

    /**
     * Tags of loads in flight, which are the brand provider's class name and the store getter's
     * class name. reloadData refuses to start while any remain, and each finished load removes one
     * occurrence.
     */
    private List<String> pendingLoadTags = new ArrayList<>();

    private SearchDrawer searchDrawer;
    private SearchPrivilegeAvailableStore privilegeStore;

    private StoreInfoGetter storeInfoGetter;

    private StoreInfoAdapter storeInfoAdapter;

    /**
     * Coupon id from the intent extras; stays 0 when the extras or the key are missing, since
     * Bundle.getInt defaults to 0.
     */
    private int couponId;

    private StoreListFragment listFragment;
    private StoreMapFragment mapFragment;

    /**
     * Current view mode; starts at 0, which matches neither mode, so the first switchViewMode call
     * always applies.
     */
    private int viewMode;
    /**
     * Store shown in the info card and opened by tapping it; set to the first store after each
     * refresh, or to the store tapped on the map.
     */
    private int selectedStoreId;

    /**
     * Kind of the last started reload; onLoadFinished uses it to choose between the full setup
     * path (11) and a plain list refresh.
     */
    private int requestCode;

    /**
     * Set only by the map fragment's onMapReady, not by a location fix; dataReady is set once all
     * loads finish and is never reset.
     */
    private boolean locationReady;
    private boolean dataReady;

    /**
     * The single location fix for this screen; stays null if permission or settings are refused,
     * and then no distances are set and stores keep server order.
     */
    private Location userLocation;

    /**
     * Takes one fix: it stores the last location, starts a full reload unless a load is running,
     * and then unregisters itself.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            userLocation = locationResult.getLastLocation();

            if (pendingLoadTags.isEmpty()) {
                reloadData(11);
            }

            // Removing the callback here turns the repeating request into a one-shot fix.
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

        // 5567: result of the location settings resolution dialog
        switch (requestCode) {
            case 5567:
                // When the user fixes the settings, the check runs again and this time requests
                // updates; when the user refuses, stores load without a location, so there are no
                // distances or sorting.
                if (resultCode == Activity.RESULT_OK) {
                    requestLocationUpdates();
                }
                else {
                    reloadData(11);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come before initToolbar, because initToolbar reads privilegeStore; the
        // toolbar's listeners reach searchDrawer only on click, after initFilterDrawer has run.
        initData();
        initToolbar();
        initFilterDrawer();
        initFragments();
        // Data loading waits for this request: its result, and then the settings check, decide
        // when reloadData(11) runs.
        ActivityCompat.requestPermissions((Activity) mContext, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 5566);
    }

    @Override
    protected void onDestroy() {
        // Also covers the case where no fix arrived before the screen closed, so the callback is
        // not left registered.
        LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(locationCallback);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Android reports empty results when the permission request is cancelled; no load starts
        // then.
        if (grantResults.length == 0) {
            return;
        }

        // The grant outcome is not read here, because requestLocationUpdates checks the permission
        // itself and loads without a location when it is denied.
        if (requestCode == 5566) {
            requestLocationUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            couponId = getIntent().getExtras().getInt("subscription_privilege_available_store_coupon_id");
        }

        // Search items configured for this screen; an empty item list hides the filter button and
        // badge in initToolbar and skips setupFilterOptions.
        privilegeStore = new SearchHelper(mContext).getPrivilegeAvailableStore();

        storeInfoGetter = new StoreInfoGetter(mContext);

        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // The getter's class name is the tag, so onFinishLoad removes this same entry and
                // onLoadFinished waits for it.
                pendingLoadTags.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                pendingLoadTags.remove(storeInfoGetter.getClass().getName());
                onLoadFinished();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> data) {
                setErrorStatus(false);

                if (!data.isEmpty()) {
                    setEmptyStatus(false);

                    // Results are appended, relying on reloadData having cleared the list; brand
                    // names, images and distances are filled in later by refreshStoreList.
                    storeDataList.addAll(Stream.of(data).map(StoreListData::new).toList());
                }
                else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String message) {
                Utility.showRequestFailureDialog(mContext, isServerError, message);

                setErrorStatus(true);
            }
        });
    }

    private void initFilterDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onOkClick(String optionJson) {
                        // The drawer's selections arrive as JSON and replace the current search
                        // params; reload 14 keeps the loaded brands and filter options and fetches
                        // stores only.
                        searchParams = new Gson().fromJson(optionJson, SearchPrivilegeAvailableStoreBody.Params.class);
                        reloadData(14);
                    }

                    @Override
                    public void onItemClick(SearchItemBean searchItemBean) {
                    }

                    @Override
                    public void onViewModeChange(int viewMode) {
                        // The drawer and toolbar switches mirror each other: each updates the
                        // other's selection before switching views.
                        mStoreListToolbar.setSwitchButtonSelected(viewMode);
                        switchViewMode(viewMode);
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
                locationReady = true;
                onLocationAndDataReady();
            }

            @Override
            public void onStoreSelected(int storeId) {
                // Taps before any store has loaded are ignored; an id that is not in the list
                // leaves the card unchanged.
                if (!storeDataList.isEmpty()) {
                    selectedStoreId = storeId;
                    updateSelectedStoreInfo();
                }
            }
        });

        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListListener() {
            @Override
            public void onItemClick(int index) {
                openStoreDetail(index);
            }

            @Override
            public void onListReady() {
                if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "none")) {
                    listFragment.setLoadingState(false);
                }
                else {
                    listFragment.setLoadingState(true);
                }
            }
        });

        // Both fragments share the container; the default view mode decides which one is shown
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(mStoreListFragmentContainer.getId(), listFragment);
        ft.add(mStoreListFragmentContainer.getId(), mapFragment);
        // If the configured default is neither "map" nor "list", both fragments stay added and
        // neither is hidden.
        if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(), "map")) {
            ft.show(mapFragment);
            ft.hide(listFragment);
        }
        if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(), "list")) {
            ft.hide(mapFragment);
            ft.show(listFragment);
        }
        ft.commit();
    }

    // 11: reload brands and then stores, 14: reload stores only
    private void reloadData(int requestCode) {
        // Reloads are dropped, not queued, while a load is in flight; a drawer OK pressed during a
        // load only stores its params for the next reload.
        if (!pendingLoadTags.isEmpty()) {
            return;
        }

        this.requestCode = requestCode;

        // Cleared for both kinds of reload, so a stores-only reload replaces the stores while the
        // brand data stays.
        storeDataList.clear();

        switch (this.requestCode) {
            case 11:
                // A full reload also resets the brand ids and the drawer's data;
                // setupFilterOptions rebuilds them when loading ends.
                brandOptionIds.clear();
                searchDrawer.clearData();

                loadBrands();
                break;

            case 14:
                loadStores();
                break;

            default:
                break;

        }
    }

    private void onLoadFinished() {
        // Both load paths call this; only the call that finds pendingLoadTags empty does any work.
        if (pendingLoadTags.isEmpty()) {
            dismissProgressDialog();
            dataReady = true;

            // Example: a full reload (11) with the map already ready refreshes the list through
            // onLocationAndDataReady and then rebuilds the filters; if the map is not ready, that
            // refresh waits for onMapReady. A stores-only reload (14) just refreshes the list.
            if (requestCode == 11) {
                onLocationAndDataReady();
                setupFilterOptions();
            }
            else {
                refreshStoreList();
            }
        }
    }

    private void initToolbar() {
        setNavTitleText(R.string.subscriptionprivilegeavailablestorelist_title);

        // The filter button and count badge appear only when this screen has search items
        // configured.
        if (!privilegeStore.getItems().isEmpty()) {
            mStoreListToolbar.setBadgeTextVisibility(true);

            mStoreListToolbar.setFilterTextButtonVisibility(true);
            mStoreListToolbar.setFilterTextTitle(R.string.subscriptionprivilegeavailablestorelist_b_filter);

            setupBrandButton();
        }
        else {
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
            public void onSwitchButtonClick(int viewMode) {
                searchDrawer.setViewMode(viewMode);
                switchViewMode(viewMode);
            }
        });

        storeInfoAdapter = new StoreInfoAdapter(mContext);
        if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getStoreListImageType(), "none")) {
            storeInfoAdapter.setShowImage(false);
        }
        else {
            storeInfoAdapter.setShowImage(true);
        }

        // Tapping the card opens the store currently selected on the map.
        storeInfoAdapter.setItemClickListener(view -> openStoreDetail(selectedStoreId));

        FormAdapter formAdapter = new FormAdapter();

        formAdapter.addItem(storeInfoAdapter);

        mStoreInfoForm.setAdapter(formAdapter);

        // Only "list" hides the card; any other configured default shows it and selects the map
        // switch.
        if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(), "list")) {
            mStoreInfoForm.setVisibility(View.GONE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
        }
        else {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_MAP);
        }
    }

    private void setupBrandButton() {
        // The brand button is set up only if a brand search item exists; single-brand
        // configurations hide it.
        Stream.of(privilegeStore.getItems()).filter(itemBean -> itemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND).findFirst().ifPresent(itemBean -> {
            if (LocalConfigHelper.getInstance().isSingleBrand()) {
                mStoreListToolbar.setBrandButtonVisibility(false);
            }
            else{
                mStoreListToolbar.setBrandButtonVisibility(true);
                mStoreListToolbar.setBrandButtonText(R.string.storelist_allbrands);
                mStoreListToolbar.setBrandButtonClickListener(() -> searchDrawer.openOptionDrawer(SearchItemBean.SEARCH_ITEM_BRAND));
            }
        });
    }

    private void loadBrands() {
        // Without a brand provider nothing is requested, including stores, since loadStores is
        // reached only from the success path.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();

            final String providerClassName = getBrandInfoProvider().getClass().getName();

            pendingLoadTags.add(providerClassName);

            // Stores load only after brands succeed, so brandInfoMap is filled before
            // refreshStoreList looks up brand names.
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brandList, count) -> {
                brandOptionIds.addAll(Stream.of(brandList).map(brandInformationBean -> {
                    brandInfoMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
                    return brandInformationBean.getBrand_id();
                }).distinct().toList());

                setErrorStatus(false);

                // loadStores runs before the brand tag is removed, so any tag the store getter
                // adds in onStartLoad during this call is already listed; the onLoadFinished below
                // then sees a non-empty list and waits for the store load.
                loadStores();

                pendingLoadTags.remove(providerClassName);

                onLoadFinished();
            }, (isServerError, errorCode, message) -> {
                // On failure no stores are requested, so the list stays empty and refreshStoreList
                // shows nothing.
                Utility.showRequestFailureDialog(mContext, isServerError, message);

                setErrorStatus(true);

                pendingLoadTags.remove(providerClassName);

                onLoadFinished();
            });
        }
    }

    private void loadStores() {
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }

        storeInfoGetter.searchPrivilegeAvailableStore(searchParams, "summary");
    }

    private SearchPrivilegeAvailableStoreBody.Params buildSearchParams() {
        // The default params carry only the coupon id from the intent.
        SearchPrivilegeAvailableStoreBody.Params searchParams = new SearchPrivilegeAvailableStoreBody.Params(couponId);

        return searchParams;
    }

    private void refreshStoreList() {
        // An empty result leaves the fragments, badge and card as they were.
        if (storeDataList.isEmpty()) {
            return;
        }

        Stream.of(storeDataList).forEach(storeListData -> {
            // Stores whose brand is missing from brandInfoMap get a blank BrandInformationBean, so
            // this lookup never leaves brandInfo null.
            BrandInformationBean brandInfo = brandInfoMap.get(storeListData.getBrandId());

            if (brandInfo == null) {
                brandInfo = new BrandInformationBean();
            }

            storeListData.setBrandName(brandInfo.getTitle());
            storeListData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
            if (userLocation != null) {
                storeListData.setDistance(StoreListData.getDistanceNumber(userLocation, storeListData.getStoreLocation()));
            }
            storeListData.setStoreImageType(LocalConfigHelper.getInstance().getStoreListImageType());
        });

        // Stores are sorted in ascending distance only when a fix exists. Example: distances 800,
        // 120 and 450 become 120, 450 and 800, and the 120 store is selected.
        if (userLocation != null) {
            Collections.sort(storeDataList, new DistanceComparator());
        }

        // The first store, the nearest after sorting, becomes the selection shown in the card and
        // passed to the map as the selected id.
        StoreListData data = storeDataList.get(0);

        selectedStoreId = data.getStoreId();

        updateSelectedStoreInfo();

        mStoreListToolbar.setBadgeText(String.valueOf(storeDataList.size()));

        listFragment.setStoreList(storeDataList);

        mapFragment.setStoreList(storeDataList, data.getStoreId());
    }

    private void updateSelectedStoreInfo() {
        // Looks up the store by id; if none matches, the card keeps its previous contents.
        Stream.of(storeDataList).filter(storeListData -> storeListData.getStoreId() == selectedStoreId).findFirst().ifPresent(storeListData -> {
            storeInfoAdapter.setStoreName(storeListData.getStoreName());
            storeInfoAdapter.setStoreTel(storeListData.getStoreTel());
            storeInfoAdapter.setStoreAddress(storeListData.getStoreAddress());
            storeInfoAdapter.setDistanceText(storeListData.getDistanceText(mContext));
            storeInfoAdapter.setImageUrl(storeListData.getDisplayImageUrl());
        });
    }

    private void onLocationAndDataReady() {
        // Data must have finished loading and the map must have reported ready; whichever happens
        // second triggers the refresh.
        if (dataReady && locationReady) {
            if (userLocation != null) {
                mapFragment.setLocation(userLocation);
            }

            refreshStoreList();
        }
    }

    private void setupFilterOptions() {
        // Runs only after a full reload; it fills the brand, area and view-mode items in place on
        // privilegeStore, then hands the result to the drawer.
        if (!privilegeStore.getItems().isEmpty()) {
            Stream.of(privilegeStore.getItems()).filter(itemBean -> (itemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND || itemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA || itemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE)).forEach(searchItemBean -> {
                if (searchItemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND) {
                    fillBrandOptions(searchItemBean);
                }

                if (searchItemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA) {
                    fillAreaOptions(searchItemBean);
                }

                if (searchItemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE) {
                    fillViewModeOptions(searchItemBean);
                }
            });

            searchDrawer.setData(privilegeStore).build();
        }
    }

    private void switchViewMode(int viewMode) {
        // Selecting the current mode again does nothing; values other than the two modes are
        // stored but change no view.
        if (this.viewMode == viewMode) {
            return;
        }

        this.viewMode = viewMode;

        // 102: map view, 104: list view
        if (viewMode == ViewModeEnum.VIEW_TYPE_MAP) {
            // The store card belongs to map mode only.
            mStoreInfoForm.setVisibility(View.VISIBLE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(listFragment);
            ft.show(mapFragment);
            ft.commit();
        }

        if (viewMode == ViewModeEnum.VIEW_TYPE_LIST) {
            mStoreInfoForm.setVisibility(View.GONE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(mapFragment);
            ft.show(listFragment);
            ft.commit();
        }
    }

    private void fillBrandOptions(SearchItemBean searchItemBean) {
        List<SearchOption> options = new ArrayList<>();
        final List<SearchOption> selectedOptions = new ArrayList<>();

        // Options follow the brandOptionIds order, and ids with no map entry are skipped; brand
        // options use type 1, while area options use type 2.
        Stream.of(brandOptionIds).forEach(brandId -> {
            BrandInformationBean brandInfo = brandInfoMap.get(brandId);

            if (brandInfo != null) {
                SearchOption option = new SearchOption();

                option.setOption_id(brandId);
                option.setOption_type(1);
                option.setOption_title(brandInfo.getTitle());

                ImageBean imageBean = new ImageBean();

                imageBean.setNormal(brandInfo.getFeature_image_small().getUrl());

                option.setImage(imageBean);

                options.add(option);
            }
        });

        searchItemBean.setOptions(options);

        // Nothing adds to selectedOptions, so every brand option starts selected.
        if (selectedOptions.isEmpty()) {
            searchItemBean.setSelected_options(options);
        }
        else {
            searchItemBean.setSelected_options(selectedOptions);
        }
    }

    private void fillViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean listImage = new ImageBean();

        // Images are given as drawable entry names, not resource ids.
        listImage.setNormal(getResources().getResourceEntryName(R.drawable.btn_filter_view_list_n));
        listImage.setSelected(getResources().getResourceEntryName(R.drawable.btn_filter_view_list_h));

        final SearchOption listOption = new SearchOption();

        listOption.setOption_id(ViewModeEnum.VIEW_TYPE_LIST);
        listOption.setImage(listImage);

        ImageBean mapImage = new ImageBean();

        mapImage.setNormal(getResources().getResourceEntryName(R.drawable.btn_filter_view_map_n));
        mapImage.setSelected(getResources().getResourceEntryName(R.drawable.btn_filter_view_map_h));

        final SearchOption mapOption = new SearchOption();

        mapOption.setOption_id(ViewModeEnum.VIEW_TYPE_MAP);
        mapOption.setImage(mapImage);

        searchItemBean.setOptions(new ArrayList<SearchOption>() {{
            add(listOption);
            add(mapOption);
        }});

        // The selection follows getStoreListDefaultViewMode, a different config key from the one
        // initFragments and initToolbar read; any other value leaves no option selected.
        if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "map")) {
            searchItemBean.setSelected_option(mapOption);
        }

        if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listOption);
        }
    }

    private void fillAreaOptions(SearchItemBean searchItemBean) {
        AreaHelper areaHelper = new AreaHelper(mContext);

        // Each city becomes an option keyed by its name, with its districts as sub-options.
        // Example: a city with districts A and B gets [all districts, A, B], and the top list
        // becomes [all cities, that city, …].
        List<SearchOption> options = new ArrayList<>(Stream.of(areaHelper.getCityBeanList()).map(cityBean -> {
            SearchOption cityOption = new SearchOption();

            cityOption.setOption_title(cityBean.getName());
            cityOption.setOption_type(2);
            cityOption.setOption_request_key(getString(R.string.store_city_name));
            cityOption.setOption_key(cityBean.getName());

            List<SearchOption> districtOptions = Stream.of(cityBean.getDistricts()).map(district -> {
                SearchOption districtOption = new SearchOption();
                districtOption.setOption_type(2);
                districtOption.setOption_request_key(getString(R.string.store_district_name));
                districtOption.setOption_title(district);
                districtOption.setOption_key(district);
                return districtOption;
            }).toList();

            SearchOption cityAllDistrictsOption = new SearchOption();
            cityAllDistrictsOption.setOption_type(2);
            cityAllDistrictsOption.setOption_request_key(getString(R.string.store_district_name));
            cityAllDistrictsOption.setOption_title(getString(R.string.g_searchalldistricts));

            // The "all districts" entry has no option key, unlike the district entries.
            districtOptions.add(0, cityAllDistrictsOption);

            cityOption.setSub_options(districtOptions);

            return cityOption;
        }).toList());

        SearchOption optionAllDistricts = new SearchOption();
        optionAllDistricts.setOption_type(2);
        optionAllDistricts.setOption_request_key(getString(R.string.store_district_name));
        optionAllDistricts.setOption_title(getString(R.string.g_searchalldistricts));

        SearchOption allCitiesOption = new SearchOption();
        allCitiesOption.setOption_type(2);
        allCitiesOption.setOption_request_key(getString(R.string.store_city_name));
        allCitiesOption.setOption_title(getString(R.string.g_searchallcities));
        allCitiesOption.setSub_options(new ArrayList<SearchOption>() {{
            add(optionAllDistricts);
        }});

        // "All cities" goes first and carries only an "all districts" sub-option.
        options.add(0, allCitiesOption);

        searchItemBean.setOptions(options);
    }

    public LocationRequest createLocationRequest() {
        // The same request is used for the settings check and for the actual updates, so both use
        // a 10 s interval and a 5 s fastest interval.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);

        return mLocationRequest;
    }

    private void requestLocationUpdates() {
        // Without the permission, stores load at once with no location.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(createLocationRequest());

            Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(mContext).checkLocationSettings(builder.build());
            result.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    // A progress dialog shows while the app waits for the fix.
                    showProgressDialog();
                    LocationServices.getFusedLocationProviderClient(mContext).requestLocationUpdates(createLocationRequest(), locationCallback, getMainLooper());
                }
            });
            result.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (e instanceof ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult((Activity) mContext, 5567);
                        }
                        catch (IntentSender.SendIntentException sendEx) {
                            Timber.d(sendEx);
                            // If the dialog cannot start, stores load without a location.
                            reloadData(11);
                        }
                    }
                }
            });
        }
        else {
            reloadData(11);
        }
    }

    private void openStoreDetail(int storeId) {
        // Only "Standard" and "Simple" open a detail screen, and each route uses its own extra key
        // for the store id; other values do nothing.
        if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Standard")) {
            Postcard request = ARouter.getInstance().build(getString(R.string.router_std_style_store_detail));
            request.withInt("std_style_store_detail_store_id", storeId);
            request.navigation(mContext);
        }
        if (android.text.TextUtils.equals(LocalConfigHelper.getInstance().getStoreDetailType(), "Simple")) {
            Postcard request = ARouter.getInstance().build(getString(R.string.router_simple_style_store_detail));
            request.withInt("simple_style_store_detail_store_id", storeId);
            request.navigation(mContext);
        }
    }


    /**
     * Orders stores by ascending distance; if reading a distance throws, the pair counts as equal
     * so the sort continues.
     */
    public class DistanceComparator implements Comparator<StoreListData> {

        @Override
        public int compare(StoreListData lhs, StoreListData rhs) {
            try {
                return Float.compare(lhs.getDistance(), rhs.getDistance());
            }
            catch (Exception e) {
                return 0;
            }
        }
    }
}
