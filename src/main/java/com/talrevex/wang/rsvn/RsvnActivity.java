/*
 * Drives a table-reservation form. The intent may preset a brand code and a store code. Brands
 * load through the injected provider and then a brand API, and picking a brand in the slide menu
 * searches its stores, selects one, fetches that store's booking rules and then its free time
 * slots. Each async request adds a tag to loadingTags and removes it when done, and the progress
 * dialog closes only once the list is empty. Choices live in the TempRsvn singleton, which btnNext
 * checks before the login hand-off. A single location fix, once granted, lets store lists be
 * sorted by distance.
 */
package com.talrevex.wang.rsvn;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmbrand.network.BrandApi;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.formitem.RsvnTimeItem;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTimeBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTimeResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnSlot;
import com.talrevex.wang.model.backend.rsvn.RsvnStore;
import com.talrevex.wang.model.backend.rsvn.RsvnStoreInfoBody;
import com.talrevex.wang.model.backend.rsvn.RsvnStoreInfoResponse;
import com.talrevex.wang.model.local.StoreListInfo;
import com.talrevex.wang.util.DateUtils;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.CheckItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.LabelItem;
import com.ixvovo.wmaformview.item.PickerItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Opened through ARouter at "/app/rsvn". It reads the optional string extras "rsvn_brand_data" and
 * "rsvn_store_data" as the brand code and store code to preselect.
 */
@Route(path = "/app/rsvn")
public class RsvnActivity extends BaseActivity {

    // injected by RsvnActivity$$ARouter$$Autowired
    BaseBrandInfoProvider brandInfoProvider;

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    @BindView(R.id.brand_slide_menu)
    BrandSlideMenu mBrandSlideMenu;
    @BindView(R.id.form_view)
    FormView mFormView;

    ///////////////////////////////////////////////////////////////////////////
    // Data
    ///////////////////////////////////////////////////////////////////////////

    private StoreInfoGetter storeInfoGetter;
    /**
     * Brand code from the intent. When brands arrive, loadBrands scrolls the slide menu to the
     * brand with this code; if it is null, no brand is scrolled to.
     */
    private String brandCode;
    /**
     * Store to select or already selected. It is set from the intent, from TempRsvn in onResume,
     * or from the first listed store in showStores, and resetStoreSelection clears it. The terms
     * link opens only while it is non-empty.
     */
    private String storeCode;
    /**
     * This instance is replaced by a fresh adapter in initFormItems before it is attached to
     * mFormView.
     */
    private FormAdapter formAdapter = new FormAdapter();
    /**
     * Holds one entry per request in flight, keyed by the class name of its callback or helper.
     * Entries are added and removed by value, so two overlapping requests with the same key add
     * two entries and each removal drops only one.
     */
    private List<String> loadingTags = new ArrayList<>();

    /**
     * Brand details in the order that searchBrand returned their ids, minus brands whose external
     * meta sets booking_enable to "false". Slide-menu positions and brandNames indexes both follow
     * this order.
     */
    private List<BrandInformationBean> brands = new ArrayList<>();

    /**
     * All slots for the current store, date and party size, sorted by time. One time can appear
     * several times, once per table.
     */
    private List<RsvnSlot> slots = new ArrayList<>();
    /**
     * Slots that share the selected time. Index i here matches index i of tableNames, and
     * showTablePicker relies on that.
     */
    private List<RsvnSlot> filteredSlots = new ArrayList<>();
    private TextItem bookingItem, phoneItem;
    /**
     * These rows are kept as fields so that callbacks can update them after the store, the booking
     * times or a selection changes.
     */
    private PickerItem brandItem, storeItem, dateItem, peopleItem;
    private RsvnTimeItem timeItem;
    private PickerItem tableItem;
    /**
     * btnNext requires this to be checked. It is ticked automatically when the terms screen
     * returns RESULT_OK.
     */
    private CheckItem termsItem;

    /**
     * Options for the brand picker, appended in loadBrands in the same order as brands.
     */
    private List<String> brandNames = new ArrayList<>();
    /**
     * Allowed adult counts parsed from the store's stor_man1. The first entry is the default, and
     * the last entry is shown as the limit in the booking and phone notes.
     */
    private List<String> adultQtys = new ArrayList<>();
    /**
     * Allowed child counts parsed from the store's stor_man2. The first entry is the default.
     */
    private List<String> childQtys = new ArrayList<>();
    private List<String> adultLabels = new ArrayList<>();
    /**
     * Second picker column: one copy of the child labels per adult option, so every adult choice
     * offers the same child counts.
     */
    private List<List<String>> childLabels = new ArrayList<>();
    /**
     * Distinct slot times in ascending order, used as the time row's options.
     */
    private List<String> timeLabels = new ArrayList<>();
    private List<String> tableNames = new ArrayList<>();
    /**
     * Store booking rules from the store info call. Only the first record is read.
     */
    private List<RsvnStore> rsvnStores = new ArrayList<>();


    ///////////////////////////////////////////////////////////////////////////
    // Helper
    ///////////////////////////////////////////////////////////////////////////


    private Location location;

