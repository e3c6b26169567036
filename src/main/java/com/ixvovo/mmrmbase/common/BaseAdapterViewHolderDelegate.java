package com.ixvovo.mmrmbase.common;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a screen create and bind the content rows of a RecyclerViewBaseAdapter in place of the
 * adapter's own setViewHolder / onBindData.
 */
public interface BaseAdapterViewHolderDelegate<T> {

    /**
     * The view type of the row; null keeps the adapter's own type.
     */
    Integer getViewType(int position, T data);

    RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    /**
     * position is the index of data in the adapter's list.
     */
    void onBindData(RecyclerView.ViewHolder holder, T data, int position);
}
