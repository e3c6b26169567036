/*
 * Shows a book's chapters and pages as one vertical list, each chapter's title row followed by its
 * page rows, and opens the simple-style page screen for a tapped row's page id. onCreate runs
 * three steps in order: read the book from a JSON intent extra, build the RecyclerView and
 * adapter, then fill the adapter. The order matters because setupList sets the title from the
 * book, and populateList adds to the adapter that setupList creates. If the extra is missing or
 * empty, the book stays null, so no title is set and the list stays empty.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmcms.adapter.SimpleStyleCMSPageListRecyclerAdapter;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

/**
 * CMS書本內頁清單(簡約)
 */

@Route(path = "/cms/simple_style_cms_page_list")
public class SimpleStyleCMSPageListActivity extends BaseActivity {

    // region Field
    @BindView(R.id.simple_cms_page_list)
    RecyclerView mSimpleCmsPageList;
    /**
     * Created in setupList; populateList adds to it, so setupList must run first.
     */
    private SimpleStyleCMSPageListRecyclerAdapter adapter;
    /**
     * Stays null unless the intent carried a non-empty JSON extra; setupList and populateList skip
     * their book work when it is null.
     */
    private BookBean book;
    // endregion

    // region Life Cycle

    @Override
    protected int getContentView() {
        return R.layout.cms_activity_simple_style_cms_page_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBookFromIntent();
        setupList();
        populateList();
    }

    // endregion

    // region Private Method
    private void loadBookFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The key must match the one the launching screen uses, or the book stays null.
            String json = getIntent().getExtras().getString("simple_style_cms_page_list_book");
            if (!TextUtils.isEmpty(json)) {
                book = new Gson().fromJson(json, BookBean.class);
            }
        }

        new FloatingButtonHelper(mContext);
    }

    private void setupList() {
        if (book != null) {
            setNavTitleText(book.getTitle());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
        adapter = new SimpleStyleCMSPageListRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        // Only the clicked item's page id is read and passed to the next screen as an int extra.
        adapter.setListener(cmsListData -> {
            int pageId = cmsListData.getPageId();
            // The route path comes from a string resource, not from this class's own route
            // annotation.
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.cms_router_simple_style_cms_page));
            routerRequest.withInt("simple_style_cms_page_page_id", pageId);
            routerRequest.navigation(mContext);
        });
        mSimpleCmsPageList.setAdapter(adapter);
        mSimpleCmsPageList.addItemDecoration(itemDecoration);
        mSimpleCmsPageList.setLayoutManager(layoutManager);
    }

    private void populateList() {
        if (book != null) {
            List<ChapterBean> chapters = book.getChapters();
            List<CMSListData> cmsListDataList = new ArrayList<>();

            // 每個章節先放標題，再放該章節的各頁
            Stream.of(chapters).forEach(chapterBean -> {
                // Title rows come first, so two chapters with 2 and 1 pages give five rows: title
                // A, A1, A2, title B, B1.
                cmsListDataList.add(new CMSListData(chapterBean.getTitle()));
                cmsListDataList.addAll(
                        Stream.of(chapterBean.getPages())
                                .map(CMSListData::new)
                                .toList());
            });

            // The adapter is filled in one call, after all chapters have been flattened.
            adapter.addAll(cmsListDataList);
        }
    }
    // endregion

}
