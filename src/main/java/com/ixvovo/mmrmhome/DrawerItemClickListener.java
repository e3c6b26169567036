package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

/**
 * Side-menu ids the home screen handles itself: member card, point detail and FAQ. The generic
 * home has no config features, so those ids do nothing here.
 */
class DrawerItemClickListener implements HomeButtonIdManager.DrawerItemClickListener {

    private final MainActivity host;

    DrawerItemClickListener(MainActivity host) {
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

    @Override
    public void onConfigFeatureClick(int featureId) {

    }

    @Override
    public void onFAQClick() {
        host.loadFaq();
    }
}
