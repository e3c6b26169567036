package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmstore.button.StoreButtonActions;

/**
 * Store detail buttons that load first: the screen's progress dialog while they load.
 */
class StoreButtonProgressListener implements StoreButtonActions.StoreButtonListener {

    private final BaseActivity activity;

    StoreButtonProgressListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }
}
