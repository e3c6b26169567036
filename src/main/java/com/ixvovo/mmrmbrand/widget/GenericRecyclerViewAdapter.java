package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses create the view holders (onCreateViewHolder);
 * binding hands each item to its holder's onBind, and every holder gets the adapter's listener.
 */
public abstract class GenericRecyclerViewAdapter<T, L extends BaseRecyclerListener, VH extends BaseViewHolder<T, L>>
        extends RecyclerView.Adapter<VH> {

    private final Context context;
    private final L listener;
    private final LayoutInflater layoutInflater;
    private final List<T> items = new ArrayList<>();

    public GenericRecyclerViewAdapter(Context context, L listener) {
        this.context = context;
        this.listener = listener;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        holder.onBind(items.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends the items and refreshes the list; null adds nothing.
     */
    public void addAll(List<T> newItems) {
        if (newItems == null) {
            return;
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    protected Context getContext() {
        return context;
    }

    protected L getListener() {
        return listener;
    }

    /**
     * Inflates a row layout against the list without attaching it.
     */
    protected View inflate(@LayoutRes int layout, ViewGroup parent) {
        return layoutInflater.inflate(layout, parent, false);
    }
}
