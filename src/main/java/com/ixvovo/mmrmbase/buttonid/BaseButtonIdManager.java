/*
 * Opens the target of a configurable button, either in an outside app through an ACTION_VIEW
 * intent or in an in-app web page built by WebActivitySettingHelper. openBrowser looks up the URL
 * asynchronously through ConfigCacheHelper and reports start and finish to an optional listener
 * around that lookup. openWebView hands the config key and the listener to the helper, which does
 * its own lookup. The three protected ids are visible to subclasses.
 */
package com.ixvovo.mmrmbase.buttonid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import lib.common.listener.load.WebViewLoadListener;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;

public class BaseButtonIdManager {

    protected static final int BUTTON_ID_WEB_VIEW = 97;
    protected static final int BUTTON_ID_BROWSER = 98;
    protected static final int BUTTON_ID_SUB_LIST = 99;

    /**
     * Calls onStart before the config lookup and onFinish on both the success and failure paths,
     * so anything the listener opened on start is always closed. The key comes from
     * button.getUrl(), not from getWeb_view().
     */
    public static void openBrowser(Context context, ButtonBean button, final WebViewLoadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        ConfigCacheHelper.getInstance().getConfig(context, button.getUrl().getConfig_key(), new ConfigSingleValueCallback() {
            @Override
            public void onDataLoad(String url) {
                if (listener != null) {
                    listener.onFinish();
                }
                // The config value is used unchanged as the URI, and the system chooses which app
                // handles ACTION_VIEW.
                Uri pageUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, pageUri);
                context.startActivity(intent);
            }

            @Override
            public void onLoadFail(boolean dialogShown, String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFinish();
                }
                // The callback's dialogShown flag and message are forwarded unchanged to the
                // failure dialog helper.
                Utility.showRequestFailureDialog(context, dialogShown, errorMessage);
            }
        });
    }

    /**
     * Unlike openBrowser, this never calls the listener itself; the listener is passed to the
     * helper's config-key setter. A null or empty title lets the page supply its own title,
     * otherwise the configured title is fixed. build() runs last, after every setting is applied.
     */
    public static void openWebView(Context context, ButtonBean button, final WebViewLoadListener listener) {
        WebActivitySettingHelper settingHelper = new WebActivitySettingHelper(context, "");
        settingHelper.setToolbarEnable(button.getWeb_view().isToolbar_enabled());
        if (TextUtils.isEmpty(button.getWeb_view().getTitle())) {
            settingHelper.setTitleFromWebPage(true);
        } else {
            settingHelper.setTitleFromWebPage(false).setTitle(button.getWeb_view().getTitle());
        }
        // config type 1: the config value is a URL, otherwise an HTML string
        if (button.getWeb_view().getConfig_type() == 1) {
            settingHelper.setUrlByConfigKey(button.getWeb_view().getConfig_key(), listener);
        } else {
            settingHelper.setHtmlStringByConfigKey(button.getWeb_view().getConfig_key(), listener);
        }
        settingHelper.build();
    }
}
