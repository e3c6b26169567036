/*
 * Shows a title and a block of content passed in the intent. onCreate reads both extras, sets the
 * nav bar with a close button and passes the content to BrightnessHelper.loadContent, which fills
 * the WebView. The extras must be read first because the later two steps use title and content.
 */
package com.ixvovo.mmrmbase;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import lib.common.util.helper.BrightnessHelper;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/base/web_content")
public class WebContentActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;

    private String title;
    private String content;

    private void readIntentExtras() {
        // Missing extras leave title and content null, and those nulls are passed on unchanged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            title = extras.getString("web_activity_title");
            content = extras.getString("web_activity_content");
        }
    }

    private void setupNavBar() {
        setNavTitleText(title);
        addNavLeftButtonImage(R.drawable.btn_nav_close_std_n, view -> finish());
    }

    private void loadContent() {
        BrightnessHelper.loadContent(this, mWebView, content);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setupNavBar();
        loadContent();
    }
}
