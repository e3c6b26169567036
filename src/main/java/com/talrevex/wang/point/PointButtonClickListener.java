package com.talrevex.wang.point;

import com.ixvovo.mmrmpoint.button.PointBottomButtonHandler;

/**
 * The point information bottom button of the app's point detail opens the point information.
 */
class PointButtonClickListener implements PointBottomButtonHandler.PointButtonClickListener {

    private final CustomMyPointDetailActivity host;

    PointButtonClickListener(CustomMyPointDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onPointInformationClick() {
        host.openPointInformation();
    }
}
