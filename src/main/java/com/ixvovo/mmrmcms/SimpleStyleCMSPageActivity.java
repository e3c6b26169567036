/*
 * Shows a single CMS page's HTML in a WebView, loaded by the page id passed in the intent.
 * onCreate reads the id and requests the page. On success the nav title is set from the page, and
 * any non-empty content is loaded through BrightnessHelper. On failure a dialog and the error
 * state are shown, and in both cases the progress dialog opened before the request is dismissed.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.network.CMSAPI;

@Route(path = "/cms/simple_style_cms_page")
public class SimpleStyleCMSPageActivity extends BaseActivity {

    @BindView(R.id.simple_cms_page_content)
    WebView mSimpleCmsPageContent;

    private int pageId;

    private RequestCallback callback = new RequestCallback<CMSBookPageResponse>() {
        @Override
        public void onRequestSuccess(CMSBookPageResponse response) {
            setNavTitleText(response.getData().getTitle());
            String content = response.getData().getContent();
            // Empty content leaves the WebView blank, although the title has already been set.
            if (!TextUtils.isEmpty(content)) {
                BrightnessHelper.loadHtml(mContext, mSimpleCmsPageContent, content);
            }
        }

        @Override
        public void onRequestDone(String requestCode) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isDisplayErrorMessage, String requestCode, String message) {
            Utility.showRequestFailureDialog(mContext, isDisplayErrorMessage, message);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.cms_activity_simple_style_cms_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        loadPage();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // getInt gives 0 when the extra is absent.
                pageId = getIntent().getExtras().getInt("simple_style_cms_page_page_id");
            }
        }
    }

    private void loadPage() {
        CMSBookPageBody.Params params = new CMSBookPageBody.Params();
        params.setPage_id(pageId);

        CMSBookPageBody body = new CMSBookPageBody(params);
        // Shown here and dismissed in onRequestDone, which runs after either outcome.
        showProgressDialog();
        CMSAPI.getInstance().cmsBookPage(body, new ApiCallbackWrapper<>(mContext, callback));
    }
}
