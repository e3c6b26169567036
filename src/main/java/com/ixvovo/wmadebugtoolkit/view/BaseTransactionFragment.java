/*
 * Shows one tab of an HTTP transaction's detail as monospaced, selectable text inside a scroll
 * view. onCreateView builds the views, then onViewCreated watches the selected call in the
 * activity-scoped view model. Each time that call changes, the text is refilled through the
 * subclass's buildText, and a null selection clears it.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.debugtool.core.model.HttpTransaction;
import com.debugtool.core.viewmodel.HttpTransactionViewModel;

/**
 * One tab of the HTTP transaction detail: the selected call (from the activity's view model) as
 * selectable text.
 */
public abstract class BaseTransactionFragment extends Fragment {

    private TextView contentText;

    protected abstract String buildText(HttpTransaction transaction);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 12 dp in pixels, e.g. 24 px at density 2.0; the int cast drops any fraction.
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        ScrollView scrollView = new ScrollView(inflater.getContext());
        contentText = new TextView(inflater.getContext());
        contentText.setPadding(padding, padding, padding, padding);
        contentText.setTypeface(Typeface.MONOSPACE);
        contentText.setTextIsSelectable(true);
        scrollView.addView(contentText);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every tab gets the same view model and shows the same
        // selected call.
        HttpTransactionViewModel viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(HttpTransactionViewModel.class);
        // Observing with the view's lifecycle stops updates once this view is destroyed;
        // contentText is already set because onCreateView ran first.
        viewModel.getSelectedEntity().observe(getViewLifecycleOwner(), transaction ->
                contentText.setText(transaction == null ? "" : buildText(transaction)));
    }
}
