/*
 * RecyclerView adapter for captured HTTP calls. addAll swaps in a new list, and each row is built
 * in code with a bold title and a subtitle. onBindViewHolder derives a status marker plus method
 * and path for the title, and host, request time and duration for the subtitle. Clicks go to
 * whichever listener is set at the moment of the click, with the bound HttpTransaction.
 */
package com.debugtool.core.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.debugtool.core.model.HttpTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of captured HTTP calls: status code, method and path; host and time below.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    public interface OnTransactionClickListener {
        void onTransactionClick(HttpTransaction transaction);
    }

    /**
     * The context from the constructor, not the parent's, supplies the resources and creates every
     * view, so rows take this context's theme.
     */
    private final Context context;
    private final List<HttpTransaction> transactions = new ArrayList<>();
    private OnTransactionClickListener listener;

    public TransactionAdapter(Context context) {
        this.context = context;
    }

    public void setOnTransactionClickListener(OnTransactionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows with the given calls.
     */
    public void addAll(List<HttpTransaction> list) {
        // Cleared even when list is null, so addAll(null) empties the list.
        transactions.clear();
        if (list != null) {
            transactions.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView subtitle = new TextView(context);
        row.addView(title);
        row.addView(subtitle);
        return new ViewHolder(row, title, subtitle);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HttpTransaction transaction = transactions.get(position);
        // An error gives !!!, a finished call its code such as 200, and a pending one .... The
        // error test comes first because isComplete is also true for a failed call, which would
        // otherwise show code 0.
        String status = !transaction.getError().isEmpty() ? "!!!" : transaction.isComplete() ? String.valueOf(transaction.getResponseCode()) : "...";
        holder.title.setText(status + "  " + transaction.getMethod() + " " + transaction.getPath());
        holder.subtitle.setText(transaction.getHost() + "  " + transaction.getRequestTimeText()
                + (transaction.getTookMs() >= 0 ? "  " + transaction.getTookMs() + " ms" : ""));
        // Bound to this position's transaction on every bind, so recycled rows report the right
        // call.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTransactionClick(transaction);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Holds the two TextViews built in onCreateViewHolder, so binding needs no lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        ViewHolder(LinearLayout row, TextView title, TextView subtitle) {
            super(row);
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
