/*
 * Sets up the app process: build settings, cache policy, routes, network clients, Facebook and
 * Firebase analytics, and an ActivityTracker that reports screen visits. Those visits reach the
 * backend through trackWithLocation, which tries for one fresh location fix before posting a
 * TrackingData with the tracking id and mobile number. ActivityTracker writes the static
 * isNotInMemberCard flag while a member card screen exists. A completed registration is detected
 * by watching MemberAPI responses and logged as a Facebook event.
 */
package com.talrevex.wang;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.talrevex.wang.helper.CacheManager;
import lib.common.network.ApiInitializer;
import lib.common.network.callback.ApiCallbackWrapper;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.talrevex.wang.api.TrackingAPI;
import com.talrevex.wang.helper.CustomFormItemIdHandler;
import com.talrevex.wang.helper.CustomMMRMEventHandler;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.model.backend.tracking.TrackingData;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmmission.helper.MissionFragmentRoutes;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormItemIdHandler;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmstore.button.StoreButtonIds;
import com.wowprimeapp.app.R;

import timber.log.Timber;

public class MyApplication extends BaseMyApplication {

    /**
     * Built by the field initialiser, before onCreate runs; it is only registered in onCreate.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityTracker(this);

    /**
     * Static, so one value is shared by the whole process. It is true by default and false between
     * creation and destruction of a CustomMemberCardActivity.
     */
    public static boolean isNotInMemberCard = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Build settings and cache policy are set before super.onCreate, so the base class setup
        // runs with them in place.
        BuildConfigManager.init(false, "release", "1.24.0");
        CacheManager.getInstance().setCachePolicy(true, true);
        super.onCreate();
        ARouter.getInstance().addRouteGroup(new MissionFragmentRoutes());
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Watches every MemberAPI request. Only a member/register_verify response whose rc is
        // "C01" counts as a completed registration. Because && short-circuits, the body is parsed
        // with Gson for that endpoint only.
        MemberAPI.getInstance().addRequestEventObserver((request, response) -> {
            Timber.d(request.getEndpoint());
            if (TextUtils.equals(request.getEndpoint(), "member/register_verify") && TextUtils.equals(new Gson().fromJson(response.getBody(),
                    RegisterVerifyResponse.class).getRc(), "C01")) {
                logCompleteRegistration();
            }
        });
        ApiInitializer.init(getApplicationContext(), getString(R.string.api_url), getString(R.string.network_reflect), BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        ApiInitializer.init(getApplicationContext(), getString(R.string.api_url), getString(R.string.network_reflect), BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        ApiInitializer.init(getApplicationContext(), getString(R.string.api_url), getString(R.string.network_reflect), BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        // The app id is set before sdkInitialize so that initialisation uses it.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        // The Bundle only gathers the pairs. Each one (UUID and OS type) is copied to Firebase as
        // a user property, and the bundle itself is not sent.
        Bundle bundle = new Bundle();
        bundle.putString("UUID", Utility.getUUID(this));
        bundle.putString("OStype", "Android");
        for (String key : bundle.keySet()) FirebaseAnalytics.getInstance(this).setUserProperty(key, bundle.getString(key));
        FirebaseEventHelper.initTSWalletEventHelper();
        FirebaseEventHelper.initVoucherModuleEventHelper();
        new CustomMMRMEventHandler().register();

        // When logged in, the Firebase user id is the MD5 of the member access token, so the token
        // itself is not used as the id. When logged out it is an empty string.
        if (MemberHelper.isLogin(BaseMyApplication.getContext())) {
            FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).setUserId(Utility.getMD5String(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())));
        } else {
            FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).setUserId("");
        }
    }

    /**
     * Fired by the register_verify observer in onCreate; logs a Facebook app event with no
     * parameters.
     */
    public void logCompleteRegistration() {
        AppEventsLogger.newLogger(getApplicationContext()).logEvent("CompleteRegistration");
    }

    /**
     * Override of the BaseMyApplication hook; each id passed here is registered in StoreButtonIds
     * as a custom button.
     */
    @Override
    protected void registerCustomButtonId() {
        StoreButtonIds.addCustomButtonId(100);
        StoreButtonIds.addCustomButtonId(160);
        StoreButtonIds.addCustomButtonId(102);
    }

    /**
     * Marks both memorial date form items to be handled by HANDLER_CUSTOM.
     */
    @Override
    protected void registerCustomFormItemId() {
        FormItemIdHandler.putItemIdHandler(CustomFormItemIdHandler.MEMORIAL_DATE_TYPE_ITEM_ID, FormItemIdHandler.HANDLER_CUSTOM);
        FormItemIdHandler.putItemIdHandler(CustomFormItemIdHandler.MEMORIAL_DATE_ITEM_ID, FormItemIdHandler.HANDLER_CUSTOM);
    }

    /**
     * Posts one TrackingData record, and an empty tracking id sends nothing. Without a location
     * both coordinates are empty strings. With one they get six decimals, e.g. longitude 121.5
     * becomes "121.500000". String.format uses the default locale, so that locale's decimal
     * separator applies.
     */
    private static void sendTracking(Context context, String trackingId, String mobile, Location location) {
        if (!TextUtils.isEmpty(trackingId)) {
            String longitude = "";
            String latitude = "";
            if (location != null) {
                longitude = String.format("%.6f", location.getLongitude());
                latitude = String.format("%.6f", location.getLatitude());
            }
            TrackingData data = new TrackingData(longitude, latitude, trackingId, mobile);
            TrackingAPI.getInstance().sendTrackingData(data,
                    new ApiCallbackWrapper<>(context, null));
        }
    }

    /**
     * Called by ActivityTracker and ProfileListener. Each path ends in at most one sendTracking
     * call. With no fine location permission, no available location, or a failed availability
     * check, it sends without coordinates. Otherwise it waits for the first location result and
     * sends that.
     */
    public static void trackWithLocation(final Context context, final String trackingId, final String mobile) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //Initialize settings for FusedLocationProvider.
            final LocationRequest request = LocationRequest.create();
            // Intervals are in milliseconds (10 s and 5 s). Updates are removed after the first
            // result, so only the first delivery matters.
            request.setInterval(10000);
            request.setFastestInterval(5000);

            // Request a single location update only when a location is reported as available.
            LocationServices.getFusedLocationProviderClient(context).getLocationAvailability()
                    .addOnSuccessListener(locationAvailability -> {
                        if (locationAvailability.isLocationAvailable()) {
                            // The callback runs on the context's main looper.
                            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, new LocationCallback() {
                                @Override
                                public void onLocationResult(LocationResult locationResult) {
                                    // Updates are removed before sending, so later fixes from this
                                    // request do not send the event again.
                                    LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this);
                                    sendTracking(context, trackingId, mobile, locationResult.getLastLocation());
                                }
                            }, context.getMainLooper());
                        } else {
                            sendTracking(context, trackingId, mobile, null);
                        }
                    })
                    .addOnFailureListener(e -> sendTracking(context, trackingId, mobile, null));
        } else {
            sendTracking(context, trackingId, mobile, null);
        }
    }
}
