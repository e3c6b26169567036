/*
 * Shows a CMS book as a swipeable pager of page covers, loaded by the book id passed in the
 * intent. onCreate reads that id, sets up the toolbar buttons, the chapter search drawer and the
 * pager listeners, and then requests the book. A non-empty response flattens all chapters into one
 * page list, which feeds the pager adapter, the drawer's chapter items and the page toolbar.
 * Chapter jumps from the drawer, the toolbar or the page-list screen's result all turn a page id
 * into a flat pager position through findPageIndex. Listeners in both directions keep the toolbar
 * and the pager on the same page.
 */
package com.ixvovo.mmrmcms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.adapter.PictureStyleCMSPageCoverRecyclerAdapter;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmcms.widget.DMPageCoverViewPager;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.core.content.ContextCompat;

/**
 * Registers the screen with ARouter under this path, so other screens open it by route rather than
 * by class.
 */
@Route(path = "/cms/picture_style_cms_page_cover")
public class PictureStyleCMSPageCoverActivity extends BaseActivity {

    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBar;
    @BindView(R.id.cms_page_toolbar)
    CMSPageToolbar mCmsPageToolbar;
    @BindView(R.id.dm_image_pager)
    DMPageCoverViewPager mDmImagePager;

    /**
     * Id of the very first page across all chapters, captured while setupPages counts pages;
     * bindBook uses it to select the toolbar's starting page.
     */
    private int firstPageId;
    private int bookId;
    /**
     * Running page counter across all chapters, advanced in setupPages; it starts at 0, so the
     * first page gets number 1.
     */
    private int pageIndex;

    private SearchModel searchModel;
    private SearchDrawer searchDrawer;

    /**
     * An empty chapter list only switches on the empty state and leaves book untouched; otherwise
     * book is stored before setupPages and bindBook run, because both depend on it.
     */
    private RequestCallback bookCallback = new RequestCallback<CMSBookResponse>() {
        @Override
        public void onRequestSuccess(CMSBookResponse response) {
            // Clears the error state on every success, including an empty result, so a retry
            // started from the error view hides that view.
            setErrorStatus(false);
            if (!response.getData().getChapters().isEmpty()) {
                setEmptyStatus(false);
                // Must be assigned before setupPages, which reads the chapters through this field
                // rather than through the response.
                book = response.getData();
                setupPages();
                bindBook(response.getData());
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String requestCode) {
            // Runs after both success and failure, so the dialog closes either way.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isDisplayErrorMessage, String requestCode, String message) {
            Utility.showRequestFailureDialog(mContext, isDisplayErrorMessage, message);
            // Shows the error view, whose click listener set in setupToolbar calls loadBook again.
            setErrorStatus(true);
        }
    };
    /**
     * Null until the first non-empty response; the index button serializes it, and the drawer's
     * item click and findPageIndex read it.
     */
    private BookBean book;

    @Override
    protected int getContentView() {
        return R.layout.cms_activity_picture_style_cms_page_cover;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11: result of the page list opened from the index button
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            // The list screen returns a page id, which is mapped to a flat pager position; an id
            // not found in the book lands on position 0.
            int index = findPageIndex(data.getIntExtra("picture_style_cms_page_cover_page_id", 0));
            mDmImagePager.setCurrentItem(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first so bookId is set before loadBook; setupSearch has to create the
        // drawer before the response arrives, because setupPages fills it.
        readIntentExtras();
        setupToolbar();
        setupSearch();
        loadBook();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_picstylecmspagecovers));
    }

