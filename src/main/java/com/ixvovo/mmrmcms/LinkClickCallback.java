package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/**
 * Shows the fragment's progress dialog while a clicked link loads.
 */
class LinkClickCallback implements LinkBlockHelper.LinkBlockLoadListener {

    private final BaseFragment host;

    LinkClickCallback(BaseFragment host) {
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
