package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/**
 * Shows the activity's progress dialog while a clicked link loads.
 */
class LinkLoadProgressListener implements LinkBlockHelper.LinkBlockLoadListener {

    private final BaseActivity host;

    LinkLoadProgressListener(BaseActivity host) {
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
