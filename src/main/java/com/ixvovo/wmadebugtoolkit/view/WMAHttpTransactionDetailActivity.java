/*
 * Shows one HTTP transaction in three tabs (overview, request, response), each backed by its own
 * fragment swapped into a single container. onCreate reads the entity id from the launching intent
 * and hands it to HttpTransactionViewModel, then builds the tabs. That order matters because
 * setupViews wires the buttons to the view model. Each tab carries an Integer tag 0, 1 or 2, which
 * selectTab maps to a fragment and to the visible action button: create-file on the overview, copy
 * on request and response.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.debugtool.core.R;
import com.debugtool.core.viewmodel.HttpTransactionViewModel;

import com.google.android.material.tabs.TabLayout;

/**
 * This activity displays an overview, request and response of the selected HTTP transaction.
 */
public class WMAHttpTransactionDetailActivity extends AppCompatActivity {

    private OverviewFragment overviewFragment;
    private RequestFragment requestFragment;
    private ResponseFragment responseFragment;
    private TabLayout tabLayout;
    private FrameLayout fragmentContainer;
    private int selectedTab;
    private TextView copyButton;
    private TextView createFileButton;
    private HttpTransactionViewModel viewModel;

    private int entityId;

    /**
     * Callers pass the id under this extra key, which readEntityId reads back; the two keys must
     * stay identical.
     */
    public static void start(Context context, int transactionId) {
        Intent intent = new Intent(context, WMAHttpTransactionDetailActivity.class);
        intent.putExtra("selected_entity_id", transactionId);
        context.startActivity(intent);
    }

    private void setupViews() {
        tabLayout = findViewById(R.id.transaction_tab);
        fragmentContainer = findViewById(R.id.fragment_container);
        copyButton = findViewById(R.id.copy);
        createFileButton = findViewById(R.id.create_file);

        copyButton.setOnClickListener((v)->{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // which is the index of the chosen row in the debugtool_http_transaction_copy_action
            // array, passed on to the view model unchanged.
            builder.setItems(R.array.debugtool_http_transaction_copy_action, (dialog, which) -> viewModel.copy(this, which));

            builder.show();
        });

        createFileButton.setOnClickListener(v -> viewModel.createFile(this));

        TabLayout.Tab overViewTab = tabLayout.newTab();
        overViewTab.setText(R.string.debugtool_http_transaction_detail_overview);
        overViewTab.setTag(0);

        // The overview tab is selected while no listener is attached yet, so selectTab is not
        // called for it. Instead, the initial overview fragment is committed directly at the end
        // of this method, and both buttons keep their layout visibility until the tab changes.
        tabLayout.addTab(overViewTab, true);

        TabLayout.Tab requestTab =  tabLayout.newTab();
        requestTab.setText(R.string.debugtool_http_transaction_detail_request);
        requestTab.setTag(1);

        tabLayout.addTab(requestTab);

        TabLayout.Tab responseTab =  tabLayout.newTab();
        responseTab.setText(R.string.debugtool_http_transaction_detail_response);
        responseTab.setTag(2);

        tabLayout.addTab(responseTab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a tag are ignored; the cast relies on each tab added above holding
                // an Integer.
                if (tab.getTag() != null) {
                    int tabId = (int) tab.getTag();
                    selectTab(tabId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        overviewFragment = new OverviewFragment();
        requestFragment = new RequestFragment();
        responseFragment = new ResponseFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(fragmentContainer.getId(), overviewFragment);
        transaction.commit();
    }

    private void setupViewModel() {
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.AndroidViewModelFactory viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        viewModel = new ViewModelProvider(viewModelStore, viewModelFactory).get(HttpTransactionViewModel.class);
        viewModel.selectEntity(entityId);
        // The view model's tab starts at 0 to match the overview tab selected in setupViews.
        viewModel.setSelectedTab(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debugtool_activity_debug_http_transaction_detail);

        readEntityId();
        setupViewModel();
        setupViews();
    }

    private void readEntityId() {
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent, and entityId stays 0 when there are no
            // extras at all, so a bare launch selects entity 0.
            entityId = getIntent().getExtras().getInt("selected_entity_id");
        }
    }

    private void selectTab(int tabId) {
        selectedTab = tabId;

        viewModel.setSelectedTab(tabId);

        // A tab id outside 0 to 2 leaves this null, so the container keeps its current fragment
        // while the field and the view model still record the new id.
        BaseTransactionFragment displayFragment = null;
        if (selectedTab == 0) {
            createFileButton.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.GONE);
            displayFragment = overviewFragment;
        }
        if (selectedTab == 1) {
            createFileButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.VISIBLE);
            displayFragment = requestFragment;
        }
        if (selectedTab == 2) {
            createFileButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.VISIBLE);
            displayFragment = responseFragment;
        }

        if (displayFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(fragmentContainer.getId(), displayFragment);
            transaction.commit();
        }
    }
}
