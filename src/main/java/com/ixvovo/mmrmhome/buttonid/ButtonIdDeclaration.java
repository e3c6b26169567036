package com.ixvovo.mmrmhome.buttonid;

/**
 * Declarations for the button id click handling of HomeButtonIdManager.
 */
public class ButtonIdDeclaration {

    /**
     * One callback for both the main buttons and the side menu
     * (HomeButtonIdManager.MainButtonItemClickListener and DrawerItemClickListener). Only the FAQ
     * must be given; the other host actions do nothing unless overridden.
     */
    public abstract static class ButtonIDCallback implements HomeButtonIdManager.MainButtonItemClickListener,
            HomeButtonIdManager.DrawerItemClickListener {

        public abstract void openFAQ();

        @Override
        public void onFAQClick() {
            openFAQ();
        }

        @Override
        public void onMemberCardClick() {

        }

        @Override
        public void onPointDetailClick() {

        }

        @Override
        public void onConfigFeatureClick(int featureId) {

        }
    }
}
