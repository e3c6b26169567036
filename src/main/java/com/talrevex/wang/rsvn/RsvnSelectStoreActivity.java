/*
 * Lets the user pick one store for a reservation from a list or a map, and saves the pick to
 * TempRsvn. On startup the activity asks for fine location, and requestLocation then checks
 * location settings and availability. Most paths end in loadData, either directly or after one fix
 * arrives in locationCallback. A type-11 load fetches brand ids and then runs the store search and
 * the brand-details fetch together; a type-14 load reruns only the store search with the drawer's
 * filter. Each running request holds a key in pendingRequests, and checkLoadingDone waits until
 * that list is empty before it decorates, sorts and shows the stores.
 */
package com.talrevex.wang.rsvn;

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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.talrevex.wang.helper.CustomSearchHelper;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.model.local.RsvnSearchStore;
import com.talrevex.wang.model.local.StoreListInfo;
import com.talrevex.wang.util.DateUtils;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.model.local.SwitchButtonBean;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.StoreInfoAdapter;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.wowprimeapp.app.R;

import lib.common.network.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

@Route(path = "/app/rsvn_select_store")
public class RsvnSelectStoreActivity extends BaseActivity {

    /**
     * Set by the generated ARouter syringe. When it is null, searchBrands does nothing, so a
     * type-11 load starts no request and loading never completes.
     */
    BaseBrandInfoProvider brandInfoProvider;
    @BindView(R.id.store_info_form)
    FormView mStoreInfoForm;
    @BindView(R.id.store_list_fragment_container)
    FrameLayout mStoreListFragmentContainer;
    @BindView(R.id.store_list_toolbar)
    StoreListToolbar mStoreListToolbar;
    /**
     * Brand details keyed by brand id, filled by fetchBrandInfo. They are read when stores are
     * decorated and when brand filter options are built. Entries are only added or replaced and
     * are never cleared, so details from an earlier load stay available.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap();
    private MapFragment mapFragment;
    private RsvnStoreListFragment listFragment;
    /**
     * Stores from the latest search. loadData clears it, and onRequestSuccess reassigns it to the
     * booking-filtered result, so code must read the field each time rather than keep an earlier
     * reference.
     */
    private List<StoreListInfo> storeList = new ArrayList();
    /**
     * Brand ids from the latest brand search. A type-11 load clears this list before refilling it,
     * and createSearchParams hands it to the default search params.
     */
    private List<Integer> brandIds = new ArrayList();
    private SearchDrawer searchDrawer;
    /**
     * Keys of requests still in flight, one per request, named after the class that runs it.
     * Because this is a list and not a set, the same name can appear twice, and each remove drops
     * only one occurrence.
     */
    private List<String> pendingRequests = new ArrayList();
    private Location location;
    private StoreInfoAdapter storeInfoAdapter;
    /**
     * Store shown in the info form and chosen on the map. listSelectedStoreId is the one tapped in
     * the list; btn_select picks between the two by which view is visible.
     */
    private int selectedStoreId;
    private int listSelectedStoreId;
    /**
     * Last mode applied by switchView. It starts at 0, and a request for the mode already stored
     * is ignored.
     */
    private int viewMode;
    private RsvnSearchStore rsvnSearchStore;
    /**
     * Type of the load most recently started by loadData. checkLoadingDone reads it to decide
     * whether the drawer options are rebuilt as well.
     */
    private int requestType;
    private int brandId;
    private StoreInfoGetter storeInfoGetter;
    /**
     * Store search filter. It is built from brandIds on the first search and replaced by the
     * drawer's parsed JSON each time OK is pressed.
     */
    private SearchStoreBody.Params searchParams;
    /**
     * mapReady and dataLoaded must both be true before showStoresIfReady pushes stores, so
     * whichever becomes true second triggers the display.
     */
    private boolean mapReady;
    private boolean dataLoaded;
    /**
     * One-shot location listener: it keeps the first fix, starts a full load if none is running,
     * and unregisters itself so only that first fix is used.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            RsvnSelectStoreActivity.this.location = locationResult.getLastLocation();
            // When a load is already running, the saved location is still picked up later, when
            // updateStoreList runs after the pending requests finish.
            if (RsvnSelectStoreActivity.this.pendingRequests.isEmpty()) {
                RsvnSelectStoreActivity.this.loadData(11);
            }

            LocationServices.getFusedLocationProviderClient(RsvnSelectStoreActivity.this.mContext).removeLocationUpdates(this);
        }
    };

    /**
     * Saves the store whose id matches the selection of the visible view, which is the map
     * selection when the map fragment's view is shown and the list selection otherwise. The
     * activity then closes. If no store matches, it closes without setting one.
     */
    @OnClick({R.id.btn_select})
    void btn_select() {
        Stream.of(this.storeList).filter((storeListInfo) -> {
            return storeListInfo.getStoreListData().getStoreId() == (this.mapFragment.getView().isShown() ? this.selectedStoreId : this.listSelectedStoreId);
        }).findFirst().ifPresent((storeListInfo) -> {
            TempRsvn.getInstance().setSelectStore(storeListInfo);
        });
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5567: result of the location settings resolution dialog
        if (requestCode == 5567) {
            // If the user declines the settings change, stores still load, just without a
            // location.
            if (resultCode == Activity.RESULT_OK) {
                // Settings can now be met, so the whole check runs again and this time can go on
                // to the availability lookup.
                this.requestLocation();
            } else {
                this.loadData(11);
            }
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_select_store;
    }

    /**
     * The order matters. initData must set rsvnSearchStore and storeInfoGetter before setupToolbar
     * reads the drawer items, and searchDrawer must exist before any loadData call clears it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initData();
        this.setupToolbar();
        this.initSearchDrawer();
        this.addFragments();
        // The answer comes back in onRequestPermissionsResult under code 5566. That starts the
        // location lookup and, through it, the first load.
        ActivityCompat.requestPermissions((Activity)this.mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5566);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the location callback in case the activity is destroyed before the first fix
        // arrives.
        LocationServices.getFusedLocationProviderClient(this.mContext).removeLocationUpdates(this.locationCallback);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only an empty result is screened out here, not a denial. requestLocation checks the
        // grant again itself and falls back to loading without a location when permission is
        // missing.
        if (grantResults.length != 0 && requestCode == 5566) {
            this.requestLocation();
        }
    }

    /**
     * Both fragments share one container and are switched with hide and show rather than replaced,
     * so each keeps its state and listener for the life of the activity.
     */
    private void addFragments() {
        this.mapFragment = new MapFragment();
        this.mapFragment.setListener(new MapFragment.MapListener() {
            @Override
            public void onReady() {
                RsvnSelectStoreActivity.this.mapReady = true;
                RsvnSelectStoreActivity.this.showStoresIfReady();
            }

            @Override
            public void onStoreSelected(int storeId) {
                // Map taps that happen before any stores have loaded are ignored, so
                // selectedStoreId always refers to a store in storeList or to the first store set
                // by updateStoreList.
                if (!RsvnSelectStoreActivity.this.storeList.isEmpty()) {
                    RsvnSelectStoreActivity.this.selectedStoreId = storeId;
                    RsvnSelectStoreActivity.this.updateStoreInfo();
                }

            }
        });
        this.listFragment = new RsvnStoreListFragment();
        this.listFragment.setListener(new RsvnStoreListFragment.StoreListListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onItemClick(int id) {
                // The list keeps its own selection, apart from the map's, so a tap in one view
                // does not move the other view's choice.
                RsvnSelectStoreActivity.this.listSelectedStoreId = id;
                RsvnSelectStoreActivity.this.listFragment.setSelectedPosition(id);
            }
        });
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // List is shown and map hidden at start, matching the toolbar's initial list selection.
        fragmentTransaction.add(this.mStoreListFragmentContainer.getId(), this.listFragment);
        fragmentTransaction.add(this.mStoreListFragmentContainer.getId(), this.mapFragment);
        fragmentTransaction.hide(this.mapFragment);
        fragmentTransaction.show(this.listFragment);
        fragmentTransaction.commit();
    }

