package com.ixvovo.mmrmstore;

/**
 * Store detail (standard style) buttons that load first: the screen's progress dialog
 * (see StoreButtonProgressListener).
 */
class ButtonActionCallback extends StoreButtonProgressListener {

    ButtonActionCallback(StandardStyleStoreDetailActivity activity) {
        super(activity);
    }
}
