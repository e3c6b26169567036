/*
 * Displays the favorite-recipe page in a WebView, with history arrows, a combined stop and reload
 * button, and sharing of the current address. The WebViewClient set in setupWebView drives the
 * shared fields: page start and finish set loading, the reload icon and the progress bar, and
 * intercepted links and finished pages update currentUrl. Links on the favorite_url host are
 * loaded again with the app header, plus the access token when a member is logged in. Other hosts
 * get plain loads. onCreate turns on JavaScript before setupWebView issues the first load.
 */
package com.talrevex.wang.recipe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.wowprimeapp.app.R;

import java.util.HashMap;
import java.util.Map;

public class RecipeFavoriteActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.web_progress)
    ProgressBar mWebLoadingLayout;
    @BindView(R.id.web_previous)
    ImageView mWebBack;
    @BindView(R.id.web_next)
    ImageView mWebNext;
    @BindView(R.id.web_reload)
    ImageView mWebReload;

    private WebSettings webSettings;
    /**
     * Text sent by both share paths; it starts as favorite_url and follows intercepted links and
     * finished pages.
     */
    private String currentUrl;
    /**
     * Raised by onPageStarted and cleared by onPageFinished; it decides what the reload button
     * does.
     */
    private boolean loading;

    /**
     * Built once during setup from the login state at that moment, so a token obtained later is
     * not sent by this instance.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    private void setupWebView() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recorded on finish as well, because history moves never reach
                // shouldOverrideUrlLoading.
                currentUrl = url;
                setLoading(false);
                // Arrow states are rebuilt from the history after every page, since a new load
                // clears forward history and a back move can enable forward.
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
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                super.onPageStarted(webview, url, favicon);
                // Shows the progress bar and the cancel icon, so the next reload tap stops this
                // load.
                setLoading(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are handed to the matching app.
                if (Utility.openNonWebLink(view.getContext(), url)) {
                    return true;
                }
                // Back and forward navigation do not pass through this method; onPageFinished
                // keeps currentUrl in step with them.
                currentUrl = url;
                // Returning true below means this method performs every web load itself. Headers
                // go only where the host equals that of favorite_url, compared case-insensitively;
                // any other host gets a bare load.
                if (isFavoriteHost(url)) {
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // Download links are opened by an outside app through a browsable view intent instead of
        // inside the WebView.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));

            startActivity(intent);
        });
        // Exposed to page scripts under the name contact.
        mWebView.addJavascriptInterface(new ShareInterface(this), "contact");

        // These entries must exist before the first loadUrl below, which sends the map.
        extraHeaders.put("app", "FMS");
        if (LoginChecker.isLogin(mContext)) {
            extraHeaders.put("member-access-token", MemberHelper.getMemberAccessToken(mContext));
        }
        // The start page gets the headers; currentUrl is seeded so sharing works before any page
        // finishes.
        mWebView.loadUrl(getString(R.string.favorite_url), extraHeaders);
        currentUrl = getString(R.string.favorite_url);
        // A new WebView has no history, so both arrows start disabled until onPageFinished updates
        // them.
        mWebBack.setEnabled(false);
        mWebNext.setEnabled(false);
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
        // While a page loads the button shows cancel and stops it; otherwise it reloads the
        // current page.
        if (loading) {
            mWebView.stopLoading();
        } else {
            mWebView.reload();
        }
    }

    @OnClick(R.id.btn_back)
    void btnBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through page history and leaves the screen only when none remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        // Shares one layout with the recipe screen; it must hold every id the binding class
        // requires.
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must have bound the views by now, since enableJavaScript uses mWebView
        // next.
        super.onCreate(savedInstanceState);
        enableJavaScript();
        setupToolbar();
        setupWebView();
    }

    private void setupToolbar() {
        setNavTitleText(R.string.favoriterecipe_title);
        // The toolbar share button sends currentUrl as plain text through the system chooser.
        addNavRightButton(R.mipmap.btn_browser_ctrl_export_n, v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_TEXT, currentUrl);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.g_sharetitle)));
        });
    }

    private boolean isFavoriteHost(String url) {
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(getString(R.string.favorite_url)).getHost();
        // A null host, for example from about:blank, yields false, so such a load carries no
        // headers.
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    private void enableJavaScript() {
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    private void setLoading(boolean isLoading) {
        loading = isLoading;
        if (loading) {
            mWebReload.setImageResource(R.mipmap.btn_browser_ctrl_cancel_n);
            mWebLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            mWebReload.setImageResource(R.mipmap.btn_browser_ctrl_reload_n);
            mWebLoadingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Inner class bridge, so page script calls can read currentUrl and start activities on this
     * screen.
     */
    public class ShareInterface {
        public ShareInterface(Activity activity) {

        }

        /**
         * The annotation makes this method callable from page JavaScript; it opens the same
         * chooser as the toolbar button.
         */
        @JavascriptInterface
        public void callShare(String sender) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_TEXT, currentUrl);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.g_sharetitle)));
        }
    }

}
