/*
 * Shows a web page in a WebView, set up by intent extras, with a back, forward and reload toolbar.
 * onCreate calls readIntentExtras, setupNavBar, configureWebView and loadInitialUrl in that order.
 * The first step fills the option fields and webSettings that the later steps read, so the order
 * must not change. The WebViewClient and WebChromeClient built here keep the url field, the
 * loading flag and the toolbar buttons in step with the page, and they show the page's JavaScript
 * dialogs as native dialogs. The starting address comes from the private preferences file written
 * by saveUrl, not from the intent.
 */
package com.ixvovo.mmrmbase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.common.Utility;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/base/web")
public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    protected WebView mWebView;
    @BindView(R.id.web_previous)
    protected ImageView mWebBack;
    @BindView(R.id.web_next)
    protected ImageView mWebNext;
    @BindView(R.id.web_reload)
    protected ImageView mWebReload;
    @BindView(R.id.web_progress)
    protected ProgressBar mWebLoadingLayout;
    @BindView(R.id.web_status_container)
    protected RelativeLayout mWebToolbar;

    /**
     * Assigned in readIntentExtras and null until then, so configureWebView must run after it.
     */
    private WebSettings webSettings;
    private String titleText;
    /**
     * Current address: first the saved preference value, then replaced on each link the WebView
     * follows. It is also the text that shareUrl sends.
     */
    private String url;
    /**
     * True from onPageStarted until onPageFinished; webReload reads it to choose between stopping
     * and reloading.
     */
    private boolean loading;
    private boolean clearCacheWhenInitial;
    private boolean titleFromWebPage;
    private boolean toolbarEnabled;
    private boolean jsEnabled;
    private boolean jsOpenWindowsAutomatically;
    private boolean shareButtonEnabled;
    private boolean supportZoom;
    /**
     * Starts as an empty map so that loadInitialUrl's isEmpty check works when no header extra is
     * given. Only the first load sends these headers; shouldOverrideUrlLoading later calls loadUrl
     * without them.
     */
    private Map<String, String> headers = new HashMap<>();

    protected void setUrl(String url) {
        this.url = url;
    }

    protected WebChromeClient createChromeClient() {
        // Each handler returns true, so the WebView shows no dialog of its own and waits until the
        // callback confirms or cancels the JsResult.
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // An alert has only one button, so the dialog's click just confirms the result.
                Utility.showCommonDialog(mContext, message, v -> result.confirm());
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Utility.showTwoButtonCommonDialog(mContext,
                        getString(R.string.g_hint),
                        message, false,
                        getString(R.string.g_ok),
                        v -> result.confirm(),
                        getString(R.string.g_cancel),
                        v -> result.cancel());
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      final JsPromptResult result) {
                // The prompt's defaultValue is passed to the edit dialog. The positive button
                // returns the typed text through confirm(input), and the negative button cancels,
                // which gives the page's prompt no text.
                Utility.showEditTextCommonDialog(mContext, getString(R.string.g_hint),
                        message, "", defaultValue, -1, getString(R.string.g_ok), getString(R.string.g_cancel),
                        new Utility.EditTextCommonDialogClickListener() {
                            @Override
                            public void onPositiveClick(String input) {
                                result.confirm(input);
                            }

                            @Override
                            public void onNegativeCLick() {
                                result.cancel();
                            }
                        });
                return true;
            }
        };
    }

    @OnClick(R.id.btn_back)
    void btnBack() {
        finish();
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            // The page's own title replaces the nav title only when titleFromWebPage is set and
            // the page has a non-empty title; otherwise the intent title stays. The back and next
            // buttons are enabled here from the WebView's history, because configureWebView leaves
            // both disabled.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String pageTitle = view.getTitle();
                if (isTitleFromWebPage() && !TextUtils.isEmpty(pageTitle)) {
                    setNavTitleText(pageTitle);
                }
                setLoading(false);

                if (mWebView.canGoBack()) {
                    mWebBack.setEnabled(true);
                } else {
                    mWebBack.setEnabled(false);
                }

                if (mWebView.canGoForward()) {
                    mWebNext.setEnabled(true);
                } else {
                    mWebNext.setEnabled(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setLoading(true);
            }

            // Returns true on every path, so the WebView never loads a link on its own. This
            // method loads it instead, so the url field always follows navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are handed to the matching app.
                if (Utility.openNonWebLink(view.getContext(), url)) {
                    return true;
                }
                // Stored before loading so that shareUrl sends the address now shown rather than
                // the starting one.
                setUrl(url);
                view.loadUrl(url);
                return true;
            }
        };
    }

    protected Map<String, String> getHeaders() {
        return headers;
    }

    protected String getTitleText() {
        return titleText;
    }

    protected String getUrl() {
        return url;
    }

    /**
     * Bundle.getBoolean gives false for a missing key, so without extras JavaScript, zoom, the
     * toolbar and the share button all stay off. The header extra is parsed as a JSON object of
     * string pairs; for example {"A":"1"} becomes a map with A mapped to 1. An empty or missing
     * header extra keeps the empty map.
     */
    protected void readIntentExtras() {
        webSettings = mWebView.getSettings();
        // The address never comes from the extras, only from the value saveUrl stored.
        setUrl(getSavedUrl(mContext));
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            titleText = extras.getString("web_activity_title");
            clearCacheWhenInitial = extras.getBoolean("web_activity_clear_cache_when_initial");
            titleFromWebPage = extras.getBoolean("web_activity_title_form_web_page");
            toolbarEnabled = extras.getBoolean("web_activity_toolbar_enable");
            jsEnabled = extras.getBoolean("web_activity_enable_js");
            jsOpenWindowsAutomatically = extras.getBoolean("web_activity_js_can_open_widows_automatically");
            supportZoom = extras.getBoolean("web_activity_support_zoom");
            shareButtonEnabled = extras.getBoolean("web_activity_share_button_enable");

            if (!TextUtils.isEmpty(extras.getString("web_activity_header"))) {
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                headers = new Gson().fromJson(extras.getString("web_activity_header"), type);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    /**
     * The share button is added only when its extra was true. When the toolbar is disabled it is
     * set to GONE, so it takes no layout space.
     */
    protected void setupNavBar() {
        setNavTitleText(getTitleText());
        if (shareButtonEnabled) {
            addNavRightButton(R.drawable.btn_browser_ctrl_export_n, view -> shareUrl());
        }
        addNavLeftButtonImage(R.drawable.btn_nav_back_std_n, view -> finish());
        if (isToolbarEnabled()) {
            mWebToolbar.setVisibility(View.VISIBLE);
        } else {
            mWebToolbar.setVisibility(View.GONE);
        }
    }

    protected boolean isClearCacheWhenInitial() {
        return clearCacheWhenInitial;
    }

    public boolean isJsOpenWindowsAutomatically() {
        return jsOpenWindowsAutomatically;
    }

    protected boolean isJsEnabled() {
        return jsEnabled;
    }

    public boolean isSupportZoom() {
        return supportZoom;
    }

    protected boolean isTitleFromWebPage() {
        return titleFromWebPage;
    }

    protected boolean isToolbarEnabled() {
        return toolbarEnabled;
    }

    /**
     * DOM storage is always turned on; JavaScript and window opening follow the extras. With
     * supportZoom, the built-in zoom is enabled but its on-screen buttons are hidden, which leaves
     * pinch zoom.
     */
    protected void configureWebView() {
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(isJsEnabled());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(isJsOpenWindowsAutomatically());
        webSettings.setSupportZoom(true);
        if (isSupportZoom()) {
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }

        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setDownloadListener(createDownloadListener());
        mWebView.setWebChromeClient(createChromeClient());
        // Runs on every start. The boolean only chooses whether the disk cache is cleared as well
        // as the in-memory cache.
        mWebView.clearCache(isClearCacheWhenInitial());
        // Both buttons stay disabled until the first onPageFinished checks the history.
        mWebBack.setEnabled(false);
        mWebNext.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setupNavBar();
        configureWebView();
        loadInitialUrl();
    }

    /**
     * Sends the current url as plain text through a system chooser. FLAG_ACTIVITY_NEW_DOCUMENT
     * lets the share target open as its own task document.
     */
    protected void shareUrl() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, getUrl());
        startActivity(Intent.createChooser(intent, getString(R.string.g_sharetitle)));
    }

    protected void loadInitialUrl() {
        // An empty url loads nothing. For example, if saveUrl was never called, getSavedUrl
        // returns "" and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            // 沒有 Header
            if (headers.isEmpty()) {
                mWebView.loadUrl(getUrl());
            } else {
                // 需要 Header
                mWebView.loadUrl(getUrl(), getHeaders());
            }
        }
    }

    @OnClick(R.id.web_previous)
    void webBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @OnClick(R.id.web_next)
    void webNext() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @OnClick(R.id.web_reload)
    void webReload() {
        // One button does both jobs: while a page loads it stops the load, otherwise it reloads
        // the page.
        if (loading) {
            mWebView.stopLoading();
        } else {
            mWebView.reload();
        }
    }

    /**
     * Switches the reload button between the cancel and reload icons and shows or hides the
     * progress bar, so the icon always matches the action webReload will take.
     */
    protected void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            mWebReload.setImageResource(R.drawable.btn_browser_ctrl_cancel_n);
            mWebLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            mWebReload.setImageResource(R.drawable.btn_browser_ctrl_reload_n);
            mWebLoadingLayout.setVisibility(View.GONE);
        }
    }

    protected DownloadListener createDownloadListener() {
        // Downloads are not saved here. The download URL is sent as a browsable VIEW intent to
        // whichever app handles it, and the user agent, disposition, MIME type and length are
        // ignored.
        return (url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse(url));
            startActivity(i);
        };
    }

    /**
     * Writes the one address that getSavedUrl reads back under the same file and key. It must be
     * called before the activity starts for a page to load. apply() commits asynchronously.
     */
    public static void saveUrl(Context context, String url) {
        SharedPreferences pref = context.getSharedPreferences("web_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("url", url);
        editor.apply();
    }

    public static String getSavedUrl(Context context) {
        SharedPreferences pref = context.getSharedPreferences("web_pref", Context.MODE_PRIVATE);
        return pref.getString("url", "");
    }
}
