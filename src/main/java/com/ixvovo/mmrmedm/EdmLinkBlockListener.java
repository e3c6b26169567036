package com.ixvovo.mmrmedm;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/**
 * Shows the EDM page's progress dialog while the link of the tapped EDM loads.
 */
class EdmLinkBlockListener implements LinkBlockHelper.LinkBlockLoadListener {

    private final BaseFragment host;

    EdmLinkBlockListener(BaseFragment host) {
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
