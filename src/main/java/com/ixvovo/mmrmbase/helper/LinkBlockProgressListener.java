package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseFragment;

/**
 * Shows the host screen's progress dialog while a clicked link loads.
 */
public class LinkBlockProgressListener implements LinkBlockHelper.LinkBlockLoadListener {

    private final Runnable showProgress;
    private final Runnable dismissProgress;

    public LinkBlockProgressListener(BaseActivity host) {
        this(host::showProgressDialog, host::dismissProgressDialog);
    }

    public LinkBlockProgressListener(BaseFragment host) {
        this(host::showProgressDialog, host::dismissProgressDialog);
    }

    private LinkBlockProgressListener(Runnable showProgress, Runnable dismissProgress) {
        this.showProgress = showProgress;
        this.dismissProgress = dismissProgress;
    }

    @Override
    public void onStartLoad() {
        showProgress.run();
    }

    @Override
    public void onFinishLoad() {
        dismissProgress.run();
    }
}
