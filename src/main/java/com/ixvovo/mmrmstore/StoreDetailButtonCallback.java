package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmstore.button.StoreButtonActions;

/**
 * Store detail (simple style) buttons that load first: the screen's progress dialog.
 */
class StoreDetailButtonCallback implements StoreButtonActions.StoreButtonListener {

    private final SimpleStyleStoreDetailActivity activity;

    StoreDetailButtonCallback(SimpleStyleStoreDetailActivity activity) {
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
