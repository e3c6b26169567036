/*
 * Scans a QR code with the camera and checks that its host matches the host of the app's API url.
 * On a match it fetches the member card, puts the member number into the scanned url in place of
 * "MemNo", and opens that url in a web page before finishing. The camera starts on every resume
 * through a permission-checking dispatcher and stops in onStop. A code with another host, or with
 * no host, just closes the screen.
 */
package com.talrevex.wang;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.zxing.Result;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.wowprimeapp.app.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import timber.log.Timber;

@Route(path = "/app/questionnaire")
public class QuestionnaireActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    @BindView(R.id.qr_code_scan_container)
    RelativeLayout mScanViewContainer;
    @BindView(R.id.barcode_scan_view)
    ZXingScannerView mScannerView;

    private String templateUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because onStop stops the camera; beginScan runs only when the
        // dispatcher's permission check lets it.
        QuestionnaireActivityPermissionsDispatcher.beginScanWithPermissionCheck(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopScanner();
    }

    private void setupTitle() {
        this.setNavTitleText(R.string.surveyqrcode_title);
    }

    void beginScan() {
        startScanner();
    }

    private void startScanner() {
        // Camera errors are only logged; the activity keeps running.
        try  {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    private void stopScanner() {
        try  {
            mScannerView.stopCamera();
        } catch (Exception e){
            Timber.d(e);
        }
    }

    @Override
    public void handleResult(Result qrCode) {
        templateUrl = qrCode.getText();
        // Only a code of the app's own server gets the member number; any other host is not opened.
        String host = Uri.parse(templateUrl).getHost();
        if (host == null || !host.equalsIgnoreCase(Uri.parse(getString(R.string.api_url)).getHost())) {
            finish();
            return;
        }
        fetchMemberCard();
    }

    private void fetchMemberCard() {
        showProgressDialog();
        GetMemberCardBody postData = new GetMemberCardBody();
        MemberAPI.getInstance().getMemberCard(postData, new ApiCallbackWrapper<>(mContext, memberCardCallback));
    }

    private RequestCallback<GetMemberCardResponse> memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            setErrorStatus(false);

            // Only the first card_info entry's value is used. With an empty list nothing is opened
            // and the screen stays, while onRequestDone still dismisses the dialog.
            if (!response.getData().getCode_info().getCard_info().isEmpty()) {
                dismissProgressDialog();
                String memNo = response.getData().getCode_info().getCard_info().get(0).getValue();
                // replace swaps every occurrence of the literal MemNo; for example a url ending in
                // /MemNo with member number 123 ends in /123.
                templateUrl = templateUrl.replace("MemNo", memNo);
                new WebActivitySettingHelper(mContext, templateUrl).build();
                finish();
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }
    };
}
