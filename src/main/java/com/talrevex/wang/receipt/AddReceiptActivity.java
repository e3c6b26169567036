/*
 * Shows a receipt-entry web page for the signed-in member inside a WebView with its own back,
 * forward and reload controls. On creation it requests the member card. The success callback
 * encrypts the first card value, URL-encodes it into the add_receipt_url string and loads that
 * page, while failure shows a dialog and the error view, whose click repeats the request. The
 * WebViewClient keeps the loading flag, the reload icon and the enabled state of the back and
 * forward buttons in step with page loads.
 */
package com.talrevex.wang.receipt;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import logging.core.Logger;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrevex.wang.aesjni.Encrypt;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.MemberCardInfoBean;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.wowprimeapp.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Route(path = "/app/add_receipt")
public class AddReceiptActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.web_previous)
    ImageView mWebBack;
    @BindView(R.id.web_next)
    ImageView mWebNext;
    @BindView(R.id.web_reload)
    ImageView mWebReload;
    @BindView(R.id.web_progress)
    ProgressBar mWebLoadingLayout;

    /**
     * True between onPageStarted and onPageFinished; webReload reads it to choose between stopping
     * and reloading.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle();
        setupWebView();

        // Tapping the error view shown after a failed card request simply repeats that request.
        setOnErrorViewClickListener(view -> loadMemberCard());

        loadMemberCard();
    }

    private void loadMemberCard() {
        showProgressDialog();
        GetMemberCardBody body = new GetMemberCardBody();
        MemberAPI.getInstance().getMemberCard(body, new ApiCallbackWrapper<>(mContext, memberCardCallback));
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first and closes the activity only when the WebView
        // has nowhere to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_receipt;
    }

    @OnClick(R.id.btn_back)
    void btnBack() {
        finish();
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
        // While a page loads the button shows the cancel icon and stops the load; otherwise it
        // shows the reload icon and reloads.
        if (loading) {
            mWebView.stopLoading();
        } else {
            mWebView.reload();
        }
    }

    private void setupWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Clearing the cache, including files on disk, keeps a previously loaded copy of the page
        // from being shown.
        mWebView.clearCache(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoading(false);
                // The arrows reflect the history as it stands after each finished load.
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

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base handler's default response is kept; the error is only added to the log.
                super.onReceivedSslError(view, handler, error);
                Logger.log(error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are handed to the matching app.
                if (Utility.openNonWebLink(view.getContext(), url)) {
                    return true;
                }
                // http and https links open in this WebView rather than another app. Returning true
                // reports that the URL was handled here.
                view.loadUrl(url);
                return true;
            }
        });
        // Both arrows start disabled until the first page finishes and onPageFinished can check
        // the history.
        mWebBack.setEnabled(false);
        mWebNext.setEnabled(false);

    }

    private void setupTitle() {
        setNavTitleText(R.string.addreceipt_title);
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            mWebReload.setImageResource(R.mipmap.btn_browser_ctrl_cancel_n);
            mWebLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            mWebReload.setImageResource(R.mipmap.btn_browser_ctrl_reload_n);
            mWebLoadingLayout.setVisibility(View.GONE);
        }
    }

    private RequestCallback<GetMemberCardResponse> memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            setErrorStatus(false);
            MemberCardInfoBean codeInfo = response.getData().getCode_info();
            // Only the first card_info entry is used, and its value is encrypted before it goes
            // into the URL.
            String cardNumber = Encrypt.encryptNonEmpty(mContext, codeInfo.getCard_info().get(0).getValue(), "release");
            String url;
            try {
                // URL-encoding lets the encrypted value sit in the URL without its characters
                // being read as URL syntax.
                url = getString(R.string.add_receipt_url, URLEncoder.encode(cardNumber, "UTF-8"));
                // The URL carries the encrypted card number, so it is not logged.
                Logger.log("add_receipt_url loaded");
                mWebView.loadUrl(url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestDone(String requestKey) {
            // Hides the progress dialog shown by loadMemberCard.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            // The error view set here is what lets the user retry through the listener set in
            // onCreate.
            setErrorStatus(true);
        }
    };
}
