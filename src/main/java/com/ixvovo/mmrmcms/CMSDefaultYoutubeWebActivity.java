/*
 * Opens a web page in the base web screen with JavaScript enabled, script-opened windows allowed,
 * the toolbar shown, and the title taken from the loaded page.
 */
package com.ixvovo.mmrmcms;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.WebActivity;

@Route(path = "/cms/default_youtube_web")
public class CMSDefaultYoutubeWebActivity extends WebActivity {
    @Override
    protected void setupNavBar() {
        super.setupNavBar();
        // Adds a close button on the left of the nav bar after the base setup, and routes its taps
        // to back navigation.
        addNavLeftButtonImage(R.drawable.btn_nav_close_std_n, v -> onBackPressed());
    }

    @Override
    public boolean isJsOpenWindowsAutomatically() {
        return true;
    }

    @Override
    protected boolean isJsEnabled() {
        return true;
    }

    @Override
    protected boolean isTitleFromWebPage() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
