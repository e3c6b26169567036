package com.ixvovo.wmaformview.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovo.wmaformview.error.FormErrorItem;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The items of a {@link com.ixvovo.wmaformview.FormView}, in order. Every change notifies the
 * registered observers, so a FormView showing this adapter rebuilds its rows.
 * <p>
 * Validation ({@link #isValid()} and the "filled" checks) asks each item for its message and puts
 * a {@link FormErrorItem} row right under each invalid item; the rows of an earlier validation are
 * removed first. {@link #getItems()} then holds those error rows, in form order.
 */
public class FormAdapter extends BaseAdapter {

    private final List<FormItemView> mItems = new ArrayList<>();

    // ---- items ----

    public void addItem(FormItemView item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int index, FormItemView item) {
        mItems.add(index, item);
        notifyDataSetChanged();
    }

    public void add(FormItemView item) {
        addItem(item);
    }

    public void addFormItem(FormItemView item) {
        addItem(item);
    }

    public void addView(FormItemView item) {
        addItem(item);
    }

    /**
     * Shows this one item (the adapter of a single-item form).
     */
    public void setListener(FormItemView item) {
        addItem(item);
    }

    /**
     * Replaces all items.
     */
    public void setItems(FormItemView... items) {
        mItems.clear();
        mItems.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    public List<FormItemView> getItems() {
        return mItems;
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    public int size() {
        return mItems.size();
    }

    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public FormItemView getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getFormItemCount() {
        return mItems.size();
    }

    public FormItemView getFormItem(int position) {
        return mItems.get(position);
    }

    public View getView(int position) {
        return mItems.get(position).getView();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position);
    }

    // ---- refresh ----

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    // ---- validation ----

    /**
     * Validates every item; true when all are valid.
     */
    public boolean isValid() {
        return validate(false);
    }

    public boolean validate() {
        return validate(false);
    }

    /**
     * Checks only that required items are filled; true when they all are.
     */
    public boolean isRequiredFilled() {
        return validate(true);
    }

    public boolean isAllRequiredFilled() {
        return validate(true);
    }

    public boolean isAllFilled() {
        return validate(true);
    }

    private boolean validate(boolean emptyOnly) {
        List<FormItemView> items = new ArrayList<>();
        int errorCount = 0;
        for (FormItemView item : mItems) {
            if (item instanceof FormErrorItem) {
                continue;
            }
            items.add(item);
            String message = emptyOnly ? item.getEmptyErrorMsg() : item.getErrorMsg();
            if (!TextUtils.isEmpty(message)) {
                errorCount++;
                items.add(item.createErrorItem(message));
            }
        }
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
        return errorCount == 0;
    }
}
