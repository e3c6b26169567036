/*
 * Declares how a hyperlink or a book id is opened and reports loading progress through
 * CMSIdLoadListener's start and finish callbacks.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.LinkBean;

public abstract class BaseCMSIdDirectHandler {

    public abstract void handleHyperlink(Context context, LinkBean linkBean, CMSIdLoadListener cmsIdLoadListener, boolean isLogin);

    public abstract void handleBookId(Context context, int cmsId, String bookId, CMSIdLoadListener cmsIdLoadListener);

    public interface CMSIdLoadListener {

        void onStartLoad();

        void onFinishLoad();
    }

}
