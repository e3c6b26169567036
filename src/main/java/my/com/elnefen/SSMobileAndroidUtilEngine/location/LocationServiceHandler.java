/*
 * Base for location providers, with one instance per LocationProviderType kept in a static
 * concurrent map and created lazily by getInstance. Each instance stores the last fix as strings,
 * with "999" meaning none. startLocationUpdates works on a background thread: it clears stale
 * coordinates, checks permission, provider settings and the mock-location state, then either
 * reports an error or calls the subclass's performStartLocationUpdates. Subclasses report fixes
 * through locationServiceDidLocationChanged, and every delegate callback is posted to the UI
 * thread. appContext must be set through initModule or the two-argument getInstance before a
 * request runs.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.PermissionUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.SharedHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.PermissionHelper;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.providers.PlatformLocationService;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.providers.GoogleLocationService;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.providers.TimedLocationService;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;

public abstract class LocationServiceHandler  {
    /**
     * 999 is outside the latitude range, so isValidCoordinate rejects the sentinel.
     */
    private static final String kNoCoordinate = "999";
    /**
     * Keyed by the enum ordinal; resetInstance removes an entry by the same key.
     */
    private static final ConcurrentHashMap<Integer, LocationServiceHandler> instances = new ConcurrentHashMap<>();
    /**
     * The age in seconds after which stored coordinates are cleared; 0 clears them on every
     * request because the elapsed time is always at least 0.
     */
    private static long shouldResetLocationSeconds = 0;
    /**
     * Used only when a TimedLocationService is first built, so a later initModule does not change
     * an existing instance.
     */
    private static int simulateValue = 0;

    private String latitude = kNoCoordinate;
    private String longitude = kNoCoordinate;
    private String altitude = kNoCoordinate;
    /**
     * Null forces a reset on the next request.
     */
    private Date lastLocationUpdateTime = null;

    private int providerKey;
    /**
     * Cleared at the start of each request and set once a non-zero fix is stored; awaitLocation
     * polls it.
     */
    private boolean locationReceived;
    private boolean shouldUpdateContinuously;

    /**
     * While true, mock fixes are accepted instead of being reported as errors;
     * startLocationUpdates sets it back to false.
     */
    protected boolean isShowMockErrorAlert = false;

    /**
     * Shared by all providers, and overwritten by every getInstance call that passes a context.
     */
    protected static Context appContext = null;

    protected LocationServiceHandlerListener delegate = null;

    public final static LocationServiceHandler getInstance(LocationProviderType type) {
        return getInstance(type, appContext);
    }

    /**
     * The first lookup takes no lock; the lookup is repeated under the class lock so two threads
     * cannot build two instances for one type. Types not in the switch throw
     * IllegalArgumentException.
     */
    public final static LocationServiceHandler getInstance(LocationProviderType type, Context context) {
        appContext = context;

        LocationServiceHandler instance = instances.get(type.ordinal());
        if (instance == null) {
            synchronized (LocationServiceHandler.class) {
                instance = instances.get(type.ordinal());
                if (instance != null) {
                    return instance;
                }

                switch (type) {
                    case LocationProviderTypeAndroid:
                        instance = new PlatformLocationService();
                        break;

                    case LocationProviderTypeGoogle:
                        instance = new GoogleLocationService();
                        break;

                    case LocationProviderTypeSimulate:
                        instance = new TimedLocationService(simulateValue);
                        break;

                    default:
                        throw new IllegalArgumentException();
                }
                // Recorded so resetInstance removes this instance's own entry.
                instance.providerKey = type.ordinal();
                instances.put(instance.providerKey, instance);
            }
        }

        return instance;
    }

    public static void initModule(Context context, long shouldResetLocationSec, int simulateVal){
        appContext = context;
        shouldResetLocationSeconds = shouldResetLocationSec;
        simulateValue = simulateVal;
    }

    public static final boolean openMapWithAddress(Activity context,
                                                   final String address) {
        // Encoding keeps spaces and '&' in the address from breaking the query; false means no app
        // handles the geo intent.
        String uri = String.format("geo:0,0?q=%s",
                                   Uri.encode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            context.startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException exception) {
            return false;
        }
    }

    public static final boolean openMapWithCoordinates(Activity context, double latitude, double longitude) {
        // Locale.US forces a decimal point; 3.139, 101.6869 becomes
        // "geo:0,0?q=3.139000,101.686900", since %f prints six decimals.
        String uri = String.format(Locale.US, "geo:0,0?q=%f,%f",
                latitude,
                longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            context.startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException exception) {
            return false;
        }
    }

    /**
     * Unlike the map helpers, these let ActivityNotFoundException propagate.
     */
    public static final void routeToDeveloperOption(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        context.startActivity(intent);
    }

    public static final void routeToGpsSetting(Context context) {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    public static final float getDistanceBetweenLocations(Location location1,
                                                          Location location2) {
        return location1.distanceTo(location2);
    }

    public final String getAltitude() {
        return altitude;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final boolean isCoordinateExist() {
        return isValidCoordinate();
    }

    /**
     * The delegate is checked on the UI thread when the runnable runs; shouldUpdateContinuously is
     * passed along so the delegate knows the mode of the failed request.
     */
    protected void locationOnError(final String errorCode, final String message) {
        SharedHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    SSError error = new SSError("SSMobileAndroidUtilEngine",
                            SSErrorType.SSErrorTypeApplication,
                            errorCode,
                            message,
                            null,
                            null,
                            null);
                    delegate.locationServiceHandlerDidReceiveError(error,
                            shouldUpdateContinuously);
                }
            }
        });
    }

    protected void locationServiceDidLocationChanged(final Location location, boolean isMock) {
        // A mock fix before the alert is acknowledged only raises an error and leaves the stored
        // coordinates untouched.
        if (isMock && !isShowMockErrorAlert) {
            locationOnError(AndroidUtilConstant.SSMOBILE_ERROR_CODE_MOCK_LOCATION_DETECTED, null);
        }
        else {
            double latitudeDouble = location.getLatitude();
            double longitudeDouble = location.getLongitude();
            double altitudeDouble = location.getAltitude();

            // (0,0) counts as no fix: the stored strings stay, the delegate is not told, and the
            // cleared time forces a reset on the next request.
            if (latitudeDouble == 0 && longitudeDouble == 0) {
                lastLocationUpdateTime = null;

                return;
            }

            // Double.toString form, for example 3.139 becomes "3.139".
            latitude = Double.toString(latitudeDouble);
            longitude = Double.toString(longitudeDouble);
            altitude = Double.toString(altitudeDouble);

            SharedHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null)
                        delegate.locationServiceHandlerDidReceiveLocation(latitude, longitude, altitude);
                }
            });

            // Setting this flag ends the polling loop in awaitLocation.
            locationReceived = true;
            lastLocationUpdateTime = new Date();
        }
    }

    protected abstract void performStartLocationUpdates();

    protected abstract void performStopLocationUpdate();

    /**
     * Only the map entry goes; updates keep running, and the next getInstance for this type builds
     * a new instance.
     */
    public final void resetInstance() {
        synchronized (LocationServiceHandler.class) {
            instances.remove(providerKey);
        }
    }

    public final void setDelegate(LocationServiceHandlerListener locationHandlerDelegate) {
        delegate = locationHandlerDelegate;
    }

    public void setMockErrorPrompted(boolean value) {
        isShowMockErrorAlert = value;
    }

    /**
     * The request runs on a background thread; re-arming the mock flag means each new request
     * reports a mock fix again.
     */
    public final void startLocationUpdates(boolean shouldUpdateContinuously) {
        this.shouldUpdateContinuously = shouldUpdateContinuously;
        isShowMockErrorAlert = false;

        SharedHandler.runBgThread(new Runnable() {
            @Override
            public void run() {
                startLocationRequest();
            }
        });
    }

    private void startLocationRequest() {
        locationReceived = false;

        // With a reset interval of 60 s, a fix 90 s old gives 90000 >= 60000 and is cleared; a fix
        // 30 s old is kept and the delegate is not told.
        if (lastLocationUpdateTime == null ||
                (new Date().getTime() - lastLocationUpdateTime.getTime()) >= shouldResetLocationSeconds * 1000) {
            SharedHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null)
                        delegate.locationServiceHandlerDidResetLocation();
                }
            });

            latitude = kNoCoordinate;
            longitude = kNoCoordinate;
            altitude = kNoCoordinate;
            lastLocationUpdateTime = null;
        }

        PermissionUtil.PermissionState permissionState = PermissionUtil.check(appContext, Manifest.permission.ACCESS_FINE_LOCATION);

        // When runtime permission applies and is not granted, the state is broadcast for the host
        // to act on; if broadcasting throws, a permission error is reported instead. Neither
        // branch starts updates.
        if (PermissionUtil.checkPermissionRequired() && permissionState != PermissionUtil.PermissionState.GRANT) {
            try {
                PermissionHelper.broadcastPermissionState(appContext, AndroidUtilConstant.PERMISSION_REQUEST_CODE_LOCATION, permissionState);
            } catch (Exception e) {
                locationOnError(AndroidUtilConstant.SSMOBILE_ERROR_CODE_LOCATION_PERMISSION_DISABLED, null);
            }
        } else {
            String errorCode = null;
            LocationManager locationManager =
                    (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            PackageManager packageManager = appContext.getPackageManager();

            // GPS is checked before network, then mock state, so only the first failing check sets
            // a code; a provider check is skipped when the device lacks that hardware.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) &&
                    !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                errorCode = AndroidUtilConstant.SSMOBILE_ERROR_CODE_LOCATION_SERVICE_DISABLED;
            } else if (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK) &&
                    !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                errorCode = AndroidUtilConstant.SSMOBILE_ERROR_CODE_LOCATION_SERVICE_DISABLED;
            } else if (isMockLocationEnabled(appContext)) {
                errorCode = AndroidUtilConstant.SSMOBILE_ERROR_CODE_MOCK_LOCATION_DETECTED;
            }

            if (errorCode == null) {
                performStartLocationUpdates();
            } else {
                locationOnError(errorCode, null);
            }
        }
    }

    public final void stopLocationUpdates() {
        SharedHandler.runBgThread(new Runnable() {
            @Override
            public void run() {
                performStopLocationUpdate();
            }
        });
    }

    /**
     * Lets subclasses tell the delegate, on the UI thread, that a fix is pending.
     */
    protected void waitForLocationUpdate() {
        SharedHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null)
                    delegate.locationServiceHandlerWaitLocationUpdate();
            }
        });
    }

    /**
     * Forces one-shot mode and runs the wait off the UI thread, since it loops until a fix or the
     * timeout.
     */
    public final void waitLocationData(Activity activityContext, long timeoutInMilli){
        shouldUpdateContinuously = false;
        SharedHandler.runBgThread(new Runnable() {
            @Override
            public void run() {
                awaitLocation(activityContext, timeoutInMilli);
            }
        });
    }

    private void awaitLocation(Activity activityContext, long timeoutInMilli){
        // A fix left over from an earlier request restarts the request, so the wait is for a fresh
        // fix.
        if (locationReceived) {
            locationReceived = false;
            startLocationRequest();
        }

        // Busy-waits until a location arrives or the timeout elapses
        Date startTime = new Date();
        while(!locationReceived)
        {
            Date moment = new Date();

            // With a 5000 ms timeout the loop keeps spinning until 5000 ms have passed, then
            // breaks.
            if((moment.getTime() - startTime.getTime()) < timeoutInMilli) {
                continue;
            }
            break;
        }
        // Updates stop here on the background thread whether a fix arrived or the time ran out.
        performStopLocationUpdate();
    }

    private boolean isValidCoordinate() {
        // Both strings must be present and non-empty; the "999" sentinel fails the latitude bound.
        if (longitude != null && latitude != null && !longitude.isEmpty() && !latitude.isEmpty()) {
            float longitudeFloat = Float.parseFloat(longitude);
            float latitudeFloat = Float.parseFloat(latitude);

            if (longitudeFloat >= -180 && longitudeFloat <= 180 &&
                    latitudeFloat >= -90 && latitudeFloat <= 90) {
                return true;
            }
        }

        return false;
    }

    @SuppressLint("InlinedApi")
    private boolean isMockLocationEnabled(Context context) {
        try {
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            // True only when the mock-location app-op for this app's uid and package is
            // MODE_ALLOWED; a SecurityException gives false.
            if (opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION,
                    android.os.Process.myUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
        }
        catch (SecurityException ignore) {
        }

        return false;
    }

    private boolean isMockLocationAppInstalled() {
        PackageManager packageManager = appContext.getPackageManager();
        List<ApplicationInfo> packages;
        boolean hasPermission = false;

        // Scans every installed package for one, other than this app, that requests
        // ACCESS_MOCK_LOCATION; a package removed during the scan raises NameNotFoundException and
        // is skipped.
        packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        applicationInfo.packageName, PackageManager.GET_PERMISSIONS);

                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (requestedPermissions == null) {
                    continue;
                }

                for (int i = 0; i < requestedPermissions.length; i++) {
                    if (requestedPermissions[i].equals("android.permission.ACCESS_MOCK_LOCATION")
                            && !applicationInfo.packageName.equals(appContext.getPackageName())) {
                        hasPermission = true;
                    }
                }
            }
            catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return hasPermission;
    }
}
