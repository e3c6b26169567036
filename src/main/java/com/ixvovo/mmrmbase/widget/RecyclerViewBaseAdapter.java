package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with optional header rows, the content rows of a data list, and a footer row after
 * the content (shown while the footer state is on and the list is not empty). An empty list shows
 * one content row of the type getContentItemViewType(0) gives, which subclasses may use as their
 * empty view; it is created but not bound.
 * Subclasses create content rows in setViewHolder and bind them in onBindData, which gets the row's
 * view type; a BaseAdapterViewHolderDelegate set on the adapter takes over both.
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types of the base; subclasses' own types are small positive numbers.
     */
    public static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE + 1;
    public static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE + 2;
    public static final int VIEW_TYPE_EMPTY = Integer.MIN_VALUE + 3;

    protected Context mContext;

    private final List<T> mDataList = new ArrayList<>();
    private boolean mFooterState = true;
    private BaseAdapterViewHolderDelegate<T> mViewHolderDelegate;

    public RecyclerViewBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindData(RecyclerView.ViewHolder holder, T data, int viewType);

    public List<T> getDataList() {
        return mDataList;
    }

    public T getData(int index) {
        return mDataList.get(index);
    }

    public void addAll(List<T> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows (true, the default) or hides the footer row.
     */
    public void setFooterState(boolean footerState) {
        mFooterState = footerState;
        notifyDataSetChanged();
    }

    public void setViewHolderDelegate(BaseAdapterViewHolderDelegate<T> delegate) {
        mViewHolderDelegate = delegate;
        notifyDataSetChanged();
    }

    protected int getHeaderItemCount() {
        return 0;
    }

    protected int getContentItemCount() {
        return mDataList.isEmpty() ? 1 : mDataList.size();
    }

    protected int getFooterItemCount() {
        return (mFooterState && !mDataList.isEmpty()) ? 1 : 0;
    }

    /**
     * The type of the content row at position (index in the data list).
     */
    protected int getContentItemViewType(int position) {
        return mDataList.isEmpty() ? VIEW_TYPE_EMPTY : 0;
    }

    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * A FooterViewHolder: a progress bar (hidden) above a text (empty).
     */
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(layout, textView, progressBar);
    }

    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderItemCount();
        if (position < headerCount) {
            return VIEW_TYPE_HEADER;
        }
        int index = position - headerCount;
        if (index >= getContentItemCount()) {
            return VIEW_TYPE_FOOTER;
        }
        if (mViewHolderDelegate != null && !mDataList.isEmpty()) {
            Integer viewType = mViewHolderDelegate.getViewType(index, mDataList.get(index));
            if (viewType != null) {
                return viewType;
            }
        }
        return getContentItemViewType(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return onCreateHeaderItemViewHolder(parent, viewType);
            case VIEW_TYPE_FOOTER:
                return onCreateFooterItemViewHolder(parent, viewType);
            case VIEW_TYPE_EMPTY:
                return new EmptyViewHolder(new View(parent.getContext()));
            default:
                if (mViewHolderDelegate != null) {
                    return mViewHolderDelegate.getViewHolder(parent, viewType);
                }
                RecyclerView.ViewHolder holder = setViewHolder(parent, viewType);
                // a subclass that makes no row of the empty list's type gets a blank one
                return holder != null ? holder : new EmptyViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            onBindFooterItemViewHolder(holder, position);
        } else if (!mDataList.isEmpty()) {
            int index = position - getHeaderItemCount();
            if (mViewHolderDelegate != null) {
                mViewHolderDelegate.onBindData(holder, mDataList.get(index), index);
            } else {
                onBindData(holder, mDataList.get(index), viewType);
            }
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView mFooterText;
        public ProgressBar mProgressBar;

        public FooterViewHolder(View itemView, TextView footerText, ProgressBar progressBar) {
            super(itemView);
            mFooterText = footerText;
            mProgressBar = progressBar;
        }
    }
}