    /**
     * Takes a single fix. It stores the last location and unregisters itself, so store lists shown
     * afterwards are sorted by distance from that point, while lists shown before any fix keep the
     * server's order.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            location = locationResult.getLastLocation();
            LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(this);
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // Life Cycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any old TempRsvn state and reads the intent codes before anything compares
        // against them, then starts the brand request.
        loadStores();
        initNavBar();
        initFormItems();
        loadAlertContent();
        // Requests fine location with code 5566. onRequestPermissionsResult starts location
        // updates when that code comes back.
        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5566);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback in case no fix arrived before the screen closes. After its
        // first fix, the callback has already unregistered itself.
        LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(locationCallback);
        System.gc();
        super.onDestroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Permission Callback
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing is started.
        if (grantResults.length == 0)
            return;

        if (requestCode == 5566) {
            // startLocationUpdates checks the permission again itself, so a denial ends there.
            startLocationUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_rsvn));

        // reload the store info when another store has been picked
        if (TempRsvn.getInstance().getSelectStore() != null && !TextUtils.equals(storeCode, TempRsvn.getInstance().getSelectStore().getStoreCode())) {
            // A store in TempRsvn whose code differs from storeCode means the store changed while
            // this screen was away. Updating storeCode first makes this branch run once per change
            // and keeps the terms link pointed at the new store.
            storeCode = TempRsvn.getInstance().getSelectStore().getStoreCode();
            storeItem.setValueText(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreName());
            // The store row opens the store list for the selected brand's id. A store is only ever
            // set after a brand, so the brand is present here.
            storeItem.setOnPickerClickListener(item -> {
                Postcard postcard = ARouter.getInstance().build(getString(R.string.router_app_rsvn_select_store));
                postcard.withInt("store_brand_id", TempRsvn.getInstance().getSelectBrand().getBrand_id());
                postcard.navigation();
            });
            loadStoreInfo(TempRsvn.getInstance().getSelectStore().getStoreCode());
        }
    }

    @OnClick(R.id.btn_next)
    void btnNext() {
        // Checks store, then time, then terms, and shows a dialog for the first one that is
        // missing. Date, table and party size are not checked here.
        if (TempRsvn.getInstance().getSelectStore() == null) {
            Utility.showCommonDialog(mContext, getString(R.string.g_e_emptyform, getString(R.string.rsvn_store)), null);
            return;
        } else if (TempRsvn.getInstance().getSelectTime() == null) {
            Utility.showCommonDialog(mContext, getString(R.string.g_e_emptyform, getString(R.string.rsvn_time)), null);
            return;
        } else if (!termsItem.isChecked()) {
            Utility.showCommonDialog(mContext, getString(R.string.g_e_formtermcheck, getString(R.string.rsvn_b_agree)), null);
            return;
        }
        // Only the booking-info route is passed on; the chosen values travel in TempRsvn rather
        // than as extras.
        LoginChecker.loginCheck(mContext, mContext.getString(R.string.router_app_rsvn_info));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5567 is the code that startLocationUpdates gives the location-settings resolution.
        // RESULT_OK there means the settings were changed, so updates are tried again.
        if (requestCode == 5567 && resultCode == Activity.RESULT_OK) {
            startLocationUpdates();
        }
        // 220 is the code the terms link opens its screen with. A RESULT_OK reply ticks the
        // agreement box.
        if (requestCode == 220) {
            if (termsItem != null && resultCode == Activity.RESULT_OK) {
                termsItem.setChecked(true);
            }
        }
    }

    /**
     * Asks for updates every 10000 ms and no faster than every 5000 ms. Only the first result
     * matters because the callback unregisters after it.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        return locationRequest;
    }

    private void startLocationUpdates() {
        // Returns without doing anything when fine location is not granted, so both callers can
        // invoke it after any result.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(createLocationRequest());
        // First checks the device location settings against the request. Updates are registered on
        // the main looper only if the settings satisfy it and a location is reported available.
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(mContext).checkLocationSettings(builder.build());
        result.addOnSuccessListener(locationSettingsResponse -> {
            LocationServices.getFusedLocationProviderClient(mContext).getLocationAvailability().addOnSuccessListener(locationAvailability -> {
                if (locationAvailability.isLocationAvailable()) {
                    LocationServices.getFusedLocationProviderClient(mContext).requestLocationUpdates(createLocationRequest(), locationCallback, getMainLooper());
                }
            });
        });
        result.addOnFailureListener(exception -> {
            // A resolvable failure shows the system dialog with result code 5567, which
            // onActivityResult handles. Any other failure puts the screen into its error state.
            if (exception instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) exception).startResolutionForResult((Activity) mContext, 5567);
                } catch (IntentSender.SendIntentException sendException) {
                    // Ignore the error.
                }
            } else {
                setErrorStatus(true);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Method
    ///////////////////////////////////////////////////////////////////////////

    private void searchBrands() {
        // Does nothing if the provider was not injected. This request and loadBrands both tag
        // themselves with the provider's class name; the list keeps duplicates, so each removal
        // drops only one entry.
        if (brandInfoProvider != null) {
            showProgressDialog();
            loadingTags.add(brandInfoProvider.getClass().getName());
            brandInfoProvider.searchBrand(new RequestCallback<SearchBrandResponse>() {
                @Override
                public void onRequestSuccess(SearchBrandResponse response) {
                    RsvnActivity.this.setErrorStatus(false);
                    // Success passes the returned brand ids to loadBrands, which fetches full
                    // details for them.
                    loadBrands(response.getData());
                }

                @Override
                public void onRequestDone(String tag) {
                    loadingTags.remove(brandInfoProvider.getClass().getName());
                    dismissProgressIfIdle();
                }

                @Override
                public void onRequestFailure(boolean connectTimeout, String errorCode, String errorMessage) {
                    Utility.showRequestFailureDialog(mContext, connectTimeout, errorMessage);
                    RsvnActivity.this.setErrorStatus(true);
                }
            });
        }
    }

    private void setupBrandSlideMenu() {
        // With infinite scroll enabled, the menu starts at the middle of its adapter count instead
        // of at zero.
        boolean infiniteScrollDisable = LocalConfigHelper.getInstance().isBrandSlideMenuInfiniteScrollDisable();

        List<String> imageUrls = new ArrayList<>();
        // Adds one image URL per brand in brands order, so a menu position maps to the same index
        // in brands.
        Stream.of(brands).forEach(source -> {
            imageUrls.add(source.getFeature_image_small().getUrl());
        });
        mBrandSlideMenu.setSlideMenuDataList(imageUrls, infiniteScrollDisable);
        if (!infiniteScrollDisable) {
            mBrandSlideMenu.setScrollToPosition(mBrandSlideMenu.getAdapterCount() / 2);
        }
        mBrandSlideMenu.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixed_white));
        mBrandSlideMenu.setItemChangeListener(position -> {
            BrandInformationBean source = brands.get(position);

            // Only a different brand code triggers a reset, so reselecting the same brand keeps
            // the store and times. A new brand clears every store-dependent choice and searches
            // that brand's stores.
            if (TempRsvn.getInstance().getSelectBrand() == null || !TextUtils.equals(source.getBrand_code(), TempRsvn.getInstance().getSelectBrand().getBrand_code())) {
                TempRsvn.getInstance().setSelectBrand(source);
                brandItem.setValueText(source.getTitle());
                resetStoreSelection();
                searchStores();
            }
        });
    }

    /**
     * Keeps the dialog up until every tagged request has reported done.
     */
    private void dismissProgressIfIdle() {
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
        }
    }

    private void loadAlertContent() {
        // Shows the copy stored under "rsv_alert_content" as a dialog when it is non-empty. Load
        // failures are ignored.
        CopywritingCacheHelper.getInstance().getConfig(mContext, "rsv_alert_content", new ConfigSingleValueCallback() {
            @Override
            public void onLoadFail(boolean isConnectTimeout, String errorCode, String errorMessage) {
            }

            @Override
            public void onDataLoad(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Utility.showCommonDialog(mContext, result, null);
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Method - Helper
    ///////////////////////////////////////////////////////////////////////////

    private void loadStores() {
        // Clears selections from a previous visit, so btnNext and onResume see only this screen's
        // choices.
        TempRsvn.getInstance().clear();
        if (getIntent() != null && getIntent().getExtras() != null) {
            String rsvnBrandData = getIntent().getExtras().getString("rsvn_brand_data");
            // Empty or missing extras leave brandCode and storeCode null. Then no brand is
            // scrolled to, and showStores falls back to the first listed store.
            if (!TextUtils.isEmpty(rsvnBrandData)) {
                brandCode = rsvnBrandData;
            }
            String rsvnStoreData = getIntent().getExtras().getString("rsvn_store_data");
            if (!TextUtils.isEmpty(rsvnStoreData)) {
                storeCode = rsvnStoreData;
            }
        }
        searchBrands();

        // The getter reports load start, finish and results through the callback below.
        // searchStores triggers it after each brand change.
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                loadingTags.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                loadingTags.remove(storeInfoGetter.getClass().getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onRequestFailure(boolean bConnectTimeOut, String sErrorMessage) {
                Utility.showRequestFailureDialog(mContext, bConnectTimeOut, sErrorMessage);
                setErrorStatus(true);
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> oStoreLists) {
                setErrorStatus(false);

                // A non-empty reply is converted to StoreListInfo, and stores whose external meta
                // marks booking_enable as "false" are dropped before showStores picks one.
                if (!oStoreLists.isEmpty()) {
                    setEmptyStatus(false);

                    List<StoreListInfo> storeListInfo = new ArrayList<>();
                    storeListInfo.addAll(Stream.of(oStoreLists).map(source -> {
                        StoreListInfo info = new StoreListInfo();
                        info.setStoreListData(new StoreListData(source));
                        info.setStoreCode(source.getCode());
                        info.setMeta(source.getMeta());
                        info.setExternal_meta(source.getExternal_meta());
                        return info;
                    }).toList());

                    //for external_meta
                    List<StoreListInfo> storeListInfoFilter = Stream.of(storeListInfo).filter(source -> !TextUtils.equals(DateUtils.getMetaValue(source.getExternal_meta(), "booking_enable"), "false")).toList();

                    showStores(storeListInfoFilter);
                } else {
                    // The empty status is set only for an empty reply. A reply whose stores are
                    // all filtered out still reaches showStores, which then returns without
                    // selecting anything.
                    setEmptyStatus(true);
                }
            }


        });
    }

    private void initNavBar() {
        setNavTitleText(R.string.rsvn_title);
        // Opens reservation history through the login check, passing the application's last
        // activity as the context.
        addNavRightButton(R.mipmap.btn_reserve_nav_reservehistory_n,
                view -> LoginChecker.loginCheck(BaseMyApplication.getLastActivity(), mContext.getString(R.string.router_app_rsvn_history)));
    }

    private void initFormItems() {
        // The helper is used here only to build picker and check rows with the shared corner
        // background.
        BaseFormKitHelper<MemberProfileDataBean> helper = new MemberFormKit(mContext, new ArrayList<>());
        //welcome
        LabelItem welcomeItem = new LabelItem(mContext);
        welcomeItem.setTextRes(R.string.rsvn_welcome);
        welcomeItem.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        welcomeItem.setTextSizeRes(R.dimen.l);
        welcomeItem.getTextView().setGravity(Gravity.CENTER);
        //brand
        PickerItem brandPickerItem = helper.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        brandPickerItem.setTitleText(R.string.rsvn_brand);
        brandPickerItem.setHintTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        brandPickerItem.setHint(R.string.rsvn_p_select);
        brandPickerItem.setRightIconVisibility(false);
        brandPickerItem.setOnPickerClickListener(item -> showBrandPicker(item));
        // The brand row opens a picker over brandNames, which stays empty until loadBrands fills
        // it.
        brandItem = brandPickerItem;
        //store
        PickerItem storePickerItem = helper.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        storePickerItem.setTitleText(R.string.rsvn_store);
        storePickerItem.setHintTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        storePickerItem.setHint(R.string.rsvn_p_empty);
        storePickerItem.setRightIconVisibility(false);
        // No click listener is set yet. The store row becomes clickable only once showStores or
        // onResume selects a store.
        storeItem = storePickerItem;

        int dynamicPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_14);

        // booking
        TextItem bookingTextItem = new TextItem(mContext);
        bookingTextItem.setTextRes(R.string.rsvn_booking);
        bookingTextItem.setTextColor(ContextCompat.getColor(mContext, R.color.text_important));
        bookingTextItem.setTextSizeRes(R.dimen.m);
        bookingTextItem.setBackground(0);
        bookingTextItem.setPadding(dynamicPadding, 0, 0, 0);
        bookingItem = bookingTextItem;
        // The booking and phone notes stay hidden until a store's adult options are loaded.
        bookingItem.getWholeLayout().setVisibility(View.GONE);
        // phone
        TextItem phoneTextItem = new TextItem(mContext);
        phoneTextItem.setTextRes(R.string.rsvn_phone);
        phoneTextItem.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        phoneTextItem.setTextSizeRes(R.dimen.m);
        phoneTextItem.setBackground(0);
        phoneTextItem.setPadding(dynamicPadding, 0, 0, 0);
        phoneItem = phoneTextItem;
        phoneItem.getWholeLayout().setVisibility(View.GONE);
        //date
        PickerItem datePickerItem = helper.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        datePickerItem.setTitleText(R.string.rsvn_date);
        datePickerItem.setHintTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        datePickerItem.setHint(R.string.rsvn_p_empty);
        datePickerItem.setRightIconVisibility(false);
        // The date row gets its listener only from storeInfoCallback, once the store's date window
        // is known.
        dateItem = datePickerItem;
        //time
        final RsvnTimeItem rsvnTimeItem = new RsvnTimeItem(mContext);
        // On a new time, rebuilds filteredSlots and tableNames for that time and preselects the
        // first table. Example: slots at t1 for tables A and B and at t2 for table C; picking t1
        // gives tableNames [A, B] and selects A's slot.
        rsvnTimeItem.setOnTimeSelectedListener(time -> {
            TempRsvn.getInstance().setSelectTime(DateUtils.parseCalendar(time, DateUtils.SLOT_TIME_FORMAT));
            //取得時間後直接把選桌list也做好，供桌號選則
            filteredSlots = Stream.of(slots).filter(source -> TextUtils.equals(time, source.getT_rvnm())).toList();
            tableNames = new ArrayList<>();
            Stream.of(filteredSlots).forEach(source -> {
                tableNames.add(source.getRvtb_name());
            });
            //選好時間後第一桌直接被選定
            TempRsvn.getInstance().setSelectRsvnslot(filteredSlots.get(0));
            tableItem.setValueText(tableNames.get(0));
            // The table picker is enabled only here and in bookingTimeCallback, after tableNames
            // has been filled.
            tableItem.setOnPickerClickListener(item -> showTablePicker(item));
        });
        timeItem = rsvnTimeItem;
        //table
        PickerItem tableItem = helper.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        tableItem.setTitleText(R.string.rsvn_table);
        tableItem.setHintTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        tableItem.setHint(R.string.rsvn_p_empty);
        tableItem.setRightIconVisibility(false);
        // Ignores taps until tableNames has entries.
        tableItem.setOnPickerClickListener(item -> {
            if (!CollectionUtils.isEmpty(tableNames)) {
                showTablePicker(item);
            }

        });
        this.tableItem = tableItem;
        //people
        PickerItem people = helper.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        people.setTitleText(R.string.rsvn_people);
        people.setHint(R.string.rsvn_p_empty);
        people.setHintTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        people.setRightIconVisibility(false);
        peopleItem = people;
        //term
        LabelItem termsHeader = new LabelItem(mContext);
        termsHeader.setTextRes(R.string.rsvn_h_terms);
        termsHeader.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        termsHeader.setTextSizeRes(R.dimen.m);
        //term detail
        CheckItem terms = helper.getDefaultSettingCheckItem(R.drawable.bg_formkit_corner);
        terms.setTitleText(getString(R.string.rsvn_b_agree));
        terms.setDefaultChecked(false);
        // The terms text opens the store's terms screen for result code 220, but only once a store
        // code is known.
        terms.setOnContentClickListener(() -> {
            if (!TextUtils.isEmpty(storeCode)) {
                Postcard postcard = ARouter.getInstance().build(getString(R.string.router_app_rsvn_term));
                postcard.withString("term_store_code", storeCode);
                postcard.navigation((Activity) mContext, 220);
            }
        });
        termsItem = terms;


        int itemGab = getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        // Rows are added top to bottom: welcome, brand, store, people, booking note, phone note,
        // date, time, table, terms header and terms box, with a fixed-height gap after most of
        // them.
        formAdapter = new FormAdapter();
        formAdapter.addItem(welcomeItem);
        DividerItem welcomeGap = new DividerItem(mContext);
        welcomeGap.setHeight(itemGab);
        formAdapter.addItem(welcomeGap);
        formAdapter.addItem(brandPickerItem);
        DividerItem brandGap = new DividerItem(mContext);
        brandGap.setHeight(itemGab);
        formAdapter.addItem(brandGap);
        formAdapter.addItem(storePickerItem);
        DividerItem storeGap = new DividerItem(mContext);
        storeGap.setHeight(itemGab);
        formAdapter.addItem(storeGap);
        formAdapter.addItem(people);
        DividerItem peopleGap = new DividerItem(mContext);
        peopleGap.setHeight(itemGab);
        formAdapter.addItem(peopleGap);
        formAdapter.addItem(bookingTextItem);
        formAdapter.addItem(phoneTextItem);
        DividerItem phoneGap = new DividerItem(mContext);
        phoneGap.setHeight(itemGab);
        formAdapter.addItem(phoneGap);
        formAdapter.addItem(datePickerItem);
        DividerItem dateGap = new DividerItem(mContext);
        dateGap.setHeight(itemGab);
        formAdapter.addItem(dateGap);
        formAdapter.addItem(rsvnTimeItem);
        DividerItem timeGap = new DividerItem(mContext);
        timeGap.setHeight(itemGab);
        formAdapter.addItem(timeGap);
        formAdapter.addItem(tableItem);
        formAdapter.addItem(termsHeader);
        formAdapter.addItem(terms);
        DividerItem termsGap = new DividerItem(mContext);
        termsGap.setHeight(itemGab);
        formAdapter.addItem(termsGap);

        mFormView.setAdapter(formAdapter);
    }

    private void showBrandPicker(PickerItem item) {
        // Maps the chosen index back to the position of the first brand with the same code and
        // only scrolls the slide menu; the menu's item-change listener then applies the selection.
        // Example: with codes [a, b, a], choosing index 2 scrolls to 0.
        item.showOptionsPicker(getString(R.string.rsvn_brand), getString(R.string.g_ok), getString(R.string.g_cancel), brandNames, null, (options1, optionsA, optionsB, v) -> {
            int position = IntStream.range(0, brands.size()).filter(index -> {
                return TextUtils.equals(brands.get(index).getBrand_code(), brands.get(options1).getBrand_code());
            }).findFirst().getAsInt();
            mBrandSlideMenu.setScrollToPosition(position);
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Method - Detail
    ///////////////////////////////////////////////////////////////////////////

    private void searchStores() {
        // Searches stores for the selected brand only, so a brand must already be in TempRsvn.
        // Results come back through the StoreInfoGetter callback set in loadStores.
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        params.setBrand_ids(new ArrayList<Integer>() {{
            add(TempRsvn.getInstance().getSelectBrand().getBrand_id());
        }});
        storeInfoGetter.searchStore(params, "summary");
    }

    //Booking API
    private void loadStoreInfo(final String storeCode) {
        // Fetches the store's booking rules. The tag is the callback's class name, which matches
        // the removal in onRequestDone.
        showProgressDialog();
        loadingTags.add(storeInfoCallback.getClass().getName());
        ApiClient.getInstance().getRsvnStoreInfo(new RsvnStoreInfoBody(new RsvnStoreInfoBody.RequestBody(storeCode)), new ApiCallbackWrapper(mContext, storeInfoCallback));
    }

    /**
     * Applies the first store record: it sets the date window and default date, builds the
     * party-size options, then requests booking times. An empty record list leaves the form as it
     * was.
     */
    private RequestCallback<RsvnStoreInfoResponse> storeInfoCallback = new RequestCallback<RsvnStoreInfoResponse>() {
        @Override
        public void onRequestSuccess(RsvnStoreInfoResponse response) {
            rsvnStores = response.getPayload().getData().getRsvnstore();
            //訂位人數限制保留起來
            TempRsvn.getInstance().setRsvnLevel(response.getPayload().getData().getRsvnlevel());
            if (!CollectionUtils.isEmpty(rsvnStores)) {
                // Both bounds must be present. Otherwise no date can be picked and the date row
                // shows the no-time text.
                if (!TextUtils.isEmpty(rsvnStores.get(0).getStor_maxdate()) && !TextUtils.isEmpty(rsvnStores.get(0).getStor_mindate())) {
                    //限制可預約日期
                    Calendar limitMin = DateUtils.parseCalendar(rsvnStores.get(0).getStor_mindate(), DateUtils.STORE_DATE_FORMAT);
                    // Compares the bounds with now. Before the window opens, the first allowed day
                    // is preselected; after it closes, the date is cleared; inside it, today is
                    // preselected. Example: with a window from the 10th to the 20th, on the 5th
                    // the 10th is preset, on the 25th no date is set, and on the 15th the 15th is
                    // preset.
                    Calendar limitToday = Calendar.getInstance();
                    Calendar limitMax = DateUtils.parseCalendar(rsvnStores.get(0).getStor_maxdate(), DateUtils.STORE_DATE_FORMAT);
                    dateItem.setMaxDate(limitMax);
                    dateItem.setMinDate(limitMin);
                    //如果未滿限制可預約日期
                    if (limitToday.before(limitMin)) {
                        dateItem.setSelectedDate(limitMin);
                        TempRsvn.getInstance().setSelectDate(limitMin);
                        dateItem.setValueText(DateUtils.formatDate(limitMin));
                        // Each pick stores the date and reloads the times for it with the current
                        // party size.
                        dateItem.setOnPickerClickListener(item -> {
                            if (rsvnStores == null) {
                                return;
                            }
                            dateItem.showDatePicker(true, (view, year, month, dayOfMonth) -> {
                                Calendar selectDate = Calendar.getInstance();
                                // Calendar.getInstance keeps the current time of day, and set
                                // changes only the year, month and day.
                                selectDate.set(year, month, dayOfMonth);
                                dateItem.setSelectedDate(selectDate);
                                TempRsvn.getInstance().setSelectDate(selectDate);
                                dateItem.setValueText(DateUtils.formatDate(selectDate));
                                // reload the booking times for the picked date
                                loadBookingTimes();
                            });
                        });

                    } else if (limitToday.after(limitMax)) {
                        //超過限制可預約日期
                        dateItem.setSelectedDate(Calendar.getInstance());
                        TempRsvn.getInstance().setSelectDate(null);
                        dateItem.setValueText(getString(R.string.rsvn_notime));
                        dateItem.setSelectedDate(Calendar.getInstance());
                        dateItem.setOnPickerClickListener(item -> {
                        });
                    } else {
                        dateItem.setSelectedDate(limitToday);
                        TempRsvn.getInstance().setSelectDate(limitToday);
                        dateItem.setValueText(DateUtils.formatDate(limitToday));
                        dateItem.setOnPickerClickListener(item -> {
                            if (rsvnStores == null) {
                                return;
                            }
                            dateItem.showDatePicker(true, (view, year, month, dayOfMonth) -> {
                                Calendar selectDate = Calendar.getInstance();
                                selectDate.set(year, month, dayOfMonth);
                                dateItem.setSelectedDate(selectDate);
                                TempRsvn.getInstance().setSelectDate(selectDate);
                                dateItem.setValueText(DateUtils.formatDate(selectDate));
                                // reload the booking times for the picked date
                                loadBookingTimes();
                            });
                        });

                    }
                } else {
                    dateItem.setSelectedDate(Calendar.getInstance());
                    TempRsvn.getInstance().setSelectDate(null);
                    dateItem.setValueText(getString(R.string.rsvn_notime));
                    dateItem.setOnPickerClickListener(item -> {
                    });
                }

                // stor_man1 supplies the adult options. The first is the default, and the last is
                // inserted into the booking and phone notes, which become visible here.
                if (!TextUtils.isEmpty(rsvnStores.get(0).getStor_man1())) {
                    adultQtys = DateUtils.parseQuantityList(rsvnStores.get(0).getStor_man1());
                    adultLabels = new ArrayList<>();
                    Stream.of(adultQtys).forEach(source -> {
                        adultLabels.add(getString(R.string.rsvn_adultqty, source));
                    });
                    TempRsvn.getInstance().setSelectAdult(adultQtys.get(0));
                    bookingItem.setText(getString(R.string.rsvn_booking, adultQtys.get(adultQtys.size() - 1)));
                    phoneItem.setText(getString(R.string.rsvn_phone, adultQtys.get(adultQtys.size() - 1), TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreTel()));
                    bookingItem.getWholeLayout().setVisibility(View.VISIBLE);
                    phoneItem.getWholeLayout().setVisibility(View.VISIBLE);
                }
                // Child options come from stor_man2. childLabels gets one identical column per
                // adult option and stays empty when there are no adult options.
                if (!TextUtils.isEmpty(rsvnStores.get(0).getStor_man2())) {
                    childQtys = DateUtils.parseQuantityList(rsvnStores.get(0).getStor_man2());
                    childLabels = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(adultQtys)) {
                        Stream.of(adultQtys).forEach(source -> {
                            List<String> childAmountStrs = new ArrayList<>();
                            Stream.of(childQtys).forEach(str -> {
                                childAmountStrs.add(getString(R.string.rsvn_childqty, str));
                            });
                            childLabels.add(childAmountStrs);
                        });
                    }
                    TempRsvn.getInstance().setSelectChild(childQtys.get(0));
                }
                // The people row becomes a picker only when both lists have entries. It starts at
                // the first adult option and the first child option.
                if (!CollectionUtils.isEmpty(adultQtys) && !CollectionUtils.isEmpty(childQtys)) {
                    peopleItem.setValueText(getString(R.string.rsvn_peopleqty, adultQtys.get(0), childQtys.get(0)));
                    peopleItem.setOnPickerClickListener(item -> showPeoplePicker(item));
                }


                // Times are loaded with the default date and party size that were just set.
                loadBookingTimes();
            }

        }

        @Override
        public void onRequestDone(String tag) {
            loadingTags.remove(storeInfoCallback.getClass().getName());
            dismissProgressIfIdle();
        }

        // A failure only shows a dialog; earlier selections stay as they were.
        @Override
        public void onRequestFailure(boolean connectTimeout, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, connectTimeout, errorMessage);
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // Method - Detail
    ///////////////////////////////////////////////////////////////////////////

    //RESET
    //Store Select
    private void resetStoreSelection() {
        // Clears the store and everything chosen for it. The store row stays inert until
        // showStores selects a store for the new brand.
        TempRsvn.getInstance().setSelectStore(null);
        storeItem.setValueText(getString(R.string.rsvn_p_empty));
        storeItem.setOnPickerClickListener(item -> {
        });
        storeCode = null;
        resetDateSelection();
        resetTimeSelection();
        resetTableSelection();
        resetPeopleSelection();
    }

    //Date Select
    private void resetDateSelection() {
        // Sets the date row back to today while TempRsvn holds no date, and makes the row inert.
        dateItem.setSelectedDate(Calendar.getInstance());
        TempRsvn.getInstance().setSelectDate(null);
        dateItem.setValueText("");
        dateItem.setOnPickerClickListener(item -> {
        });
    }

    //Time Select
    private void resetTimeSelection() {
        TempRsvn.getInstance().setSelectTime(null);
        // An empty list and an empty selection clear the time row's options and its highlight.
        timeItem.setTimeSlots(new ArrayList<>());
        timeItem.selectTime("");
    }

    //table select
    private void resetTableSelection() {
        TempRsvn.getInstance().setSelectRsvnslot(null);
        tableItem.setValueText("");
        tableItem.setOnPickerClickListener(item -> {
        });
    }

    //people select
    private void resetPeopleSelection() {
        TempRsvn.getInstance().setSelectAdult(null);
        // Shows zero adults and zero children until store info supplies real options.
        peopleItem.setValueText(getString(R.string.rsvn_peopleqty, "0", "0"));
        peopleItem.setOnPickerClickListener(item -> {
        });
    }

    /**
     * Sends the selected store code, the date formatted with BOOKING_DATE_FORMAT, and the adult
     * and child counts, so a store must already be in TempRsvn. Each successful reply replaces
     * slots.
     */
    private void loadBookingTimes() {
        showProgressDialog();
        loadingTags.add(bookingTimeCallback.getClass().getName());
        ApiClient.getInstance().getRsvnBookingTime(new RsvnBookingTimeBody(new RsvnBookingTimeBody.RequestBody(TempRsvn.getInstance().getSelectStore().getStoreCode(),
                DateUtils.formatCalendar(TempRsvn.getInstance().getSelectDate(), DateUtils.BOOKING_DATE_FORMAT), TempRsvn.getInstance().getSelectAdult(), TempRsvn.getInstance().getSelectChild())), new ApiCallbackWrapper(mContext, bookingTimeCallback));

    }

    private RequestCallback<RsvnBookingTimeResponse> bookingTimeCallback = new RequestCallback<RsvnBookingTimeResponse>() {
        @Override
        public void onRequestSuccess(RsvnBookingTimeResponse response) {
            // Slots are sorted in place by time before labels are built, so timeLabels is in
            // ascending order and its first entry is the earliest time.
            slots = response.getPayload().getData().getRsvnslot();
            //sort
            slots = sortSlots(slots);
            if (!CollectionUtils.isEmpty(slots)) {
                timeLabels = new ArrayList<>();
                Stream.of(slots).forEach(source -> {
                    //filter same string
                    if (!timeLabels.contains(source.getT_rvnm())) {
                        timeLabels.add(source.getT_rvnm());
                    }
                });

                //初始化時間
                Calendar initCal = DateUtils.parseCalendar(timeLabels.get(0), DateUtils.SLOT_TIME_FORMAT);
                TempRsvn.getInstance().setSelectTime(initCal);
                timeItem.setTimeSlots(timeLabels);
                timeItem.selectTime(timeLabels.get(0));

                //取得時間後直接把選桌List也做好，供桌號選則
                filteredSlots = Stream.of(slots).filter(source -> TextUtils.equals(timeLabels.get(0), source.getT_rvnm())).toList();
                tableNames = new ArrayList<>();
                Stream.of(filteredSlots).forEach(source -> {
                    tableNames.add(source.getRvtb_name());
                });
                //選好時間後第一桌直接被選定
                TempRsvn.getInstance().setSelectRsvnslot(filteredSlots.get(0));
                tableItem.setValueText(tableNames.get(0));
                tableItem.setOnPickerClickListener(item -> showTablePicker(item));
            } else {
                // With no slots, the time is cleared and the table reset, so btnNext stops at the
                // missing time.
                TempRsvn.getInstance().setSelectTime(null);
                timeItem.setTimeSlots(new ArrayList<>());
                timeItem.selectTime("");
                resetTableSelection();
            }

        }

        @Override
        public void onRequestDone(String tag) {
            // Runs after every reply. It warns when TempRsvn's total people exceeds the largest
            // adult option; for example, options up to 8 with a total of 10 show the booking note
            // with 8.
            if (!CollectionUtils.isEmpty(adultQtys) && TempRsvn.getInstance().getTotalPeople() > Integer.valueOf(adultQtys.get(adultQtys.size() - 1))) {
                Utility.showCommonDialog(mContext, getString(R.string.rsvn_booking, adultQtys.get(adultQtys.size() - 1)), null);
            }

            loadingTags.remove(bookingTimeCallback.getClass().getName());
            dismissProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean connectTimeout, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, connectTimeout, errorMessage);
            // A failure clears the time and the table but keeps the date and the party size.
            resetTimeSelection();
            resetTableSelection();
        }
    };

    /**
     * Sorts the given list in place and returns that same list. Slots compare by their time parsed
     * with SLOT_TIME_FORMAT, and Collections.sort is stable, so tables sharing a time keep the
     * server's order. Example: A at t2 and B at t1 sort to B, A.
     */
    private List<RsvnSlot> sortSlots(List<RsvnSlot> slots) {
        Collections.sort(slots, new Comparator<RsvnSlot>() {
            @Override
            public int compare(RsvnSlot s1, RsvnSlot s2) {
                Date d1 = DateUtils.parseCalendar(s1.getT_rvnm(), DateUtils.SLOT_TIME_FORMAT).getTime();
                Date d2 = DateUtils.parseCalendar(s2.getT_rvnm(), DateUtils.SLOT_TIME_FORMAT).getTime();
                if (d1.after(d2)) {
                    return 1; // later slot times sort after earlier ones
                } else if (d1.equals(d2)) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return slots;
    }

    //brand info getter
    private void loadBrands(List<Integer> brandIds) {
        showProgressDialog();
        loadingTags.add(brandInfoProvider.getClass().getName());
        BrandInformationBody.Params param = new BrandInformationBody.Params();
        param.setFull_info(true);
        param.setBrand_ids(brandIds);
        BrandInformationBody body = new BrandInformationBody(param);
        BrandApi.getInstance().brandInformation(body, new ApiCallbackWrapper(mContext, new RequestCallback<BrandInformationResponse>() {
            @Override
            public void onRequestSuccess(BrandInformationResponse response) {
                // 按 searchBrand 取得之 brand_ids 進行排序
                brands.addAll(Stream.of(brandIds).map(integer -> {
                    // Example: ids [3, 1] with a reply ordered [1, 3] give brands [3, 1].
                    BrandInformationBean info = Stream.of(response.getData()).filter(data -> integer == data.getBrand_id()).findFirst().orElse(null);
                    return info == null ? new BrandInformationBean() : info;
                }).toList());
                //for external_meta
                brands = Stream.of(brands).filter(source -> !TextUtils.equals(DateUtils.getMetaValue(source.getExternal_meta(), "booking_enable"), "false")).toList();
                // The menu is built from the filtered list, so menu positions line up with brands.
                setupBrandSlideMenu();
                // scroll to the brand passed in with the intent
                Stream.of(brands).forEachIndexed((pos, source) -> {
                    // brandNames is appended in the same order, so a brand picker index is also a
                    // brands index.
                    brandNames.add(source.getTitle());
                    if (TextUtils.equals(source.getBrand_code(), brandCode)) {
                        int position = IntStream.range(0, brands.size()).filter(index -> {
                            return TextUtils.equals(brands.get(index).getBrand_code(), brandCode);
                        }).findFirst().getAsInt();
                        mBrandSlideMenu.setScrollToPosition(position);
                        // the brand change cleared the store: the store the intent named is the one to select
                        storeCode = getIntent().getExtras().getString("rsvn_store_data");
                    }
                });
            }

            @Override
            public void onRequestDone(String tag) {
                // Uses the same provider class name that searchBrands tags with, so exactly one of
                // those entries is removed.
                loadingTags.remove(brandInfoProvider.getClass().getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onRequestFailure(boolean connectTimeout, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, connectTimeout, errorMessage);
                RsvnActivity.this.setErrorStatus(true);
            }
        }));
    }

    /**
     * Fills in the brand name, the brand image and, when a fix exists, the distance for each
     * store. It sorts by distance when there is a fix, then selects the store matching storeCode,
     * or otherwise the first store, and loads its booking rules.
     */
    private void showStores(final List<StoreListInfo> storeListInfo) {
        if (storeListInfo.isEmpty()) {
            return;
        }

        Stream.of(storeListInfo).forEach(source -> {
            BrandInformationBean brand = Stream.of(brands).filter(brand1 -> source.getStoreListData().getBrandId() == brand1.getBrand_id()).findFirst().orElse(null);
            //在第一次的時候，有可能會把預設拉來的brand取到null，這邊加上null保護
            if (brand == null) {
                // A placeholder bean keeps the brand name and image calls going when no loaded
                // brand matches the store's brand id.
                brand = new BrandInformationBean();
            }
            source.getStoreListData().setBrandName(brand.getTitle());
            source.getStoreListData().setBrandImageUrl(brand.getFeature_image_small().getUrl());
            if (location != null) {
                source.getStoreListData().setDistance(StoreListData.getDistanceNumber(location, source.getStoreListData().getStoreLocation()));
            }

            source.getStoreListData().setStoreImageType(LocalConfigHelper.getInstance().getStoreListImageType());
        });
        if (location != null) {
            // Without a fix, the server's order is kept, so the first store below is simply the
            // first one returned.
            Collections.sort(storeListInfo, new StoreDistanceComparator());
        }
        // Nothing is selected until a brand is chosen in TempRsvn.
        if (TempRsvn.getInstance().getSelectBrand() != null) {
            if (!TextUtils.isEmpty(storeCode)) {
                // If storeCode names no listed store, nothing is selected and the store row stays
                // as it was.
                Stream.of(storeListInfo).filter(source -> TextUtils.equals(source.getStoreCode(), storeCode)).findFirst().ifPresent(source -> {
                    StoreListData storeListData = source.getStoreListData();
                    TempRsvn.getInstance().setSelectStore(source);
                    storeItem.setValueText(storeListData.getStoreName());
                    storeItem.setOnPickerClickListener(item -> {
                        Postcard postcard = ARouter.getInstance().build(getString(R.string.router_app_rsvn_select_store));
                        postcard.withInt("store_brand_id", TempRsvn.getInstance().getSelectBrand().getBrand_id());
                        postcard.navigation();
                    });
                    loadStoreInfo(source.getStoreCode());
                });


            } else {
                // With no requested code, the first store is selected, which is the nearest when a
                // fix exists, and storeCode is set to it.
                StoreListData storeListData = storeListInfo.get(0).getStoreListData();
                TempRsvn.getInstance().setSelectStore(storeListInfo.get(0));
                storeCode = storeListInfo.get(0).getStoreCode();
                storeItem.setValueText(storeListData.getStoreName());
                storeItem.setOnPickerClickListener(item -> {
                    Postcard postcard = ARouter.getInstance().build(getString(R.string.router_app_rsvn_select_store));
                    postcard.withInt("store_brand_id", TempRsvn.getInstance().getSelectBrand().getBrand_id());
                    postcard.navigation();
                });
                // The notes show zero until loadStoreInfo replaces them with the store's adult
                // limit.
                bookingItem.setText(getString(R.string.rsvn_booking, "0"));
                phoneItem.setText(getString(R.string.rsvn_phone, "0", TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreTel()));
                loadStoreInfo(storeListInfo.get(0).getStoreCode());
            }


        }
    }

    //person picker
    private void showPeoplePicker(PickerItem item) {
        // options1 indexes adultQtys, and optionsA indexes childQtys through the per-adult child
        // columns. Example: with adultQtys [1, 2, 3] and childQtys [0, 1], picking the second and
        // first options gives 2 adults and 0 children. Each confirmation reloads the booking
        // times.
        item.showOptionsPicker(getString(R.string.rsvn_people), getString(R.string.g_ok), getString(R.string.g_cancel), adultLabels, childLabels, (options1, optionsA, optionsB, v) -> {
            TempRsvn.getInstance().setSelectAdult(adultQtys.get(options1));
            TempRsvn.getInstance().setSelectChild(childQtys.get(optionsA));
            peopleItem.setValueText(getString(R.string.rsvn_peopleqty, adultQtys.get(options1), childQtys.get(optionsA)));
            loadBookingTimes();
        });
    }

    private void showTablePicker(PickerItem item) {
        item.showOptionsPicker(getString(R.string.rsvn_table), getString(R.string.g_ok), getString(R.string.g_cancel), tableNames, null, (options1, optionsA, optionsB, v) -> {
            // options1 is a tableNames index, and it lines up with filteredSlots because both were
            // built from the same filtered list.
            TempRsvn.getInstance().setSelectRsvnslot(filteredSlots.get(options1));
            tableItem.setValueText(filteredSlots.get(options1).getRvtb_name());
        });
    }


    /**
     * Orders stores by ascending distance. Any exception while reading distances makes the pair
     * compare as equal.
     */
    public class StoreDistanceComparator implements Comparator<StoreListInfo> {

        @Override
        public int compare(StoreListInfo o1, StoreListInfo o2) {
            try {
                return Float.compare(o1.getStoreListData().getDistance(), o2.getStoreListData().getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