    private void setupToolbar() {
        this.setNavTitleText(R.string.rsvnselectstore_title);
        this.setOnErrorViewClickListener((v) -> {
            // Retrying from the error view always runs a full reload, starting again with the
            // brand search.
            this.loadData(11);
        });
        this.setOnEmptyViewClickListener((v) -> {
        });
        this.mStoreListToolbar.setBrandButtonVisibility(false);
        // switchView and buildViewModeOptions use the same view mode ids.
        SwitchButtonBean listButton = new SwitchButtonBean(ViewModeEnum.VIEW_TYPE_LIST);
        listButton.setImageSelectedRes(R.mipmap.btn_filter_view_list_h);
        listButton.setImageUnselectedRes(R.mipmap.btn_filter_view_list_n);
        SwitchButtonBean mapButton = new SwitchButtonBean(ViewModeEnum.VIEW_TYPE_MAP);
        mapButton.setImageSelectedRes(R.mipmap.btn_filter_view_map_h);
        mapButton.setImageUnselectedRes(R.mipmap.btn_filter_view_map_n);
        List<SwitchButtonBean> switchButtonBeans = new ArrayList();
        // The map button goes before the list button, the same order buildViewModeOptions uses for
        // the drawer's view-mode options.
        switchButtonBeans.add(mapButton);
        switchButtonBeans.add(listButton);
        this.mStoreListToolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_CUSTOM, switchButtonBeans);
        // When the drawer configuration has no items, the filter button is hidden because the
        // drawer would have nothing to show.
        this.mStoreListToolbar.setFilterTextButtonVisibility(!this.rsvnSearchStore.getItems().isEmpty());
        this.mStoreListToolbar.setFilterTextTitle(R.string.storelist_b_filter);
        this.mStoreListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                RsvnSelectStoreActivity.this.searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int itemId) {
                // The drawer is told about the new mode so that its own view-mode item stays in
                // step with the toolbar.
                RsvnSelectStoreActivity.this.searchDrawer.setViewMode(itemId);
                RsvnSelectStoreActivity.this.switchView(itemId);
            }
        });
        // List is selected first, matching addFragments, which shows the list fragment and hides
        // the map.
        this.mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
        // The info form holds one read-only store adapter, which updateStoreInfo refills whenever
        // the map selection changes.
        this.storeInfoAdapter = new StoreInfoAdapter(this.mContext);
        this.storeInfoAdapter.setEditable(false);
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(this.storeInfoAdapter);
        this.mStoreInfoForm.setAdapter(adapter);
    }

    /**
     * Cases: with no permission, stores load with no location. When settings are fine and location
     * is available, it waits for one fix in locationCallback. When settings are fine but location
     * is unavailable, or the availability query fails, stores load at once. A resolvable settings
     * problem opens the system dialog. Any other settings failure shows the error view, whose
     * click retries a full load.
     */
    private void requestLocation() {
        if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(this.createLocationRequest());
            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this.mContext).checkLocationSettings(builder.build());
            task.addOnSuccessListener((settingsResponse) -> {
                this.showProgressDialog();
                Task<LocationAvailability> task1 = LocationServices.getFusedLocationProviderClient(this.mContext).getLocationAvailability();
                task1.addOnSuccessListener((locationAvailability) -> {
                    if (locationAvailability.isLocationAvailable()) {
                        // Updates are delivered on the main looper, so locationCallback runs on
                        // the UI thread and can call loadData and touch views directly.
                        LocationServices.getFusedLocationProviderClient(this.mContext).requestLocationUpdates(this.createLocationRequest(), this.locationCallback, this.getMainLooper());
                    } else {
                        this.loadData(11);
                    }

                });
                task1.addOnFailureListener((e) -> {
                    this.loadData(11);
                });
            });
            task.addOnFailureListener((e) -> {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException)e;
                        // Opens the system dialog to change location settings. Its outcome returns
                        // through onActivityResult with code 5567.
                        resolvable.startResolutionForResult((Activity)this.mContext, 5567);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        Timber.d(sendIntentException);
                        this.loadData(11);
                    }
                } else {
                    this.setErrorStatus(true);
                }

            });
        } else {
            this.loadData(11);
        }

    }

    /**
     * Starts a full load. On success it records the brand ids, then starts the store search and
     * the brand-details fetch. Both must release their pendingRequests keys before
     * checkLoadingDone goes on.
     */
    private void searchBrands() {
        if (this.brandInfoProvider != null) {
            this.showProgressDialog();
            // The name added here and the matching name added in fetchBrandInfo count as two
            // entries, and onRequestDone removes only one of them.
            this.pendingRequests.add(this.brandInfoProvider.getClass().getName());
            this.brandInfoProvider.searchBrand(new RequestCallback<SearchBrandResponse>() {
                @Override
                public void onRequestSuccess(SearchBrandResponse response) {
                    RsvnSelectStoreActivity.this.setErrorStatus(false);
                    // brandIds was cleared by loadData(11), so after this call it holds just this
                    // response's ids.
                    RsvnSelectStoreActivity.this.brandIds.addAll(response.getData());
                    RsvnSelectStoreActivity.this.searchStores();
                    // The brand-details fetch starts after the store search. Decoration waits for
                    // both, because each holds a pendingRequests key until it finishes.
                    RsvnSelectStoreActivity.this.fetchBrandInfo(response.getData());
                }

                @Override
                public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
                    Utility.showRequestFailureDialog(RsvnSelectStoreActivity.this.mContext, isServerError, errorMessage);
                    // After a failure no store search starts. The error view's click retries the
                    // whole sequence.
                    RsvnSelectStoreActivity.this.setErrorStatus(true);
                }

                @Override
                public void onRequestDone(String requestName) {
                    RsvnSelectStoreActivity.this.pendingRequests.remove(RsvnSelectStoreActivity.this.brandInfoProvider.getClass().getName());
                    RsvnSelectStoreActivity.this.checkLoadingDone();
                }
            });
        }

    }

    /**
     * Fills the drawer items that need data from the load: item id 1 gets brand options, 5 gets
     * city and district options, and 7 gets view-mode options. Other items keep their existing
     * content. Nothing changes when the drawer configuration has no items.
     */
    private void applySearchItems() {
        if (!this.rsvnSearchStore.getItems().isEmpty()) {
            Stream.of(this.rsvnSearchStore.getItems()).filter((searchItemBean) -> {
                return searchItemBean.getItem_id() == 1 || searchItemBean.getItem_id() == 5 || searchItemBean.getItem_id() == 7;
            }).forEach((searchItemBean) -> {
                if (searchItemBean.getItem_id() == 1) {
                    this.buildBrandOptions(searchItemBean);
                }

                if (searchItemBean.getItem_id() == 5) {
                    this.buildCityOptions(searchItemBean);
                }

                if (searchItemBean.getItem_id() == 7) {
                    this.buildViewModeOptions(searchItemBean);
                }

            });
            // The drawer is rebuilt from the same rsvnSearchStore object whose items were just
            // filled in place.
            this.searchDrawer.setData(this.rsvnSearchStore).build();
        }

    }

    /**
     * Gives each store its brand's name and small image, its distance when a location is known,
     * and the configured image type. It then sorts the stores nearest first and selects the first
     * one in both views. Example: with distances 3.2, 0.8 and 1.5 the order becomes 0.8, 1.5, 3.2,
     * and the 0.8 store becomes selectedStoreId and listSelectedStoreId.
     */
    private void updateStoreList() {
        if (!this.storeList.isEmpty()) {
            Stream.of(this.storeList).forEach((storeListInfo) -> {
                BrandInformationBean brandInformationBean = this.brandInfoMap.get(storeListInfo.getStoreListData().getBrandId());
                if (brandInformationBean == null) {
                    // A store whose brand is missing from brandInfoMap is decorated from a new
                    // empty bean rather than being skipped.
                    brandInformationBean = new BrandInformationBean();
                }

                storeListInfo.getStoreListData().setBrandName(brandInformationBean.getTitle());
                storeListInfo.getStoreListData().setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
                if (this.location != null) {
                    storeListInfo.getStoreListData().setDistance(StoreListData.getDistanceNumber(this.location, storeListInfo.getStoreListData().getStoreLocation()));
                }

                storeListInfo.getStoreListData().setStoreImageType(LocalConfigHelper.getInstance().getStoreListImageType());
            });
            if (this.location != null) {
                // Without a location there are no distances to compare, so the search order is
                // kept. Collections.sort is stable, so stores at equal distance also keep their
                // search order.
                Collections.sort(this.storeList, new DistanceComparator());
            }

            // Both selection ids reset to the first store on every refresh, so an earlier pick
            // does not survive a new search.
            StoreListData firstStore = this.storeList.get(0).getStoreListData();
            this.selectedStoreId = firstStore.getStoreId();
            this.listSelectedStoreId = firstStore.getStoreId();
            this.updateStoreInfo();
            this.listFragment.updateStores(this.storeList);
            this.mapFragment.setStores(Stream.of(this.storeList).map(StoreListInfo::getStoreListData).toList(), firstStore.getStoreId());
        }

        // The badge counts stores after the booking filter, and it is set even when the list is
        // empty.
        this.mStoreListToolbar.setBadgeText(String.valueOf(this.storeList.size()));
    }

    /**
     * When selectedStoreId matches no store, the form keeps whatever it showed before.
     */
    private void updateStoreInfo() {
        Stream.of(this.storeList).filter((storeListInfo) -> {
            return storeListInfo.getStoreListData().getStoreId() == this.selectedStoreId;
        }).findFirst().ifPresent((storeListInfo) -> {
            this.storeInfoAdapter.setStoreName(storeListInfo.getStoreListData().getStoreName());
            this.storeInfoAdapter.setStoreTel(storeListInfo.getStoreListData().getStoreTel());
            this.storeInfoAdapter.setStoreAddress(storeListInfo.getStoreListData().getStoreAddress());
            this.storeInfoAdapter.setDistanceText(storeListInfo.getStoreListData().getDistanceText(this.mContext));
            this.storeInfoAdapter.setImageUrl(storeListInfo.getStoreListData().getDisplayImageUrl());
        });
    }

    /**
     * Called from both the map's onReady and checkLoadingDone, so stores appear when the later of
     * map readiness and data loading occurs.
     */
    private void showStoresIfReady() {
        if (this.dataLoaded && this.mapReady) {
            if (this.location != null) {
                // The map gets the user's position before the stores, so it is in place when
                // setStores runs.
                this.mapFragment.setLocation(this.location);
            }

            this.updateStoreList();
        }

    }

    /**
     * Acts only once every pending request has finished, and then the progress dialog is
     * dismissed. A full load shows the stores once the map is ready and rebuilds the drawer
     * options. A filter search refreshes the store list straight away, without checking mapReady,
     * since it can only follow an earlier full load.
     */
    private void checkLoadingDone() {
        if (this.pendingRequests.isEmpty()) {
            this.dismissProgressDialog();
            this.dataLoaded = true;
            if (this.requestType == 11) {
                this.showStoresIfReady();
                // Drawer options are rebuilt only after a full load, because they depend on
                // brandIds and brandInfoMap, which only that load refreshes.
                this.applySearchItems();
            } else {
                this.updateStoreList();
            }
        }

    }

    /**
     * Builds a two-level option tree. Each city from AreaHelper comes with its districts, each
     * district list starts with an all-districts entry, and the whole list starts with an
     * all-cities entry whose only child is all-districts. Example: cities A(d1,d2) and B(d3) give
     * [all cities(all districts), A(all districts,d1,d2), B(all districts,d3)].
     */
    private void buildCityOptions(final SearchItemBean searchItemBean) {
        final AreaHelper areaHelper = new AreaHelper(this.mContext);
        List<SearchOption> searchOptions = new ArrayList<>(Stream.of(areaHelper.getCityBeanList()).map((cityBean) -> {
            SearchOption option = new SearchOption();
            option.setOption_title(cityBean.getName());
            option.setOption_type(2);
            option.setOption_request_key(this.getString(R.string.store_city_name));
            option.setOption_key(cityBean.getName());
            List<SearchOption> distrcits = Stream.of(cityBean.getDistricts()).map((distrcit) -> {
                SearchOption districtOption = new SearchOption();
                districtOption.setOption_type(2);
                districtOption.setOption_request_key(this.getString(R.string.store_district_name));
                districtOption.setOption_title(distrcit);
                districtOption.setOption_key(distrcit);
                return districtOption;
            }).toList();
            // The all-districts entry sets no option key, unlike real cities and districts, whose
            // key is their name.
            SearchOption searchAllDistrictOption = new SearchOption();
            searchAllDistrictOption.setOption_type(2);
            searchAllDistrictOption.setOption_request_key(this.getString(R.string.store_district_name));
            searchAllDistrictOption.setOption_title(this.getString(R.string.g_searchalldistricts));
            distrcits.add(0, searchAllDistrictOption);
            option.setSub_options(distrcits);
            return option;
        }).toList());
        SearchOption searchAllDistrictOption = new SearchOption();
        searchAllDistrictOption.setOption_type(2);
        searchAllDistrictOption.setOption_request_key(this.getString(R.string.store_district_name));
        searchAllDistrictOption.setOption_title(this.getString(R.string.g_searchalldistricts));
        SearchOption searchAllCityOption = new SearchOption();
        searchAllCityOption.setOption_type(2);
        searchAllCityOption.setOption_request_key(this.getString(R.string.store_city_name));
        searchAllCityOption.setOption_title(this.getString(R.string.g_searchallcities));
        searchAllCityOption.setSub_options(new ArrayList<SearchOption>() {
            {
                this.add(searchAllDistrictOption);
            }
        });
        searchOptions.add(0, searchAllCityOption);
        searchItemBean.setOptions(searchOptions);
    }

    /**
     * Missing extras or a missing store_brand_id give -1, which means no brand restriction. Any
     * other value pins every store search to that one brand and preselects it in the drawer.
     */
    private void initData() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            this.brandId = this.getIntent().getExtras().getInt("store_brand_id", -1);
        } else {
            this.brandId = -1;
        }

        this.rsvnSearchStore = CustomSearchHelper.getRsvnSearchDrawrData(this.mContext);
        this.storeInfoGetter = new StoreInfoGetter(this.mContext);
        // Store loading goes through this callback. onStartLoad registers a pending key and
        // onFinishLoad removes it, so checkLoadingDone runs once each search has finished, whether
        // it succeeded or failed.
        this.storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                RsvnSelectStoreActivity.this.showProgressDialog();
                RsvnSelectStoreActivity.this.pendingRequests.add(RsvnSelectStoreActivity.this.storeInfoGetter.getClass().getName());
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInformationBeans) {
                RsvnSelectStoreActivity.this.setErrorStatus(false);
                if (!storeInformationBeans.isEmpty()) {
                    RsvnSelectStoreActivity.this.setEmptyStatus(false);
                    // The new stores are appended to the list loadData cleared, so storeList holds
                    // only this search's results.
                    RsvnSelectStoreActivity.this.storeList.addAll(Stream.of(storeInformationBeans).map((informationBean) -> {
                        StoreListInfo storeListInfo = new StoreListInfo();
                        storeListInfo.setStoreListData(new StoreListData(informationBean));
                        storeListInfo.setStoreCode(informationBean.getCode());
                        storeListInfo.setMeta(informationBean.getMeta());
                        storeListInfo.setExternal_meta(informationBean.getExternal_meta());
                        return storeListInfo;
                    }).toList());
                    // Drop stores whose booking is disabled
                    RsvnSelectStoreActivity.this.storeList = Stream.of(RsvnSelectStoreActivity.this.storeList).filter((storeListInfo) -> {
                        // Only the exact string false excludes a store; any other value keeps it.
                        return !TextUtils.equals(DateUtils.getValue(storeListInfo.getExternal_meta(), "booking_enable"), "false");
                    }).toList();
                } else {
                    // With no stores, the info form is hidden.
                    RsvnSelectStoreActivity.this.mStoreInfoForm.setVisibility(View.GONE);
                    // With no results, the filter button and the badge stay visible, so the drawer
                    // can still be opened to change the search.
                    RsvnSelectStoreActivity.this.mStoreListToolbar.setFilterTextButtonVisibility(true);
                    RsvnSelectStoreActivity.this.mStoreListToolbar.setBadgeTextVisibility(true);
                    RsvnSelectStoreActivity.this.setEmptyStatus(true);
                }

            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String errorMessage) {
                Utility.showRequestFailureDialog(RsvnSelectStoreActivity.this.mContext, isNetworkError, errorMessage);
                RsvnSelectStoreActivity.this.setErrorStatus(true);
            }

            @Override
            public void onFinishLoad() {
                RsvnSelectStoreActivity.this.pendingRequests.remove(RsvnSelectStoreActivity.this.storeInfoGetter.getClass().getName());
                RsvnSelectStoreActivity.this.checkLoadingDone();
            }
        });
    }

    private void initSearchDrawer() {
        this.searchDrawer = new SearchDrawer(this.mContext).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onOkClick(String searchParams) {
                // Each OK replaces the params with a fresh parse of the drawer's JSON, so no
                // earlier filter carries over.
                RsvnSelectStoreActivity.this.searchParams = (new Gson()).fromJson(searchParams, SearchStoreBody.Params.class);
                // The pinned brand is applied again on top of the drawer's choice, so a brand
                // passed in the intent is always what gets searched.
                if (RsvnSelectStoreActivity.this.brandId != -1) {
                    RsvnSelectStoreActivity.this.searchParams.setBrand_ids(new ArrayList<Integer>() {
                        {
                            this.add(RsvnSelectStoreActivity.this.brandId);
                        }
                    });
                }
                // loadData ignores this while any request is still pending.
                RsvnSelectStoreActivity.this.loadData(14);
            }

            @Override
            public void onItemClick(SearchItemBean searchItemBean) {
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onViewModeChange(int viewType) {
                // The toolbar is updated as well as the views, so a mode picked in the drawer
                // stays in step with the toolbar buttons.
                RsvnSelectStoreActivity.this.mStoreListToolbar.setSwitchButtonSelected(viewType);
                RsvnSelectStoreActivity.this.switchView(viewType);
            }
        });
    }

    /**
     * Images are passed by resource entry name, not by id. The list option is preselected,
     * matching the list view shown at start.
     */
    private void buildViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean listImageBean = new ImageBean();
        listImageBean.setNormal(this.getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_n));
        listImageBean.setSelected(this.getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_h));
        final SearchOption listOption = new SearchOption();
        listOption.setOption_id(ViewModeEnum.VIEW_TYPE_LIST);
        listOption.setImage(listImageBean);
        ImageBean mapImageBean = new ImageBean();
        mapImageBean.setNormal(this.getResources().getResourceEntryName(R.mipmap.btn_filter_view_map_n));
        mapImageBean.setSelected(this.getResources().getResourceEntryName(R.mipmap.btn_filter_view_map_h));
        final SearchOption mapOption = new SearchOption();
        mapOption.setOption_id(ViewModeEnum.VIEW_TYPE_MAP);
        mapOption.setImage(mapImageBean);
        List<SearchOption> searchOptions = new ArrayList<SearchOption>() {
            {
                this.add(mapOption);
                this.add(listOption);
            }
        };
        searchItemBean.setOptions(searchOptions);
        searchItemBean.setSelected_option(listOption);
    }

    /**
     * Only brands whose details were fetched become options. If brandId is one of them, only it is
     * preselected; otherwise all options are. Example: brandIds [3,7] with brandId 7 list both and
     * select 7; with brandId -1 both are selected.
     */
    private void buildBrandOptions(SearchItemBean searchItemBean) {
        List<SearchOption> options = new ArrayList();
        List<SearchOption> selectedOptions = new ArrayList();
        Stream.of(this.brandIds).forEach((id) -> {
            BrandInformationBean brandInfo = this.brandInfoMap.get(id);
            if (brandInfo != null) {
                SearchOption option = new SearchOption();
                option.setOption_id(id);
                option.setOption_type(1);
                option.setOption_title(brandInfo.getTitle());
                ImageBean imageBean = new ImageBean();
                imageBean.setNormal(brandInfo.getFeature_image_small().getUrl());
                option.setImage(imageBean);
                options.add(option);
                if (this.brandId == id) {
                    selectedOptions.add(option);
                }

            }
        });
        searchItemBean.setOptions(options);
        if (selectedOptions.isEmpty()) {
            searchItemBean.setSelected_options(options);
        } else {
            searchItemBean.setSelected_options(selectedOptions);
        }

    }

    private void searchStores() {
        // The default params are built only once and are kept across later full loads, until a
        // drawer OK replaces them.
        if (this.searchParams == null) {
            this.searchParams = this.createSearchParams();
        }

        // The intent's brand overrides whatever brand list the params hold, whether it came from
        // the defaults or from the drawer.
        if (this.brandId != -1) {
            this.searchParams.setBrand_ids(new ArrayList<Integer>() {
                {
                    this.add(RsvnSelectStoreActivity.this.brandId);
                }
            });
        }

        this.storeInfoGetter.searchStore(this.searchParams, "summary");
    }

    /**
     * Asks for updates every 10 seconds, and no faster than every 5 seconds. The same request also
     * goes into the settings check, and locationCallback uses only its first result.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        return locationRequest;
    }

    /**
     * Ignored while any request is pending, so two loads never mix their results in storeList.
     * Type 11 resets brands and drawer data and starts with the brand search. Type 14 reuses the
     * existing brands and runs only the store search. Any other type just clears storeList.
     */
    private void loadData(int requestType) {
        if (this.pendingRequests.isEmpty()) {
            this.requestType = requestType;
            this.storeList.clear();
            switch(this.requestType) {
                case 11:
                    this.brandIds.clear();
                    this.searchDrawer.clearData();
                    this.searchBrands();
                    break;
                case 14:
                    this.searchStores();
            }

        }

    }

    private SearchStoreBody.Params createSearchParams() {
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        params.setBrand_ids(this.brandIds);
        return params;
    }

    /**
     * Entering map mode shows the info form when there are stores and hides the filter button and
     * badge. Entering list mode hides the form and shows them again. Any other value is stored but
     * changes nothing.
     */
    private void switchView(int viewType) {
        if (this.viewMode != viewType) {
            this.viewMode = viewType;
            FragmentTransaction fragmentTransaction;
            if (viewType == ViewModeEnum.VIEW_TYPE_MAP) {
                // The info form appears in map mode only when there are stores to describe.
                if (!CollectionUtils.isEmpty(this.storeList)) {
                    this.mStoreInfoForm.setVisibility(View.VISIBLE);
                }

                this.mStoreListToolbar.setFilterTextButtonVisibility(false);
                this.mStoreListToolbar.setBadgeTextVisibility(false);
                fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(this.listFragment);
                fragmentTransaction.show(this.mapFragment);
                fragmentTransaction.commit();
            }

            if (viewType == ViewModeEnum.VIEW_TYPE_LIST) {
                this.mStoreInfoForm.setVisibility(View.GONE);
                this.mStoreListToolbar.setFilterTextButtonVisibility(true);
                this.mStoreListToolbar.setBadgeTextVisibility(true);
                fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(this.mapFragment);
                fragmentTransaction.show(this.listFragment);
                fragmentTransaction.commit();
            }

        }
    }

    /**
     * Registers its own pending key before calling the provider. The callback merges the details
     * and only then releases the key, so checkLoadingDone always sees the new map.
     */
    private void fetchBrandInfo(List<Integer> list) {
        this.pendingRequests.add(this.brandInfoProvider.getClass().getName());
        this.brandInfoProvider.getBrandInformation(list, (infoMap) -> {
            this.brandInfoMap.putAll(infoMap);
            this.pendingRequests.remove(this.brandInfoProvider.getClass().getName());
            this.checkLoadingDone();
        });
    }

    /**
     * Sorts by ascending distance. If reading either distance throws, the pair compares as equal.
     */
    public class DistanceComparator implements Comparator<StoreListInfo> {
        @Override
        public int compare(StoreListInfo o1, StoreListInfo o2) {
            try {
                return Float.compare(o1.getStoreListData().getDistance(), o2.getStoreListData().getDistance());
            } catch (Exception exception) {
                return 0;
            }
        }
    }
}
