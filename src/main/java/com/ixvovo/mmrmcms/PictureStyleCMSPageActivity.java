/*
 * Shows one CMS page fetched by its page id, made of a key-value meta section, HTML content in a
 * web view, grouped link lists, and a bottom link button. onCreate reads the id from the intent,
 * inflates the three section containers without attaching them, and requests the page with a
 * progress dialog shown. On success the response is stored in page. Unless every part is empty,
 * each section then fills or hides itself, and buildContentViews hands the containers to the
 * ContentView in title, content, link order; an all-empty page sets the empty status instead. A
 * failure shows a dialog and sets the error status, and onRequestDone dismisses the progress
 * dialog.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cms/picture_style_cms_page")
public class PictureStyleCMSPageActivity extends BaseActivity {
    @BindView(R.id.content_view)
    ContentView mContentView;
    @BindView(R.id.picture_style_cms_page_bottom_link_block)
    TextView mBottomLinkBlock;

    private int pageId;
    private PageBean page;
    private FormView keyValueForm;
    private FormView linkBlockForm;
    private WebView contentWebView;
    private RelativeLayout titleContainer;
    private FrameLayout contentContainer;
    private RelativeLayout linkBlockContainer;

    private RequestCallback pageCallback = new RequestCallback<CMSBookPageResponse>() {
        @Override
        public void onRequestSuccess(CMSBookPageResponse response) {
            // page is assigned before the empty check, so the bottom link click still has a page
            // to act on after an empty response.
            page = response.getData();
            if (!isEmptyResponse(response)) {
                updateMeta();
                updateContent();
                updateLinkBlocks();
                buildContentViews();
                updateBottomLinkBlock();
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String apiPath) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean showRetry, String title, String message) {
            Utility.showRequestFailureDialog(mContext, showRetry, message);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.cms_activity_picture_style_cms_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id must be read before loadPage builds the request; with no extras or no such key it
        // stays 0.
        readPageIdFromIntent();
        // The containers must exist before the response arrives, because the update methods write
        // into them.
        inflateViews();
        loadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setGACurrentScreen(getString(R.string.screen_picstylecmspage));
    }

    private void inflateViews() {
        setNavTitleText(R.string.picstylecmspage_title);

        // mContentView is passed only so the layout params fit it, and the view is not attached
        // here; the containers are handed to mContentView later in buildContentViews.
        titleContainer = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.cms_view_picture_style_cms_page_title, mContentView, false);
        keyValueForm = titleContainer.findViewById(R.id.picture_style_cms_page_keyvalue_form);

        contentContainer = (FrameLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.cms_view_picture_style_cms_page_content, mContentView, false);
        contentWebView = contentContainer.findViewById(R.id.cms_page_content);

        linkBlockContainer = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.cms_view_picture_style_cms_page_link_block, mContentView, false);
        linkBlockForm = linkBlockContainer.findViewById(R.id.link_block_form);
    }

    private void loadPage() {
        CMSBookPageBody.Params params = new CMSBookPageBody.Params();
        params.setPage_id(pageId);
        CMSBookPageBody body = new CMSBookPageBody(params);

        showProgressDialog();
        CMSAPI.getInstance().cmsBookPage(body, new ApiCallbackWrapper<>(mContext, pageCallback));
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.picture_style_cms_page_bottom_link_block)
    public void bottomLinkBlockClick() {
        // Does nothing before the first successful response. The progress dialog follows the
        // helper's load start and finish.
        if (page != null) {
            LinkBlockHelper.linkBlock(mContext, page.getBottom_link_block(), new LinkBlockHelper.LinkBlockLoadListener() {
                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }

                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }
            });
        }
    }

    private void updateBottomLinkBlock() {
        // An empty link list hides the button. Otherwise the button shows the block's title, and
        // its visibility stays as the layout set it.
        if (page.getBottom_link_block().getLinks().isEmpty()) {
            mBottomLinkBlock.setVisibility(View.GONE);
        } else {
            mBottomLinkBlock.setText(page.getBottom_link_block().getTitle());
        }
    }

    private void updateMeta() {
        // All meta entries go into a single KeyValueView item with a colon separator; when there
        // are none, the form is hidden.
        if (page.getMeta().isEmpty()) {
            keyValueForm.setVisibility(View.GONE);
        } else {
            KeyValueView metaView = new KeyValueView(mContext)
                    .setKeyValueTextSize(R.dimen.s)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                    .setSeparator(R.string.g_colon)
                    .addKeyValueDataList(page.getMeta())
                    .build();
            FormAdapter adapter = new FormAdapter();
            adapter.addItem(metaView);
            keyValueForm.setAdapter(adapter);
        }
    }

    private void updateContent() {
        // Null or empty content hides the web view container; otherwise the HTML is loaded through
        // BrightnessHelper.
        if (TextUtils.isEmpty(page.getContent())) {
            contentContainer.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            BrightnessHelper.loadContent(mContext, contentWebView, page.getContent());
        }
    }

    private void updateLinkBlocks() {
        // For each block the adapter gets, in order: a common_padding_24 high divider before every
        // block except the first, the title, a common_padding_10 high divider, and then, for every
        // link, an image item followed by a common_padding_10 high divider. Example: two blocks
        // with one link each give title, divider, link, divider, divider, title, divider, link,
        // divider.
        if (page.getLink_blocks().isEmpty()) {
            linkBlockContainer.setVisibility(View.GONE);
        } else {
            final int padding10 = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
            final int padding24 = getResources().getDimensionPixelSize(R.dimen.common_padding_24);
            final int padding14 = getResources().getDimensionPixelSize(R.dimen.common_padding_14);

            FormAdapter adapter = new FormAdapter();
            Stream.of(page.getLink_blocks())
                    .forEachIndexed((index, linkBlockBean) -> {
                        // ↑ 作為標題列
                        TextItem title = new TextItem(mContext);
                        title.setPadding(padding14, 0, padding14, 0);
                        title.setTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text));
                        title.setTextSize(R.dimen.m);
                        title.setText(linkBlockBean.getTitle());

                        // 如果不是第一個，就加行距
                        if (index != 0) {
                            DividerItem dividerL = new DividerItem(mContext);
                            dividerL.setHeight(padding24);
                            adapter.addItem(dividerL);
                        }

                        adapter.addItem(title);

                        DividerItem dividerM = new DividerItem(mContext);
                        dividerM.setHeight(padding10);
                        adapter.addItem(dividerM);

                        // ↑ 塞title

                        Stream.of(linkBlockBean.getLinks()).forEach(l -> {
                            ImageContentView item = new CMSPageLinkItem(mContext)
                                    .setTitleText(l.getTitle())
                                    .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text))
                                    .setSubtitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
                                    .setSubtitleText(l.getSub_title())
                                    .setImageUrl(l.getFeature_image().getUrl());

                            // Inside the lambda, this is still the activity, so the progress
                            // listener for each link load is built on it.
                            item.getRootLayout().setOnClickListener(v -> LinkBlockHelper.linkBlock(mContext, l, new LinkLoadProgressListener(this)));

                            adapter.addItem(item);

                            DividerItem dividerS = new DividerItem(mContext);
                            dividerS.setHeight(padding10);
                            adapter.addItem(dividerS);
                        });
                    });

            linkBlockForm.setAdapter(adapter);
        }
    }

    /**
     * clear runs first, so each successful response rebuilds the ContentView list from these three
     * containers.
     */
    private void buildContentViews() {
        List<ContentViewBean> contentViewBeans = new ArrayList<>();
        contentViewBeans.add(new ContentViewBean(titleContainer, 101));
        contentViewBeans.add(new ContentViewBean(contentContainer, 102));
        contentViewBeans.add(new ContentViewBean(linkBlockContainer, 101));
        mContentView.clear();
        mContentView.setContentViewList(contentViewBeans);
        mContentView.build();
    }

    private void readPageIdFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageId = getIntent().getExtras().getInt("picture_style_cms_page_page_id");
        }
    }

    /**
     * The page counts as empty only when the meta, content, link blocks and bottom block links are
     * all empty. Any one non-empty part lets the page render.
     */
    private boolean isEmptyResponse(CMSBookPageResponse response) {
        PageBean data = response.getData();
        return data.getMeta().isEmpty()
                && TextUtils.isEmpty(data.getContent())
                && data.getLink_blocks().isEmpty()
                && data.getBottom_link_block().getLinks().isEmpty();
    }
}
