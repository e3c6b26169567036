/*
 * Hosts an in-app browser for a reservation page, with back, forward and reload/stop controls. If
 * the launching intent carries an inline URL, that URL is loaded directly. Otherwise the member
 * profile and member card are fetched in parallel, and each request is tracked in pendingRequests.
 * Once both have reported done, the URL is built from the company and branch ids plus a pre-filled
 * form derived from the two responses. setupWebView installs the clients that drive the loading
 * indicator, the toolbar title and the enabled state of the history buttons.
 */
package com.talrevex.wang.rsvn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmmemberdataapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.talrevex.wang.helper.ReserveHelper;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBean;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/rsvn_inline_web")
public class RsvnInlineWebActivity extends BaseActivity {

    @BindView(R.id.webview)         WebView mWebView;
    @BindView(R.id.web_previous)    ImageView mWebBack;
    @BindView(R.id.web_next)        ImageView mWebNext;
    @BindView(R.id.web_reload)      ImageView mWebReload;
    @BindView(R.id.web_progress)    ProgressBar mWebLoadingLayout;

    /**
     * Read from the launching intent extras; only buildUrl uses it, to form the path part of the
     * page URL.
     */
    private String companyId;
    private String branchId;
    private WebSettings webSettings;
    /**
     * Page to load. Empty means it must be built from the API responses; it is also overwritten
     * with each URL navigated to inside the WebView.
     */
    private String url;
    /**
     * True between onPageStarted and onPageFinished; webReload reads it to choose between stopping
     * and reloading.
     */
    private boolean loading;


