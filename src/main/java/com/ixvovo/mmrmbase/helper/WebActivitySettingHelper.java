/*
 * Collects options for an in-app web page through chained setters and, on build(), launches one of
 * two ARouter routes with those options packed into a Bundle. The content comes from a URL, from
 * an HTML string, or from a value that ConfigCacheHelper fetches asynchronously by a config key. A
 * fetched value fills mUrl or mHtmlString according to mConfigType and then takes the same launch
 * path. A URL takes precedence over HTML, and if neither is set nothing is launched.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.listener.load.WebViewLoadListener;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;

import java.util.HashMap;
import java.util.Map;

public class WebActivitySettingHelper {
    private Context mContext;
    private String mTitle;
    // url and html-string
    private Map<String, String> mHeaderMap;
    /**
     * Chooses which field the fetched config value fills in loadConfig. It starts at 0, so unless
     * setUrlByConfigKey was called the value is treated as HTML.
     */
    private int mConfigType; // 0 : HtmlString , 1 : Url
    private String mConfigKey;
    private String mUrl;
    private String mHtmlString;
    // setting
    private boolean mIsTitleFromWebPage;
    private boolean mIsSupportZoom;
    private boolean mIsEnableJS;
    private boolean mIsJSCanOpenWindowsAutomatically;
    private boolean mIsClearCacheWhenInitial;
    private boolean mIsToolbarEnable;
    private boolean mShareButtonEnable;
    // listener
    private WebViewLoadListener mSimpleLoadListener;


    /**
     * Defaults are JavaScript, zoom, toolbar, share button, page-sourced title and cache clearing
     * on, with script-opened windows off. The url may be null or empty, which leaves room for
     * setHtmlString or a config key.
     */
    public WebActivitySettingHelper(Context context, String url) {
        mContext = context;
        mUrl = url;

        mIsEnableJS = true;
        mIsTitleFromWebPage = true;
        mIsJSCanOpenWindowsAutomatically = false;
        mIsSupportZoom = true;
        mIsClearCacheWhenInitial = true;
        mIsToolbarEnable = true;
        mShareButtonEnable = true;
    }

    /**
     * Notifies the listener's onStart, then fetches the value for mConfigKey. Both callbacks end
     * by calling onFinish and dropping the listener, so a later build does not notify it again.
     */
    private void loadConfig() {
        if (mSimpleLoadListener != null)
            mSimpleLoadListener.onStart();

        ConfigCacheHelper.getInstance().getConfig(mContext, mConfigKey, new ConfigSingleValueCallback() {
            @Override
            public void onDataLoad(String value) {
                // Any type other than 1 sends the value to mHtmlString. If the fetched value is
                // empty, openWebViewWithSetting launches nothing, yet onFinish still fires.
                if (mConfigType == 1)
                    mUrl = value;
                else
                    mHtmlString = value;
                openWebViewWithSetting();
                if (mSimpleLoadListener != null) {
                    mSimpleLoadListener.onFinish();
                    mSimpleLoadListener = null;
                }
            }

            @Override
            public void onLoadFail(boolean isNetworkError, String code, String errorMsg) {
                // On failure only a dialog is shown and no page is opened.
                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMsg);

                if (mSimpleLoadListener != null) {
                    mSimpleLoadListener.onFinish();
                    mSimpleLoadListener = null;
                }
            }
        });
    }



    /**
     * The config key is used only when both the url and the HTML string are empty, so a key set
     * alongside a url is ignored. With a key, the launch happens later in the callback, after
     * build has already returned.
     */
    public WebActivitySettingHelper build() {
        if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mHtmlString) && !TextUtils.isEmpty(mConfigKey))
            loadConfig();
        else
            openWebViewWithSetting();

        return this;
    }

    protected void openWebViewWithSetting() {
        // The url branch carries every display flag and the headers. The HTML branch below passes
        // only the title and the content, so those settings have no effect on HTML pages.
        if (!TextUtils.isEmpty(mUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("web_activity_title", mTitle);
            bundle.putBoolean("web_activity_title_form_web_page", mIsTitleFromWebPage);
            bundle.putBoolean("web_activity_support_zoom", mIsSupportZoom);
            bundle.putBoolean("web_activity_enable_js", mIsEnableJS);
            bundle.putBoolean("web_activity_js_can_open_widows_automatically", mIsJSCanOpenWindowsAutomatically);
            bundle.putBoolean("web_activity_clear_cache_when_initial", mIsClearCacheWhenInitial);
            bundle.putBoolean("web_activity_toolbar_enable", mIsToolbarEnable);
            bundle.putBoolean("web_activity_share_button_enable", mShareButtonEnable);
            // Headers travel as one JSON string and are added only if putHeader or putAllHeader
            // was called.
            if (mHeaderMap != null)
                bundle.putString("web_activity_header", new Gson().toJson(mHeaderMap));
            WebActivity.saveUrl(mContext, mUrl);

            // The route path is read from a string resource, so the destination is set in
            // resources and not here.
            Postcard navigateRequest = ARouter.getInstance().build(mContext.getString(R.string.router_base_web));
            navigateRequest.with(bundle);
            navigateRequest.navigation(mContext);
        } else if (!TextUtils.isEmpty(mHtmlString)) {
            Bundle bundle = new Bundle();
            bundle.putString("web_activity_title", mTitle);
            bundle.putString("web_activity_content", mHtmlString);

            Postcard navigateRequest = ARouter.getInstance().build(mContext.getString(R.string.router_base_web_content));
            navigateRequest.with(bundle);
            navigateRequest.navigation(mContext);
        }
    }

    /**
     * The map is created on first use, and a later entry with the same key replaces the earlier
     * value.
     */
    public WebActivitySettingHelper putAllHeader(Map<String, String> header) {
        if (mHeaderMap == null)
            mHeaderMap = new HashMap<String, String>();
        mHeaderMap.putAll(header);
        return this;
    }

    public WebActivitySettingHelper putHeader(String key, String value) {
        if (mHeaderMap == null)
            mHeaderMap = new HashMap<String, String>();
        mHeaderMap.put(key, value);
        return this;
    }

    public WebActivitySettingHelper setClearCacheWhenInitial(boolean isClearCacheWhenInitial) {
        mIsClearCacheWhenInitial = isClearCacheWhenInitial;
        return this;
    }

    public WebActivitySettingHelper setEnableJS(boolean isEnableJS) {
        mIsEnableJS = isEnableJS;
        return this;
    }

    public WebActivitySettingHelper setHtmlString(String html) {
        mHtmlString = html;
        return this;
    }

    /**
     * Sets type 0 so the fetched value becomes the HTML string. The fetch itself runs only in
     * build, and only if no url or HTML string is set by then.
     */
    public WebActivitySettingHelper setHtmlStringByConfigKey(String configKey, WebViewLoadListener listener) {
        mConfigType = 0;
        mConfigKey = configKey;
        mSimpleLoadListener = listener;
        return this;
    }

    public WebActivitySettingHelper setJSCanOpenWindowsAutomatically(boolean isJSCanOpenWindowsAutomatically) {
        mIsJSCanOpenWindowsAutomatically = isJSCanOpenWindowsAutomatically;
        return this;
    }

    public WebActivitySettingHelper setShareButtonEnable(boolean isButtonEnable) {
        mShareButtonEnable = isButtonEnable;
        return this;
    }

    public WebActivitySettingHelper setSupportZoom(boolean isSupportZoom) {
        mIsSupportZoom = isSupportZoom;
        return this;
    }

    /**
     * A non-empty title turns off the page-sourced title, while a null or empty one leaves the
     * flag as it was. Order matters: setTitle("Help") followed by setTitleFromWebPage(true) leaves
     * the flag true, and the reverse order leaves it false.
     */
    public WebActivitySettingHelper setTitle(String title) {
        mTitle = title;
        if (!TextUtils.isEmpty(title)) {
            mIsTitleFromWebPage = false;
        }
        return this;
    }

    public WebActivitySettingHelper setTitleFromWebPage(boolean isTitleFromWebPage) {
        mIsTitleFromWebPage = isTitleFromWebPage;
        return this;
    }

    public WebActivitySettingHelper setToolbarEnable(boolean isToolbarEnable) {
        mIsToolbarEnable = isToolbarEnable;
        return this;
    }

    public WebActivitySettingHelper setUrl(String url) {
        mUrl = url;
        return this;
    }

    /**
     * Records only the key and the listener. Type 1 makes the fetched value become the url when
     * build triggers the fetch.
     */
    public WebActivitySettingHelper setUrlByConfigKey(String configKey, WebViewLoadListener listener) {
        mConfigType = 1;
        mConfigKey = configKey;
        mSimpleLoadListener = listener;
        return this;
    }
}
