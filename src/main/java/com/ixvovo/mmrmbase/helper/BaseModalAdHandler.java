package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Shows the CMS modal ad (named by cms_modal_ad_reflect, used through CMSModalAdHelper).
 */
public abstract class BaseModalAdHandler {

    public abstract void showModalAd(Context context, ModalAdListener modalAdListener);

    /**
     * Told when the modal ad is closed.
     */
    public interface ModalAdListener {
        void onModalAdDismiss();
    }
}
