/*
 * Generic view holder with a bound data type and an optional listener; subclasses implement
 * onBind, and the overload that takes payloads falls back to a full bind.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder<T, L extends BaseRecyclerListener> extends RecyclerView.ViewHolder {

    /**
     * Null when the holder is built with the one-argument constructor.
     */
    private L listener;

    protected L getListener() {
        return listener;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(View itemView, L listener) {
        super(itemView);
        this.listener = listener;
    }

    public abstract void onBind(T data);

    /**
     * Payloads are ignored unless a subclass overrides this method.
     */
    public void onBind(T data, List<Object> payloads) {
        onBind(data);
    }
}
