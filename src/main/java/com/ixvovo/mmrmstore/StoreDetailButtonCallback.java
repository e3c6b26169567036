package com.ixvovo.mmrmstore;

/**
 * Store detail (simple style) buttons that load first: the screen's progress dialog
 * (see StoreButtonProgressListener).
 */
class StoreDetailButtonCallback extends StoreButtonProgressListener {

    StoreDetailButtonCallback(SimpleStyleStoreDetailActivity activity) {
        super(activity);
    }
}
