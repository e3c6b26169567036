/*
 * Shows recommended stores as a list or on a map, lets the user pick one, and returns the picked
 * store's id, code, brand and name to the caller as the activity result. onCreate asks for fine
 * location. When the permission, the location-settings check and one location fix succeed, a full
 * load starts; when any of them fails or is refused, the load starts without a location. A full
 * load fetches brands, then searches stores, then fetches brand info for brands it has not seen.
 * Each running task adds an entry to pendingLoads, and results are bound only when that list is
 * empty again. The first full load also waits until the map fragment reports ready.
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
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixvovo.mmrmstore.form.StoreInfoAdapter;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

/**
 * Registered as a router destination. The caller can pass "store_brand_id" to limit the first
 * search to one brand and "store_id" to preselect a store.
 */
@Route(path = "/store/recommend_store")
public class RecommendStoreActivity extends BaseActivity{

    @BindView(R.id.mStoreListToolbar)
    StoreListToolbar mStoreListToolbar;

    @BindView(R.id.mStoreInfoForm)
    FormView mStoreInfoForm;
    /**
     * Fills the summary card for the selected store; the card is visible only in map mode.
     */
    private StoreInfoAdapter storeInfoAdapter;

    @BindView(R.id.mStoreListFragmentContainer)
    FrameLayout mStoreListFragmentContainer;
    /**
     * Both fragments live in the same container and are switched with show/hide rather than
     * replace, so each keeps its state across mode switches.
     */
    private RecommendStoreListFragment listFragment;
    private MapFragment mapFragment;


    @BindView(R.id.bottom_action)
    LinearLayout mBottomAction;


    private SearchDrawer searchDrawer;
    /**
     * Null until the drawer's OK button or searchStores creates it; after that it is reused by
     * every store search.
     */
    private SearchStoreBody.Params searchParams;
    private SearchStore searchStore;

    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Brand id to brand details, filled by loadBrands and loadBrandInfo and read when store rows
     * get their brand name and logo.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Accumulates store rows for the current load; requestLoad clears it, and onRequestSuccess
     * appends to it.
     */
    private List<RecommendStoreListData> storeList = new ArrayList<>();
    /**
     * Distinct brand ids from the last brand load. The default search sends these, and an empty
     * drawer brand selection falls back to them.
     */
    private List<Integer> brandIds = new ArrayList<>();

    /**
     * Last device fix; null when permission, settings or the fix never arrived, in which case
     * distances are not set and the list is not sorted.
     */
    private Location location;
    private Integer selectedStoreId;

    /**
     * Compared with ViewModeEnum values; switchViewMode ignores a request for the mode already
     * stored here.
     */
    private int viewMode;
    /**
     * Type of the last load accepted by requestLoad: 11 reloads brands and then stores, and 14
     * only repeats the store search.
     */
    private int loadType;

    /**
     * Brand passed in by the caller, or -1 for none; reset to -1 after the first full load, so
     * later searches use the drawer's choice.
     */
    private int brandId;

    /**
     * Class names of the tasks still running. Entries are added and removed by name, so two tasks
     * of the same class count twice. An empty list means loading is finished, and requestLoad
     * refuses to start while it is non-empty.
     */
    private List<String> pendingLoads = new ArrayList<>();

    /**
     * Set by the first completed load and never cleared; applyWhenReady needs it together with
     * mapReady.
     */
    private boolean requestDone;
    private boolean mapReady;

