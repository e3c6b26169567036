package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmstore.button.StoreButtonActions;

/**
 * Store detail (standard style) buttons that load first: the screen's progress dialog.
 */
class ButtonActionCallback implements StoreButtonActions.StoreButtonListener {

    private final StandardStyleStoreDetailActivity activity;

    ButtonActionCallback(StandardStyleStoreDetailActivity activity) {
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
