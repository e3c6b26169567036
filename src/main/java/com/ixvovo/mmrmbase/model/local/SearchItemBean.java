/*
 * Describes one search filter item: its integer kind, its option lists and current selections, and
 * date bounds for a picker whose mode is date_picker_type. Some getters substitute empty defaults,
 * but getMin_date, getMax_date, getOption_id and getDate_picker_type can return null, so callers
 * must check them. The Context-taking getText and getTitle pass the stored string through
 * ResourceHelper, while the no-argument forms return it unchanged, possibly null.
 */
package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchItemBean {
    /**
     * The picker modes are numbered 0, 1 and 2 out of declaration order, with 2 the combined mode.
     */
    public static final int DATA_PICKER_TYPE_DATA = 0;
    public static final int DATA_PICKER_TYPE_DATATIME = 2;
    public static final int DATA_PICKER_TYPE_TIME = 1;
    /**
     * The item kinds run from 1 to 9 with no 0, so an item_id left at its default 0 matches none
     * of them.
     */
    public static final int SEARCH_ITEM_AREA = 5;
    public static final int SEARCH_ITEM_BRAND = 1;
    public static final int SEARCH_ITEM_CATEGORY = 2;
    public static final int SEARCH_ITEM_CHAPTER = 4;
    public static final int SEARCH_ITEM_DATE = 6;
    public static final int SEARCH_ITEM_END_DATE = 9;
    public static final int SEARCH_ITEM_EXCHANGE = 3;
    public static final int SEARCH_ITEM_START_DATE = 8;
    public static final int SEARCH_ITEM_VIEW_MODE = 7;
    private DateOption date;
    /**
     * Boxed so that an absent mode stays null and is not mistaken for 0, which is
     * DATA_PICKER_TYPE_DATA.
     */
    private Integer date_picker_type;
    private int item_id;
    private DateOption max_date;
    private DateOption min_date;
    private Integer option_id;
    private List<SearchOption> options;
    private String search_key;
    private SearchOption selected_option;
    private List<SearchOption> selected_options;
    private String text;
    private String title;

    public DateOption getDate() {
        // Unlike the min and max bounds, a missing date yields a new empty DateOption on each
        // call, and edits to it are not stored.
        return this.date == null ? new DateOption() : this.date;
    }

    public Integer getDate_picker_type() {
        return this.date_picker_type;
    }

    public int getItem_id() {
        return this.item_id;
    }

    public DateOption getMax_date() {
        // Returns null when no bound was given, so a null here means the picker has no upper limit
        // set.
        return this.max_date;
    }

    public DateOption getMin_date() {
        return this.min_date;
    }

    public Integer getOption_id() {
        return this.option_id;
    }

    public List<SearchOption> getOptions() {
        return this.options == null ? new ArrayList<SearchOption>() : this.options;
    }

    public String getSearch_key() {
        return this.search_key == null ? "" : this.search_key;
    }

    public SearchOption getSelected_option() {
        // A missing selection yields a fresh SearchOption rather than null, so test for "no
        // selection" by its contents, not by null.
        return this.selected_option == null ? new SearchOption() : this.selected_option;
    }

    public List<SearchOption> getSelected_options() {
        return this.selected_options == null ? new ArrayList<SearchOption>() : this.selected_options;
    }

    /**
     * Hands the stored text, null included, to ResourceHelper.getString; how a null or unmatched
     * value resolves is up to that helper.
     */
    public String getText(Context context) {
        return ResourceHelper.getString(context,getText());
    }

    public String getTitle(Context context) {
        return ResourceHelper.getString(context,getTitle());
    }

    public void setDate(DateOption dateOption) {
        this.date = dateOption;
    }

    public void setDate_picker_type(Integer datePickerType) {
        this.date_picker_type = datePickerType;
    }

    public void setItem_id(int itemId) {
        this.item_id = itemId;
    }

    public void setMax_date(DateOption dateOption) {
        this.max_date = dateOption;
    }

    public void setMin_date(DateOption dateOption) {
        this.min_date = dateOption;
    }

    public void setOption_id(Integer optionId) {
        this.option_id = optionId;
    }

    public void setOptions(List<SearchOption> list) {
        this.options = list;
    }

    public void setSearch_key(String searchKey) {
        this.search_key = searchKey;
    }

    public void setSelected_option(SearchOption searchOption) {
        this.selected_option = searchOption;
    }

    public void setSelected_options(List<SearchOption> list) {
        this.selected_options = list;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Raw accessors with no null replacement, unlike the other string getters; getSearch_key, for
     * comparison, turns null into "".
     */
    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