    @Override
    protected int getContentView() {
        return R.layout.store_activity_recommend_store;
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5567 is the request code passed to startResolutionForResult in requestLocation; if the
        // user enables location, the fix is requested again, and otherwise the full load runs
        // without a location.
        if (requestCode == 5567) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocation();
            } else {
                requestLoad(11);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLoader must run before initToolbar, because initToolbar reads searchStore, which
        // initLoader creates.
        initLoader();
        initToolbar();
        initDrawer();
        initFragments();
        // The answer arrives in onRequestPermissionsResult under request code 5566.
        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5566);
    }

    @Override
    protected void onDestroy() {
        // The callback also removes itself after the first fix; this covers an activity closed
        // before any fix arrived.
        LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(locationCallback);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // An empty result means the request was interrupted, so nothing is loaded.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 5566:
                // requestLocation checks the permission again, so a denial ends in requestLoad(11)
                // without a location.
                requestLocation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_stores));
    }

    @OnClick(R.id.cancel)
    void viewCancelClick() {
        // Returns OK with an empty intent, so a result carries store extras only when it comes
        // from the choose button.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.choose)
    void viewChooseClick() {
        // Does nothing until a store is selected; bindStoreList selects the first store once any
        // stores are bound.
        if(selectedStoreId!=null){
            Intent intent=new Intent();
            intent.putExtra("store_id",selectedStoreId);
            intent.putExtra("store_code",getSelectedStore().getStoreInformationBean().getCode());
            intent.putExtra("brand_id",getSelectedStore().getBrandId());
            intent.putExtra("brand_name",getSelectedStore().getBrandName());
            intent.putExtra("store_name",getSelectedStore().getStoreName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Called both when the map becomes ready and when loading finishes; whichever happens second
     * does the binding, so stores are never drawn on a map that isn't ready yet. Example: if
     * stores finish first, requestDone is true but mapReady is false, so onMapReady later triggers
     * the bind.
     */
    private void applyWhenReady() {
        if (requestDone && mapReady) {
            if (location != null) {
                mapFragment.setLocation(location);
            }
            bindStoreList();
        }
    }

    private void initToolbar() {
        setNavTitleText(R.string.recommendstorelist_title);
        addNavLeftButtonImage(R.drawable.btn_nav_close_std_n, view -> finish());
        // Tapping the error view repeats the full load, brands included.
        setOnErrorViewClickListener(view -> requestLoad(11));
        setOnEmptyViewClickListener(null, false);

        // A single-brand setup hides the brand button, and in that case the brand filter can be
        // opened only through the filter drawer.
        if (LocalConfigHelper.getInstance().isSingleBrand()) {
            mStoreListToolbar.setBrandButtonVisibility(false);
        } else {
            mStoreListToolbar.setBrandButtonVisibility(true);
            mStoreListToolbar.setBrandButtonText(R.string.storelist_allbrands);
            // searchDrawer is created later in initDrawer; the lambda reads the field only when
            // the button is clicked, which is after onCreate has finished.
            mStoreListToolbar.setBrandButtonClickListener(() -> searchDrawer.openOptionDrawer(SearchItemBean.SEARCH_ITEM_BRAND));
        }

        mStoreListToolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_MAP);
        // The filter button is shown only when the search configuration has filter items, which
        // matches setupFilterData building the drawer only in that case.
        mStoreListToolbar.setFilterTextButtonVisibility(!searchStore.getItems().isEmpty());
        mStoreListToolbar.setFilterTextTitle(R.string.storelist_b_filter);
        mStoreListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int groupId) {
                // 開關
                searchDrawer.setViewMode(groupId);
                // The drawer is told first, so its view-mode option matches the toolbar;
                // onViewModeChange does the same in the other direction.
                switchViewMode(groupId);

            }
        });

        storeInfoAdapter = new StoreInfoAdapter(mContext);
        storeInfoAdapter.setLabelsEnabled(true);
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(storeInfoAdapter);
        mStoreInfoForm.setAdapter(adapter);

        // Any default other than "list" shows the summary card and selects the map button.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "list")) {
            mStoreInfoForm.setVisibility(View.GONE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
        } else {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_MAP);
        }
    }

    private void initLoader() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // -1 marks no brand filter; searchStores only overrides brand ids when this differs
            // from -1.
            brandId = getIntent().getExtras().getInt("store_brand_id", -1);

            int storeId = getIntent().getExtras().getInt("store_id", -1);
            if (storeId != -1) {
                selectedStoreId = storeId;
            }
        } else {
            brandId = -1;
        }

        floatingButtonHelper = new FloatingButtonHelper(mContext);
        SearchHelper searchHelper = new SearchHelper(mContext);
        searchStore = searchHelper.getStore();
        // The getter reports start, finish, success and failure through the callback below;
        // pending tracking uses its class name as the task key.
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingLoads.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                // onRequestSuccess or onRequestFailure is expected to run before this, so any
                // brand-info load it starts is already pending when onLoadComplete checks the
                // list.
                pendingLoads.remove(storeInfoGetter.getClass().getName());
                onLoadComplete();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInformationBeanList) {
                setErrorStatus(false);
                // An empty result only sets the empty state and leaves storeList as requestLoad
                // cleared it, so bindStoreList later hides the bottom actions.
                if (!storeInformationBeanList.isEmpty()) {
                    setEmptyStatus(false);

                    List<RecommendStoreListData> newStores = Stream.of(storeInformationBeanList)
                            .map(RecommendStoreListData::new)
                            .toList();

                    // The hook's return value is not used, so an override has to change the passed
                    // rows in place to have any effect.
                    prepareStores(brandInfoMap, newStores);
                    // Marks the row matching the preselected store as checked, so the list shows
                    // it as chosen.
                    if (selectedStoreId != null) {
                        Stream.of(newStores).forEach(s -> {
                            if (s.getStoreId() == selectedStoreId) {
                                s.setChecked(true);
                            }
                            storeList.add(s);
                        });
                    } else {
                        storeList.addAll(newStores);
                    }

                    List<Integer> currentBrands = Stream.of(storeList)
                            .map(RecommendStoreListData::getBrandId)
                            .distinct()
                            .toList();

                    // Brand info is fetched again only when a store belongs to a brand missing
                    // from brandIds, and then for every brand in the list. Example: brandIds [1,2]
                    // and stores of brands [2,5] fetch info for [2,5].
                    if (Stream.of(currentBrands)
                            .anyMatch(currentBrand -> !brandIds.contains(currentBrand))) {
                        loadBrandInfo(currentBrands);
                    }
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean showMsg,
                                         String msg) {
                // The error flag is set but storeList stays as it was, so onFinishLoad binds
                // whatever was there.
                Utility.showRequestFailureDialog(mContext, showMsg, msg);
                setErrorStatus(true);
            }
        });
    }

    private void initDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView,
                                              float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Hides the floating button while the drawer covers the screen; on close,
                        // setFloatingButtonVisible shows it again only in list mode.
                        setFloatingButtonVisible(false);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        setFloatingButtonVisible(true);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onItemClick(SearchItemBean searchItemBean) {
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onOkClick(String searchParamsJsonData) {
                        searchParams = new Gson().fromJson(searchParamsJsonData, SearchStoreBody.Params.class);
                        // The button says all brands only when the number of selected brands
                        // equals the number of known brands. Example: 3 of 3 selected gives all
                        // brands, and 2 of 3 gives specific brands.
                        if (searchParams.getBrand_ids().size() == brandIds.size()) {
                            mStoreListToolbar.setBrandButtonText(R.string.storelist_allbrands);
                        } else {
                            mStoreListToolbar.setBrandButtonText(R.string.storelist_specificbrands);
                        }
                        if (searchParams.getBrand_ids().isEmpty()) {
                            // An empty brand selection is sent as every known brand, not as no
                            // brand.
                            searchParams.setBrand_ids(brandIds);
                        }
                        // A drawer search repeats only the store search; brands are kept, and
                        // requestLoad drops it while anything is still loading.
                        requestLoad(14);
                    }

                    @Override
                    public void onViewModeChange(int selectedViewMode) {
                        mStoreListToolbar.setSwitchButtonSelected(selectedViewMode);
                        switchViewMode(selectedViewMode);
                    }

                });
    }

    private void initFragments() {
        mapFragment = new MapFragment();
        mapFragment.setMapListener(new MapFragment.MapListener() {
            @Override
            public void onMapReady() {
                // The map may become ready before or after loading ends; the flag lets
                // applyWhenReady bind only once both have happened.
                mapReady = true;
                applyWhenReady();
            }

            @Override
            public void onMarkerClick(int storeId) {
                // Marker taps are ignored until stores exist; the list's check state and the
                // summary card follow the tapped store.
                if(!storeList.isEmpty()) {
                    selectedStoreId = storeId;
                    listFragment.updateCheckedState(getSelectedStore());
                    updateSelectedStoreInfo();
                }
            }
        });
        listFragment = new RecommendStoreListFragment();
        listFragment.setItemClickListener(storeId -> {
            selectedStoreId = storeId;
            updateSelectedStoreInfo();
            // Redraws the markers centred on the store picked in the list, so both views stay in
            // step.
            mapFragment.showStores(storeList, storeId);
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(mStoreListFragmentContainer.getId(), listFragment);
        fragmentTransaction.add(mStoreListFragmentContainer.getId(), mapFragment);
        //when building init ui: check, then show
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

    private void requestLocation() {
        // Without the permission the full load runs at once, with no location.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(createLocationRequest());
            Task<LocationSettingsResponse>
                    task = LocationServices.getSettingsClient(mContext).checkLocationSettings(builder.build());
            task.addOnSuccessListener(response -> {
                // All location settings are satisfied. The client can initialize
                // location requests here.
                showProgressDialog();
                // Updates are delivered on the main looper, so the callback can touch views and
                // fields directly; it removes itself after the first fix.
                LocationServices.getFusedLocationProviderClient(mContext).requestLocationUpdates(createLocationRequest(), locationCallback, getMainLooper());
            });
            task.addOnFailureListener(e -> {
                // A resolvable settings problem opens the system dialog, and the answer comes back
                // in onActivityResult under 5567; any other failure only sets the error state and
                // loads nothing.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult((Activity) mContext, 5567);
                    } catch (IntentSender.SendIntentException sendEx) {
                        Timber.d(sendEx);
                        requestLoad(11);
                    }
                } else {
                    setErrorStatus(true);
                }
            });
        } else {
            requestLoad(11);
        }
    }

    /**
     * Hook that returns the rows unchanged; protected so a subclass can adjust rows with brand
     * data.
     */
    protected List<RecommendStoreListData> prepareStores(Map<Integer, BrandInformationBean> brandMap, List<RecommendStoreListData> storeList) {
        return storeList;
    }

    /**
     * Hook that returns the map unchanged; its result is not used by loadBrandInfo.
     */
    protected Map<Integer, BrandInformationBean> prepareBrandMap(Map<Integer, BrandInformationBean> brandMap){
        return brandMap;
    }

    /**
     * Passed to both brand-provider calls; protected so a subclass can return true.
     */
    protected boolean isMultiBrand(){
        return false;
    }

    private void loadBrands() {
        // getBrandInfoProvider comes from the base activity; when it returns null, nothing is
        // loaded and no pending entry is added.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String taskName = getBrandInfoProvider().getClass().getName();
            pendingLoads.add(taskName);
            getBrandInfoProvider().searchBrandWithInformation(
                    mContext,
                    isMultiBrand(),
                    (brands, collectionTotal) -> {
                        setErrorStatus(false);
                        // Each brand is recorded in brandInfoMap, and its id is collected once
                        // even when the provider returns it more than once.
                        brandIds.addAll(Stream.of(brands)
                                .map(brand -> {
                                            brandInfoMap.put(brand.getBrand_id(), brand);
                                            return brand.getBrand_id();
                                        }
                                )
                                .distinct()
                                .toList());
                        // The store search starts before this task's entry is removed. If the
                        // getter has already registered its own entry by then, onLoadComplete sees
                        // a non-empty list and waits for the stores.
                        searchStores();
                        pendingLoads.remove(taskName);
                        onLoadComplete();
                    },
                    (showMsg, code, msg) -> {
                        Utility.showRequestFailureDialog(mContext, showMsg, msg);
                        // A brand failure removes its entry and finishes the load without
                        // searching stores, so the list stays empty.
                        setErrorStatus(true);
                        pendingLoads.remove(taskName);
                        onLoadComplete();
                    });
        }
    }

    private void onLoadComplete() {
        // Runs after every task; only the call that empties the list dismisses progress and binds.
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            requestDone = true;
            // A full load (11) waits for the map through applyWhenReady, builds the drawer's
            // options from the brands just loaded, and then drops the caller's brand, so later
            // searches follow the drawer. A search-only load binds at once.
            if (loadType == 11) {
                applyWhenReady();
                setupFilterData();
                brandId = -1;
            } else {
                bindStoreList();
            }
        }
    }

    private void setupFilterData() {
        if (!searchStore.getItems().isEmpty()) {
            Stream.of(searchStore.getItems())
                    .filter(item -> {
                        // Only brand, area and view-mode items get options built here; other items
                        // go to the drawer as they are.
                        return (item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND
                                || item.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA
                                || item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE);
                    })
                    .forEach(item -> {
                        if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND) {
                            buildBrandOptions(item);
                        }
                        if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_AREA) {
                            buildCityOptions(item);
                        }
                        if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE) {
                            buildViewModeOptions(item);
                        }
                    });
            searchDrawer
                    .setData(searchStore)
                    .build();
        }
    }

    private void bindStoreList() {
        if (!storeList.isEmpty()) {
            // A store whose brand is not in brandInfoMap gets an empty BrandInformationBean, so
            // its name and logo come from that empty bean.
            Stream.of(storeList).forEach(s -> {
                BrandInformationBean brand = brandInfoMap.get(s.getBrandId());
                if (brand == null) {
                    brand = new BrandInformationBean();
                }
                s.setBrandName(brand.getTitle());
                s.setBrandImageUrl(brand.getFeature_image_small().getUrl());
                if (location != null) {
                    s.setDistance(StoreListData.getDistanceNumber(location, s.getStoreLocation()));
                }
                s.setStoreImageType(LocalConfigHelper.getInstance().getStoreListImageType());
            });

            if (location != null) {
                // Sorted nearest first, and only when a fix exists, because distances are set only
                // then.
                Collections.sort(storeList, new DistanceComparator());
            }
            RecommendStoreListData selected;
            // Keeps the current selection if that store is still in the results, and otherwise
            // selects the first row. Example: selected id 7 with results [3,5] selects 3 and
            // stores 3 as selectedStoreId.
            if (selectedStoreId != null && Stream.of(storeList).anyMatch(s -> s.getStoreId() == selectedStoreId)) {
                selected = getSelectedStore();
            } else {
                selected = storeList.get(0);
                selectedStoreId = selected.getStoreId();
            }
            updateSelectedStoreInfo();
            listFragment.setData(storeList);
            listFragment.updateCheckedState(selected);
            mapFragment.showStores(storeList, selected.getStoreId());

            mBottomAction.setVisibility(View.VISIBLE);
        } else {
            mBottomAction.setVisibility(View.GONE);
        }
        // The badge always shows the row count, 0 included.
        mStoreListToolbar.setBadgeText(String.valueOf(storeList.size()));
    }

    /**
     * Fills the summary card from the row whose id equals selectedStoreId; if none matches, the
     * card keeps its previous content.
     */
    private void updateSelectedStoreInfo() {
        // using Optional
        Stream.of(storeList)
                .filter(store -> {
                    return store.getStoreId() == selectedStoreId;
                })
                .findFirst()
                .ifPresent(s -> {
                    storeInfoAdapter.setBrandImageUrl(s.getBrandImageUrl());
                    storeInfoAdapter.setBrandName(s.getBrandName());
                    storeInfoAdapter.setStoreName(s.getStoreName());
                    storeInfoAdapter.setStoreAddress(s.getStoreAddress());
                    storeInfoAdapter.setDistanceText(s.getDistanceText(mContext));
                    storeInfoAdapter.setBrandVisible(!LocalConfigHelper.getInstance().isSingleBrand());
                });
    }

    private void buildBrandOptions(SearchItemBean searchFilter) {
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();
        // Builds one option per known brand that has details; brands missing from brandInfoMap are
        // left out.
        Stream.of(brandIds).forEach(id -> {
            BrandInformationBean brandInfo = brandInfoMap.get(id);
            if (brandInfo != null) {
                SearchOption option = new SearchOption();
                option.setOption_id(id);
                option.setOption_type(1);
                option.setOption_title(brandInfo.getTitle());
                ImageBean image = new ImageBean();
                image.setNormal(brandInfo.getFeature_image_small().getUrl());
                option.setImage(image);
                options.add(option);
                // Only the caller's brand is preselected; when it is -1 or not found, every brand
                // starts selected. Example: brandIds [1,2,3] with brandId 2 preselects just brand
                // 2.
                if (brandId == id) {
                    selectedOptions.add(option);
                }
            }
        });
        searchFilter.setOptions(options);
        if (selectedOptions.isEmpty()){
            searchFilter.setSelected_options(options);
        } else {
            searchFilter.setSelected_options(selectedOptions);
        }
    }

    /**
     * Each city option lists its districts behind a leading "all districts" entry, and a leading
     * "all cities" entry is added with only an "all districts" sub-option.
     */
    private void buildCityOptions(SearchItemBean searchItemBean) {
        AreaHelper helper = new AreaHelper(mContext);
        List<SearchOption> cities = new ArrayList<>(
                Stream.of(helper.getCityBeanList())
                        .map(cityBean -> {
                            SearchOption searchOption = new SearchOption();
                            searchOption.setOption_title(cityBean.getName());
                            searchOption.setOption_type(2);
                            searchOption.setOption_request_key(getString(R.string.store_city_name));
                            searchOption.setOption_key(cityBean.getName());
                            // District options use the district name for both title and key, under
                            // the district request key.
                            List<SearchOption> districts = Stream.of(cityBean.getDistricts()).map(dist -> {
                                SearchOption district = new SearchOption();
                                district.setOption_type(2);
                                district.setOption_request_key(getString(R.string.store_district_name));
                                district.setOption_title(dist);
                                district.setOption_key(dist);
                                return district;
                            }).toList();
                            // This "all districts" entry has a title but no option key.
                            SearchOption allDistricts = new SearchOption();
                            allDistricts.setOption_type(2);
                            allDistricts.setOption_request_key(getString(R.string.store_district_name));
                            allDistricts.setOption_title(getString(R.string.g_searchalldistricts));
                            districts.add(0,allDistricts);
                            searchOption.setSub_options(districts);
                            return searchOption;
                        })
                        .toList()
        );
        SearchOption allCities = new SearchOption();
        SearchOption allDistricts = new SearchOption();
        allDistricts.setOption_type(2);
        allDistricts.setOption_request_key(getString(R.string.store_district_name));
        allDistricts.setOption_title(getString(R.string.g_searchalldistricts));
        allCities.setOption_type(2);
        allCities.setOption_request_key(getString(R.string.store_city_name));
        allCities.setOption_title(getString(R.string.g_searchallcities));
        //最前面加上全部區域
        allCities.setSub_options(new ArrayList<SearchOption>() {{
            add(allDistricts);
        }});
        cities.add(0, allCities);
        searchItemBean.setOptions(cities);
    }

    private void buildViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean listImage = new ImageBean();
        // The drawer receives resource entry names rather than resource ids for the normal and
        // selected icons.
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
        // Preselects the option matching the configured default; any other value leaves none
        // selected.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "map")) {
            searchItemBean.setSelected_option(mapOption);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getStoreListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listOption);
        }
    }

    /**
     * Orders rows by ascending distance.
     */
    public class DistanceComparator implements Comparator<RecommendStoreListData> {

        @Override
        public int compare(RecommendStoreListData s1,
                RecommendStoreListData s2) {
            // Any exception while reading distances makes the pair compare as equal, so the sort
            // goes on rather than failing.
            try {
                return Float.compare(s1.getDistance(), s2.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Used both for the settings check and for the update request; updates stop after the first
     * fix, so the intervals only affect how soon that fix can arrive.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        return locationRequest;
    }

    private void searchStores() {
        // The first search builds default params from all known brand ids; later searches reuse
        // whatever params exist.
        if (searchParams == null) {
            searchParams = createDefaultParams();
        }
        // A caller brand replaces the brand list with that single id; onLoadComplete resets
        // brandId after the first full load.
        if (brandId != -1) {
            searchParams.setBrand_ids(new ArrayList<Integer>() {{
                add(brandId);
            }});
        }
        // Sends the params to the getter; results arrive through the callback set in initLoader.
        storeInfoGetter.searchStore(searchParams, "summary");
    }

    private void switchViewMode(int mode) {
        // Repeated requests for the current mode return early, so the same transaction is not
        // committed twice.
        if (viewMode != mode) {
            viewMode = mode;
        } else {
            return;
        }
        FragmentTransaction fragmentTransaction;
        if (viewMode == ViewModeEnum.VIEW_TYPE_MAP) {
            setFloatingButtonVisible(false);
            // The summary card appears in map mode only when stores exist.
            if(!storeList.isEmpty()){
                mStoreInfoForm.setVisibility(View.VISIBLE);
            }
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(listFragment);
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.commit();
        }

        if (viewMode == ViewModeEnum.VIEW_TYPE_LIST) {
            // In list mode the floating button shows and the summary card hides.
            setFloatingButtonVisible(true);
            mStoreInfoForm.setVisibility(View.GONE);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
            fragmentTransaction.commit();
        }
    }

    private StoreInfoGetter storeInfoGetter;

    private void requestLoad(int type) {
        // Ignored while anything is pending, so a load never starts on top of another; the caller
        // is not told when a request is dropped.
        if (pendingLoads.isEmpty()) {
            loadType = type;
            storeList.clear();
            switch (loadType) {
                case 14:
                    searchStores();
                    break;
                case 11:
                    // Brand ids and drawer data are cleared, because setupFilterData rebuilds the
                    // drawer from the newly loaded brands.
                    brandIds.clear();
                    searchDrawer.clearData();
                    loadBrands();
                    break;
            }
        }
    }

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(
                LocationResult locationResult) {
            // Keeps the last fix; if a load is already running, that load binds with the new
            // location when it finishes.
            location = locationResult.getLastLocation();
            if (pendingLoads.isEmpty()) {
                requestLoad(11);
            }
            // Removes itself so that only one fix is used per request.
            LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(this);
        }
    };

    private SearchStoreBody.Params createDefaultParams(){
        SearchStoreBody.Params params=new SearchStoreBody.Params();
        // Default params search every brand currently known.
        params.setBrand_ids(brandIds);
        return params;
    }

    /**
     * Never returns null; when no row matches the selected id, a new empty RecommendStoreListData
     * is returned.
     */
    public RecommendStoreListData getSelectedStore() {
        return Stream.of(storeList)
                .filter(store -> {
                    return store.getStoreId() == selectedStoreId;
                })
                .findFirst().orElse(new RecommendStoreListData());
    }


    private void setFloatingButtonVisible(boolean visible) {
        // The button shows only in list mode and only when asked; map mode always hides it.
        if (viewMode == ViewModeEnum.VIEW_TYPE_LIST) {
            if (visible) {
                floatingButtonHelper.show();
            } else {
                floatingButtonHelper.hide();
            }
        } else {
            floatingButtonHelper.hide();
        }
    }

    private void loadBrandInfo(List<Integer> ids) {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // Registers under the provider's class name, which loadBrands also uses, so two brand
            // loads at once are two separate entries.
            pendingLoads.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(ids, isMultiBrand(),
                    newData -> {
                        prepareBrandMap(newData);
                        // New brand details are merged into brandInfoMap, replacing older entries
                        // with the same id, before the final bind reads them.
                        brandInfoMap.putAll(newData);
                        pendingLoads.remove(getBrandInfoProvider().getClass().getName());
                        onLoadComplete();
                    });
        }
    }
}
