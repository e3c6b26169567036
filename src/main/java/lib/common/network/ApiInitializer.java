package lib.common.network;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * Network settings of the modules' APIs, set once when the app is created: the API base url, the
 * class name of the network reflect helper, the debug flag and the handler of special response
 * codes (expired token ...). A module API (a Base_API subclass) reads them back in its
 * getContext / getServerUrl / getNetworkReflectClassName / isDebug / handleResponseCode.
 * Calling init again replaces every stored value.
 */
public class ApiInitializer {

    private static Context sApplicationContext;
    private static String sAPIUrl;
    private static String sNetworkReflectClassName;
    private static boolean sIsDebug;
    private static SpecialRCListener sSpecialRCListener;

    public static void init(Context context,
                            String apiUrl,
                            String networkReflectClassName,
                            boolean isDebug,
                            SpecialRCListener specialRCListener) {
        // Only the application context is kept, so no Activity is held by the static field.
        sApplicationContext = context.getApplicationContext();
        sAPIUrl = apiUrl;
        sNetworkReflectClassName = networkReflectClassName;
        sIsDebug = isDebug;
        sSpecialRCListener = specialRCListener;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static String getAPIUrl() {
        return sAPIUrl;
    }

    public static String getNetworkReflectClassName() {
        return sNetworkReflectClassName;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static SpecialRCListener getSpecialRCListener() {
        return sSpecialRCListener;
    }

    /**
     * Hands a special response code to the handler given to init; without one it is dropped.
     */
    public static void handleResponseCode(String responseCode, String message) {
        if (sSpecialRCListener != null) {
            sSpecialRCListener.onHandleSpecialRC(responseCode, message);
        }
    }
}