    /**
     * Keys of API calls still in flight, one per callback class name; checkRequestsDone acts only
     * when this list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private GetMemberCardBean memberCard;
    private MemberProfileDataBean memberProfile;

    /**
     * Stores the card data and removes its key when the request completes, so whichever of the two
     * calls finishes last triggers checkRequestsDone's URL build.
     */
    private RequestCallback<GetMemberCardResponse> memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            memberCard = response.getData();
        }

        @Override
        public void onRequestDone(String requestKey) {
            pendingRequests.remove(requestKey);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isSysMaintain, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isSysMaintain, message);
        }
    };

    /**
     * Same pattern as memberCardCallback, for the profile; both beans must be non-null after the
     * last call completes, or the error view is shown instead of the page.
     */
    private RequestCallback<GetMemberProfileResponse> memberProfileCallback = new RequestCallback<GetMemberProfileResponse>() {
        @Override
        public void onRequestSuccess(GetMemberProfileResponse response) {
            memberProfile = response.getData();
        }

        @Override
        public void onRequestDone(String requestKey) {
            pendingRequests.remove(requestKey);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isSysMaintain, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isSysMaintain, message, null);
        }
    };

    /**
     * Back steps through web history first and only closes the screen when there is nothing left
     * to go back to.
     */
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
        // readArguments must run before loadContent because it sets url, which decides whether the
        // API calls are made.
        readArguments();
        setupToolbar();
        loadContent();
    }

    @OnClick(value = {R.id.web_previous})
    void webBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @OnClick(value = {R.id.web_next})
    void webNext() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @OnClick(value = {R.id.web_reload})
    void webReload() {
        // While a page is loading the button acts as stop, otherwise as reload; setLoading swaps
        // its icon to match.
        if (loading) {
            mWebView.stopLoading();
        } else {
            mWebView.reload();
        }
    }

    private void setupToolbar() {
        addNavLeftButtonImage(R.mipmap.btn_nav_close_std_n, view -> finish());
        // Retry from the error view reruns loadContent, which refetches both API records when url
        // is still empty.
        setOnErrorViewClickListener(view -> loadContent(), false);
    }

    private void loadContent() {
        if (TextUtils.isEmpty(url)) {
            // data from profile api and get member card api
            fetchMemberProfile();
            fetchMemberCard();
        } else {
            // url is passed from parameter
            setupWebView();
        }
    }

    private void readArguments() {
        // JavaScript is enabled here, before any URL is loaded, so it applies to both the passed
        // URL and the built one.
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Missing extras leave companyId, branchId and url null, which routes loadContent to the
        // API path.
        if (getIntent() != null && getIntent().getExtras() != null) {
            companyId = getIntent().getExtras().getString("inline_companyid");
            branchId = getIntent().getExtras().getString("inline_branchid");
            url = getIntent().getExtras().getString("inline_url");
        }
    }

    private void setupWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                setLoading(true);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                setLoading(false);

                // The page's own title becomes the toolbar title once it finishes loading.
                String navTitle = view.getTitle();
                setNavTitleText(navTitle);

                // History buttons are refreshed after each finished page; setupWebView starts them
                // disabled.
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

            // Keeps http and https links inside this WebView; other schemes are handed to the
            // matching app. The URL is recorded so that a later retry loads the page last
            // navigated to.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Utility.openNonWebLink(view.getContext(), url)) {
                    return true;
                }
                RsvnInlineWebActivity.this.url = url;

                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());

        // Downloads are not handled in the WebView; the URL is handed to a browsable ACTION_VIEW
        // intent instead.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        mWebView.loadUrl(url);

        mWebBack.setEnabled(false);
        mWebNext.setEnabled(false);
    }

    private void fetchMemberCard() {
        showProgressDialog();
        GetMemberCardBody requestBody = new GetMemberCardBody();

        // The key is added before the call is issued, so a completion cannot arrive before its key
        // exists; the two anonymous callbacks have distinct class names, so each call gets its own
        // entry.
        pendingRequests.add(memberCardCallback.getClass().getName());
        MemberAPI.getInstance().getMemberCard(requestBody, new ApiCallbackWrapper<>(mContext, memberCardCallback));
    }

    private void fetchMemberProfile() {
        GetMemberProfileBody request = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();

        pendingRequests.add(memberProfileCallback.getClass().getName());
        ApiClient.getInstance().getMemberProfile(request, new ApiCallbackWrapper<>(mContext, memberProfileCallback));
    }

    private void setLoading(boolean isLoading) {
        this.loading = isLoading;

        if (isLoading) {
            mWebReload.setImageResource(R.mipmap.btn_browser_ctrl_cancel_n);
            mWebLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            mWebReload.setImageResource(R.mipmap.btn_browser_ctrl_reload_n);
            mWebLoadingLayout.setVisibility(View.GONE);
        }
    }

    protected void checkRequestsDone() {
        // Acts only once every tracked request has reported done; while one is still pending, it
        // returns without dismissing the progress dialog.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (TextUtils.isEmpty(url)) {
                // build url from profile and member card api response
                if (memberProfile != null && memberCard != null) {
                    setErrorStatus(false);
                    buildUrl();
                } else {
                    setErrorStatus(true);
                    return;
                }
            } else {
                setErrorStatus(true);
            }
            setupWebView();
        }
    }

    private void buildUrl() {
        String param;

        // Worked example: companyId "12" and branchId "3" give "12/3"; companyId alone gives "12";
        // a branchId without a companyId, or neither id, gives an empty string.
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(branchId)) {
            param = companyId + "/" + branchId;
        } else if (!TextUtils.isEmpty(companyId)) {
            param = "" + companyId;
        } else {
            param = "";
        }

        // The path part and ReserveHelper's pre-filled form string are the two format arguments of
        // the rsvn_inline_url string resource.
        url = getString(R.string.rsvn_inline_url, param, ReserveHelper.getInstance().getInLinePreFilledForm(memberProfile, memberCard));
    }

    @Override
    protected int getContentView() {
        // This layout must contain the webview, web_previous, web_next, web_reload and
        // web_progress views, since the binding looks each one up as required.
        return R.layout.activity_rsvn_inline_web;
    }
}
