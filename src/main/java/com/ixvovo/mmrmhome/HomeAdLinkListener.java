package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/**
 * Shows the home screen's progress dialog while the link of a clicked home ad loads.
 */
class HomeAdLinkListener implements LinkBlockHelper.LinkBlockLoadListener {

    private final MainActivity host;

    HomeAdLinkListener(MainActivity host) {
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
