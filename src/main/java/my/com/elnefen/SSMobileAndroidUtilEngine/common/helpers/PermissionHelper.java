package my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.PermissionUtil.PermissionState;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.SharedHandler;

/**
 * Static helpers that map permission check results onto PermissionState.
 */
public final class PermissionHelper {

    
    
    private PermissionHelper()
    {
        
    }
    
    /*
     * Check whether the specific permission was granted
     */
    public final static PermissionState checkPermission(@NonNull Context context, 
                                                        @NonNull String permission)
    {
        if (isPermissionCheckSupported())
        {
            // A null context or permission gives NOT_GRANT, not DENIED; only a result equal to
            // PERMISSION_GRANTED counts as GRANT, and any unknown value maps to NOT_GRANT.
            if (context != null && permission != null)
            {
                int permissionResult = PermissionChecker.checkSelfPermission(context, permission);
                
                if (permissionResult == PackageManager.PERMISSION_GRANTED)
                {
                    // access granted
                    return PermissionState.GRANT;
                }
                else if (permissionResult == PackageManager.PERMISSION_DENIED)
                {
                    // access not granted
                    return PermissionState.DENIED;
                }
                else 
                {
                    return PermissionState.NOT_GRANT;
                }
            }
            else 
            {
                // return no permission by default
                return PermissionState.NOT_GRANT;
            }
        } else {
            // always granted if check is not supported
            return PermissionState.GRANT;
        }
    }
    
    /**
     * request the permission
     * @param activity
     * @param permissions
     * @param permissionRequestCode
     */
    public final static void requestPermissions(@NonNull Activity activity, 
                                                @NonNull String[] permissions, 
                                                int permissionRequestCode)
    {
        // A null activity or permissions array makes this a silent no-op.
        if (activity != null && permissions != null)
            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
        
    }
    
    /**
     *  Checks whether permission check is supported by the platform 
     */
    public final static boolean isPermissionCheckSupported()
    {
        return true;
        
    }
    
    /**
     * broadcast permission state intent to the specified context
     * @param context
     * @param requestCode
     * @param state
     */
    public final static void broadcastPermissionState(@NonNull final Context context, @NonNull final int requestCode, @NonNull final PermissionState state)
    {

        // A null context or state is ignored silently; any other context that is not a
        // ContextWrapper throws IllegalArgumentException before anything is posted.
        if (context != null && state != null)
        {
            if (context instanceof ContextWrapper)
            {
                SharedHandler.runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        // Receivers must match this action and read the request code from "data"
                        // and PermissionState.value() from "status".
                        Intent intent = new Intent();
                        intent.setAction(AndroidUtilConstant.BROADCAST_PERMISSION_INTENT_FILTER);
                        intent.putExtra(AndroidUtilConstant.BROADCAST_DATA, requestCode);
                        intent.putExtra(AndroidUtilConstant.BROADCAST_STATUS, state.value());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                });

            } else {
                throw new IllegalArgumentException();
            }
            
        }
    }
    
    /**
     * Check whether permission is granted
     * @param context
     * @param permission
     * @return true if the permission is granted
     */
    public final static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission)
    {
        // NOT_GRANT and DENIED both count as not granted.
        return checkPermission(context, permission) == PermissionState.GRANT;
    }
    
    /* 
     * request the permissions unless a rationale should be shown for all of them
     * @param activity
     * @param permissions
     * @param permissionRequestCode
     * @return true if a rationale should be shown for every permission, in which case no request is made
     */
    public static boolean requestPermissionsIfNeeded(@NonNull Activity activity, 
                                                     @NonNull String[] permissions,
                                                     int permissionRequestCode)
    {
        if (activity != null && permissions != null)
        {
            boolean result = Observable.fromArray(permissions)
                      .map(new Function<String, Boolean>()
                      {
                          @Override
                          public Boolean apply(String t) throws Exception
                          {
                              return ActivityCompat.shouldShowRequestPermissionRationale(activity, t);
                          }
                      })
                      .all(new Predicate<Boolean>() {
                          
                          @Override
                          public boolean test(Boolean t) throws Exception
                          {
                              if (t)
                              {
                                  return true;
                              }
                              return false;
                          }
                      })
                      .blockingGet();
            
            // The request is made only when result is false; a null activity or permissions array
            // returns false without requesting anything.
            if (!result)
            {
                requestPermissions(activity, permissions, permissionRequestCode);
            }
            
            return result;
        }
        return false;
    }
    
    /**
     * check whether all permissions are granted
     * @param context
     * @param permissions
     * @return true if all permissions are granted
     */
    public static final boolean arePermissionsGranted(@NonNull Context context, @NonNull String[] permissions)
    {
        // permissions must not be null; an empty array returns true. The loop stops at the first
        // permission that is not GRANT.
        for (String eachPermission : permissions)
        {
            if (checkPermission(context, eachPermission) != PermissionState.GRANT)
            {
                return false;
            }
        }
        return true;
    }
}
