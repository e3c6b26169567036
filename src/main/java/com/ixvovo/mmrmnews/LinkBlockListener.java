package com.ixvovo.mmrmnews;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/**
 * Shows the news list's progress dialog while the link of a tapped news item loads.
 */
class LinkBlockListener implements LinkBlockHelper.LinkBlockLoadListener {

    private final BaseActivity host;

    LinkBlockListener(BaseActivity host) {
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
