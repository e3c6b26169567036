/*
 * Retrofit interface of the CMS and inbox calls. Each call is a POST of a signed body that returns
 * an RxJava Observable of its own response type, with the path relative to the base url of the
 * builder CMSAPI uses.
 */
package com.ixvovo.mmrmcms.network;

import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit implements this at runtime in the CMSAPI constructor, which keeps the proxy private. A
 * method added here is therefore reached through a matching forwarding method in CMSAPI.
 */
public interface CMSQuery {

    /**
     * 搜尋 CMS 列表項目 (home_ad, modal_ad, news, edm ...)
     */
    @POST("cms/search_cms_list_item")
    Observable<CMSSearchListItemResponse> searchCMSListItem(@Body GeneralSignBody body);

    /**
     * CMS 列表分類
     */
    @POST("cms/cms_list_category_information")
    Observable<CMSListCategoryInformationResponse> cmsListCategoryInformation(@Body GeneralSignBody body);

    /**
     * CMS 書本
     */
    @POST("cms/cms_book")
    Observable<CMSBookResponse> cmsBook(@Body GeneralSignBody body);

    /**
     * CMS 書本內頁
     */
    @POST("cms/cms_book_page")
    Observable<CMSBookPageResponse> cmsBookPage(@Body GeneralSignBody body);

    /**
     * 連結參數
     */
    @POST("cms/cms_hyperlink_information")
    Observable<CMSHyperlinkInformationResponse> cmsHyperlinkInformation(@Body GeneralSignBody body);

    /**
     * 會員訊息匣
     */
    @POST("inbox/member_message_inbox")
    Observable<MemberMessageInboxResponse> memberMessageInbox(@Body GeneralSignBody body);

    /**
     * 公開訊息匣
     */
    @POST("inbox/public_message_inbox")
    Observable<PublicMessageInboxResponse> publicMessageInbox(@Body GeneralSignBody body);
}
