package com.ixvovo.mmrmservice;

/**
 * Main buttons of the service home: the same screen actions as the bottom bar's
 * (BottomButtonClickListener).
 */
class MainButtonClickListener extends BottomButtonClickListener {

    MainButtonClickListener(ServiceHomeActivity activity) {
        super(activity);
    }
}
