/*
 * Every public method takes the same two steps. First, encrypt turns the body into the signed body
 * the query interface takes. Then toSubscribe from MMRMBase_API runs the returned Observable and
 * delivers its outcome through the wrapper. One instance is built on first use and shared, and its
 * query interface is made once in the constructor.
 */
package com.ixvovo.mmrmcms.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;

/**
 * Singleton that turns each CMS request body into a call on the Retrofit query interface and
 * passes the result to the caller's callback wrapper.
 */
public class CMSAPI extends MMRMBase_API {

    /**
     * volatile, so that double-checked locking never hands another thread a partly built
     * instance.
     */
    private static volatile CMSAPI instance = null;

    /**
     * Set only by the private constructor and never replaced, so every call goes through the same
     * Retrofit proxy.
     */
    private CMSQuery mCMSQuery;

    private CMSAPI() {
        mCMSQuery = retrofitBuilder().build().create(CMSQuery.class);
    }

    /**
     * The first null check skips the lock once an instance exists. The second check, inside the
     * lock, keeps two threads that both saw null from each building an instance.
     */
    public static CMSAPI getInstance() {
        if (instance == null) {
            synchronized (CMSAPI.class) {
                if (instance == null) {
                    instance = new CMSAPI();
                }
            }
        }
        return instance;
    }

    public void searchCMSListItem(CMSSearchListItemBody body, ApiCallbackWrapper callbackWrapper) {
        // Each body goes through encrypt before it reaches the query interface.
        toSubscribe(mCMSQuery.searchCMSListItem(encrypt(body)), callbackWrapper);
    }

    public void cmsListCategoryInformation(CMSListCategoryInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCMSQuery.cmsListCategoryInformation(encrypt(body)), callbackWrapper);
    }

    /**
     * Posts to cms/cms_book; the response's getData gives a BookBean with no chapters when the
     * book is missing.
     */
    public void cmsBook(CMSBookBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCMSQuery.cmsBook(encrypt(body)), callbackWrapper);
    }

    /**
     * Posts to cms/cms_book_page; a missing page comes back as an empty PageBean.
     */
    public void cmsBookPage(CMSBookPageBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCMSQuery.cmsBookPage(encrypt(body)), callbackWrapper);
    }

    public void cmsHyperlinkInformation(CMSHyperlinkInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCMSQuery.cmsHyperlinkInformation(encrypt(body)), callbackWrapper);
    }

    public void memberMessageInbox(MemberMessageInboxBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCMSQuery.memberMessageInbox(encrypt(body)), callbackWrapper);
    }

    public void publicMessageInbox(PublicMessageInboxBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCMSQuery.publicMessageInbox(encrypt(body)), callbackWrapper);
    }
}
