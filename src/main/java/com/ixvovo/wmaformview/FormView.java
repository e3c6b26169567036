package com.ixvovo.wmaformview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvovo.wmaformview.adapter.FormAdapter;

/**
 * LinearLayout that renders one child per adapter position and rebuilds them whenever the adapter
 * reports a change.
 */
public class FormView extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private FormAdapter adapter;
    /** Whether dataSetObserver is registered with the adapter: a detach unregisters it, the next attach again. */
    private boolean observing;
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshViews();
        }
    };

    public FormView(Context context) {
        super(context);
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void refreshViews() {
        // Children are rebuilt from scratch; null views are skipped, so a child index can differ
        // from its adapter position.
        removeAllViews();

        if (adapter == null) {
            return;
        }

        for (int index = 0; index < adapter.getCount(); index++) {
            View v = adapter.getView(index);
            if (null != v) {
                addView(v);
            }
        }

        // Fresh views carry no click handlers, so the stored listener is wired again.
        if (onItemClickListener != null) {
            setOnItemClickListener(onItemClickListener);
        }

        requestLayout();
    }

    /**
     * 取得 adapter
     *
     * @return adapter adapter
     */
    public FormAdapter getAdapter() {
        return adapter;
    }

    /**
     * 當把這個 view 加到 window (again: a refresh of an outer FormView detaches and re-attaches this one)
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && !observing) {
            adapter.registerDataSetObserver(dataSetObserver);
            observing = true;
        }
    }

    /**
     * 當把這個 view 從目前 window 移除
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            // Pairs with the registration in setAdapter or onAttachedToWindow, so a detached view stops reacting to
            // adapter changes.
            adapter.unregisterDataSetObserver(dataSetObserver);
            observing = false;
        }
    }

    /**
     * 設定 adapter
     *
     * @param adapter the adapter
     */
    public void setAdapter(FormAdapter adapter) {
        // Setting the same adapter again returns early, so its observer is never registered twice.
        if (this.adapter == adapter) {
            return;
        }

        if (this.adapter != null && observing) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
            observing = false;
        }

        this.adapter = adapter;

        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            observing = true;
        }

        refreshViews();
    }

    /**
     * 在每一個 item 設定 OnClickListener
     *
     * @param onItemClickListener the on item click listener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (adapter == null) {
            return;
        }
        for (int index = 0; index < adapter.getCount(); index++) {
            // Only items whose isClickable() is true get a handler; the position reported is the
            // adapter index.
            if (adapter.getItem(index).isClickable()) {
                final int position = index;
                adapter.getView(index).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read from the field at click time, so a later
                        // setOnItemClickListener also takes over views wired earlier.
                        OnItemClickListener listener = FormView.this.onItemClickListener;
                        if (listener != null) {
                            listener.onItemClick(view, position);
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {

        /**
         * 當 item click 時所會呼叫的方法
         *
         * @param view     view 該筆資料所渲染出來的 view
         * @param position 該筆資料在列表中對應到的 index
         */
        void onItemClick(View view, int position);
    }
}
