/*
 * Turns CMS book ids and link beans into navigation: a book page or list, a web page, an in-app
 * scheme or the browser. For books, handleBookId either routes straight to the picture-style cover
 * or fetches the book and picks a route from its page count. For links, handleHyperlink runs a
 * fixed chain: an optional alert confirmation, then login and member verification for
 * password-protected links, then a dispatch on link type. App links go to the scheme opener;
 * hyperlinks may first fetch extra query parameters. An optional CMSIdLoadListener is told when
 * network or verification work starts and finishes.
 */
package com.ixvovo.mmrmcms.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationResponse;
import com.ixvovo.mmrmcms.R;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import java.util.List;

public class CMSIdDirectHandler extends BaseCMSIdDirectHandler {

    /**
     * Values of getHyperlink_open_type that openHyperlink acts on; any other value opens nothing.
     */
    public static final String HYPERLINK_OPEN_TYPE_WEBVIEW = "webview";
    public static final String HYPERLINK_OPEN_TYPE_BROWSER = "browser";

    /**
     * Values of getType that handleMemberVerify dispatches on: app goes to openScheme, hyperlink
     * to handleHyperLinkInformation, and other types are ignored.
     */
    public static final String LINK_TYPE_APP = "app";
    public static final String LINK_TYPE_HYPERLINK = "hyperlink";

    @Override
    public void handleBookId(Context context, int bookId, String bookStyle, CMSIdLoadListener loadListener) {

        // bookStyle must not be null, because a switch on a null String throws
        // NullPointerException. The default label shares the Simple/Standard branch, so any style
        // other than Picture fetches the book first.
        switch (bookStyle) {
            default:
            case "Simple":
            case "Standard": {
                performCMSBookRequest(context, bookId, bookStyle, loadListener);
                break;
            }
            case "Picture": {
                // Picture style navigates to the cover route with only the book id, with no
                // network request here.
                Postcard request = ARouter.getInstance()
                        .build(context.getString(R.string.cms_router_picture_style_cms_page_cover));
                request.withInt("picture_style_cms_page_cover_book_id", bookId);
                request.navigation(context);
                break;
            }
        }
    }

    @Override
    public void handleHyperlink(Context context, LinkBean hyperlinkBean, CMSIdLoadListener loadListener, boolean memberVerified) {
        // Entry point of the link chain; the alert step decides whether the rest runs at once or
        // only after confirmation.
        handleHyperLinkAlert(context, hyperlinkBean, loadListener, memberVerified);
    }

    /**
     * alert不為空，就優先跳alert
     */
    protected void handleHyperLinkAlert(Context context, LinkBean hyperlinkBean, CMSIdLoadListener loadListener, boolean memberVerified) {

        // With an alert text, the rest of the chain runs only from the dialog's confirm button
        // callback; otherwise it runs immediately.
        if (!TextUtils.isEmpty(hyperlinkBean.getHyperlink_alert())) {
            Utility.showTwoButtonCommonDialog(context, hyperlinkBean.getHyperlink_alert(), context.getString(R.string.g_ok),
                    v -> handleMemberVerify(context, hyperlinkBean, loadListener, memberVerified));
        } else {
            handleMemberVerify(context, hyperlinkBean, loadListener, memberVerified);
        }
    }

    /**
     * 連結需帶參數時，先取得參數再開啟
     */
    protected void handleHyperLinkInformation(Context context, LinkBean hyperlinkBean, CMSIdLoadListener loadListener) {

        // Parameterised links require a logged-in user; if loginCheck returns false, nothing is
        // opened here.
        if (hyperlinkBean.isHyperlink_with_parameters()) {

            if (LoginChecker.loginCheck(context, hyperlinkBean)) {
                performCMSHyperlinkInformationRequest(context, hyperlinkBean, loadListener);
            }

        } else {
            // Plain links open with their stored URL, title and open type.
            openHyperlink(context, hyperlinkBean.getTitle(), hyperlinkBean.getHyperlink_url(), hyperlinkBean.getHyperlink_open_type());
        }
    }

