/*
 * Turns a feature id into a config fetch followed by an action: rate the app, show a contact
 * dialog, send a feedback email, or offer a customer-service call. handleConfig picks the config
 * keys that each feature needs. performBriefConfigRequest fetches those keys through
 * ConfigCacheHelper and, once the data loads, dispatches on the same id to the matching Utility or
 * BrightnessHelper action. The optional listener brackets the request with onStartLoad and
 * onFinishLoad on both the success and the failure path.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import androidx.annotation.IntDef;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class ConfigHandler {

    public static final int CONFIG_RATE_APP = 1;
    public static final int CONFIG_FEEDBACK = 2;
    public static final int CONFIG_FEEDBACK_EMAIL_ONLY = 3;
    public static final int CONFIG_CUSTOMER_SERVICE = 4;

    /**
     * Restricts the int argument of handleConfig to the four feature constants for lint checks.
     */
    @IntDef({CONFIG_RATE_APP, CONFIG_FEEDBACK, CONFIG_FEEDBACK_EMAIL_ONLY, CONFIG_CUSTOMER_SERVICE})
    public @interface ConfigHandlerFeatureEnum {
    }

    public interface ConfigHandlerLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    public static void handleConfig(Context context, @ConfigHandlerFeatureEnum int featureEnum, ConfigHandlerLoadListener loadListener) {
        // An id outside the four constants matches no case, so nothing is requested and the
        // listener receives neither event.
        switch (featureEnum) {
            case CONFIG_RATE_APP:
                performBriefConfigRequest(context, loadListener, CONFIG_RATE_APP, "android_app_url");
                break;

            case CONFIG_FEEDBACK:
                // Feedback fetches all three keys because the contact dialog receives the whole
                // result, while the email-only path needs just the address and the subject.
                performBriefConfigRequest(context, loadListener, CONFIG_FEEDBACK, "feedback_email_address", "feedback_email_subject", "customer_service_phone");
                break;

            case CONFIG_FEEDBACK_EMAIL_ONLY:
                performBriefConfigRequest(context, loadListener, CONFIG_FEEDBACK_EMAIL_ONLY, "feedback_email_address", "feedback_email_subject");
                break;

            case CONFIG_CUSTOMER_SERVICE:
                performBriefConfigRequest(context, loadListener, CONFIG_CUSTOMER_SERVICE, "customer_service_phone");
                break;

            default:
                break;
        }
    }

    /**
     * key lists the config names to fetch, and featureId is carried into the callback to choose
     * the action.
     */
    private static void performBriefConfigRequest(final Context context, final ConfigHandlerLoadListener loadListener, final int featureId, String... key) {
        if (loadListener != null) {
            loadListener.onStartLoad();
        }

        // The anonymous ArrayList subclass copies the varargs keys; for CONFIG_RATE_APP it holds
        // only android_app_url.
        ConfigCacheHelper.getInstance().getConfigs(context, new ArrayList<String>() {{
            addAll(Arrays.asList(key));
        }}, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigCacheResult configCacheResult) {
                // Dispatches on the captured featureId. The action starts before onFinishLoad, so
                // the listener's finish event comes after the action.
                switch (featureId) {
                    case CONFIG_RATE_APP:
                        Utility.rateApp(context, configCacheResult.getAndroidAppUrl());
                        break;

                    case CONFIG_FEEDBACK:
                        Utility.showContactDialog(context, configCacheResult);
                        break;

                    case CONFIG_FEEDBACK_EMAIL_ONLY:
                        BrightnessHelper.sendEmail(context, configCacheResult.getFeedbackEmailAddress(), configCacheResult.getFeedbackEmailSubject());
                        break;

                    case CONFIG_CUSTOMER_SERVICE:
                        Utility.showPhoneCallDialog(context, configCacheResult.getCustomerServicePhone());
                        break;

                    default:
                        break;
                }

                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }

            @Override
            public void onLoadFail(boolean isNetworkError, String errorCode, String errorMessage) {
                // A failure shows a request-failure dialog and still ends the load, so
                // onFinishLoad follows onStartLoad on this path too.
                Utility.showRequestFailureDialog(context, isNetworkError, errorMessage);

                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }
        });
    }
}