    private void setupToolbar() {
        setNavTitleText(R.string.picstylecmspagecover_title);
        // Each nav button is added only when its drawable exists, so a build without that image
        // gets no button.
        if (Utility.checkResourceImageExist(
            mContext, R.drawable.btn_cms_picstyle_index_n)) {
            addNavRightButton(R.drawable.btn_cms_picstyle_index_n, view -> {
                Postcard router = ARouter.getInstance().build(getString(R.string.cms_router_picture_style_cms_page_list));
                // Hands the whole book to the list screen as JSON, so that screen needs no
                // request; request code 11 sends the chosen page back to onActivityResult.
                router.withString("picture_style_cms_page_list_book", new Gson().toJson(book));
                router.navigation((Activity) mContext, 11);
            });
        }

        if (Utility.checkResourceImageExist(
            mContext, R.drawable.btn_cms_picstyle_chapter_n)) {
            addNavRightButton(R.drawable.btn_cms_picstyle_chapter_n, view -> {
                if (searchDrawer != null) {
                    searchDrawer.openDrawer();
                }
            });
        }

        // Both the empty view and the error view simply request the book again.
        setOnEmptyViewClickListener(view -> loadBook());
        setOnErrorViewClickListener(view -> loadBook());

        mCmsPageToolbar.setPreviousPageButtonImage(R.drawable.btn_cms_picstyle_prev_n);
        mCmsPageToolbar.setNextPageButtonImage(R.drawable.btn_cms_picstyle_next_n);
        mCmsPageToolbar.setCenterTextTextSize(R.dimen.m);
        mCmsPageToolbar.setCenterTextTextColor(ContextCompat.getColor(
            mContext, R.color.individual_cms_edm_content_btn_text));
        // Toolbar page choices move the pager, and pager swipes update the toolbar through the
        // page-change listener below, so either one drives the other.
        mCmsPageToolbar.setPageControlListener(new CMSPageToolbar.PageControlListener() {
            @Override
            public void onPageSelected(int bookId, int pageIndex) {
                mDmImagePager.setCurrentItem(pageIndex);
            }

            @Override
            public void onLinkBlockClick(LinkBlockBean block) {
                // LinkBlockHelper reports the start and end of its loading through these
                // callbacks, which show and hide the progress dialog.
                LinkBlockHelper.linkBlock(mContext, block, new LinkBlockHelper.LinkBlockLoadListener() {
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
        mDmImagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is the 0-based index in the flat page list built by setupPages.
                mCmsPageToolbar.setCurrentPageNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadBook() {
        CMSBookBody.Params params = new CMSBookBody.Params();
        // Only the book id is sent; the response arrives in bookCallback, wrapped with the context
        // by ApiCallbackWrapper.
        params.setBook_id(bookId);

        CMSBookBody body = new CMSBookBody(params);
        CMSAPI.getInstance().cmsBook(body, new ApiCallbackWrapper<>(mContext, bookCallback));
    }

    private void setupSearch() {
        searchModel = new SearchModel();
        // Passes resource entry names, not the resolved strings, as the drawer's cancel label and
        // title.
        searchModel.setCancel_button_title(getResources().getResourceEntryName(R.string.picstylecmspagecoversearch_b_back));
        searchModel.setTitle(getResources().getResourceEntryName(R.string.picstylecmspagecoversearch_title));

        searchDrawer = new SearchDrawer(mContext).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOkClick(String tag) {

            }

            @Override
            public void onViewModeChange(int mode) {

            }

            @Override
            public void onItemClick(SearchItemBean bean) {
                // Chapters are matched by title, so when two chapters share a title the first one
                // wins; a chapter with no pages does nothing.
                Stream.of(book.getChapters())
                    .filter(chapterBean -> TextUtils.equals(bean.getTitle(), chapterBean.getTitle()) )
                    .findFirst()
                    .ifPresent(chapterBean -> {
                        if (!chapterBean.getPages().isEmpty()) {
                            int pageId = chapterBean.getPages().get(0).getPage_id();
                            // The toolbar is set by page id, while the pager needs the flat
                            // position found by findPageIndex.
                            mCmsPageToolbar.setCurrentPage(pageId);
                            int index = findPageIndex(pageId);
                            mDmImagePager.setCurrentItem(index);
                        }
                    });
            }
        });
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                bookId = getIntent().getExtras().getInt("picture_style_cms_page_cover_book_id");
            }
        }
    }

    /**
     * Flattens the chapters, in order, into one page list for the pager and builds one drawer item
     * per chapter with its 1-based page range. For example, chapters of 2, 1 and 3 pages give the
     * texts for 1–2, the single page 3 and 4–6, and the pager holds 6 pages.
     */
    private void setupPages() {
        List<SearchItemBean> chapterList = new ArrayList<>();
        List<PageBean> list = new ArrayList<>();
        Stream.of(book.getChapters()).forEach(chapterBean -> {
            List<Integer> pageNumbers = new ArrayList<>();

            Stream.of(chapterBean.getPages()).forEach(pageBean -> {
                list.add(pageBean);
                pageIndex++;
                pageNumbers.add(pageIndex);
                // The counter equals 1 only on the first page of the whole book, so firstPageId is
                // set once.
                if (pageIndex == 1) {
                    firstPageId = pageBean.getPage_id();
                }
            });

            SearchItemBean chapter = new SearchItemBean();
            chapter.setItem_id(SearchItemBean.SEARCH_ITEM_CHAPTER);
            chapter.setTitle(chapterBean.getTitle());

            // A chapter without pages still gets a drawer item, but one with no text.
            if (!pageNumbers.isEmpty()) {
                if (pageNumbers.size() == 1) {
                    chapter.setText(getString(
                        R.string.picstylecmspagecoversearch_singlepagenumber, pageNumbers.get(0)));
                } else {
                    chapter.setText(getString(
                        R.string.picstylecmspagecoversearch_pagerange,
                        pageNumbers.get(0),
                        pageNumbers.get(pageNumbers.size() - 1)));
                }
            }

            chapterList.add(chapter);
        });

        searchModel.setItems(chapterList);
        searchDrawer.setData(searchModel).build();

        PictureStyleCMSPageCoverRecyclerAdapter adapter = new PictureStyleCMSPageCoverRecyclerAdapter(list);
        // Tapping a cover opens the single-page route with that page's id.
        adapter.setPageClickListener(pageBean -> {
            int pageId = pageBean.getPage_id();

            Postcard router = ARouter.getInstance().build(getString(R.string.cms_router_picture_style_cms_page));
            router.withInt("picture_style_cms_page_page_id", pageId);
            router.navigation(mContext);
        });
        // Lets the adapter switch pager swiping on and off.
        adapter.setPagingListener(enabled -> mDmImagePager.setPagingEnabled(enabled));

        mDmImagePager.setAdapter(adapter);
    }

    /**
     * Must run after setupPages, because it reads the firstPageId set there.
     */
    private void bindBook(BookBean book) {
        mCmsPageToolbar.setCMSBook(book);
        mCmsPageToolbar.setCurrentPage(firstPageId);
    }

    // Position of the page across all chapters, 0 if the page is not found
    private int findPageIndex(int pageId) {
        // Flattens the pages in the same order as setupPages, so the index matches pager
        // positions; with chapters of 2 and 3 pages, the second chapter's first page has index 2.
        return Stream.of(book.getChapters())
            .flatMap(chapterBean -> Stream.of(chapterBean.getPages()))
            .findIndexed((index, value) -> value.getPage_id() == pageId)
            .orElse(new IntPair<>(0, new PageBean()))
            .getFirst();
    }
}
