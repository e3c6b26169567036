package com.ixvovo.mmrmservice;

import com.ixvovo.mmrmservice.button.ButtonActionHelper;

/**
 * Bottom bar buttons of the service home: the FAQ and the progress dialog are the screen's.
 */
class BottomButtonClickListener implements ButtonActionHelper.ServiceButtonListener {

    private final ServiceHomeActivity activity;

    BottomButtonClickListener(ServiceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFAQClick() {
        activity.openFaq();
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
