package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

/**
 * Main-button ids the home screen handles itself: member card and point detail.
 */
class BottomButtonClickListener implements HomeButtonIdManager.MainButtonItemClickListener {

    private final MainActivity host;

    BottomButtonClickListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onMemberCardClick() {
        host.openMemberCard();
    }

    @Override
    public void onPointDetailClick() {
        host.openPointDetail();
    }
}
