/*
 * Turns the hosting Activity's content into a DrawerLayout and adds a filter panel that slides in
 * from the end edge, with rows built from a SearchModel. Every row's selection callback writes
 * into one shared JsonObject, mResultData, keyed by the model's search or request keys. The
 * header's OK button reports that object as a JSON string and then reports the chosen view mode.
 * The constructor must run after the Activity's content view is set. setData must come before
 * build, and clearData removes the built rows before another build. Two flags,
 * mIsOnlySearchOptionDrawer and mIsSearchOptionDrawerVisible, decide whether the header buttons
 * and the option-drawer buttons report to the listener and whether they close the whole panel.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import common.util.helper.format.FormatHelper;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.SearchDrawerItem;
import com.ixvovo.mmrmbase.helper.BaseModuleEventHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.drawer.DrawerTitleItem;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The constructor and withDrawerLayout cast the context to Activity, so any other Context fails at
 * construction.
 */
public class SearchDrawer {

    /**
     * Callbacks run on the panel's click handlers; onOkClick receives JSON text, either the whole
     * result object or, in option-only mode, an object holding just one item's search key.
     */
    public interface SearchDrawerButtonClickListener {
        void onCancelClick();

        void onItemClick(SearchItemBean searchItemBean);

        void onOkClick(String data);

        void onViewModeChange(int viewModeId);
    }

    private Context mContext;
    private ViewGroup mRootView;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout drawerView;
    private FormView mItemFormView;
    private FormAdapter mItemAdapter;
    private View contentView;

    private SearchModel mSearchModel;
    private DrawerTitleItem mDrawerTitleItem;
    private SearchDrawerButtonClickListener mClickListener;
    private String mDataFormatPattern;
    private List<SearchDrawerItem> mItemViewList = new ArrayList<>();

    /**
     * Shared result for all rows: values are integers, strings or JSON arrays depending on option
     * type. Rows write into it at build time from their preselected values and again on each pick;
     * clearData does not touch it.
     */
    private JsonObject mResultData = new JsonObject();

    /**
     * The first flag is true only after openOptionDrawer and false again after openDrawer; while
     * it is true, the option drawer's buttons close the whole panel. The second flag is true while
     * a multiple-selection overlay is showing and stops the header buttons from calling the
     * listener.
     */
    private boolean mIsOnlySearchOptionDrawer, mIsSearchOptionDrawerVisible;
    /**
     * Written only by openOptionDrawer; it keeps its last value after the drawer closes and is 0
     * before the first call.
     */
    private int mSearchOptionDrawerItemId;
    /**
     * Taken from the view-mode row's selected option at build, changed by that row's callback, and
     * sent only from the header OK button.
     */
    private int mViewModeId;

    public SearchDrawer(Context context) {
        this.mContext = context;
        // This call must come first: mDrawerLayout is still null here, so withDrawerLayout only
        // inflates the default layout, which initDrawerView then needs.
        this.withDrawerLayout(-1);
        initDrawerView();
    }