    protected void handleMemberVerify(Context context, LinkBean hyperlinkBean, CMSIdLoadListener loadListener, boolean memberVerified) {

        // Only password-protected links go through login and member verification; others dispatch
        // on type straight away.
        if (hyperlinkBean.isHyperlink_open_with_password()) {

            // A false loginCheck stops the chain here for protected links.
            if (LoginChecker.loginCheck(context, hyperlinkBean)) {
                // memberVerified lets a caller that has already verified skip the verification
                // round trip.
                if (memberVerified) {
                    switch (hyperlinkBean.getType()) {
                        case LINK_TYPE_HYPERLINK: {
                            handleHyperLinkInformation(context, hyperlinkBean, loadListener);
                            break;
                        }
                        case LINK_TYPE_APP: {
                            openScheme(context, hyperlinkBean, loadListener);
                            break;
                        }
                    }
                } else {
                    // Without prior verification, MemberReflectHelper runs the check and the
                    // listener below resumes the chain.
                    MemberReflectHelper.getInstance()
                            .startVerify(context, new BaseMemberReflectHelper.MemberVerifyListener() {
                                @Override
                                public void onVerificationStart() {
                                    if (loadListener != null) {
                                        loadListener.onStartLoad();
                                    }
                                }

                                @Override
                                public void onVerificationSuccess(String token) {
                                    // Loading is ended before the dispatch; the hyperlink request
                                    // or the scheme opener then reports its own start and finish.
                                    if (loadListener != null) {
                                        loadListener.onFinishLoad();
                                    }

                                    switch (hyperlinkBean.getType()) {
                                        case LINK_TYPE_HYPERLINK: {
                                            handleHyperLinkInformation(context, hyperlinkBean, loadListener);
                                            break;
                                        }
                                        case LINK_TYPE_APP: {
                                            openScheme(context, hyperlinkBean, loadListener);
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onVerificationFailure(boolean shouldRetry, String errorCode, String errorMessage) {
                                    if (loadListener != null) {
                                        loadListener.onFinishLoad();
                                    }

                                    // The retry action restarts verification with this same
                                    // listener, so a retry that succeeds continues the chain as
                                    // usual.
                                    Utility.showRequestFailureDialog(context, shouldRetry, errorMessage,
                                            view -> MemberReflectHelper.getInstance()
                                                    .startVerify(context, this));
                                }

                                // Cancelling verification ends the chain silently; the load
                                // listener gets no finish call from here.
                                @Override
                                public void onCancelClick() {

                                }
                            });

                }
            }

        } else {

            // Unprotected links skip login entirely.
            switch (hyperlinkBean.getType()) {
                case LINK_TYPE_HYPERLINK: {
                    handleHyperLinkInformation(context, hyperlinkBean, loadListener);
                    break;
                }
                case LINK_TYPE_APP: {
                    openScheme(context, hyperlinkBean, loadListener);
                    break;
                }
            }
        }

    }

    /**
     * Called with a link's title, URL and open type, or with the URL extended by fetched
     * parameters.
     */
    protected void openHyperlink(Context context, String pageTitle, String hyperlinkUrl, String hyperlinkOpenType) {

        // Rejects empty URLs and URLs that are neither valid per URLUtil nor prefixed with the app
        // scheme string.
        if (TextUtils.isEmpty(hyperlinkUrl) ||
                (!URLUtil.isValidUrl(hyperlinkUrl) && !hyperlinkUrl.startsWith(context.getString(R.string.app_scheme)))) {
            return;
        }

        if (!TextUtils.isEmpty(hyperlinkUrl)) {

            // Only URLUtil-valid URLs reach an opener, so a URL accepted by the scheme prefix
            // alone opens nothing here.
            if (URLUtil.isValidUrl(hyperlinkUrl)) {

                if (TextUtils.equals(hyperlinkOpenType, HYPERLINK_OPEN_TYPE_BROWSER)) {
                    // browser hands the URL to any activity that handles ACTION_VIEW for it.
                    Uri webpage = Uri.parse(hyperlinkUrl);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    context.startActivity(webIntent);
                }

                if (TextUtils.equals(hyperlinkOpenType, HYPERLINK_OPEN_TYPE_WEBVIEW)) {
                    // webview opens the URL in the in-app web screen with pageTitle as its title.
                    WebActivitySettingHelper webActivitySettingHelper
                            = new WebActivitySettingHelper(context, hyperlinkUrl);
                    webActivitySettingHelper.setTitle(pageTitle);
                    webActivitySettingHelper.build();
                }
            }
        }
    }

    protected void openScheme(Context context, LinkBean hyperlinkBean, CMSIdLoadListener loadListener) {

        // Hands the link URL to SchemeHelper and relays its start and finish events to the
        // optional loadListener.
        SchemeHelper.openScheme(context, hyperlinkBean.getHyperlink_url(), new SchemeHelper.SchemeLoadListener() {
            @Override
            public void onFinishLoad() {
                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }

            @Override
            public void onStartLoad() {
                if (loadListener != null) {
                    loadListener.onStartLoad();
                }
            }
        });
    }

    /**
     * 處理標準或簡單樣式電子書
     */
    private void handleNormalBook(Context context, BookBean book, String bookStyle) {

        // The whole book travels as a JSON string extra built by Gson; a style other than Simple
        // or Standard matches neither branch, and nothing navigates.
        if (TextUtils.equals(bookStyle, "Simple")) {
            Postcard request = ARouter.getInstance()
                    .build(context.getString(R.string.cms_router_simple_style_cms_page_list));
            request.withString("simple_style_cms_page_list_book", new Gson().toJson(book));
            request.navigation(context);
        }

        if (TextUtils.equals(bookStyle, "Standard")) {
            Postcard request = ARouter.getInstance()
                    .build(context.getString(R.string.cms_router_standard_style_cms_page_list));
            request.withString("standard_style_cms_page_list_book", new Gson().toJson(book));
            request.navigation(context);
        }
    }

    /**
     * 若書只有一頁，直接跳到內頁
     */
    private void handleSinglePageBook(Context context, BookBean book, int pageId, String bookStyle) {

        // Simple style needs only the page id, while Standard also receives the book as JSON.
        if (TextUtils.equals(bookStyle, "Simple")) {
            Postcard request = ARouter.getInstance()
                    .build(context.getString(R.string.cms_router_simple_style_cms_page));
            request.withInt("simple_style_cms_page_page_id", pageId);
            request.navigation(context);
        }

        if (TextUtils.equals(bookStyle, "Standard")) {
            Postcard request = ARouter.getInstance()
                    .build(context.getString(R.string.cms_router_standard_style_cms_page));
            request.withString("standard_style_cms_page_book", new Gson().toJson(book));
            request.withInt("standard_style_cms_page_page_id", pageId);
            request.navigation(context);
        }
    }

    /**
     * Fetches the book by id and routes on its page count once the response arrives.
     */
    private void performCMSBookRequest(Context context, int bookId, String bookStyle, CMSIdLoadListener loadListener) {

        CMSBookBody.Params params = new CMSBookBody.Params();
        params.setBook_id(bookId);
        CMSBookBody cmsBookBody = new CMSBookBody(params);

        if (loadListener != null) {
            // onStartLoad fires before the request; onRequestDone below pairs it with
            // onFinishLoad.
            loadListener.onStartLoad();
        }
        CMSAPI.getInstance().cmsBook(cmsBookBody, new ApiCallbackWrapper<>(context, new RequestCallback<CMSBookResponse>() {
            @Override
            public void onRequestDone(String token) {
                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }

            @Override
            public void onRequestFailure(boolean shouldRetry, String errorCode, String errorMessage) {
                // Failures only show the shared failure dialog; no navigation happens.
                Utility.showRequestFailureDialog(context, shouldRetry, errorMessage);
            }

            @Override
            public void onRequestSuccess(CMSBookResponse response) {
                BookBean book = response.getData();

                // A book with no chapters opens nothing.
                if (!book.getChapters().isEmpty()) {

                    // Pages of all chapters are flattened in order. For example, chapter A with
                    // one page and chapter B with none give one page, so the single-page route is
                    // taken; two or more pages, or zero pages across non-empty chapters, use the
                    // list route.
                    List<PageBean> pages = Stream.of(book.getChapters()).flatMap(chapter -> Stream.of(chapter.getPages())).toList();

                    if (pages.size() == 1) {
                        int pageId = pages.get(0).getPage_id();
                        handleSinglePageBook(context, book, pageId, bookStyle);
                    } else {
                        handleNormalBook(context, book, bookStyle);
                    }
                }
            }
        }));
    }

    /**
     * Fetches extra query parameters for the link and opens it with them appended.
     */
    private void performCMSHyperlinkInformationRequest(Context context, LinkBean hyperlinkBean, CMSIdLoadListener loadListener) {

        // The request is keyed by the link's id.
        CMSHyperlinkInformationBody.Params params = new CMSHyperlinkInformationBody.Params(hyperlinkBean.getLink_id());
        CMSHyperlinkInformationBody hyperlinkInformationBody = new CMSHyperlinkInformationBody(params);

        if (loadListener != null) {
            loadListener.onStartLoad();
        }
        CMSAPI.getInstance().cmsHyperlinkInformation(hyperlinkInformationBody, new ApiCallbackWrapper<>(context, new RequestCallback<CMSHyperlinkInformationResponse>() {
            @Override
            public void onRequestDone(String token) {
                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }

            @Override
            public void onRequestFailure(boolean shouldRetry, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(context, shouldRetry, errorMessage);
            }

            @Override
            public void onRequestSuccess(CMSHyperlinkInformationResponse response) {
                // With no parameters, the stored URL opens unchanged.
                if (response.isEmpty()) {
                    // The title and open type always come from the link bean; only the URL may
                    // change.
                    openHyperlink(context, hyperlinkBean.getTitle(), hyperlinkBean.getHyperlink_url(), hyperlinkBean.getHyperlink_open_type());
                } else {
                    // Each returned key and value is appended as a query parameter, keeping
                    // existing ones. For example, a URL ending in ?a=1 with data b=2 ends in
                    // ?a=1&b=2.
                    Uri.Builder uri = Uri.parse(hyperlinkBean.getHyperlink_url()).buildUpon();

                    Stream.of(response.getData())
                            .forEach(i -> {
                                uri.appendQueryParameter(i.getKey(), i.getValue());
                            });

                    openHyperlink(context, hyperlinkBean.getTitle(), uri.toString(), hyperlinkBean.getHyperlink_open_type());
                }
            }
        }));
    }
}
