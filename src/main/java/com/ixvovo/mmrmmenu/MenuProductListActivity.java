/*
 * Shows the menu items of one category in a two-column grid. The category id from the intent
 * extras is looked up in the category tree held by MenuDataHolder, and that node supplies both the
 * item ids and, through getPath, the header text. loadItems requests the details of those ids, the
 * callback fills the adapter, and tapping an item opens its detail screen through the router. The
 * empty and error views both retry the load.
 */
package com.ixvovo.mmrmmenu;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmenu.adapter.MenuProductRecyclerAdapter;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/menu/product_list")
public class MenuProductListActivity extends BaseActivity {

    /**
     * Starts as an empty list, so loadItems shows the empty status when no extras supplied a
     * category.
     */
    private List<Integer> menuItemIds;
    private Tree.Node categoryNode;
    private MenuProductRecyclerAdapter adapter;

    @BindView(R.id.menu_product_recycler_view)
    RecyclerView mMenuProductRecyclerView;
    @BindView(R.id.header_text)
    TextView headerText;

    public MenuProductListActivity() {
        menuItemIds = new ArrayList<>();
    }

    /**
     * Success with data appends it to the adapter; an empty response is shown as empty, not as an
     * error.
     */
    private RequestCallback itemCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            setErrorStatus(false);
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                adapter.addAll(response.getData());
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String uniqueTag) {
            // Nothing else tracks requests here; finishing one only closes the progress dialog.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean needRetry, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, needRetry, errorMsg);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.menu_activity_menu_product_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();
        setupViews();
        loadItems();
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when the key is missing.
            int categoryId = getIntent().getExtras().getInt("menu_product_category_id");
            categoryNode = MenuDataHolder.getInstance().getCategoryTree().searchCategoryId(categoryId);
            // The ids come from this node's own category bean, without those of its child
            // categories.
            menuItemIds = ((BriefMenuItemCategoryBean) categoryNode.getData()).getMenu_item_ids();
        }
    }

    private void setupViews() {
        setNavTitleText(R.string.discretemenuitemlist_title);
        setOnEmptyViewClickListener(view -> {
            loadItems();
        });
        setOnErrorViewClickListener(view -> {
            loadItems();
        });
        // The header is the node's path, joined with the category separator string.
        headerText.setText(MenuDataHolder.getInstance().getPath(categoryNode, getString(R.string.discretemenuitemlist_categoryjoinformat)));
        GridLayoutManager gm = new GridLayoutManager(mContext, 2);
        adapter = new MenuProductRecyclerAdapter(mContext);
        adapter.setClickListener(menuItem -> {
            Postcard rq = ARouter.getInstance().build(getString(R.string.menu_router_menu_detail));
            rq.withInt("menu_detail_item_id", menuItem.getMenu_item_id());
            rq.navigation(mContext);
        });
        mMenuProductRecyclerView.setAdapter(adapter);
        mMenuProductRecyclerView.setLayoutManager(gm);
        // The grid does not take part in nested scrolling with a scrolling parent.
        mMenuProductRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Requests details only when there are ids; otherwise it clears the adapter and shows the
     * empty status without a request.
     */
    private void loadItems() {
        if (!menuItemIds.isEmpty()) {
            MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menuItemIds, false);
            MenuItemInformationBody body = new MenuItemInformationBody(params);
            showProgressDialog();
            MenuAPI.getInstance().menuItemInformation(body, new ApiCallbackWrapper<>(mContext, itemCallback));
        } else {
            adapter.clear();
            setEmptyStatus(true);
        }
    }
}
