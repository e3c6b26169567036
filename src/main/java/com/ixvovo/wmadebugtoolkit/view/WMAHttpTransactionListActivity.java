/*
 * Lists recorded HTTP transactions from HttpTransactionViewModel and opens the detail screen for
 * the one tapped. setupViews builds the list and adapter first. observeViewModel then ties the
 * progress bar to the loading state and feeds each transactions update into the adapter, revealing
 * the list on the first update.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.debugtool.core.R;
import com.debugtool.core.adapter.TransactionAdapter;
import com.debugtool.core.viewmodel.HttpTransactionViewModel;

/**
 * This activity displays a list of HTTP transactions.
 */
public class WMAHttpTransactionListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private HttpTransactionViewModel viewModel;
    private TransactionAdapter adapter;

    private void setupViews() {
        recyclerView = findViewById(R.id.http_transaction_data_list);
        progressBar = findViewById(R.id.progress_bar);

        adapter = new TransactionAdapter(this);
        adapter.setOnTransactionClickListener((transaction) -> {
            // viewModel is assigned only in observeViewModel, after this listener is set, so the
            // null check covers a click before that assignment.
            if (viewModel != null) {
                viewModel.selectEntity(transaction.getId());
                // Only the id reaches the detail activity, through the intent extra; that activity
                // builds its view model and selects the id itself.
                WMAHttpTransactionDetailActivity.start(this, transaction.getId());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.debugtool_bg_default_recycler_view_item_divider));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        // The list stays hidden until the first transactions update, so an empty list does not
        // show under the progress bar.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    private void observeViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        viewModel = new ViewModelProvider(store, factory).get(HttpTransactionViewModel.class);

        viewModel.getLoading().observe(this, loading -> {
            // A null loading value counts as still loading, which keeps the spinner visible until
            // an explicit false arrives.
            if (loading == null || loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        });

        viewModel.getTransactions().observe(this, transactionEntities -> {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.addAll(transactionEntities);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debugtool_activity_debug_http_transaction_list);

        setupViews();
        // Runs after setupViews because the observers use progressBar, recyclerView and adapter,
        // which are null until then.
        observeViewModel();
    }
}
