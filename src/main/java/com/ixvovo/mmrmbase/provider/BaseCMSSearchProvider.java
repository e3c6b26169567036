/*
 * Declares the router-provided contract for content-management queries: list-item search, the
 * member and public message inboxes, and category contents. Each method takes the Params of one
 * Body class and answers through a RequestCallback typed to the matching Response class.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;

public interface BaseCMSSearchProvider extends IProvider {
    /**
     * Returns nothing. The CMSSearchListItemResponse arrives only through the callback.
     */
    void getCMSSearchListItemInformation(CMSSearchListItemBody.Params params,
                                         RequestCallback<CMSSearchListItemResponse> mCallback);

    /**
     * 取得使用者訊息列表
     */
    void memberMessageInbox(MemberMessageInboxBody.Params params,
                            RequestCallback<MemberMessageInboxResponse> requestCallback);

    /**
     * 取得公告訊息列表
     */
    void publicMessageInbox(PublicMessageInboxBody.Params params,
                            RequestCallback<PublicMessageInboxResponse> requestCallback);


    /**
     * 取得分類內容
     */
    void cmsListCategoryInformation(CMSListCategoryInformationBody.Params params,
                                    RequestCallback<CMSListCategoryInformationResponse> requestCallback);
}
