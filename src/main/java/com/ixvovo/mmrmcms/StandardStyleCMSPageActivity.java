/*
 * Shows one CMS book page in a fragment under a page toolbar, after fetching the page by id and
 * then the brand information for its brand. Each page request adds the response callback's class
 * name to pendingRequests, and each brand request adds the provider's class name; each entry is
 * removed when its request finishes. tryShowContent dismisses the progress dialog and updates the
 * toolbar and fragment only once that list is empty. Choosing a page on the toolbar calls loadPage
 * again, and updateToolbar compares toolbar page numbers before and after to pick a slide
 * direction.
 */
package com.ixvovo.mmrmcms;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CMS書本標準式內頁
 */

@Route(path = "/cms/standard_style_cms_page")
public class StandardStyleCMSPageActivity extends BaseActivity {

    // region Field
    private int pageId;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.cms_page_toolbar)
    CMSPageToolbar mCmsPageToolbar;
    /**
     * Merged from every brand response and keyed by brand id; a later response overwrites entries
     * with the same id.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    // 進行中的請求，全部完成後才顯示內容
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Parsed from the intent; updateToolbar reads its chapters to count the total pages.
     */
    private BookBean book;
    /**
     * Latest page from a successful response; null until the first success.
     */
    private PageBean page;
    /**
     * Replaced by a new instance on every showPageFragment call.
     */
    private StandardStyleCMSPageFragment fragment;

    /**
     * Toolbar page number recorded by the previous updateToolbar call; starts at 0.
     */
    private int lastPageNumber;
    // endregion

    // region Life Cycle
    @Override
    protected int getContentView() {
        return R.layout.cms_activity_standard_style_cms_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBookFromIntent();
        setupViews();
        loadPage(pageId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_stdstylecmspage));
    }

    // endregion

    // region Method
    private void loadBookFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String json = getIntent().getExtras().getString("standard_style_cms_page_book");
            // Read even when the book JSON is absent; Bundle.getInt gives 0 if the key is missing.
            pageId = getIntent().getExtras().getInt("standard_style_cms_page_page_id");
            if (!TextUtils.isEmpty(json)) {
                book = new Gson().fromJson(json, BookBean.class);
                mCmsPageToolbar.setCMSBook(book);
            }
        }
    }

    private void setupViews() {
        // Retry reloads the page id stored in the field, which updateToolbar keeps in step with
        // the shown page.
        setOnErrorViewClickListener(view -> loadPage(pageId));
        makeStatusBarTransparent();

        mCmsPageToolbar.setPreviousPageButtonImage(R.drawable.btn_cms_stdstyle_prev_n);
        mCmsPageToolbar.setNextPageButtonImage(R.drawable.btn_cms_stdstyle_next_n);
        mCmsPageToolbar.setCenterTextTextColor(
                ContextCompat.getColor(mContext, R.color.individual_cms_standard_action_btn_text));
        mCmsPageToolbar.setCenterTextTextSize(R.dimen.m);

        mCmsPageToolbar.setPageControlListener(new CMSPageToolbar.PageControlListener() {
            @Override
            public void onPageSelected(int pageId, int position) {
                // The field pageId is left unchanged here, so updateToolbar later sees a different
                // id and picks an animation.
                loadPage(pageId);
            }

            @Override
            public void onLinkBlockClick(LinkBlockBean linkBlockBean) {
                LinkBlockHelper.linkBlock(mContext, linkBlockBean, new LinkBlockHelper.LinkBlockLoadListener() {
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
        });
    }

    private void makeStatusBarTransparent() {
        // KitKat and later get a translucent status bar first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On Lollipop and later the translucent flag is swapped for a transparent status bar
            // background, and the fullscreen layout flags let content draw under the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    private void loadPage(int pageId) {
        CMSBookPageBody.Params params = new CMSBookPageBody.Params();
        params.setPage_id(pageId);
        CMSBookPageBody cmsBookPageBody = new CMSBookPageBody(params);

        showProgressDialog();
        // The list allows duplicates, so overlapping loads add one entry each; onRequestDone
        // removes one entry per tag it receives.
        pendingRequests.add(responseCallback.getClass().getName());
        CMSAPI.getInstance().cmsBookPage(cmsBookPageBody, new ApiCallbackWrapper<>(mContext, responseCallback));
    }

    private void updateToolbar() {
        mCmsPageToolbar.setCurrentPage(page);
        // This local keeps the previous number while the field takes the new one from the toolbar.
        int lastPageNumber = this.lastPageNumber;
        this.lastPageNumber = mCmsPageToolbar.getCurrentPageNumber();
        // 100: 無動畫, 101: 往下一頁, 102: 往上一頁
        if (pageId == page.getPage_id()) {
            showPageFragment(100);
        } else {
            // Updating the id here makes later comparisons and the retry use the page now shown.
            pageId = page.getPage_id();
            if (lastPageNumber < this.lastPageNumber) {
                showPageFragment(101);
            }
            if (lastPageNumber > this.lastPageNumber) {
                showPageFragment(102);
            }
        }
        // Counts the pages across every chapter; a book of two chapters with 1 and 2 pages gives
        // 3.
        int totalPage = Stream.of(book.getChapters())
                .flatMap(chapterBean -> Stream.of(chapterBean.getPages()))
                .toList().size();
        // The toolbar is hidden only for a single-page book whose page has no bottom links;
        // nothing here shows it again.
        if (page.getBottom_link_block().getLinks().isEmpty() && totalPage == 1) {
            mCmsPageToolbar.setVisibility(View.GONE);
        }
    }

    private void showPageFragment(int animationType) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = StandardStyleCMSPageFragment.newInstance(page);

        if (animationType == 101) {
            fragmentTransaction.setCustomAnimations(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left);
        }

        if (animationType == 102) {
            fragmentTransaction.setCustomAnimations(R.anim.anim_enter_from_left, R.anim.anim_exit_to_right);
        }

        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // Allows the commit after state has been saved, since a response can arrive then; the
        // transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public PageBean getPage() {
        return page;
    }

    public BookBean getBook() {
        return book;
    }

    private void loadBrandInfo(List<Integer> brandIds) {
        // Without a provider no entry is added, so content shows as soon as the page request is
        // done.
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, currentPageBrandInfoMap -> {
                brandInfoMap.putAll(currentPageBrandInfoMap);
                // Removes the provider's entry by the same class name used when adding it, then
                // re-checks the gate.
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                tryShowContent();
            });
        }
    }

    private void tryShowContent() {
        // Shows content only when every tracked request has finished.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // page is still null if the first load failed, so the toolbar is not touched then.
            if (page != null) {
                updateToolbar();
            }
        }
    }

    // endregion

    // region Inner Class
    private RequestCallback<CMSBookPageResponse> responseCallback =
            new RequestCallback<CMSBookPageResponse>() {
                @Override
                public void onRequestSuccess(CMSBookPageResponse response) {
                    // loadBrandInfo adds its entry here, so if onRequestDone follows this callback
                    // the list stays non-empty until brand information also returns.
                    page = response.getData();
                    List<Integer> brandIds = new ArrayList<>();
                    brandIds.add(page.getBrand_id());
                    loadBrandInfo(brandIds);
                }

                @Override
                public void onRequestDone(String requestTag) {
                    pendingRequests.remove(requestTag);
                    tryShowContent();
                }

                @Override
                public void onRequestFailure(boolean isDebug, String requestTag, String message) {
                    Utility.showRequestFailureDialog(mContext, isDebug, message);
                    // The error state lets the user retry through the error view's click listener.
                    setErrorStatus(true);
                }
            };
    // endregion

}
