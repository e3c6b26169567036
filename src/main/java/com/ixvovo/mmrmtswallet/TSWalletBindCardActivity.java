/*
 * Shows the card-binding web page that the wallet backend supplies, inside an embedded WebView.
 * onCreate sets the title, configures the WebView, then requests the URL. bindCardCallback either
 * loads that URL or shows the response's message in a dialog. As each page finishes, the
 * WebViewClient shows or hides the confirm button, and it sends tel: links to the dialer. The
 * confirm button routes back to the card list or the card management screen, chosen by the page
 * name TSWalletReflectHelper holds.
 */
package com.ixvovo.mmrmtswallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetBindCardURLBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetBindCardURLResponse;
import com.ixvovo.mmrmtswallet.network.TSWalletAPI;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/tswallet/bind_card")
public class TSWalletBindCardActivity extends BaseActivity {



    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected int getContentView() {
        return R.layout.tswallet_activity_tswallet_bind_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavTitleText(R.string.tswalletbind_title);
        // The WebViewClient has to be installed before the URL arrives, so that the first loaded
        // page already toggles the confirm button and diverts tel: links.
        setupWebView();
        requestBindCardUrl();
    }


    @OnClick(R.id.btn_ok)
    void btnOk() {
        // Only the names "card_list" and "manage_card" route anywhere; any other page name makes
        // the button do nothing.
        switch (TSWalletReflectHelper.getInstance().getWalletTSCardPage()) {
            case "card_list":
                Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_tswallet_card_list));
                // With CLEAR_TOP and SINGLE_TOP, an existing card list instance is brought forward
                // and receives this intent in onNewIntent, where action 1 reloads its cards.
                routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                routerRequest.withInt("action", 1);
                routerRequest.navigation(mContext);
                break;
            case "manage_card":
                // Card management gets the same reuse flags but no action extra.
                Postcard routerRequest2 = ARouter.getInstance().build(getString(R.string.router_tswallet_manage_card));
                routerRequest2.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                routerRequest2.navigation(mContext);
                break;
        }
    }

    private void requestBindCardUrl() {
        showProgressDialog();
        TSWalletAPI.getInstance().getBindCardURL(new TSWalletGetBindCardURLBody(new TSWalletGetBindCardURLBody.RequestBody(), null, null, null),
                new ApiCallbackWrapper<>(mContext, bindCardCallback));
    }

    private RequestCallback bindCardCallback = new RequestCallback<TSWalletGetBindCardURLResponse>() {
        @Override
        public void onRequestSuccess(TSWalletGetBindCardURLResponse response) {
            // With an empty payload the WebView stays blank and the backend's rm text is shown in
            // a common dialog instead.
            if (!response.isPayloadEmpty()) {
                webView.loadUrl(response.getPayload().getBind_card_url());
            } else {
                Utility.showCommonDialog(mContext, response.getRm(), null);
            }
        }

        @Override
        public void onRequestDone(String rawResponse) {
            // The progress dialog opened in requestBindCardUrl is closed here, not in the success
            // or failure branches.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String status) {
            Utility.showRequestFailureDialog(mContext, isServerError, status);
        }
    };


    public void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            // This runs for every finished page, so the button hides again when the user leaves a
            // success page. The match is case-sensitive: ".../Success" shows it, while
            // ".../SUCCESS" keeps it hidden.
            @Override
            public void onPageFinished(WebView view, String url) {
                // The confirm button is shown only on a success result page
                if (url.contains("success") || url.contains("Success")) {
                    btnOk.setVisibility(View.VISIBLE);
                } else {
                    btnOk.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the tel: URL and lets the dialer
                // open with the number. Returning false lets the WebView load every other URL
                // itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        // Passing true also removes disk cache files; this runs before the bind URL is requested,
        // so that page is not served from an earlier cache.
        webView.clearCache(true);
    }

}
