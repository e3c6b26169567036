/*
 * Shows a book's pages as a two-column grid, grouped under full-width chapter headers, with a
 * chapter drawer for jumping. The book comes as JSON in the intent, built by the cover screen, so
 * no request is made, and onCreate has to read it before loadPageList. Picking a page in the grid,
 * or a chapter in the drawer (which picks its first page), returns that page id with RESULT_OK and
 * finishes, and the cover screen maps the id back to a pager position.
 */
package com.ixvovo.mmrmcms;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.adapter.PictureStyleCMSPageListRecyclerAdapter;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

@Route(path = "/cms/picture_style_cms_page_list")
public class PictureStyleCMSPageListActivity extends BaseActivity {

    @BindView(R.id.picture_style_cms_page_list)
    RecyclerView mPictureStyleCmsPageList;

    private SearchModel searchModel;
    private SearchDrawer searchDrawer;
    private BookBean book;
    private PictureStyleCMSPageListRecyclerAdapter adapter;
    /**
     * Running 1-based page number across all chapters, counted the same way as the cover screen
     * counts its pages.
     */
    private int pageCount;

    /**
     * Headers and page entries in display order; the span lookup reads this list, so loadPageList
     * replaces it before the adapter receives the entries.
     */
    private List<CMSListData> listData = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.cms_activity_picture_style_cms_page_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setupRecyclerView();
        setupSearch();
        loadPageList();
    }

    private void setupRecyclerView() {
        setNavTitleText(R.string.picstylecmspagelist_title);
        addNavLeftButtonImage(R.drawable.btn_nav_close_std_n, view -> onBackPressed());
        // The drawer already exists by the time this can be clicked, because setupSearch runs
        // right after this method in onCreate.
        addNavRightButton(R.drawable.btn_cms_picstyle_chapter_n, view -> searchDrawer.openDrawer());

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // Chapter titles (item type 10) span the whole row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // For example, a header followed by three pages gives spans 2, 1, 1, 1: the header
                // fills its own row and the pages pair up below it.
                if (!listData.isEmpty()) {
                    if (listData.get(i).getItemType() == 10) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
                return 0;
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, manager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        adapter = new PictureStyleCMSPageListRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        // A tapped page returns its id to the cover screen at once.
        adapter.setListener(cmsListData -> returnPageResult(cmsListData.getPageId()));

        mPictureStyleCmsPageList.setAdapter(adapter);
        mPictureStyleCmsPageList.addItemDecoration(itemDecoration);
        mPictureStyleCmsPageList.setLayoutManager(manager);

    }

    private void loadPageList() {
        List<ChapterBean> chapterList = book.getChapters();

        List<SearchItemBean> list = new ArrayList<>();
        listData = new ArrayList<>();

        Stream.of(chapterList).forEach(chapterBean -> {
            List<Integer> pageNumbers = new ArrayList<>();

            // Each chapter adds a header entry followed by its page entries.
            CMSListData title = new CMSListData(chapterBean.getTitle());
            listData.add(title);
            List<CMSListData> pages = Stream.of(chapterBean.getPages())
                    .map(pageBean -> {
                        // Chapters of 3 and 2 pages are numbered 1–3 and 4–5, and the drawer shows
                        // those same ranges.
                        pageCount++;

                        CMSListData bean = new CMSListData(pageBean);
                        bean.setPageNumber(pageCount);

                        pageNumbers.add(pageCount);

                        return bean;
                    })
                    .toList();
            listData.addAll(pages);

            SearchItemBean chapter = new SearchItemBean();
            chapter.setItem_id(SearchItemBean.SEARCH_ITEM_CHAPTER);
            chapter.setTitle(chapterBean.getTitle());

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

            list.add(chapter);
        });

        searchModel.setItems(list);
        searchDrawer.setData(searchModel).build();

        // The adapter gets the complete list in one call, once every header and page has been
        // built.
        adapter.addAll(listData);
    }

    private void setupSearch() {
        searchModel = new SearchModel();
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
                // Matches chapters by title as the cover screen does; a chapter with no pages
                // leaves this screen open.
                Stream.of(book.getChapters())
                        .filter(chapterBean -> TextUtils.equals(bean.getTitle(), chapterBean.getTitle()) )
                        .findFirst()
                        .ifPresent(chapterBean -> {
                            if (!chapterBean.getPages().isEmpty()) {
                                int pageId = chapterBean.getPages().get(0).getPage_id();
                                returnPageResult(pageId);
                            }
                        });
            }
        });
    }


    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                String bookJson = getIntent().getExtras().getString("picture_style_cms_page_list_book");
                // Gson rebuilds the book that the cover screen serialized under this key.
                book = new Gson().fromJson(bookJson, BookBean.class);
            }
        }
    }

    private void returnPageResult(int pageId) {
        Intent intent = new Intent();

        // Uses the same extra key that the cover screen's onActivityResult reads.
        intent.putExtra("picture_style_cms_page_cover_page_id", pageId);
        setResult(RESULT_OK, intent);

        // Finishing delivers the result to the cover screen under request code 11.
        finish();
    }
}
