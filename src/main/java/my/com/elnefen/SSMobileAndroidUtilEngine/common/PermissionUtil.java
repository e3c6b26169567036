/*
 * Wraps Android runtime-permission checks and requests behind static methods and reports a
 * single-permission check as a PermissionState. Each method forwards to a PermissionHelper method
 * of the same purpose. The single-permission request wraps its argument in a one-element array so
 * that both request overloads share one helper call. PermissionState ties each state to a fixed
 * int code, so a state can travel as a plain int and be rebuilt with fromValue.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.PermissionHelper;

public final class PermissionUtil
{
    /**
     * The codes are fixed: GRANT is 0, NOT_GRANT is 1 and DENIED is -1. Changing them changes the
     * ints that value() produces and that fromValue() accepts.
     */
    public enum PermissionState
    {
        GRANT(0),
        NOT_GRANT(1),
        DENIED(-1);

        private final int code;

        PermissionState(int code){
            this.code = code;
        }

        public int value(){
            return code;
        }

        /**
         * Searches the three constants in order. Any unknown code falls back to NOT_GRANT:
         * fromValue(-1) gives DENIED, but fromValue(5) gives NOT_GRANT.
         */
        public static PermissionState fromValue(int code){
            for (PermissionState state : PermissionState.values()){
                if (state.code == code){
                    return state;
                }
            }
            return NOT_GRANT;
        }
    }

    private PermissionUtil(){}

    public static final boolean checkPermissionRequired(){
        return PermissionHelper.isPermissionCheckSupported();
    }

    public static final PermissionState check(@NonNull Context context, @NonNull String permission){
        return PermissionHelper.checkPermission(context, permission);
    }

    public static final boolean isGrant(@NonNull Context context, @NonNull String permission){
        return PermissionHelper.isPermissionGranted(context, permission);
    }

    public static final boolean isGrant(@NonNull Context context, @NonNull String[] permissions){
        return PermissionHelper.arePermissionsGranted(context, permissions);
    }

    /**
     * Request a single permission.
     */
    public static boolean showPermissionRequirement(@NonNull Activity activity, @NonNull String permission, int requestCode){
        // Putting the one permission in an array lets this overload use the same helper as the
        // array form.
        String[] permissions = new String[]{permission};
        return PermissionHelper.requestPermissionsIfNeeded(activity, permissions, requestCode);
    }

    /**
     * Request set of permissions.
     */
    public static boolean showPermissionRequirement(@NonNull Activity activity, @NonNull String[] permissions, int requestCode){
        return PermissionHelper.requestPermissionsIfNeeded(activity, permissions, requestCode);
    }

    /**
     * Returns nothing, unlike showPermissionRequirement, and calls
     * PermissionHelper.requestPermissions rather than requestPermissionsIfNeeded.
     */
    public static void asyncRequestPermission(@NonNull Activity activity, @NonNull String[] permissions, int requestCode){
        PermissionHelper.requestPermissions(activity, permissions, requestCode);
    }

    public static final void broadcastPermissionState(@NonNull Context context, @NonNull int requestCode, @NonNull PermissionState state){
        PermissionHelper.broadcastPermissionState(context, requestCode, state);
    }
}
