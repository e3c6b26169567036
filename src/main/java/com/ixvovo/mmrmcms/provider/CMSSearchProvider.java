/*
 * Gives other modules CMS requests through a service registered under a routing path: category
 * information, search list items, and member and public message inboxes. Each method wraps the
 * caller's params in the matching request body. It then passes the body to the CMSAPI singleton,
 * together with an ApiCallbackWrapper built from the stored context and the caller's callback.
 * init has to run before any request so that mContext is set; otherwise every wrapper receives a
 * null context.
 */
package com.ixvovo.mmrmcms.provider;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmcms.network.CMSAPI;

@Route(path = "/cms/CMSSearchProvider")
public class CMSSearchProvider implements BaseCMSSearchProvider {

    /**
     * Set only by init, and shared by every ApiCallbackWrapper this provider creates.
     */
    private Context mContext;

    @Override
    public void cmsListCategoryInformation(CMSListCategoryInformationBody.Params params, RequestCallback<CMSListCategoryInformationResponse> callback) {
        // The response reaches the caller's callback only through the wrapper, which is also given
        // mContext.
        CMSAPI.getInstance().cmsListCategoryInformation(new CMSListCategoryInformationBody(params),new ApiCallbackWrapper<>(mContext,callback));
    }

    @Override
    public void getCMSSearchListItemInformation(CMSSearchListItemBody.Params params, RequestCallback<CMSSearchListItemResponse> callback) {
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);
        CMSAPI.getInstance().searchCMSListItem(body, new ApiCallbackWrapper<>(mContext, callback));
    }

    /**
     * Stores the context that all later requests hand to their callback wrappers, so it must be
     * called before them.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void memberMessageInbox(MemberMessageInboxBody.Params params, RequestCallback<MemberMessageInboxResponse> callback) {
        // Same pattern as the other requests: params become a MemberMessageInboxBody, and the
        // reply goes to callback through the wrapper.
        CMSAPI.getInstance().memberMessageInbox(new MemberMessageInboxBody(params), new ApiCallbackWrapper<>(mContext, callback));
    }

    @Override
    public void publicMessageInbox(PublicMessageInboxBody.Params params, RequestCallback<PublicMessageInboxResponse> callback) {
        CMSAPI.getInstance().publicMessageInbox(new PublicMessageInboxBody(params), new ApiCallbackWrapper<>(mContext, callback));
    }
}