    private void initDrawerView() {
        drawerView = new RelativeLayout(mContext);
        // A clickable, focusable panel consumes touches on itself instead of letting them reach
        // the content laid out beneath it.
        drawerView.setClickable(true);
        drawerView.setFocusable(true);
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = GravityCompat.END;
        drawerView.setLayoutParams(layoutParams);
        drawerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_filter_background_background));

        mItemFormView = new FormView(mContext);
        mItemFormView.setOrientation(LinearLayout.VERTICAL);
        mItemAdapter = new FormAdapter();
        mItemFormView.setAdapter(mItemAdapter);
        drawerView.addView(mItemFormView);

        // Locked closed, the user cannot swipe the panel open; only the open methods of this class
        // open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setFocusableInTouchMode(false);

        // This takes the first child of the Activity's content frame, so setContentView must
        // already have run. DrawerLayout needs the main content at index 0 and the drawer view
        // after it, which is why the content is re-added at 0 and the panel at 1.
        mRootView = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
        contentView = mRootView.getChildAt(0);
        mRootView.removeView(contentView);
        mRootView.addView(mDrawerLayout);

        mDrawerLayout.addView(contentView, 0);
        mDrawerLayout.addView(drawerView, 1);
    }

    /**
     * Builds one row per model item, in model order, and appends each to mItemViewList even when
     * its id matches no case and it gets no behaviour. openOptionDrawer depends on this order,
     * using a model index as a list index.
     */
    private void initItem() {
        Stream.of(mSearchModel.getItems()).forEachIndexed((int index, SearchItemBean bean) -> {
            final SearchDrawerItem searchDrawerItem = new SearchDrawerItem(mContext)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_filter_field_background))
                    .setTitle(bean.getTitle(mContext))
                    .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_filter_field_main_text))
                    .setTitleTextSize(R.dimen.s)
                    .setContent(bean.getText(mContext))
                    .setContentTextColor(ContextCompat.getColor(mContext, R.color.common_filter_field_second_text))
                    .setContentTextSize(R.dimen.s);

            switch (bean.getItem_id()) {
                case SearchItemBean.SEARCH_ITEM_BRAND:
                case SearchItemBean.SEARCH_ITEM_CATEGORY:
                case SearchItemBean.SEARCH_ITEM_EXCHANGE:
                    // Multiple-selection rows receive the drawer's own title, which is used as the
                    // title of their option overlay.
                    setMultipleSelectionItem(mSearchModel.getTitle(mContext), searchDrawerItem, bean);
                    break;

                case SearchItemBean.SEARCH_ITEM_CHAPTER:
                    // Chapter rows write nothing to the result; they close the panel at once and
                    // hand the bean to the listener.
                    searchDrawerItem.setSingleSelection(v -> {
                        closeDrawer();
                        // log event
                        BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, bean);
                        if (mClickListener != null) {
                            mClickListener.onItemClick(bean);
                        }
                    });
                    break;

                case SearchItemBean.SEARCH_ITEM_AREA:
                    setPickerItem(searchDrawerItem, bean);
                    break;

                case SearchItemBean.SEARCH_ITEM_VIEW_MODE:
                    setViewModeItem(searchDrawerItem, bean);
                    break;

                case SearchItemBean.SEARCH_ITEM_DATE:
                case SearchItemBean.SEARCH_ITEM_START_DATE:
                case SearchItemBean.SEARCH_ITEM_END_DATE:
                    setDatePickerItem(searchDrawerItem, bean);
                    break;
            }

            addDrawerItem(searchDrawerItem);
        });
    }

    /**
     * Both helpers check the drawer state first, so repeated calls do nothing.
     */
    private void closeDrawerFromEnd() {
        // close
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    private void openDrawerFromEnd() {
        // open
        if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    // ---------- [Picker Item] 資料結果 ----------

    private void setPickerItem(SearchDrawerItem item, SearchItemBean searchItemBean) {
        // Default text, shown again whenever a pick yields no title text.
        String title = searchItemBean.getText(mContext);

        item.setNextIconDrawable(R.drawable.btn_listcore_indicatorright_std_n);

        List<String> groupItems = Stream.of(searchItemBean.getOptions())
                .map(SearchOption::getOption_title)
                .toList();
        List<List<String>> childItems = Stream.of(searchItemBean.getOptions())
                .map((SearchOption searchOption) -> Stream.of(searchOption.getSub_options())
                        .map(SearchOption::getOption_title)
                        .toList())
                .toList();
        // Counts sub-options across all groups; when there are none anywhere, the picker runs in
        // single mode and child positions are ignored.
        long childItemCount = Stream
                .of(childItems)
                .flatMap((List<String> list) -> Stream.of(list))
                .count();
        boolean isSingleMode = (childItemCount == 0);

        // Each pick rewrites this item's keys. A group option with no request key falls back to
        // the item's search key. Type 1 stores the option id as an integer under the search key,
        // not under the request key. Other types store the option key as a string, and an empty
        // option key removes the key, so that choice clears the filter.
        item.setPickerData(groupItems, childItems, ((groupPosition, childPosition) -> {
            SearchOption searchOption = searchItemBean.getOptions().get(groupPosition);
            String key = searchOption.getOption_request_key();
            if (TextUtils.isEmpty(key)) {
                key = searchItemBean.getSearch_key();
            }
            String pickerText = "";

            if (searchOption.getOption_type() == 1) {
                pickerText += groupItems.get(groupPosition);
                mResultData.addProperty(searchItemBean.getSearch_key(), Integer.valueOf(searchOption.getOption_id()));
            } else {
                String optionKey = searchOption.getOption_key();
                if (TextUtils.isEmpty(optionKey)) {
                    mResultData.remove(key);
                } else {
                    pickerText += groupItems.get(groupPosition);
                    mResultData.addProperty(key, optionKey);
                }
            }

            // Sub-options use their own request key with no fallback. Titles are joined without a
            // separator, so group "A" with child "B" shows "AB"; if the group removed its key and
            // the child did too, the row falls back to the default text.
            if (!isSingleMode && !searchOption.getSub_options().isEmpty()) {
                SearchOption searchSubOption = searchOption.getSub_options().get(childPosition);
                key = searchSubOption.getOption_request_key();
                if (searchSubOption.getOption_type() == 1) {
                    pickerText += childItems.get(groupPosition).get(childPosition);
                    mResultData.addProperty(key, Integer.valueOf(searchSubOption.getOption_id()));
                } else {
                    String optionKey = searchSubOption.getOption_key();
                    if (TextUtils.isEmpty(optionKey)) {
                        mResultData.remove(key);
                    } else {
                        pickerText += childItems.get(groupPosition).get(childPosition);
                        mResultData.addProperty(key, optionKey);
                    }
                }
            }
            if (TextUtils.isEmpty(pickerText)) {
                item.setContent(title);
            } else {
                item.setContent(pickerText);
            }
        }));

        // log event
        item.setExpandableLayoutUpdateListener((childView, state) -> {
            if (state == ExpandableLayout.State.EXPANDED) {
                BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            }
        });
    }

    // ---------- [ViewMode Item] 資料結果 ----------

    private void setViewModeItem(SearchDrawerItem item, SearchItemBean searchItemBean) {
        // default view mode
        mViewModeId = searchItemBean.getSelected_option().getOption_id();

        // Needs a non-null selected option; the callback maps the picked position back to an
        // option id.
        item.setViewMode(searchItemBean.getOptions(), searchItemBean.getSelected_option(),
                (int position) -> mViewModeId = searchItemBean.getOptions().get(position).getOption_id());
    }

    // ---------- [Date Item] 資料結果 ----------

    private void setDatePickerItem(SearchDrawerItem item, SearchItemBean searchItemBean) {
        // The initial date is written into the result immediately, so every date row contributes a
        // value even if the user never opens it.
        String pickerText = "";
        // formatter
        if (!TextUtils.isEmpty(mDataFormatPattern)) {
            // An invalid pattern makes SimpleDateFormat throw, and the locale format from
            // FormatHelper is used instead; the same fallback applies when no pattern is set.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(mDataFormatPattern);
                pickerText = sdf.format(searchItemBean.getDate().getCalendar().getTime());
            } catch (Exception e) {
                pickerText = FormatHelper.getDateFormat(mContext).format(searchItemBean.getDate().getCalendar().getTime());
            }
        } else {
            pickerText = FormatHelper.getDateFormat(mContext).format(searchItemBean.getDate().getCalendar().getTime());
        }
        mResultData.addProperty(searchItemBean.getSearch_key(), pickerText);

        // min date and max date
        Calendar calendarMin = null;
        // A missing bound is passed to the picker as null.
        if (searchItemBean.getMin_date() != null) {
            calendarMin = searchItemBean.getMin_date().getCalendar();
        }

        Calendar calendarMax = null;
        if (searchItemBean.getMax_date() != null) {
            calendarMax = searchItemBean.getMax_date().getCalendar();
        }

        item.setDataPickerData(calendarMin, calendarMax, searchItemBean.getDate().getCalendar(),
                (int year, int month, int day) -> {
                    // date; item 9 takes the end of the day
                    Calendar calendar = Calendar.getInstance();
                    // End-date rows take 23:59:59 of the picked day and all other date rows take
                    // 00:00:00. The text is formatted the same way as at build time and overwrites
                    // the same search key.
                    if (searchItemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_END_DATE) {
                        calendar.set(year, month, day, 23, 59, 59);
                    } else {
                        calendar.set(year, month, day, 0, 0, 0);
                    }
                    String pickedDateText = "";
                    // formatter
                    if (!TextUtils.isEmpty(mDataFormatPattern)) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat(mDataFormatPattern);
                            pickedDateText = sdf.format(calendar.getTime());
                        } catch (Exception e) {
                            pickedDateText = FormatHelper.getDateFormat(mContext).format(calendar.getTime());
                        }
                    } else {
                        pickedDateText = FormatHelper.getDateFormat(mContext).format(calendar.getTime());
                    }
                    mResultData.addProperty(searchItemBean.getSearch_key(), pickedDateText);
                });

        // log event
        item.setExpandableLayoutUpdateListener((childView, state) -> {
            if (state == ExpandableLayout.State.EXPANDED) {
                BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            }
        });
    }

    // ---------- [Multiple Item] 資料結果 ----------

    private void setMultipleSelectionItem(String title, SearchDrawerItem item, final SearchItemBean searchItemBean) {
        // This text is shown when every option is selected, replacing the badge.
        final String defaultContent = searchItemBean.getText(mContext);
        // Seeds the result from the preselected options. A badge with the count appears only when
        // some options are left out; for example, 2 of 5 selected shows badge 2 and empty content.
        if (!searchItemBean.getSelected_options().isEmpty()) {
            final List<SearchOption> selectedOptionList = searchItemBean.getSelected_options();
            // badge
            if (selectedOptionList.size() != searchItemBean.getOptions().size()) {
                item.setBadgeVisibility(true);
                item.setBadgeNumber(selectedOptionList.size());
                item.setContent("");
            }
            // options with their own request key are stored under that key, the type of the first option decides the format
            Stream.of(selectedOptionList)
                    .filter((SearchOption option) -> !TextUtils.isEmpty(option.getOption_request_key()))
                    .groupBy((SearchOption option) -> option.getOption_request_key())
                    .forEach((Map.Entry<String, List<SearchOption>> entry) -> {
                        setMultipleSelectionResultData(entry.getValue(), entry.getKey());
                    });
            List<SearchOption> mixedSelectedOptionList = Stream.of(selectedOptionList)
                    .filter((SearchOption option) -> TextUtils.isEmpty(option.getOption_request_key()))
                    .toList();
            setMultipleSelectionResultData(mixedSelectedOptionList, searchItemBean.getSearch_key());
        }

        // Marking the overlay visible first keeps the header OK and cancel buttons from reporting
        // while it is on screen.
        item.setOnClickListener((View v) -> {
            // log event
            BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            // set drawer visibility
            mIsSearchOptionDrawerVisible = true;

            item.getSearchOptionDrawer().show();
        });
        item.setMultipleSelection(title, searchItemBean.getOptions(), searchItemBean.getSelected_options(),
                new SearchOptionDrawer.SearchOptionDrawerButtonClickListener() {
                    @Override
                    public void onNegativeClick() {
                        // set drawer visibility
                        mIsSearchOptionDrawerVisible = false;

                        // Cancelling an overlay opened by openOptionDrawer also closes the panel,
                        // because the panel was opened only to show it.
                        if (mIsOnlySearchOptionDrawer) {
                            closeDrawer();
                        }
                    }

                    @Override
                    public void onPositiveClick(List<Integer> optionIdList) {
                        // badge
                        if (optionIdList.size() == searchItemBean.getOptions().size()) {
                            item.setBadgeVisibility(false);
                            item.setContent(defaultContent);
                        } else {
                            item.setBadgeVisibility(true);
                            item.setBadgeNumber(optionIdList.size());
                            item.setContent("");
                        }

                        // set drawer visibility
                        mIsSearchOptionDrawerVisible = false;

                        // remove root key / sub option key from the result data
                        mResultData.remove(searchItemBean.getSearch_key());
                        Stream.of(searchItemBean.getOptions())
                                .map(SearchOption::getOption_request_key).distinct()
                                .forEach((String requestKey) -> mResultData.remove(requestKey));

                        // options with their own request key are stored under that key, the type of the first option decides the format
                        Stream.of(optionIdList)
                                .map((Integer optionId) -> Stream.of(searchItemBean.getOptions())
                                        .filter((SearchOption searchOption) -> searchOption.getOption_id() == optionId.intValue()).findFirst().get())
                                .filter((SearchOption searchOption) -> !TextUtils.isEmpty(searchOption.getOption_request_key()))
                                .groupBy((SearchOption searchOption) -> searchOption.getOption_request_key())
                                .forEach((Map.Entry<String, List<SearchOption>> entry) -> {
                                    setMultipleSelectionResultData(entry.getValue(), entry.getKey());
                                });

                        List<SearchOption> mixedSelectedOptionList = Stream.of(optionIdList)
                                .map((Integer optionId) -> Stream.of(searchItemBean.getOptions())
                                        .filter((SearchOption searchOption) -> searchOption.getOption_id() == optionId.intValue()).findFirst().get())
                                .filter((SearchOption searchOption) -> TextUtils.isEmpty(searchOption.getOption_request_key()))
                                .toList();
                        setMultipleSelectionResultData(mixedSelectedOptionList, searchItemBean.getSearch_key());

                        // click item if only search option drawer
                        if (mIsOnlySearchOptionDrawer) {
                            // pass only this item's key-value from the result data
                            JsonObject selectedResult = new JsonObject();
                            selectedResult.add(searchItemBean.getSearch_key(), mResultData.get(searchItemBean.getSearch_key()));
                            if (mClickListener != null) {
                                mClickListener.onOkClick((new Gson()).toJson(selectedResult));
                            }
                            // close
                            closeDrawer();
                        }
                    }
                });

        // These watcher callbacks only log events and never change the result.
        item.setOptionDrawerButtonWatcher(new SearchOptionDrawer.SearchOptionDrawerButtonWatcher() {
            @Override
            public void onDeselectAll() {
                BaseModuleEventHelper.getInstance().searchDrawerDeselectAllOptions(mContext, searchItemBean);
            }

            @Override
            public void onOptionSelect(int closeOptionId) {
                // An id that matches no option is ignored and nothing is logged.
                Stream.of(searchItemBean.getOptions())
                        .filter((SearchOption searchOption) -> searchOption.getOption_id() == closeOptionId)
                        .findFirst()
                        .ifPresent((SearchOption searchOption) -> {
                            BaseModuleEventHelper.getInstance().searchDrawerSelectOption(mContext, searchItemBean, searchOption);
                        });
            }

            @Override
            public void onSelectAllClick() {
                BaseModuleEventHelper.getInstance().searchDrawerSelectAllOptions(mContext, searchItemBean);
            }
        });
    }

    /**
     * An empty list writes nothing, so the key stays absent after the caller's removals. The first
     * option's type decides the format for the whole list: ids 3 and 7 of type 1 become [3,7], and
     * other types become a string array of option keys. Gson serialises the list and JsonParser
     * turns the text back into a JsonElement.
     */
    private void setMultipleSelectionResultData(List<SearchOption> optionList, String key) {
        if (!optionList.isEmpty()) {
            JsonElement jsonArray;
            if (optionList.get(0).getOption_type() == 1) {
                // integer
                List<Integer> optionIdList = Stream.of(optionList)
                        .map(SearchOption::getOption_id)
                        .toList();
                jsonArray = (new JsonParser()).parse((new Gson()).toJson(optionIdList));
            } else {
                // string
                List<String> optionKeyList = Stream.of(optionList)
                        .map(SearchOption::getOption_key)
                        .toList();
                jsonArray = (new JsonParser()).parse((new Gson()).toJson(optionKeyList));
            }
            mResultData.add(key, jsonArray);
        }
    }

    /**
     * A null listener is ignored. Listeners attach to the current DrawerLayout and stay with it if
     * withDrawerLayout later replaces that layout.
     */
    public SearchDrawer addDrawerListener(DrawerLayout.DrawerListener listener) {
        if (listener != null && mDrawerLayout != null) {
            mDrawerLayout.addDrawerListener(listener);
        }
        return this;
    }

    /**
     * setData must have been called first, since mSearchModel is read without a check. The header
     * goes in at position 0 and the rows follow.
     */
    public SearchDrawer build() {
        mDrawerTitleItem = new DrawerTitleItem(mContext,
                mSearchModel.getTitle(mContext),
                mSearchModel.getCancelButtonTitle(mContext),
                mSearchModel.getOkButtonTitle(mContext));
        mDrawerTitleItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_filter_header_background));
        mDrawerTitleItem.setTitleTextSize(R.dimen.l);
        mDrawerTitleItem.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_filter_header_title_text));
        mDrawerTitleItem.setCancelButtonTextSize(R.dimen.s);
        mDrawerTitleItem.setCancelButtonTextColor(ContextCompat.getColor(mContext, R.color.common_filter_header_btn_text));
        mDrawerTitleItem.setOkButtonTextSize(R.dimen.s);
        mDrawerTitleItem.setOkButtonTextColor(ContextCompat.getColor(mContext, R.color.common_filter_header_btn_text));
        mDrawerTitleItem.setOnCancelClickListener((View v) -> {
            closeDrawer();
            // Both header buttons always close the panel but stay silent while an option overlay
            // is showing.
            if (mClickListener != null && !mIsSearchOptionDrawerVisible) {
                mClickListener.onCancelClick();
            }
        });
        mDrawerTitleItem.setOnOkClickListener((View v) -> {
            closeDrawer();
            if (mClickListener != null && !mIsSearchOptionDrawerVisible) {
                mClickListener.onOkClick(mResultData.toString());
                // The view mode is reported after the result, on OK only.
                mClickListener.onViewModeChange(mViewModeId);
            }
        });
        mItemAdapter.addItem(0, mDrawerTitleItem);

        initItem();
        for (SearchDrawerItem item : mItemViewList) {
            // Each multiple-selection row's overlay is added to the panel at full size after the
            // form, so it draws above the rows when shown.
            if (item.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                drawerView.addView(item.getSearchOptionDrawer().getView(), layoutParams);
            }
            mItemAdapter.addItem(item);
        }
        mItemAdapter.notifyDataChanged();
        return this;
    }

    /**
     * Removes the overlays and all adapter rows, the header included; the result object and flags
     * keep their values.
     */
    public SearchDrawer clearData() {
        Stream.of(mItemViewList).forEach((SearchDrawerItem item) -> {
            if (item.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                drawerView.removeView(item.getSearchOptionDrawer().getView());
            }
        });

        mItemViewList.clear();
        mItemAdapter.clearItems();
        return this;
    }

    /**
     * Closing does not reset mIsOnlySearchOptionDrawer; only openDrawer does.
     */
    public void closeDrawer() {
        closeDrawerFromEnd();
    }

    public int getVisibleSearchOptionDrawerItemId() {
        return mSearchOptionDrawerItemId;
    }

    public boolean isDrawerOpen() {
        return (mDrawerLayout != null)
                && mDrawerLayout.isDrawerOpen(GravityCompat.END);
    }

    public boolean isOnlySearchOptionDrawer() {
        return mIsOnlySearchOptionDrawer;
    }

    /**
     * Only appends to the list; a row shows up only if it is in the list when build runs. Rows
     * added before build come ahead of the model's rows and shift the positions openOptionDrawer
     * looks up.
     */
    public SearchDrawer addDrawerItem(SearchDrawerItem item) {
        mItemViewList.add(item);
        return this;
    }

    public void openDrawer() {
        // Resetting this flag makes overlay buttons leave the panel open and lets the header
        // report as usual.
        mIsOnlySearchOptionDrawer = false;
        openDrawerFromEnd();
    }

    public void openOptionDrawer(int searchOptionDrawerItemId) {
        // Does nothing when no model item has this id or when its row is not a multiple-selection
        // row. Otherwise it shows that row's overlay and opens the panel.
        Stream.of(mSearchModel.getItems())
                .findIndexed((int index, SearchItemBean bean) -> bean.getItem_id() == searchOptionDrawerItemId)
                .ifPresent((IntPair<SearchItemBean> result) -> {
                    int i = result.getFirst();
                    SearchDrawerItem item = mItemViewList.get(i);
                    if (item.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                        // set option drawer attributes
                        mIsOnlySearchOptionDrawer = true;
                        mSearchOptionDrawerItemId = searchOptionDrawerItemId;

                        item.getSearchOptionDrawer().show();
                        // open without resetting the option drawer flag
                        openDrawerFromEnd();
                    }
                });
    }

    /**
     * Only stores the model; rows are built from it when build runs.
     */
    public SearchDrawer setData(SearchModel searchModel) {
        mSearchModel = searchModel;
        return this;
    }

    /**
     * Read when date rows are built and again at each date pick.
     */
    public SearchDrawer setDataFormatPattern(String formatPattern) {
        mDataFormatPattern = formatPattern;
        return this;
    }

    public SearchDrawer setDrawerButtonClickListener(SearchDrawerButtonClickListener listener) {
        mClickListener = listener;
        return this;
    }

    /**
     * Affects only the first view-mode row and does nothing before build; this method itself does
     * not write mViewModeId.
     */
    public SearchDrawer setViewMode(int viewMode) {
        Stream.of(mItemViewList)
                .filter((SearchDrawerItem item) -> item.getItemViewType() == SearchDrawerItem.VIEW_MODE)
                .findFirst().ifPresent((SearchDrawerItem item) -> item.setViewModeSelection(viewMode));
        return this;
    }

    /**
     * -1 selects the default layout. A custom layout's root must be a DrawerLayout, or the cast
     * fails. mRootView is still null when called from the constructor; after construction the
     * content and the drawer view move from the attached layout into the new one.
     */
    public SearchDrawer withDrawerLayout(int layoutId) {
        // The previous layout is kept so that, after construction, its content and panel can be
        // moved into the new one.
        DrawerLayout attachedDrawerLayout = mDrawerLayout;
        if (layoutId != -1) {
            // custom layout
            mDrawerLayout = (DrawerLayout) ((Activity) mContext).getLayoutInflater().inflate(layoutId, mRootView, false);
        } else {
            // default layout
            mDrawerLayout = (DrawerLayout) ((Activity) mContext).getLayoutInflater().inflate(R.layout.formview_drawer, mRootView, false);
        }
        // removeAllViews detaches the content and the panel so they can take a new parent, and the
        // new layout gets the same locked mode and the same child order.
        if (attachedDrawerLayout != null) {
            attachedDrawerLayout.removeAllViews();
            mRootView.removeView(attachedDrawerLayout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerLayout.setFocusableInTouchMode(false);
            mRootView.addView(mDrawerLayout);
            mDrawerLayout.addView(contentView, 0);
            mDrawerLayout.addView(drawerView, 1);
        }
        return this;
    }
}
