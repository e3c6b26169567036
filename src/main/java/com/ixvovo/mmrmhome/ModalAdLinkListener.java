package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/**
 * Shows the home screen's progress dialog while the link of a clicked modal ad loads.
 */
class ModalAdLinkListener implements LinkBlockHelper.LinkBlockLoadListener {

    private final MainActivity host;

    ModalAdLinkListener(MainActivity host) {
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
