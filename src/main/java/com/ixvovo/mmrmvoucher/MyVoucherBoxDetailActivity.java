/*
 * Shows one of the member's vouchers in a web view and lets the member transfer it. Opening the
 * screen fetches the voucher detail, which gives the page URL and voucher id, and then fetches the
 * voucher information, which decides whether transfer is allowed. pendingRequests tracks these
 * calls so the page loads only when both have finished. A transfer runs in order: fetch the
 * transfer term, show the term page, and on its OK result ask for a target, confirm it and send
 * the transfer request. On success the screen returns RESULT_OK and closes.
 */
package com.ixvovo.mmrmvoucher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import com.common.api.provider.VoucherInfoProvider;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.mmrmvoucher.helper.VoucherModuleEventHelper;
import com.ixvovo.mmrmvoucher.term.TermHelper;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherBean;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherDetailBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherDetailResponse;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.TransferMyVoucherBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyVoucherBoxDetailActivity extends BaseActivity {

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
    @BindView(R.id.btn_voucher_transfer)
    TextView mBtnVoucherTransfer;

    private String title;
    private int voucherId;
    /**
     * Names of the requests still running; the views are filled only when this list is empty.
     */
    private final List<String> pendingRequests = new ArrayList<>();
    private MyVoucherBean myVoucher;
    /**
     * URL of the voucher page, first taken from the detail response, then updated to each link the
     * web view follows.
     */
    private String detailUrl;
    private VoucherInformationBean voucherInformation;
    /**
     * True from page start until page finish; it decides whether the reload button stops the page
     * or reloads it.
     */
    private boolean loading;
    /**
     * The target typed into the transfer dialog, kept for the success message.
     */
    private String transferTarget;

    /**
     * Copied from the voucher information; it shows or hides the transfer button.
     */
    private boolean canTransfer;

    /**
     * On success this starts the voucher information lookup, which adds its own pendingRequests
     * entry, so in whatever order success and done arrive, the views are filled only once both
     * results are set.
     */
    private  RequestCallback<MyVoucherDetailResponse> detailCallback = new RequestCallback<MyVoucherDetailResponse>() {
        @Override
        public void onRequestSuccess(MyVoucherDetailResponse result) {
            myVoucher = result.getData();
            detailUrl = myVoucher.getMerchant_context().getVoucher_detail_hyperlink();
            loadVoucherInformation(myVoucher.getVoucher_id());
        }

        @Override
        public void onRequestFailure(boolean isServerError, String returnCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            // Switches to the error view, whose click listener set in onCreate runs
            // loadVoucherDetail again.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String apiName) {
            // Removes the entry that loadVoucherDetail added, then checks whether every tracked
            // request has finished.
            pendingRequests.remove(apiName);
            updateViewsIfReady();
        }
    };

    /**
     * Handles the transfer request; only a success leaves the screen.
     */
    private RequestCallback<EmptyResultResponse> transferCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            Utility.showCommonDialog(mContext,
                    getString(R.string.myvoucherboxdetail_a_transfersuccesstitle),
                    getString(R.string.myvoucherboxdetail_a_transfersuccessmsg, transferTarget),
                    getString(R.string.g_ok),
                    view -> {
                        // RESULT_OK reaches the calling activity only after the member taps OK in
                        // the success dialog.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
            );
        }

        @Override
        public void onRequestFailure(boolean isServerError, String returnCode, String errorMessage) {
            // Non-server failures get the generic failure dialog; server errors show the server's
            // message under the transfer failure title.
            if (!isServerError) {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            } else {
                Utility.showCommonDialog(mContext, getString(R.string.myvoucherboxdetail_a_transferfailuretitle),  errorMessage, getString(R.string.g_ok), null);
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            dismissProgressDialog();
        }
    };

    @OnClick(R.id.btn_back)
    protected void btnBack() {
        finish();
    }

    @OnClick(R.id.btn_voucher_transfer)
    protected void btnVoucherTransfer() {
        // Does nothing until the detail request has set myVoucher.
        if (myVoucher != null) {
            VoucherModuleEventHelper.getInstance().myVoucherClickTransfer(myVoucher, voucherInformation);

            // Starts the transfer flow: the term is fetched first, and the target dialog appears
            // only after the term page returns OK.
            loadBriefTerm(getTermType(myVoucher.getVoucher_box()));

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_my_voucher_box_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // TERM_REQUEST_CODE: request code of the transfer term page
        if (requestCode == BaseBundleKey.TERM_REQUEST_CODE && resultCode == RESULT_OK) {
            // The member accepted the transfer term, so the target can now be asked for.
            showTransferDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view history first and closes the screen only when no earlier page is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setupTitle, which uses the title they set.
        readIntentExtras();
        setupTitle();
        setupWebView();
        // Retrying from the error view restarts the whole chain from the detail request.
        setOnErrorViewClickListener(view -> loadVoucherDetail());
        loadVoucherDetail();
    }

    @OnClick(R.id.web_previous)
    protected void webBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @OnClick(R.id.web_next)
    protected void webNext() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @OnClick(R.id.web_reload)
    protected void webReload() {
        // One button stops a page that is loading and reloads a finished one; setLoading keeps the
        // flag in step with the web view client.
        if (loading) {
            mWebView.stopLoading();
        } else {
            mWebView.reload();
        }
    }

    private void setupTitle() {
        setNavTitleText(title);
    }

    private void loadVoucherDetail() {

        showProgressDialog();
        // The entry is registered before the call, so updateViewsIfReady cannot find the list
        // empty while the detail request runs.
        pendingRequests.add(detailCallback.getClass().getName());
        MyVoucherDetailBody.Params params = new MyVoucherDetailBody.Params(voucherId);
        // The body carries the voucher id from the intent and the member's access token.
        MyVoucherDetailBody body = new MyVoucherDetailBody(params, MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().getMyVoucherDetail(body, new ApiCallbackWrapper(mContext, detailCallback));
    }

    private void showTransferDialog() {

        // First asks for the transfer target, then a second dialog repeats it for confirmation;
        // only that dialog's OK stores transferTarget and sends the request, and cancelling the
        // first dialog does nothing.
        Utility.showEditTextCommonDialog(
                mContext,
                getString(R.string.myvoucherboxdetail_a_transfertitle),
                getString(R.string.myvoucherboxdetail_a_transfermsg),
                3,
                new Utility.EditTextCommonDialogClickListener() {
                    @Override
                    public void onPositiveClick(String editTextText) {
                        Utility.showTwoButtonCommonDialog(mContext,
                                getString(R.string.myvoucherboxdetail_a_transferconfrimmsg, editTextText),
                                getString(R.string.g_ok),
                                view -> {
                                    transferTarget = editTextText;
                                    transferVoucher(transferTarget);
                                });
                    }

                    @Override
                    public void onNegativeCLick() {
                        /* noop */
                    }
                });
    }

    private void updateViewsIfReady() {
        // Runs only after every tracked request has finished; a failed request also ends here,
        // but then only the progress dialog is dismissed.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // Returns early while either result is still missing, as after a failed first lookup,
            // so no page is loaded and no event is sent.
            if (myVoucher == null || voucherInformation == null) {
                return;
            }
            // Transfer is offered only when the voucher information allows it.
            mBtnVoucherTransfer.setVisibility(canTransfer ? View.VISIBLE : View.GONE);

            mWebView.loadUrl(detailUrl);

            // Logs the opening once the page load has been started.
            VoucherModuleEventHelper.getInstance().openMyVoucherDetail(myVoucher, voucherInformation);
        }
    }

    private void readIntentExtras() {
        // Without extras, title stays null and voucherId stays 0, and that 0 is then sent in the
        // detail request.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("my_voucher_box_detail_title");
            voucherId = bundle.getInt("my_voucher_box_detail_my_voucher_id");
        }
    }

    /**
     * Null until the detail request succeeds.
     */
    protected MyVoucherBean getMyVoucher() {
        return myVoucher;
    }

    /**
     * Null until the information request succeeds, and set back to null when it fails.
     */
    protected VoucherInformationBean getVoucherInformation() {
        return voucherInformation;
    }

    /**
     * The cache is cleared so the page is fetched again; back and next start disabled until
     * onPageFinished sets them from the web view history.
     */
    protected void setupWebView() {
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.clearCache(true);
        mWebBack.setEnabled(false);
        mWebNext.setEnabled(false);
    }

    private void openTransferTerm(String termContent){
        // Uses the term stored through TermHelper, which may come from this fetch or an earlier
        // one; with none stored, the given text is shown in a dialog instead of the term page.
        if (!TextUtils.isEmpty(TermHelper.getTerm(mContext))) {
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_transfer_term));
            routerRequest.withString("term_term", TermHelper.getTerm(mContext));
            // The term page's result comes back to onActivityResult under TERM_REQUEST_CODE.
            routerRequest.navigation((Activity) mContext, BaseBundleKey.TERM_REQUEST_CODE);
        } else {
            Utility.showCommonDialog(mContext,  termContent, null);
        }
    }

    private void loadBriefTerm(String type) {
        showProgressDialog();
        BriefTermBody.Params body = new BriefTermBody.Params();
        // Asks for just one term type; the response is still filtered by that type below.
        body.setType(Collections.singletonList(type));

        ApiClient.getInstance().getBriefTerm(new BriefTermBody(body),
                new ApiCallbackWrapper(mContext, new RequestCallback<BriefTermResponse>() {

                    @Override
                    public void onRequestSuccess(BriefTermResponse result) {
                        // Picks the first term whose type matches; with no match an empty
                        // TermInformationBean is used instead.
                        TermInformationBean selectedTermInformation = Stream.of(result.getData())
                                .filter(term -> TextUtils.equals(term.getType(), type))
                                .findFirst()
                                .orElse(new TermInformationBean());

                        // An empty term list leaves any term stored earlier in place, and
                        // openTransferTerm then shows that one.
                        if (!selectedTermInformation.getTerms().isEmpty()) {
                            TermHelper.setTerm(mContext, selectedTermInformation.getTerms().get(0));
                        }

                        openTransferTerm(getString(R.string.myvoucherboxdetail_e_brieftermfailure));
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String returnCode, String errorMessage) {
                        // On failure a term stored earlier still opens the term page; the error is
                        // shown only when none is stored.
                        if (!TextUtils.isEmpty(TermHelper.getTerm(mContext))) {
                            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_transfer_term));
                            routerRequest.withString("term_term", TermHelper.getTerm(mContext));
                            routerRequest.navigation((Activity) mContext, BaseBundleKey.TERM_REQUEST_CODE);
                        } else {
                            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                        }
                    }

                    @Override
                    public void onRequestDone(String apiName) {
                        dismissProgressDialog();
                    }
                })
        );
    }

    /**
     * Returns voucher_transfer for every box; being protected, a subclass can choose the type by
     * box.
     */
    protected String getTermType(String voucherBox) {
        return "voucher_transfer";
    }

    /**
     * Swaps the reload icon for a cancel icon and shows the progress bar while a page loads.
     */
    private void setLoading(boolean isLoading) {
        loading = isLoading;
        if (isLoading) {
            mWebReload.setImageResource(R.drawable.btn_browser_ctrl_cancel_n);
            mWebLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            mWebReload.setImageResource(R.drawable.btn_browser_ctrl_reload_n);
            mWebLoadingLayout.setVisibility(View.GONE);
        }
    }

    private void transferVoucher(String transferTarget) {
        showProgressDialog();
        pendingRequests.add(transferCallback.getClass().getName());
        // The params carry the voucher id from the intent and the target the member typed.
        TransferMyVoucherBody.Params params = new TransferMyVoucherBody.Params(voucherId, transferTarget);

        ApiManager.getInstance().transferMyVoucher(
                new TransferMyVoucherBody(params, MemberHelper.getMemberAccessToken(mContext)),
                new ApiCallbackWrapper(mContext, transferCallback)
        );
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Back and next are enabled to match the history after each finished page.
                setLoading(false);
                mWebBack.setEnabled(mWebView.canGoBack());
                mWebNext.setEnabled(mWebView.canGoForward());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setLoading(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are handed to the matching app.
                if (Utility.openNonWebLink(view.getContext(), url)) {
                    return true;
                }

                // Other links stay in this web view and detailUrl follows the page being opened;
                // returning true keeps the web view from loading the URL a second time on its own.
                detailUrl = url;
                view.loadUrl(url);

                return true;
            }
        };
    }

    private void loadVoucherInformation(int voucherId) {
        showProgressDialog();
        pendingRequests.add(VoucherInfoProvider.class.getName());
        // On success this records whether transfer is allowed and removes its entry before
        // checking readiness.
        VoucherInfoProvider.getInstance().fetch(mContext, voucherId, true, information -> {
            voucherInformation = information;
            canTransfer = information.isCan_transfer();
            pendingRequests.remove(VoucherInfoProvider.class.getName());
            updateViewsIfReady();
        }, (isConnectFail, returnCode, errorMessage) -> {
            // With the information cleared, updateViewsIfReady dismisses the progress dialog and
            // returns without loading the page.
            voucherInformation = null;
            pendingRequests.remove(VoucherInfoProvider.class.getName());
            Utility.showRequestFailureDialog(mContext, isConnectFail, errorMessage);
            setErrorStatus(true);
            updateViewsIfReady();
        });
    }
}
