package com.talrevex.wang.brand;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/**
 * Shows the brand home's progress dialog while the link of a clicked news item loads.
 */
class NewsLinkCallback implements LinkBlockHelper.LinkBlockLoadListener {

    private final BaseActivity host;

    NewsLinkCallback(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void onStartLoad() {
        host.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        host.dismissProgressDialog();
    }
}
