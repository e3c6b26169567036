/*
 * Lazily created singleton that forwards CMS book-id and hyperlink handling to a handler class
 * whose name comes from the cms_direct_reflect string resource. If that class cannot be loaded,
 * cast or instantiated, the handler stays null and both forwarding calls do nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmnetwork.model.LinkBean;

public class CMSIdDirectHelper {

    private BaseCMSIdDirectHandler mBaseBookIdHandler;
    private static volatile CMSIdDirectHelper sInstance;

    /**
     * Creates the handler once, by reflection through its no-argument constructor, using the
     * application context to read the class name.
     */
    private CMSIdDirectHelper() {
        try {
            mBaseBookIdHandler = (BaseCMSIdDirectHandler) Class.forName(BaseMyApplication.getContext().getString(R.string.cms_direct_reflect)).newInstance();
        } catch (Exception e) {
            //If exception, just ignore it.
        }
    }

    /**
     * Double-checked locking; because sInstance is volatile, other threads see a fully constructed
     * instance.
     */
    public static CMSIdDirectHelper getInstance() {
        if (sInstance == null) {
            synchronized (LocalConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new CMSIdDirectHelper();
                }
            }
        }
        return sInstance;
    }

    public void handleCMSBookId(Context context, int id, String purchaseTime, BaseCMSIdDirectHandler.CMSIdLoadListener cmsIdLoadListener) {
        if (mBaseBookIdHandler != null) {
            mBaseBookIdHandler.handleBookId(context, id, purchaseTime, cmsIdLoadListener);
        }
    }

    public void handleHyperlink(Context context, LinkBean linkBean, BaseCMSIdDirectHandler.CMSIdLoadListener cmsIdLoadListener, boolean isTopBanner) {
        if (mBaseBookIdHandler != null) {
            mBaseBookIdHandler.handleHyperlink(context, linkBean, cmsIdLoadListener, isTopBanner);
        }
    }
}
