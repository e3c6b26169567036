/*
 * Lists the pages of a book, grouped under chapter headers. The user can open a page, or jump to a
 * chapter from a search drawer. The book arrives as JSON in the intent. onCreate then sets up the
 * recycler view and the drawer before buildSearchItems flattens the chapters into listData and the
 * drawer items, because that method uses the adapter, search model and drawer made earlier.
 * Tapping a page routes to the single-page screen with the whole book and the page id; picking a
 * chapter scrolls the list to that chapter's first page.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.annimon.stream.function.IndexedPredicate;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.adapter.StandardStyleCMSPageListRecyclerAdapter;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cms/standard_style_cms_page_list")
public class StandardStyleCMSPageListActivity extends BaseActivity {

	private BookBean book;

	@BindView(R.id.cms_chapter_list)
	RecyclerView mCMSChapterList;

	private StandardStyleCMSPageListRecyclerAdapter chapterAdapter;
	private FloatingButtonHelper floatingButtonHelper;

	/**
	 * Running page number shared across all chapters and never reset, so numbering continues from
	 * one chapter into the next.
	 */
	private int pageCounter;
	/**
	 * Flat list of chapter headers and page rows in display order. Its indices are the positions
	 * used for scrolling.
	 */
	private List<CMSListData> listData = new ArrayList<>();
	private SearchDrawer searchDrawer;
	private SearchModel searchModel;

	@Override
	protected int getContentView() {
		return R.layout.cms_activity_standard_style_cms_page_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadIntentData();
		setupRecyclerView();
		setupSearchDrawer();
		buildSearchItems();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setGACurrentScreen(getString(R.string.screen_stdstylecmspages));
	}

	private void loadIntentData() {

		if (getIntent() != null && getIntent().getExtras() != null) {

			String bookJSON = getIntent().getExtras()
					.getString("standard_style_cms_page_list_book");

			if (!TextUtils.isEmpty(bookJSON)) {
				book = new Gson().fromJson(bookJSON, BookBean.class);
			}
		}
		// Created even when no book was passed, because the drawer listener relies on it.
		floatingButtonHelper = new FloatingButtonHelper(mContext);
	}

	private void setupSearchDrawer() {
		searchModel = new SearchModel();
		// Passes resource entry names, not resolved strings, to the search model.
		searchModel.setCancel_button_title(getResources().getResourceEntryName(R.string.stdstylecmspagelistsearch_b_back));
		searchModel.setTitle(getResources().getResourceEntryName(R.string.stdstylecmspagelistsearch_title));

		searchDrawer = new SearchDrawer(mContext)
				.addDrawerListener(new DrawerLayout.DrawerListener() {
					@Override
					public void onDrawerOpened(View drawerView) {
						// The floating button is hidden while the drawer is open and shown again
						// once it closes.
						floatingButtonHelper.hide();
					}

					@Override
					public void onDrawerClosed(View drawerView) {
						floatingButtonHelper.show();
					}

					@Override
					public void onDrawerStateChanged(int newState) {
					}

					@Override
					public void onDrawerSlide(View drawerView, float slideOffset) {
					}
				})
				.setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {

					@Override
					public void onOkClick(String text) {

					}

					@Override
					public void onCancelClick() {

					}

					@Override
					public void onItemClick(SearchItemBean searchItemBean) {

						// Chapters are matched by title, so with duplicate titles only the first
						// is used, and a chapter without pages does nothing. Otherwise its first
						// page id is looked up in listData, and the list scrolls to that index,
						// which counts header rows too.
						Stream.of(book.getChapters())
								.filter(chapterBean -> TextUtils.equals(searchItemBean.getTitle(), chapterBean.getTitle()))
								.findFirst()
								.ifPresent(item -> {

									if (!item.getPages().isEmpty()) {
										int pageId = item.getPages().get(0).getPage_id();
										Stream.of(listData)
												.findIndexed((IndexedPredicate<CMSListData>) (index1, data) -> data.getPageId() == pageId)
												.ifPresent(result -> {
													int index = result.getFirst();
													mCMSChapterList.smoothScrollToPosition(index);
												});
									}
								});
					}

					@Override
					public void onViewModeChange(int mode) {

					}
				});

	}

	private void buildSearchItems() {
		// Without a decoded book, no search items are built and the list stays empty.
		if (book != null) {

			List<ChapterBean> chapterBeanList = book.getChapters();

			List<SearchItemBean> searchItems = new ArrayList<>();
			listData = new ArrayList<>();

			// Each chapter adds a header row, then its page rows numbered by pageCounter. For
			// chapters of 3 and 2 pages, the labels are the ranges 1 to 3 and 4 to 5. A one-page
			// chapter uses the single-page text, and a chapter without pages gets no text.
			Stream.of(chapterBeanList)
					.forEach(item -> {

						List<Integer> pageList = new ArrayList<>();
						CMSListData header = new CMSListData(item.getTitle());
						listData.add(header);

						List<CMSListData> pageData = Stream.of(item.getPages())
								.map(data -> {
									pageCounter++;
									CMSListData page = new CMSListData(data);
									page.setPageNumber(pageCounter);
									pageList.add(pageCounter);
									return page;
								}).toList();

						listData.addAll(pageData);
						SearchItemBean searchItem = new SearchItemBean();
						searchItem.setItem_id(SearchItemBean.SEARCH_ITEM_CHAPTER);
						searchItem.setTitle(item.getTitle());

						if (!pageList.isEmpty()) {
							if (pageList.size() == 1) {
								searchItem.setText(getString(R.string.stdstylecmspagelistsearch_singlepagenumber, pageList.get(0)));
							} else {
								searchItem.setText(getString(R.string.stdstylecmspagelistsearch_pagerange, pageList.get(0), pageList.get(pageList.size() - 1)));
							}
						}
						searchItems.add(searchItem);
					});

			searchModel.setItems(searchItems);

			searchDrawer
					.setData(searchModel)
					.build();

			chapterAdapter.addAll(listData);
		}
	}

	private void setupRecyclerView() {
		setNavTitleText(R.string.stdstylecmspagelist_title);
		// The chapters button opens the drawer only once the drawer exists.
		addNavRightButton(getString(R.string.stdstylecmspagelist_b_chapters), (v) -> {
			if (searchDrawer != null) {
				searchDrawer.openDrawer();
			}
		});

		LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, recyclerViewLayoutManager.getOrientation());
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
		chapterAdapter = new StandardStyleCMSPageListRecyclerAdapter(mContext);
		chapterAdapter.setFooterState(false);

		// The whole book is serialized to JSON again and sent with the tapped page's id.
		chapterAdapter.setListener(data -> {
			int pageId = data.getPageId();
			Postcard request = ARouter.getInstance().build(getString(R.string.cms_router_standard_style_cms_page));
			request.withString("standard_style_cms_page_book", new Gson().toJson(book));
			request.withInt("standard_style_cms_page_page_id", pageId);
			request.navigation(mContext);
		});
		mCMSChapterList.setAdapter(chapterAdapter);
		mCMSChapterList.addItemDecoration(dividerItemDecoration);
		mCMSChapterList.setLayoutManager(recyclerViewLayoutManager);
	}
}
